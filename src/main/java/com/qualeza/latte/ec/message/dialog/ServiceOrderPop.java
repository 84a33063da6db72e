/*
 * Shows a popup sized to 80% of AppUtil.getHeight, listing orders requested with time_type
 * "last_month" from "v1/order/list", with a search over order number, goods name or receiver.
 * Paging uses a cursor, not a page number: each response's "id" is kept in mLastId and sent with
 * the next request. An mLastId of 0 marks a first page, which replaces the list and reads the
 * total count. mCurrentCount and mTotalCount decide when loading ends. Clicking the root view of a
 * row of item type 13 builds a CMessageOrderData and passes it, with the row id, to the
 * GetDataListener.
 */
package com.qualeza.latte.ec.message.dialog;

import android.content.Context;
import android.util.SparseLongArray;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.bean.CMessageOrderData;
import com.qualeza.latte.ec.mine.adapter.OrderListServiceVAdapter;
import com.qualeza.latte.ec.mine.convert.OrderListDataServiceConverter;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.ec.widget.ServiceOrderLoadMoreView;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ServiceOrderPop extends BaseHeightPopWindow implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRecyclerView=null;
    private SearchWithClearView mEtSearchView;
    private String keywords="";
    private OrderListServiceVAdapter mAdapter=null;
    /**
     * Cursor taken from the last response's "id"; 0 means the next request fetches a first page.
     */
    private int mLastId=0;
    private int pageSize=20;
    private boolean isSetting=false;
    /**
     * Total reported by the server in "count", read only when a first page arrives.
     */
    private int mTotalCount=0;
    /**
     * Orders received so far in this search, summed from each page's raw items array.
     */
    private int mCurrentCount=0;
    /**
     * Bumped on each search; replies sent under an older value are ignored, so a slow reply for an
     * earlier keyword can't overwrite newer results.
     */
    private int mRequestSeq=0;

    private Context mContext;
    private GetDataListener  listener;
    public interface  GetDataListener{
        /** 返回订单数据 **/
        void getOrderData(CMessageOrderData orderData, int id);
    }


    public ServiceOrderPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_service_order_layout));
        setHeight((int) (AppUtil.getHeight(context)*0.8));
            mContext=context;
    Animation showAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter);
    Animation dismissAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit);

        setShowAnimation(showAnim);
    setDismissAnimation(dismissAnim);
        initView();
}

    private void initView() {
        mEtSearchView=findViewById(R.id.et_search_view);
        mRecyclerView=findViewById(R.id.rv_order_list);
        mEtSearchView.setSearchHint("订单号/商品名/收货人");
        // A new search resets the cursor and the running count, so the request counts as a first
        // page and the total is read again.
        mEtSearchView.setListener((key, isClick) -> {
            keywords=key;
            mRequestSeq++;
            mLastId=0;
            mCurrentCount = 0;
            getList();
        });
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
         mAdapter=OrderListServiceVAdapter.create(
                new ArrayList<MultipleItemEntity>());
        mAdapter.setLoadMoreView(new ServiceOrderLoadMoreView());
        // A child-click listener, so only clicks on the order_cl_root view inside a row are
        // handled, and only for rows of item type 13.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId()==R.id.order_cl_root) {
                List<MultipleItemEntity> data = adapter.getData();
                if (data != null && (data.size() > 0)) {
                    final MultipleItemEntity itemEntity = data.get(position);
                    if (EmptyUtils.isNotEmpty(itemEntity) && (itemEntity.getItemType() == 13)) {
                        copyItemAndConver(itemEntity);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        getList();
    }

    /**
     * Copies order number, status name and code, receiver name and mobile, actual fee, the
     * EXTEND_13 array and the ORDER_ID field (stored as otherpay_uid) into a new
     * CMessageOrderData, then gives it to the listener with the row id. Null int or double fields
     * throw on unboxing.
     */
    private void copyItemAndConver(MultipleItemEntity itemEntity) {

        final String order_sn= (String) itemEntity.getField(CommonOb.MultipleFields.TEXT);
        String status_name= (String) itemEntity.getField(CommonOb.MultipleFields.NAME);
        final int status= (int) itemEntity.getField(CommonOb.MultipleFields.STATUS);
        final String receiver_name= (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
        final String receiver_mobile= (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
        final double actual_fee= (double) itemEntity.getField(CommonOb.ExtendFields.EXTEND_14);
        final JSONArray orderExtend= (JSONArray) itemEntity.getField(CommonOb.ExtendFields.EXTEND_13);
        final int otherpay_uid= (int) itemEntity.getField(CommonOb.MultipleFields.ORDER_ID);
        final int id= (int) itemEntity.getField(CommonOb.CommonFields.ID);
       final CMessageOrderData orderdata=new CMessageOrderData();
       orderdata.setOrder_sn(order_sn);
       orderdata.setStatus_name(status_name);
       orderdata.setReceiver_name(receiver_name);
        orderdata.setReceiver_mobile(receiver_mobile);
        orderdata.setOrderExtend(orderExtend);
        orderdata.setActual_fee(actual_fee);
        orderdata.setStatus(status);
        orderdata.setOtherpay_uid(otherpay_uid);
        if(listener!=null){
            listener.getOrderData(orderdata,id);
        }
    }

    /**
     * Sends pageSize 20, the keywords, the cursor, time_type "last_month" and status -1, then
     * stores the call in mCalls, inherited from BaseHeightPopWindow.
     */
    private void getList(){
        final int seq=mRequestSeq;
        Call call1= RestClient.builder().url("v1/order/list").params("pageSize",pageSize)
                .params("keywords",keywords).params("id",mLastId)
                .params("time_type","last_month").params("status",-1).success(new ISuccess() {
            @Override
            public void onSuccess(String result) {
                if(seq!=mRequestSeq){
                    return;
                }
                if(mAdapter!=null){
                    if(!isSetting){
                        isSetting=true;

                        mAdapter.setOnLoadMoreListener(ServiceOrderPop.this,mRecyclerView);
                        mAdapter.setPreLoadNumber(4);
                        mAdapter.setEmptyView(R.layout.empty_list_order,mRecyclerView);
                    }
                    final JSONObject jsonData= JSON.parseObject(result).getJSONObject("data");
                    if(mLastId==0) {
                        mTotalCount=jsonData.getIntValue("count");
                    }
                    final JSONArray items=jsonData.getJSONArray("items");
                    int length= items.size();
                    // The check uses the count from before this reply is added. Example: with a
                    // count of 45 and 20 items per page, the running count goes 20, 40, then 45
                    // after the third page; the next load-more sees 45 >= 45 and ends. When the
                    // total is 0, the first reply ends load-more and sets an empty list.
                    if(mCurrentCount>=mTotalCount) {
                        mAdapter.loadMoreEnd();
                        if(mLastId==0){
                            mAdapter.setNewData(new ArrayList());
                            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        }
                    }else {
                        OrderListDataServiceConverter converter=new OrderListDataServiceConverter();
                        converter.setType(-1);
                        ArrayList<MultipleItemEntity> datas=converter.setJsonData(result).convert();
                        SparseLongArray sparseLongArray=converter.getmTimes();
                        if(mLastId==0) {
                            mAdapter.setNewData(datas);
                            final int size = sparseLongArray.size();
                            for (int i = 0; i < size; i++) {
                            }
                            mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                        }else {
                            mAdapter.addData(datas);
                        }
                        // Adds the length of the raw items array, not the number of converted
                        // rows.
                        mCurrentCount+=length;
                        mAdapter.loadMoreComplete();

                    }
                    // Saved in both branches, so the next request continues after this reply; if
                    // the server sends 0 here, the next reply is handled as a first page again.
                    mLastId=jsonData.getIntValue("id");
                }
            }
        }).error(new GlobleError()).build().get();
        mCalls.add(call1);
    }
    @Override
    public void onLoadMoreRequested() {


        getList();
    }
    public void setListener(GetDataListener listener_) {
        this.listener = listener_;
    }

}
