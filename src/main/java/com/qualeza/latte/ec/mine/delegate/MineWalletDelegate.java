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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.SystemMakeUpAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.PayUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The member's compensation wallet (/mine/wallet; "type" 2; "isRed" from Mine's red figure shows
 * the notice): the total (member-info's sale_compensate) and its record
 * (v1/member/system-compensate-list), pull to reload, more as the list reaches its end; the button
 * recharges the balance.
 */
public class MineWalletDelegate extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener {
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

    private SystemMakeUpAdapter mAdapter;
    private int page = 1;

    @Override
    public int setLayout() {
        return R.layout.delegate_mine_wallet;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("补偿金");
        mTvListTitle.setText("补偿金明细");
        mBtnRecharge.setText("充值");
        mLayoutNotice.setVisibility(getIntent().getBooleanExtra("isRed", false) ? View.VISIBLE : View.GONE);
        mTvNotice.setText("补偿金可在下单时抵扣");
        mAdapter = new SystemMakeUpAdapter(R.layout.item_mine_can_with_draw, new ArrayList<>());
        mRecyclerViewMain.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewMain.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerViewMain);
        smartRefresh.setOnRefreshListener(layout -> reload());
        reload();
    }

    private void reload() {
        page = 1;
        Call call = RestClient.builder()
                .url("v1/member/member-info")
                .success(response -> {
                    JSONObject member = JSON.parseObject(response).getJSONObject("data").getJSONObject("member");
                    mTvTotalMoney.setText(PayUtil.formatToNumber(member.getString("sale_compensate"), 2));
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
        load();
    }

    private void load() {
        Call call = RestClient.builder()
                .url("v1/member/system-compensate-list")
                .params("page", page)
                .success(response -> {
                    smartRefresh.finishRefresh();
                    JSONArray items = JSON.parseObject(response).getJSONObject("data").getJSONArray("items");
                    List<MultipleItemEntity> rows = new ArrayList<>();
                    for (int i = 0; items != null && i < items.size(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        rows.add(MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.TITLE, item.getString("type_name"))
                                .setField(CommonOb.MultipleFields.TEXT, item.getString("order_no"))
                                .setField(CommonOb.MultipleFields.TIME, item.getString("created_at"))
                                .setField(CommonOb.MultipleFields.PRICE, item.getString("money"))
                                .setField(CommonOb.MultipleFields.STATUS, item.getString("income_status_name"))
                                .setField(CommonOb.MultipleFields.ID, item.getIntValue("id"))
                                .setField(CommonOb.MultipleFields.TAG, item.getIntValue("type"))
                                .build());
                    }
                    if (page == 1) {
                        mAdapter.setNewData(rows);
                    } else {
                        mAdapter.addData(rows);
                    }
                    if (rows.isEmpty()) {
                        mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreComplete();
                        page++;
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        load();
    }

    @OnClick(R2.id.btnRecharge)
    public void onRechargeClick() {
        ARouter.getInstance().build("/pages/Earnings/topUp/new").navigation();
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }
}
