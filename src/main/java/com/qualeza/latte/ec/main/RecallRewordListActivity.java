/*
 * Lists the prizes the user won in one recall activity, paged 20 at a time from
 * v1/recall/get-my-prize. Tapping a row with status 0 starts the address flow: a chooser popup,
 * then EventBus events from the popups. choose_address opens a confirm popup,
 * lottery_address_choose redeems with the chosen address id, and lottery_address_choose_again
 * reopens the chooser. recordId and itemPosition, set on the tap, carry the prize through those
 * events, so one prize is in the flow at a time. A row with status 1 opens its order.
 */
package com.qualeza.latte.ec.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.main.adapter.RecallRewordRecordAdapter;
import com.qualeza.latte.ec.widget.LotteryAddressSurePop;
import com.qualeza.latte.ec.widget.LotteryChooseAddressPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Rewards won in a recall activity (/shop/shop/recall/reword/list, "id" = activity): each prize
 * with its state; a prize still to send asks for a delivery address, a sent one opens its order.
 */
public class RecallRewordListActivity extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    AppCompatTextView mTvRight;
    BGABadgeIconTextView mIconRight;
    RelativeLayout mLayoutToolbar;
    AppCompatTextView mTvNotice;
    LinearLayout mLayoutNoticeTop;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefresh;
    private RecallRewordRecordAdapter mAdapter;
    /**
     * Every chooser shown is kept, so choose_address can dismiss all of them, including ones
     * reopened from the confirm step.
     */
    private final List<LotteryChooseAddressPop> pops = new ArrayList<>();
    private int activityId;
    /**
     * The record id and row index from the last status-0 tap; sendTo and the confirm popup read
     * them.
     */
    private int recordId;
    private int itemPosition;
    /**
     * The next page to request. It resets to 1 on refresh and advances only after a non-empty
     * page.
     */
    private int page = 1;

    @Override
    public int setLayout() {
        return R.layout.activity_recall_reword_list;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        activityId = getIntent().getIntExtra("id", 0);
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("我的奖励");
        mLayoutNoticeTop.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RecallRewordRecordAdapter(R.layout.item_recall_reword_record, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_list_order, mRecyclerView);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mSmartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getList();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultipleItemEntity entity = mAdapter.getItem(position);
            // Status 0 means the user picks an address; status 1 opens the order using EXTEND_6,
            // which buildItem fills from order_id. Any other status does nothing.
            int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);
            if (status == 0) {
                itemPosition = position;
                recordId = (int) entity.getField(CommonOb.MultipleFields.ID);
                showChoosePop();
            } else if (status == 1) {
                ARouter.getInstance().build("/order/detail")
                        .withInt("id", (int) entity.getField(CommonOb.ExtendFields.EXTEND_6))
                        .withInt("postion", -1)
                        .withInt("type", -1)
                        .navigation();
            }
        });
        getList();
    }

    public void onBackClick() {
        onBackPressed();
    }

    private void showChoosePop() {
        LotteryChooseAddressPop pop = new LotteryChooseAddressPop(this);
        pop.setKeyboardAdaptive(false);
        pop.showPopupWindow();
        pops.add(pop);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        if ("choose_address".equals(action)) {
            for (LotteryChooseAddressPop pop : pops) {
                pop.dismiss();
            }
            MultipleItemEntity entity = (MultipleItemEntity) event.getData();
            // The chosen address entity gets the tapped prize row in its BANNERS field, so the
            // confirm popup receives both together.
            entity.setField(CommonOb.MultipleFields.BANNERS, mAdapter.getItem(itemPosition));
            new LotteryAddressSurePop(mContext, entity).showPopupWindow();
        } else if ("lottery_address_choose".equals(action)) {
            // The event's data must be an Integer address id; it is redeemed against recordId from
            // the last tap.
            sendTo((int) event.getData());
        } else if ("lottery_address_choose_again".equals(action)) {
            showChoosePop();
        }
    }

    private void getList() {
        Call call = RestClient.builder()
                .url("v1/recall/get-my-prize")
                .params("activity_id", activityId)
                .params("page", page)
                .params("page_size", 20)
                .success(response -> {
                    // Stops the pull indicator for both refreshes and load-more answers.
                    mSmartRefresh.finishRefresh();
                    JSONArray data = JSON.parseObject(response).getJSONArray("data");
                    List<MultipleItemEntity> rows = new ArrayList<>();
                    // A missing data array counts as zero rows, which ends loading below.
                    for (int i = 0, n = data == null ? 0 : data.size(); i < n; i++) {
                        rows.add(buildItem(data.getJSONObject(i)));
                    }
                    // Page 1 replaces the list, on the first load or a refresh; later pages append
                    // to it.
                    if (page == 1) {
                        mAdapter.setNewData(rows);
                    } else {
                        mAdapter.addData(rows);
                    }
                    // Example: pages 1 and 2 each return 20 rows, so page becomes 3. If page 3
                    // comes back empty, loadMoreEnd fires and page stays 3.
                    if (rows.isEmpty()) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        page++;
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSmartRefresh))
                .build()
                .get();
        mCalls.add(call);
    }

    private void sendTo(int addressId) {
        Call call = RestClient.builder()
                .url("v1/recall/redeem-physical-prizes")
                .params("record_id", recordId)
                .params("addr_id", addressId)
                .raw()
                .success(response -> {
                    // The answer carries the updated record, which replaces the row in place.
                    // Without a data object, the row keeps its old state.
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    if (data != null) {
                        mAdapter.setData(itemPosition, buildItem(data));
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * One field mapping serves both the list and the redeem answer, so a redeemed row has the same
     * keys that the click handler and adapter read.
     */
    private MultipleItemEntity buildItem(JSONObject o) {
        return MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ID, o.getIntValue("id"))
                .setField(CommonOb.MultipleFields.TIME, o.getString("created_at"))
                .setField(CommonOb.ExtendFields.EXTEND_1, o.getString("prize_title"))
                .setField(CommonOb.ExtendFields.EXTEND_2, o.getString("prize_img"))
                .setField(CommonOb.ExtendFields.EXTEND_3, o.getIntValue("prize_num"))
                .setField(CommonOb.ExtendFields.EXTEND_4, o.getString("text_color"))
                .setField(CommonOb.ExtendFields.EXTEND_5, o.getString("status_name"))
                .setField(CommonOb.ExtendFields.EXTEND_6, o.getIntValue("order_id"))
                .setField(CommonOb.ExtendFields.EXTEND_7, o.getIntValue("font_color_status"))
                .setField(CommonOb.MultipleFields.TEXT, o.getString("remark"))
                .setField(CommonOb.MultipleFields.STATUS, o.getIntValue("status"))
                .build();
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }
}
