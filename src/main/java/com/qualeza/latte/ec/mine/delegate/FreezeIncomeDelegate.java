package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.FreezeIncomeAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * Frozen earnings (/mine/mine/frezze): the orders whose commission is not withdrawable yet
 * (v1/member/profit-list, type 1), from the store or from general members, between two chosen
 * dates, with each side's total; ten a page, more as the list reaches its end.
 */
public class FreezeIncomeDelegate extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final int MEMBER = 1;
    private static final int STORE = 2;

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tvStartTime)
    AppCompatTextView mTvStartTime;
    @BindView(R2.id.tv1)
    AppCompatTextView mTv1;
    @BindView(R2.id.tvEndTime)
    AppCompatTextView mTvEndTime;
    @BindView(R2.id.tvType)
    AppCompatTextView mTvType;
    @BindView(R2.id.iconArrow)
    IconTextView mIconArrow;
    @BindView(R2.id.layoutType)
    LinearLayoutCompat mLayoutType;
    @BindView(R2.id.layoutChoose)
    ConstraintLayout mLayoutChoose;
    @BindView(R2.id.tvStoreTitle1)
    AppCompatTextView mTvStoreTitle1;
    @BindView(R2.id.tvStoreTotal)
    AppCompatTextView mTvStoreTotal;
    @BindView(R2.id.layoutShop)
    ConstraintLayout mLayoutShop;
    @BindView(R2.id.tvGeneralTitle)
    AppCompatTextView mTvGeneralTitle;
    @BindView(R2.id.tvGeneralTotal)
    AppCompatTextView mTvGeneralTotal;
    @BindView(R2.id.layoutMember)
    ConstraintLayout mLayoutMember;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private FreezeIncomeAdapter mAdapter;
    private int memberType = STORE;
    private int page = 1;
    private String startAt = "";
    private String endAt = "";

    @Override
    public int setLayout() {
        return R.layout.delegate_freeze_income;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("冻结收益");
        mTv1.setText("至");
        mTvStoreTitle1.setText("店铺收益");
        mTvGeneralTitle.setText("会员收益");
        mLayoutChoose.setVisibility(View.GONE);
        mAdapter = new FreezeIncomeAdapter(R.layout.item_freeze_income, new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        showType();
        reload();
    }

    private void showType() {
        mTvType.setText(memberType == STORE ? "店铺收益" : "会员收益");
        mLayoutShop.setSelected(memberType == STORE);
        mLayoutMember.setSelected(memberType == MEMBER);
    }

    private void reload() {
        page = 1;
        load();
    }

    private void load() {
        Call call = RestClient.builder()
                .url("v1/member/profit-list")
                .params("type", 1)
                .params("page", page)
                .params("member_type", memberType)
                .params("start_at", startAt)
                .params("end_at", endAt)
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    mTvStoreTotal.setText(data.getString("store_total"));
                    mTvGeneralTotal.setText(data.getString("member_total"));
                    JSONArray items = data.getJSONArray("items");
                    List<MultipleItemEntity> rows = new ArrayList<>();
                    for (int i = 0; items != null && i < items.size(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        rows.add(MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.TITLE, item.getString("goods_title"))
                                .setField(CommonOb.MultipleFields.TEXT, item.getString("receiver_name"))
                                .setField(CommonOb.MultipleFields.IMAGE_URL, item.getString("avatar"))
                                .setField(CommonOb.MultipleFields.NAME, item.getString("buyer_nickname"))
                                .setField(CommonOb.MultipleFields.TAG, item.getString("order_sn"))
                                .setField(CommonOb.MultipleFields.PRICE, item.getString("yongjin_money"))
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

    @OnClick(R2.id.tvStartTime)
    public void onStartTimeClick() {
        new TimePickerBuilder(mContext, (date, v) -> {
            startAt = mFormat.format(date);
            mTvStartTime.setText(startAt);
            reload();
        }).setTitleText("开始时间").build().show();
    }

    @OnClick(R2.id.tvEndTime)
    public void onEndTimeClick() {
        new TimePickerBuilder(mContext, (date, v) -> {
            endAt = mFormat.format(date);
            mTvEndTime.setText(endAt);
            reload();
        }).setTitleText("结束时间").build().show();
    }

    /** Shows or hides the choice between store and member earnings. */
    @OnClick(R2.id.layoutType)
    public void onTypeClick(View view) {
        boolean open = mLayoutChoose.getVisibility() != View.VISIBLE;
        mLayoutChoose.setVisibility(open ? View.VISIBLE : View.GONE);
        mIconArrow.setRotation(open ? 180 : 0);
    }

    @OnClick(R2.id.layoutShop)
    public void onShopClick() {
        choose(STORE);
    }

    @OnClick(R2.id.layoutMember)
    public void onMemberClick() {
        choose(MEMBER);
    }

    private void choose(int type) {
        memberType = type;
        mLayoutChoose.setVisibility(View.GONE);
        mIconArrow.setRotation(0);
        showType();
        reload();
    }

    @OnClick(R2.id.iconBack)
    public void onClick() {
        finish();
    }
}
