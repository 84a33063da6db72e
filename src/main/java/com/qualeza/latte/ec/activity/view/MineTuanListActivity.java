/*
 * Shows the group-buy records in a paged, pull-to-refresh list and routes taps on each row's
 * buttons to other screens according to the record's status. getList requests the page held in
 * page, turns each JSON record into a MultipleItemEntity for MineTuanAdapter, and then either
 * replaces or appends the adapter data. Pull-to-refresh resets page to 1, while load more reuses
 * the current value, which each non-empty page advances. The click handler reads back the same
 * entity fields that getList wrote.
 */
package com.qualeza.latte.ec.activity.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MineTuanListActivity extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    private MineTuanAdapter mAdapter;
    /**
     * Next page to request, starting at 1. It advances only after a page that held records, and
     * onRefresh sets it back to 1.
     */
    private int page=1;
    @OnClick(R2.id.iconBack)
    void onBack() {
        finish();
    }
    @Override
    public int setLayout() {
        return R.layout.inclue_title_recycler;
    }
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("我的拼团");
        getList();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mAdapter=new MineTuanAdapter(R.layout.item_mine_team,new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // Inflated without a parent and handed to the adapter, which shows it whenever the data
        // list is empty, such as when page 1 returns no records.
        View emptyView= LayoutInflater.from(mContext).inflate(R.layout.empty_list_order,null);
        AppCompatTextView tvText=emptyView.findViewById(R.id.tvText);
        tvText.setText("暂无我的拼团数据");
        mAdapter.setEmptyView(emptyView);
        // Load more fires when the list scrolls to its end and calls onLoadMoreRequested, which
        // fetches the current page.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both buttons were registered in MineTuanAdapter.convert; view.getId() tells them
                // apart.
                MultipleItemEntity item= (MultipleItemEntity) adapter.getItem(position);
                int viewId=view.getId();
                if(viewId==R.id.tvGetGood){
                        // GOODS_ID holds group_sn and ID holds group_id, as getList stored them,
                        // so "id" here carries the group_sn and "type" carries the raw status.
                        String orderId=item.getField(CommonOb.MultipleFields.ORDER_ID);
                        String goodsId=item.getField(CommonOb.MultipleFields.GOODS_ID);
                        int status2=item.getField(CommonOb.MultipleFields.STATUS);
                        ARouter.getInstance().build("/activity/pintuan/result")
                                .withString("id",goodsId)
                                .withString("orderId",orderId)
                                .withInt("type",status2)
                                .navigation();
                }else if(viewId==R.id.tvJoin){
                        int status=item.getField(CommonOb.MultipleFields.STATUS);
                        String id=item.getField(CommonOb.MultipleFields.GOODS_ID);
                        String id2=item.getField(CommonOb.MultipleFields.ID);
                        // Status 1 opens sharing for the group_sn, status 3 opens the group-buy
                        // list, and status 2 depends on TAG; any other status does nothing on this
                        // button.
                        if(status==1){
                            ARouter.getInstance().build("/share/platform")
                                    .withString("groupSn",id)
                                    .withInt("type",1)
                                    .navigation();
                        }else if(status==3){
                            ARouter.getInstance().build("/activity/pintuan/list")
                                    .navigation();
                        }else if(status==2){
                            int type=item.getField(CommonOb.MultipleFields.TAG);
                            // TAG is is_active_finish, read with getIntValue, so a missing value
                            // is 0 and takes the goods-detail route. On that route group_id must
                            // be numeric text, because Integer.valueOf throws
                            // NumberFormatException otherwise, including when the value was
                            // absent.
                            if(type==0){
                                ARouter.getInstance().build("/good/detail")
                                        .withBoolean("isPt", true)
                                        .withInt("group_id", Integer.valueOf(id2))
                                        .navigation();
                            }else{
                                ARouter.getInstance().build("/activity/pintuan/list")
                                        .navigation();
                            }
                        }
                }
            }
        });
    }
    /**
     * Requests the stored page and builds entities on success. The outer "data" object must be
     * present, while a missing inner "data" array counts as zero records.
     */
    private void getList(){

        RestClient.builder()
                .url("v1/group-buy-record/my-group-buy")
                .params("page",page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Ends the pull-to-refresh animation whether the request came from a
                        // refresh or from a load more.
                        if(mSwipeRefreshLayout!=null){
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        JSONObject jsonObject=JSON.parseObject(response).getJSONObject("data");
                        JSONArray jsonArray=jsonObject.getJSONArray("data");
                        int size=0;
                        if(jsonArray!=null){
                            size=jsonArray.size();
                        }
                        List<MultipleItemEntity> entities=new ArrayList<>();
                        for (int i=0;i<size;i++){
                            JSONObject object = jsonArray.getJSONObject(i);
                            String groupSn = object.getString("group_sn");
                            String groupId = object.getString("group_id");
                            String id = object.getString("id");
                            String orderId = object.getString("order_id");
                            String goodThumb = object.getString("good_thumb");
                            String goodName = object.getString("good_name");
                            String createdAt = object.getString("created_at");
                            // fastjson's primitive getters return 0 for missing keys, so a record
                            // without differ_time gets no countdown and one without status is
                            // drawn like status 2.
                            double marketPrice = object.getDoubleValue("market_price");
                            double memberPrice = object.getDoubleValue("member_group_price");
                            double storePrice = object.getDoubleValue("store_group_price");
                            double partnerPrice = object.getDoubleValue("partner_group_price");
                            // Multiplied by 1000 because the adapter counts down in milliseconds:
                            // a value of 120 becomes 120000 ms.
                            long endTime = object.getLongValue("differ_time")*1000;
                            int status = object.getIntValue("status");
                            int diff = object.getIntValue("differ_num");
                            int tag=object.getIntValue("is_active_finish");
                            entities.add(MultipleItemEntity.builder()
                                    .setField(CommonOb.GoodFields.ORIGINAL_PRICE, marketPrice)
                                    .setField(CommonOb.GoodFields.SHOP_PRICE, ShopAuthorUtil.getTuanPrice(memberPrice,storePrice,partnerPrice))
                                    .setField(CommonOb.MultipleFields.ID, groupId)
                                    .setField(CommonOb.MultipleFields.GOODS_ID, groupSn)
                                    .setField(CommonOb.MultipleFields.ORDER_ID, orderId)
                                    .setField(CommonOb.MultipleFields.TIME, createdAt)
                                    .setField(CommonOb.MultipleFields.STATUS,status)
                                    .setField(CommonOb.MultipleFields.TIME_END,endTime)
                                    .setField(CommonOb.MultipleFields.TEXT,diff)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, goodThumb)
                                    .setField(CommonOb.MultipleFields.TITLE, goodName)
                                    .setField(CommonOb.MultipleFields.TAG,tag)
                                    .build());
                        }
                        // An empty page ends load more with the footer hidden, and on page 1 it
                        // also clears old rows so the empty view shows. For example, page 1
                        // returns 10 records and page becomes 2; page 2 then returns none, so load
                        // more stops and page stays 2.
                        if(size==0){
                            mAdapter.loadMoreEnd(true);
                            if(page==1){
                                mAdapter.setNewData(entities);
                                // Turns load more off when the first page does not fill the
                                // RecyclerView, so a short list does not trigger a fetch by
                                // itself.
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        }else{
                            if (page == 1) {
                                mAdapter.setNewData(entities);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.addData(entities);
                            }
                            // Marks this load more as finished so the adapter can fire the next
                            // one when the end of the list is reached again.
                            mAdapter.loadMoreComplete();
                            page++;
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter,mSwipeRefreshLayout))
                .build()
                .get();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page before fetching makes the response replace the list instead of appending
        // to it.
        page=1;
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches whatever page holds, which is already one past the last page that returned
        // records.
        getList();
    }
}
