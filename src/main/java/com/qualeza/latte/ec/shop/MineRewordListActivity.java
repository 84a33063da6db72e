/*
 * Shows the user's reward records as a paged list loaded from the invite-task records endpoint.
 * Pull-to-refresh resets to page 1, and the adapter's load-more asks for the next page. getList
 * turns each JSON record into a MultipleItemEntity through buildItem, and the same mapping
 * rebuilds the single record returned after an address is set. Tapping submit on a status-0 row
 * opens an address chooser and remembers that row. The rest of that flow arrives as MessageEvent
 * actions in onMessageEvent, which chain the chooser, a confirm popup and finally changeAddress.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.shop.adapter.MineRewordRecordAdapter;
import com.qualeza.latte.ec.widget.LotteryAddressSurePop;
import com.qualeza.latte.ec.widget.LotteryChooseAddressPop;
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

import retrofit2.Call;

/**
 * 我的中奖记录
 */
public class MineRewordListActivity extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {



    /**
     * Filled by MineRewordListActivity_ViewBinding and set back to null by its unbind, so
     * callbacks that can run later must not assume these views are still present.
     */
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tvNotice)
    AppCompatTextView mTvNotice;
    @BindView(R2.id.layoutNoticeTop)
    LinearLayout mLayoutNoticeTop;

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;

    private MineRewordRecordAdapter mAdapter;
    /**
     * Set when a "sign_in" action arrives; onResume clears it and reloads page 1 once, so the
     * reload happens when the screen is visible again.
     */
    private boolean isRefresh;
    /**
     * Record id and adapter position of the row whose address is being chosen. Both are written on
     * the submit tap and read back only when later events arrive, so only one pending choice is
     * tracked at a time.
     */
    int awardId;
    int itemPosition;
    /**
     * Holds every chooser opened by showChoosePop, including ones reopened through
     * "lottery_address_choose_again", so "choose_address" can dismiss all of them together.
     */
    List<LotteryChooseAddressPop> pops = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_mine_lottery_list;
    }

    /**
     * Sets up the toolbar, wires refresh, load-more and row-button handlers to the adapter, then
     * starts the first load with page still at 1.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("我的奖励");
        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setOnClickListener(view -> showQuickToolsPop());

        mSmartRefresh.setOnRefreshListener(this);
        mAdapter = new MineRewordRecordAdapter(R.layout.item_reword_record_list, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultipleItemEntity  entity = (MultipleItemEntity)adapter.getItem(position);
            int id = view.getId();
            // Only the tvSubmit child is handled. Status 0 opens the chooser, status 1 opens the
            // order detail for that row, and any other status does nothing.
            if (id == R.id.tvSubmit) {
                int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);
                if (status == 0) {
                    showChoosePop();
                    // These values are read only when a MessageEvent comes back from the popup, so
                    // storing them after showing it still leaves them ready in time.
                    itemPosition = position;
                    awardId = (int) entity.getField(CommonOb.MultipleFields.ID);
                }else if (status == 1){
                    // EXTEND_6 holds the record's order_id, as filled in by buildItem.
                    int orderId = (int) entity.getField(CommonOb.ExtendFields.EXTEND_6);
                    ARouter.getInstance().build("/order/detail")
                            .withInt("id",orderId)
                            .withInt("postion",-1)
                            .withInt("type",-1)
                            .navigation();
                }

            }
        });

        // The notice bar from the shared layout is not used on this screen.
        mLayoutNoticeTop.setVisibility(View.GONE);
        getList();
    }

    /**
     * Builds a new chooser on each call, with keyboard adaptation off, and records it in pops so
     * that it can be dismissed later.
     */
    public void showChoosePop() {
        LotteryChooseAddressPop choosePop = new LotteryChooseAddressPop(this);
        choosePop.setKeyboardAdaptive(false);
        choosePop.showPopupWindow();
        pops.add(choosePop);
    }

    /**
     * The next page to request. It starts at 1, onRefresh resets it to 1, and every successful
     * response advances it, even an empty one. For example, a refresh followed by one load-more
     * requests pages 1 and 2 and leaves page at 3.
     */
    private int page = 1;
    /**
     * Sends a GET for the current page with 20 records per page. The response either replaces the
     * list (page 1) or is appended to it. The call is added to mCalls, which the base activity
     * holds.
     */
    private void getList() {
        final Call call = RestClient.builder()
                .url("v1/laxin-activity/invite-new-task-records")
                .params("page", page)
                .params("page_size", 20)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Guards against the bindings having been cleared before the response
                        // arrived.
                        if (mSmartRefresh != null)
                            mSmartRefresh.finishRefresh();
                        // The empty view is set only for the first page, so the adapter shows it
                        // only when the fresh list ends up empty.
                        if(page == 1 ){
                            View notOrderView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            ((AppCompatTextView)notOrderView.findViewById(R.id.tvText)).setText("没有相关的中奖记录");
                            ((AppCompatImageView) notOrderView.findViewById(R.id.ivImage)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_empty_search));
                            mAdapter.setEmptyView(notOrderView);
                        }
                        JSONObject object = JSON.parseObject(response);
                        JSONArray data = object.getJSONArray("data");
                        List<MultipleItemEntity> entities = new ArrayList<>();
                        // A missing "data" array counts as zero records.
                        int size = data == null ? 0 : data.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject = data.getJSONObject(i);
                            MultipleItemEntity entity = buildItem(jsonObject);
                            entities.add(entity);
                        }
                        // An empty page ends load-more. On page 1 the list is also replaced with
                        // the empty result so the empty view appears. For example, refreshing a
                        // list that now has no records clears the old rows.
                        if (size == 0) {
                            mAdapter.loadMoreEnd();
                            if (page == 1) {
                                mAdapter.setNewData(entities);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }

                        } else {
                            // Page 1 replaces the rows, and load-more is switched off if they
                            // don't fill the screen. Later pages are appended, and
                            // loadMoreComplete lets the next scroll to the end trigger
                            // onLoadMoreRequested again.
                            if (page == 1) {
                                mAdapter.setNewData(entities);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.addData(entities);
                            }
                            mAdapter.loadMoreComplete();
                        }
                        page++;
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSmartRefresh){
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // mContext is checked because the error can arrive after the activity has
                        // gone.
                        if(page == 1&& mContext != null){
                            View notOrderView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            ((AppCompatTextView)notOrderView.findViewById(R.id.tvText)).setText("没有相关的中奖记录");
                            mAdapter.setEmptyView(notOrderView);
                        }
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    protected void onMessageNumberShow(int size) {
        // Any count above zero shows a dot badge on the right icon; zero or less hides it.
        if (size > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        onBackPressed();
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }


    /**
     * Resets the page before fetching so the response takes the page 1 path and replaces the data.
     * onResume and changeAddress also call this directly and pass mSmartRefresh, which this method
     * does not use.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getList();
    }

    /**
     * Requests whatever page the last successful load advanced to.
     */
    @Override
    public void onLoadMoreRequested() {
        getList();
    }

    /**
     * Runs the address flow by action name. "choose_address" closes every chooser and opens the
     * confirm popup. "lottery_address_choose" carries the chosen address id as an int and submits
     * it for the stored record. "lottery_address_choose_again" reopens the chooser.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        if ("sign_in".equals(action)) {
            isRefresh = true;
        } else if ("choose_address".equals(action)) {
            for (LotteryChooseAddressPop pop:pops){
                pop.dismiss();
            }
            MultipleItemEntity entity = (MultipleItemEntity) event.getData();
            // Attaches the tapped row's entity to the address entity under BANNERS, so the confirm
            // popup receives both the address and the reward row in one object.
            entity.setField(CommonOb.MultipleFields.BANNERS,mAdapter.getItem(itemPosition));
            LotteryAddressSurePop popC = new LotteryAddressSurePop(mContext, entity);
            popC.setKeyboardAdaptive(true);
            popC.setKeyboardAdaptionMode(R.id.et_search_view, 589824);
            popC.showPopupWindow();
        } else if ("lottery_address_choose".equals(action)) {
            int id = (int) event.getData();
            changeAddress(awardId,id,itemPosition);
        } else if ("lottery_address_choose_again".equals(action)) {
            showChoosePop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isRefresh){
            isRefresh = false;
            onRefresh(mSmartRefresh);
        }
    }
    /**
     * Posts the record id and address id as a raw body. If the response has a "data" object, only
     * the row at position is rebuilt and replaced. Otherwise the whole list reloads from page 1.
     */
    private void changeAddress(int draw_award_id, int id, int position) {
        final Call call = RestClient.builder()
                .url("v1/laxin-activity/address-invite-new-task")
                .params("task_record_id", draw_award_id)
                .params("addr_id", id)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        JSONObject jsonObject = object.getJSONObject("data");
                        if(jsonObject!= null){
                            MultipleItemEntity entity = buildItem(jsonObject);
                            // The position captured at tap time is used, so the row must still be
                            // at that index when the response arrives.
                            mAdapter.setData(position,entity);
                        }else {
                            onRefresh(mSmartRefresh);
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Maps one record's JSON into the row entity. ID takes task_record_id, which is later sent
     * back as task_record_id, and EXTEND_6 takes order_id for navigation. With fastjson's
     * getIntValue a missing numeric key gives 0, so a record without "status" is treated as status
     * 0.
     */
    private MultipleItemEntity buildItem(JSONObject jsonObject) {
        return MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TIME, jsonObject.getString("token_at"))
                .setField(CommonOb.ExtendFields.EXTEND_2, jsonObject.getString("task_img"))
                .setField(CommonOb.ExtendFields.EXTEND_1, jsonObject.getString("task_title"))
                .setField(CommonOb.ExtendFields.EXTEND_8, jsonObject.getString("task_type_desc"))
                .setField(CommonOb.ExtendFields.EXTEND_3, jsonObject.getIntValue("task_num"))
                .setField(CommonOb.ExtendFields.EXTEND_5, jsonObject.getString("status_name"))

                .setField(CommonOb.MultipleFields.STATUS, jsonObject.getIntValue("status"))
                .setField(CommonOb.ExtendFields.EXTEND_6, jsonObject.getIntValue("order_id"))
                .setField(CommonOb.MultipleFields.ID, jsonObject.getIntValue("task_record_id"))
                .setField(CommonOb.ExtendFields.EXTEND_7, jsonObject.getIntValue("task_type"))
                .build();
    }


}
