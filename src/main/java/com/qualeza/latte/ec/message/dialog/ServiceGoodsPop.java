/*
 * Shows a popup sized to 80% of AppUtil.getHeight, with enter and exit animations, holding a
 * searchable list of goods fetched page by page from "v1/member/foot-sprint-sale". The search
 * callback and onLoadMoreRequested both change the page state and then call getList. The success
 * handler of getList replaces the list for page 1 and appends for later pages. Tapping a row of
 * item type 15 builds a ServiceGoods from the row's fields and passes it, with the row id, to the
 * GetDataListener set through setListener. mSearchSeq ties each response to the search that sent
 * it, so results of an older search are thrown away.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.adapter.OrderGoodsServiceAdapter;
import com.qualeza.latte.ec.mine.convert.GoodsDataServiceConverter;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.ec.widget.ServiceOrderLoadMoreView;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.ServiceGoods;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ServiceGoodsPop extends BaseHeightPopWindow implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRecyclerView=null;
    private SearchWithClearView mEtSearchView;
    private String keywords="";
    private int page=1;
    private OrderGoodsServiceAdapter mAdapter=null;
    private int mMemberType;
    private int pageSize=20;
    /**
     * Becomes true on the first successful response, so the load-more listener, preload distance
     * and empty view are installed once rather than on every page.
     */
    private boolean isSetting=false;
    /**
     * Bumped on each search; getList captures it, and a response whose captured value differs is
     * dropped. Example: searching "a" then "ab" leaves it at 2, so a late reply for "a" (captured
     * 1) is ignored; load-more requests do not bump it.
     */
    private int mSearchSeq=0;
    private Context mContext;
    private GetDataListener  listener;
    public interface  GetDataListener{
        /** 返回商品数据 **/
        void getGoodsData(ServiceGoods serviceGoods, int id);

    }

    public ServiceGoodsPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_service_goods_layout));
        // Height is 80% of AppUtil.getHeight(context); a value of 2000 gives 1600.
        setHeight((int) (AppUtil.getHeight(context)*0.8));
            mContext=context;
        Animation showAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter);
        Animation dismissAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit);

        setShowAnimation(showAnim);
        setDismissAnimation(dismissAnim);
        initView();
    }

    /**
     * Sets up search, the list and item clicks, then loads the first page right away. The page
     * field starts at 1, so the first request sends page=1, and a search sets it back to 1.
     */
    private void initView() {
        mEtSearchView=findViewById(R.id.et_search_view);
        mRecyclerView=findViewById(R.id.rv_order_list);

        mEtSearchView.setSearchHint("商品名");
        mEtSearchView.setListener((key, isClick) -> {
            keywords=key;
            page=1;
            mSearchSeq++;
            getList();
        });
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mAdapter= OrderGoodsServiceAdapter.create(
                new ArrayList<MultipleItemEntity>());
        mAdapter.setLoadMoreView(new ServiceOrderLoadMoreView());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MultipleItemEntity> data=adapter.getData();
            if(data!=null&&(data.size()>0)){
                final MultipleItemEntity itemEntity=data.get(position);
                // Only rows of item type 15 are turned into goods; clicks on other row types do
                // nothing.
                if(EmptyUtils.isNotEmpty(itemEntity)&&(itemEntity.getItemType()==15)){
                    copyItemAndConver(itemEntity);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        getList();
    }

    /**
     * Reads ID, TITLE, IMAGE_URL and SHOP_PRICE from the row, copies them into a new ServiceGoods
     * and hands it to the listener with the id; with no listener the object is built and dropped.
     * A null ID or STORE_PRICE value throws on unboxing.
     */
    private void copyItemAndConver(MultipleItemEntity itemEntity) {
        if(EmptyUtils.isNotEmpty(itemEntity)){
            final int id= (int) itemEntity.getField(CommonOb.CommonFields.ID);
            final ServiceGoods goods=new ServiceGoods();
            goods.setGood_title((String) itemEntity.getField(CommonOb.CommonFields.TITLE));
            goods.setGoods_url((String) itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL));
            double price_old= (double) itemEntity.getField(CommonOb.GoodFields.STORE_PRICE);
            Double price_current= (Double) itemEntity.getField(CommonOb.GoodFields.SHOP_PRICE);
            goods.setGoods_free(price_current);
            if(listener!=null){
                listener.getGoodsData(goods,id);
            }
        }
    }
    /**
     * Sends the current page, pageSize 20 and the current keywords, then stores the call in
     * mCalls, inherited from BaseHeightPopWindow.
     */
    private void getList(){
        final int seq=mSearchSeq;
        Call call1= RestClient.builder().url("v1/member/foot-sprint-sale").params("page",page)
                .params("pageSize",pageSize).params("keywords",keywords).success(result -> {
            if(seq!=mSearchSeq){
                return;
            }
            if(mAdapter!=null){
                if(!isSetting){
                    isSetting=true;

                    mAdapter.setOnLoadMoreListener(ServiceGoodsPop.this,mRecyclerView);
                    mAdapter.setPreLoadNumber(4);


                    final View view= LayoutInflater.from(mContext).inflate(R.layout.empty_list_order,null);
                    final AppCompatTextView tvText=view.findViewById(R.id.tvText);
                    tvText.setText("近一个月内无更多商品浏览记录");
                    mAdapter.setEmptyView(view);
                }
                GoodsDataServiceConverter converter=new GoodsDataServiceConverter();
                List<MultipleItemEntity> items=converter.setJsonData(result).convert();
                // An empty page ends load-more; on page 1 it also clears the list so the empty
                // view set above is shown.
                if(items.size()==0){
                    mAdapter.loadMoreEnd();
                    if(page==1) {
                        mAdapter.setNewData(items);
                        // Stops load-more when the first page does not fill the screen, so a short
                        // list doesn't keep asking for more.
                        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    }
                }else {

                    mAdapter.loadMoreComplete();
                    if(page==1) {
                        mAdapter.setNewData(items);
                        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    }else {
                        mAdapter.addData(items);
                    }
                }

            }
        }).error(new GlobleError()).build().get();
        mCalls.add(call1);
    }
    @Override
    public void onLoadMoreRequested() {

        // page is advanced before the request, so getList asks for the next page; after page 1
        // this sends page=2, and the reply is appended because page is no longer 1.
        page++;
        getList();
    }

    public void setListener(GetDataListener listener_) {
        this.listener = listener_;
    }

    /**
     * Stores the member type and passes it on to the adapter when one exists.
     */
    public void setmMemberType(int mMemberType) {
        this.mMemberType=mMemberType;
        if(mAdapter!=null){
            mAdapter.setMemberType(mMemberType);
        }
    }
}
