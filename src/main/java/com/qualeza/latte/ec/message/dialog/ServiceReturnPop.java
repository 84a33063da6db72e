/*
 * Shows a popup sized to 80% of AppUtil.getHeight, listing after-sales requests fetched with
 * time_type "last_month" from "v1/sales/list-history", searchable by request number or goods name.
 * The success handler of getList compares the items received so far with the server's "count" to
 * choose between ending load-more and showing the page. That handler also moves page forward
 * itself. Clicking a row of item type 14 builds a CMessageOrderData from the row and passes it,
 * with the row id, to the GetDataListener. mSearchSeq drops replies from an older search.
 */
package com.qualeza.latte.ec.message.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.bean.CMessageOrderData;
import com.qualeza.latte.ec.message.ReturnListServiceVAdapter;
import com.qualeza.latte.ec.message.conver.ServicePopReturnConvert;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.ec.widget.ServiceOrderLoadMoreView;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ServiceReturnPop extends BaseHeightPopWindow implements BaseQuickAdapter.RequestLoadMoreListener {
    private SearchWithClearView mEtSearchView;
    private String keywords="";
    /**
     * Next page to request; starts at 1 and is advanced only after a page with data arrives, so
     * after a failed request the next load-more asks for the same page.
     */
    private int page=1;
    private RecyclerView mRecyclerView=null;
    private ReturnListServiceVAdapter mAdapter=null;
    private boolean isSetting=false;
    /**
     * Items received so far in the current search, summed from each page's raw items array length.
     */
    private int mCurrentCount=0;
    private int mSearchSeq=0;
    private Context mContext;
    private GetDataListener listener;
    public ServiceReturnPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_service_return_order_layout));
        mContext=context;
        setHeight((int) (AppUtil.getHeight(context)*0.8));
        initView();
        Animation showAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter);
        Animation dismissAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit);

        setShowAnimation(showAnim);
        setDismissAnimation(dismissAnim);
    }

    private void initView() {
        mEtSearchView=findViewById(R.id.et_search_view);
        mRecyclerView=findViewById(R.id.rv_order_list);
        mEtSearchView.setSearchHint("售后单号/商品名");
        // A new search starts over at page 1 with a zero count; bumping mSearchSeq discards any
        // reply still pending for the old keyword.
        mEtSearchView.setListener((key, isClick) -> {
            keywords=key;
            page=1;
            mCurrentCount = 0;
            mSearchSeq++;
            getList();
        });
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);

         mAdapter=new ReturnListServiceVAdapter(
                new ArrayList<MultipleItemEntity>());
        mAdapter.setLoadMoreView(new ServiceOrderLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MultipleItemEntity> data=adapter.getData();
            if(data!=null&&(data.size()>0)){
                final MultipleItemEntity itemEntity=data.get(position);
                if(EmptyUtils.isNotEmpty(itemEntity)&&(itemEntity.getItemType()==14)){
                    copyItemAndConver(itemEntity);
                }
            }
        });
        getList();
    }

    /**
     * Maps the row's title to the order number, its subtitle to the status name, DESC to the
     * status description and EXTEND_13 to the extend array. It then gives the result and the row
     * id to the listener; a null ID throws on unboxing.
     */
    private void copyItemAndConver(MultipleItemEntity itemEntity) {
       final String title= (String) itemEntity.getField(CommonOb.MultipleFields.TITLE);
        String subtitle= (String) itemEntity.getField(CommonOb.MultipleFields.SUBTITLE);
        final String desc= (String) itemEntity.getField(CommonOb.ShopCartItemFields.DESC);
        final JSONArray extend= (JSONArray) itemEntity.getField(CommonOb.ExtendFields.EXTEND_13);
        final int id= (int) itemEntity.getField(CommonOb.CommonFields.ID);
        final CMessageOrderData orderdata=new CMessageOrderData();
        orderdata.setOrder_sn(title);
        orderdata.setStatus_name(subtitle);
        orderdata.setStatus_desc(desc);
        orderdata.setExtend(extend);
        if(listener!=null){
            listener.getReturnData(orderdata,id);
        }
    }

    @Override
    public void onLoadMoreRequested() {

        // Only calls getList, since page was already advanced by the previous successful reply.
        getList();

    }
    /**
     * Unlike the goods and order lists, no pageSize parameter is sent; errors go to
     * GlobleRecyclerError, which is given the adapter.
     */
    private void getList(){
        final int seq=mSearchSeq;
        Call call1= RestClient.builder().url("v1/sales/list-history").params("keywords",keywords)
                .params("page",page).params("time_type","last_month").success(result -> {
            if(seq!=mSearchSeq){
                return;
            }
            if(mAdapter!=null){
                if(!isSetting){
                    isSetting=true;

                    mAdapter.setOnLoadMoreListener(ServiceReturnPop.this,mRecyclerView);
                    mAdapter.setPreLoadNumber(4);


                    final View view= LayoutInflater.from(mContext).inflate(R.layout.empty_list_order,null);
                    final AppCompatTextView tvText=view.findViewById(R.id.tvText);
                    tvText.setText("暂无售后申请数据");
                    mAdapter.setEmptyView(view);
                }

                JSONObject jsonObject=JSON.parseObject(result).getJSONObject("data");
                JSONArray orders= jsonObject.getJSONArray("items");
                // A missing items array counts as 0 items.
                int length=orders!=null?orders.size():0;
                final int count=jsonObject.getIntValue("count");
                // count is read again on every reply. Example: with a count of 25 and 20 items per
                // page, page 1 shows 20 (running count 20, page 2) and page 2 appends 5 (running
                // count 25, page 3). The next load-more then sees 25 >= 25 and ends, keeping the
                // list because page is 3.
                if(mCurrentCount>=count) {
                    mAdapter.loadMoreEnd();
                    if(page==1){
                        mAdapter.setNewData(new ArrayList<>());
                        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    }
                }else {
                    mAdapter.loadMoreComplete();
                    ServicePopReturnConvert converter=new ServicePopReturnConvert();
                    converter.setJsonData(result);
                    ArrayList<MultipleItemEntity> data=converter.convert();
                    // page still holds the number just requested, so page 1 replaces the list and
                    // any later page appends.
                    if(page==1) {
                        mAdapter.setNewData(data);
                        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    }else {
                        mAdapter.addData(data);
                    }
                    mCurrentCount+=length;
                    page+=1;
                }

            }
        }).error(new GlobleRecyclerError(mAdapter)).build().get();
        mCalls.add(call1);
    }

    public void setListener(GetDataListener listener_) {
        this.listener = listener_;
    }
    public interface  GetDataListener{
        /** 返回售后数据 **/
        void getReturnData(CMessageOrderData serviceReturn, int id);
    }
}
