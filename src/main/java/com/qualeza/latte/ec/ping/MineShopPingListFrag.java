/*
 * Shows a paged, pull-to-refresh list of the user's group-buy entries of one kind, fetched from
 * v1/pin-activity/my-start-group and filtered by a title keyword. newInstance stores the kind in
 * the arguments; onBindView reads it, wires the RecyclerView and adapter, and requests the first
 * page. Pull-to-refresh, setKeywords and a pending sign_in or collect_change event reset page to 1
 * before calling getList, while load-more calls it with the current page. Each successful
 * non-empty response advances page by one. For kind 1 the first page starts a one-second countdown
 * on the shared Handler that ticks each item's remaining time down and drops items whose time has
 * gone below zero.
 */
package com.qualeza.latte.ec.ping;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 我的拼团
 */

public class MineShopPingListFrag  extends BaseEcFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Values passed to newInstance as the list kind; getList sends the kind as the type parameter,
     * and only kind 1 starts the countdown and builds rows with item type 2231.
     */
    public static final int COLLECT_TYPE_ING = 1;
    public static final int COLLECT_TYPE_PRE =2 ;
    @BindView(R2.id.collect_list)
    RecyclerView mCollectList;
    @BindView(R2.id.ptr)
    SmartRefreshLayout mPtr;
    private int pageSize = 15;
    /**
     * Cleared on the first successful response, so the empty view is attached to the adapter once
     * and later responses do not rebuild it.
     */
    private boolean isSettingEmpty = true;
    private MineShopPingListAdapter mAdapter;
    //1=拼团中，2=拼团完成
    private int type ;
    /**
     * Set by onMessageEvent and cleared by onResume, so the reload after sign-in or a collect
     * change waits until the fragment resumes.
     */
    private boolean isRefresh;
    /**
     * True once onBindView has run; setKeywords only reloads after that, because getList needs
     * mAdapter, which initRecyclerView creates.
     */
    private boolean isLoad;
    private Handler mHandler = new Handler();
    private Runnable runnable;
    /**
     * Sent as goods_title with every request; setKeywords replaces it.
     */
    private String keywords = "";
    private int memberType =1;
    private int page_id;

    /**
     * Puts the kind into the arguments Bundle, which Android keeps across fragment recreation;
     * onBindView reads it back, defaulting to COLLECT_TYPE_ING.
     */
    public static MineShopPingListFrag newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MineShopPingListFrag fragment = new MineShopPingListFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_collection_info_layout;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        type = getArguments().getInt("type", COLLECT_TYPE_ING);
        initRecyclerView();
        getList();
        // Set after the first request, so a setKeywords call made before binding only stores the
        // keyword, and the getList just above already sends it.
        isLoad = true;
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting page before the call also makes any in-flight response for a later page fail
        // the tepPage check and be dropped.
        page =1;
        getList();
    }

    public void setKeywords(String keywords){
        this.keywords = keywords;
        if(isLoad)
        {
            onRefresh(mPtr);
        }
    }

    /**
     * Next page to request, starting at 1; onRefresh and onResume reset it, and only a non-empty
     * response increments it.
     */
    private int page =1;
    private void getList() {
        // Snapshot of the page this request was built for; a response is only used when page
        // still equals it, so a refresh that reset page to 1 meanwhile drops a stale later page.
        final int tepPage=page;
        Call call = RestClient.builder()
                .url("v1/pin-activity/my-start-group")
                .params("page_size", pageSize)
                .params("page", page)
                .params("type", type)
                .params("goods_title", keywords)
                .success(s -> {
                    if (page != tepPage) {
                        return;
                    }
                    // unbind in the view binding sets mPtr to null, so a response arriving after
                    // the bindings are cleared skips finishing the refresh.
                    if (mPtr != null)
                    {
                        mPtr.finishRefresh();
                    }
                    if (isSettingEmpty) {
                        isSettingEmpty = false;
                        mAdapter.setEmptyView(ViewConfig.setEmptyView(mContext, "暂无拼团", "", R.mipmap.icon_empty_goods));
                    }
                    List<MultipleItemEntity> data = new ArrayList<>();
                    JSONObject jsonObject = JSON.parseObject(s);
                    JSONArray lists = jsonObject.getJSONObject("data").getJSONArray("lists");
                    // A missing lists array counts as zero rows and takes the empty-page branch
                    // below.
                    int size = lists == null ? 0 : lists.size();
                    JSONObject jo;
                    JSONObject jo1;
                    JSONObject jo2;
                    for (int i = 0; i < size; i++) {
                        jo = lists.getJSONObject(i);
                        jo1 = jo.getJSONObject("user_info");
                        jo2=jo.getJSONObject("follow_user_info");
                        // Item type is 2231 for kind 1 and 2232 otherwise. diff_time is stored as
                        // a long because countdown unboxes TIME as Long. The leader's order_sn,
                        // avatar and nickname go to EXTEND_1 to EXTEND_3, the joiner's avatar,
                        // order_sn and nickname to EXTEND_4 to EXTEND_6 in that different order,
                        // plus uid in EXTEND_9; the share click reads goods_id from ID and
                        // pin_param from TAG.
                        data.add(MultipleItemEntity.builder()
                                .setItemType(type == 1?2231:2232)
                                .setField(MultipleFields.TIME, jo.getLongValue("diff_time"))
                                .setField(MultipleFields.NUMBER, jo.getIntValue("diff_person"))
                                .setField(MultipleFields.IMAGE_URL, jo.getString("goods_thumb"))
                                .setField(MultipleFields.TITLE, jo.getString("goods_title"))
                                //团长
                                .setField(ExtendFields.EXTEND_1,jo1.getString("order_sn"))
                                .setField(ExtendFields.EXTEND_2,jo1.getString("avatar"))
                                .setField(ExtendFields.EXTEND_3,jo1.getString("nickname"))
                                //拼团者
                                .setField(ExtendFields.EXTEND_4,jo2.getString("avatar"))
                                .setField(ExtendFields.EXTEND_5,jo2.getString("order_sn"))
                                .setField(ExtendFields.EXTEND_6,jo2.getString("nickname"))
                                .setField(ExtendFields.EXTEND_9,jo2.getIntValue("uid"))

                                .setField(ExtendFields.EXTEND_7,jo.getString("remark"))
                                .setField(ExtendFields.EXTEND_99,jo.getString("pin_success_at"))
                                .setField(MultipleFields.STATUS,jo.getIntValue("status"))
                                .setField(ExtendFields.EXTEND_98,jo.getString("status_name"))
                                .setField(MultipleFields.ID,jo.getIntValue("goods_id"))
                                .setField(MultipleFields.TAG,jo.getString("pin_param"))
                                .build());
                    }
                    // An empty page ends load-more; on page 1 it also clears the list so the empty
                    // view shows, for example when a keyword has no matches. page is not advanced
                    // here.
                    if (data.size() == 0) {
                        mAdapter.loadMoreEnd();
                        if (page == 1)
                        {
                            mAdapter.setNewData(data);
                            mAdapter.disableLoadMoreIfNotFullPage(mCollectList);
                        }
                    } else {
                        // Page 1 replaces the list and, for kind 1, restarts the countdown over
                        // the new rows; any later page is appended to the rows already shown.
                        if (page == 1) {

                            mAdapter.setNewData(data);
                            mAdapter.disableLoadMoreIfNotFullPage(mCollectList);
                            if (type ==1) {//拼团中
                                countdown();
                            }

                        } else if (page == tepPage) {
                            mAdapter.addData(data);
                        }
                        mAdapter.loadMoreComplete();
                        // Example: page 1 returning 15 rows sets page to 2, so the next load-more
                        // requests page 2.
                        page++;
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mPtr))
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Must run before getList, because the success callback writes into mAdapter.
     */
    private void initRecyclerView() {
        mPtr.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mCollectList.setLayoutManager(manager);
        mAdapter = new MineShopPingListAdapter(new ArrayList<>());
        mCollectList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mCollectList);
        // Only the share text or icon reacts: it takes the goods id and pin parameter from the
        // tapped row and opens the share route with type 5.
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            int i = v.getId();
            if (i == R.id.tvShare || i == R.id.iconShare) {//分享点击
                MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                int goodsId = (int) item.getField(MultipleFields.ID);
                String pin = (String) item.getField(MultipleFields.TAG);
                ARouter.getInstance()
                        .build("/share/platform")
                        .withInt("id", goodsId)
                        .withInt("type", 5)
                        .withString("pin", pin)
                        .navigation();
            }

        });
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // This local type is the event action, not the list kind field.
        String type = event.getAction();
        if (type.equals("sign_in") || "collect_change".equals(type)){
            isRefresh =true;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 once per flagged event; the flag is cleared first so the next resume
        // does not reload again.
        if (isRefresh){
            isRefresh = false;
            page = 1;
            getList();
        }
    }

    /**
     * Clears any earlier timer before posting a new one, so a repeated page-1 load does not tick
     * twice per second. The Runnable reposts itself every 1000 ms until onDestroy removes it.
     */
    private void countdown() {
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
            mHandler.removeCallbacksAndMessages(null);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                // tick every item down by one second, dropping those already expired
                for (int i = mAdapter.getData().size() - 1; i >= 0; i--) {
                    MultipleItemEntity entity = mAdapter.getData().get(i);
                    long time = (Long) entity.getField(MultipleFields.TIME);
                    // Example: a row at 2 becomes 1, then 0, then -1, and the tick after that
                    // removes it.
                    if (time >= 0) {
                        entity.setField(MultipleFields.TIME, time - 1);
                        mAdapter.getData().set(i, entity);
                    } else {
                        mAdapter.remove(i);
                    }
                }
                // R.id.tvTime is passed as the RecyclerView payload, so the rebind of each row can
                // be limited to its time view when the adapter handles payloads.
                mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount(), R.id.tvTime);
                mHandler.postDelayed(runnable, 1000);
            }
        };
        mHandler.postDelayed(runnable, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending tick and drops the handler once the fragment is destroyed, so the
        // countdown does not post again.
        mHandler.removeCallbacks(runnable);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

}
