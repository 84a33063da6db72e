/*
 * Shows the withdrawable balance for one reward type, a pull-to-refresh list of records, and a
 * button that opens the withdraw screen with the same type and flag. load issues two independent
 * requests, one for the balance and one for the records. It runs on first bind, on
 * pull-to-refresh, and on the first resume after a withdraw_success event. The event handler and
 * onResume share the isRefresh flag, so the reload happens once the user is back on this screen.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.MineCanWithdrawAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.PayUtil;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收益 (/mine/wallet): the earnings of one reward type ("type"; "isRed" for the sales
 * compensation) that can be withdrawn, the withdraw button, and the withdrawal records.
 */
public class MineWalletDelegate extends BaseEcActivity {
    /**
     * Reward type, sent as reward_type and passed on to the withdraw screen; 3 is used when the
     * intent carries no "type".
     */
    int type = 3;
    /**
     * Forwarded unchanged to the withdraw screen and not used in this screen's own requests.
     */
    boolean isRed;

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tvTotalMoney)
    AppCompatTextView mTvTotalMoney;
    @BindView(R2.id.btnRecharge)
    AppCompatTextView mBtnRecharge;
    @BindView(R2.id.recyclerViewMain)
    RecyclerView mRecyclerViewMain;
    @BindView(R2.id.tvListTitle)
    AppCompatTextView mTvListTitle;
    @BindView(R2.id.layoutNotice)
    LinearLayout mLayoutNotice;
    @BindView(R2.id.tvNotice)
    AppCompatTextView mTvNotice;
    @BindView(R2.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private MineCanWithdrawAdapter mAdapter;
    /**
     * Set by a withdraw_success event and cleared by the next onResume, which reloads.
     */
    private boolean isRefresh;

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @OnClick(R2.id.btnRecharge)
    void onRechargeClick() {
        // Passes both type and isRed so the withdraw screen acts on the same reward as this one.
        ARouter.getInstance().build("/pay/mine/withdraw").withInt("pathType", type).withBoolean("isRed", isRed).navigation();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_wallet;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Extras are read before any request is made, since load sends type.
        type = getIntent().getIntExtra("type", type);
        isRed = getIntent().getBooleanExtra("isRed", false);
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("我的收益");
        mBtnRecharge.setText("提现");
        mTvListTitle.setText("提现记录");
        mLayoutNotice.setVisibility(View.GONE);
        mRecyclerViewMain.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MineCanWithdrawAdapter(R.layout.item_mine_can_with_draw, new ArrayList<>());
        mRecyclerViewMain.setAdapter(mAdapter);
        // A refresh runs both requests again, and the record list is replaced rather than
        // appended.
        smartRefresh.setOnRefreshListener(refreshLayout -> load());
        load();
    }

    private void load() {
        // Balance request; its success ends the refresh animation. The two requests may complete
        // in either order.
        mCalls.add(RestClient.builder()
                .url("v1/member-withdraw/before-request")
                .params("reward_type", type)
                .success(response -> {
                    smartRefresh.finishRefresh();
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    // getDoubleValue yields 0 for a missing balance, so a missing value is
                    // formatted as 0.
                    mTvTotalMoney.setText(PayUtil.formatToNumber(data.getDoubleValue("balance"), 2));
                })
                .error(new GlobleError())
                .build().get());
        // Record request, sent with id 0. Its rows replace the adapter's data, and a missing items
        // array gives an empty list.
        mCalls.add(RestClient.builder()
                .url("v1/member/withdraw-record")
                .params("id", 0)
                .success(response -> {
                    JSONArray items = JSON.parseObject(response).getJSONObject("data").getJSONArray("items");
                    List<MultipleItemEntity> data = new ArrayList<>();
                    for (int i = 0; items != null && i < items.size(); i++) {
                        JSONObject o = items.getJSONObject(i);
                        // Maps pay_type_name, created_at, money and status_name onto TITLE, TIME,
                        // PRICE and STATUS.
                        data.add(MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.TITLE, o.getString("pay_type_name"))
                                .setField(CommonOb.MultipleFields.TIME, o.getString("created_at"))
                                .setField(CommonOb.MultipleFields.PRICE, o.getString("money"))
                                .setField(CommonOb.MultipleFields.STATUS, o.getString("status_name"))
                                .build());
                    }
                    mAdapter.setNewData(data);
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, smartRefresh))
                .build().get());
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // super runs first so the base class still handles every event.
        super.onMessageEvent(event);
        if ("withdraw_success".equals(event.getAction())) {
            // Only raises the flag; the reload is deferred to onResume.
            isRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loading, so one withdrawal triggers one reload however many
        // resumes follow.
        if (isRefresh) {
            isRefresh = false;
            load();
        }
    }
}
