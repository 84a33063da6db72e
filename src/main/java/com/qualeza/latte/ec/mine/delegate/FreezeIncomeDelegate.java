/*
 * Lists frozen income for a date range and one owner type, shop or members. onBindView sets the
 * end date to today and the start date to one month earlier, then choose(1) selects the shop and
 * starts the first load. Picking either date or switching the type calls load again. Each load
 * sends one GET to v1/member/profit-list, writes both totals and replaces the list rows.
 * onBindView dereferences the view fields directly, so they must be set before it runs.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.adapter.FreezeIncomeAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.PayUtil;
import com.qualeza.latte.util.TimeUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 冻结收益 (/mine/mine/frezze): income not yet withdrawable between two dates, from the shop or
 * from members, with the totals of both.
 */
public class FreezeIncomeDelegate extends BaseEcActivity {
    AppCompatTextView mTvTitle;
    RelativeLayout mLayoutToolbar;
    AppCompatTextView mTvStartTime;
    AppCompatTextView mTv1;
    AppCompatTextView mTvEndTime;
    AppCompatTextView mTvType;
    IconTextView mIconArrow;
    LinearLayoutCompat mLayoutType;
    ConstraintLayout mLayoutChoose;
    AppCompatTextView mTvStoreTitle1;
    AppCompatTextView mTvStoreTotal;
    ConstraintLayout mLayoutShop;
    AppCompatTextView mTvGeneralTitle;
    AppCompatTextView mTvGeneralTotal;
    ConstraintLayout mLayoutMember;
    RecyclerView mRecyclerView;

    /**
     * One pattern both formats the dates shown and feeds the request, because load sends the date
     * views' text back to the server unchanged.
     */
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
    /** 1: the shop's income, 2: the members'. */
    private int memberType = 1;
    /**
     * Created in onBindView before the first load, because both the success callback and
     * GlobleRecyclerError use it.
     */
    private FreezeIncomeAdapter mAdapter;

    /**
     * Back action; it only finishes the activity.
     */
    void onClick() {
        finish();
    }

    void onStartTimeClick() {
        pick(mTvStartTime, "选择开始时间");
    }

    void onEndTimeClick() {
        pick(mTvEndTime, "选择结束时间");
    }

    /**
     * Toggles the type chooser; choose hides it again once a type is picked.
     */
    void onTypeClick(View view) {
        mLayoutChoose.setVisibility(mLayoutChoose.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void onShopClick() {
        choose(1);
    }

    void onMemberClick() {
        choose(2);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_freeze_income;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("冻结收益");
        // If today's day number does not exist in the previous month, Calendar.add moves the start
        // date to that month's last day.
        Calendar calendar = Calendar.getInstance();
        mTvEndTime.setText(TimeUtils.date2String(calendar.getTime(), day));
        // Runs after the end date is written, because the same Calendar is shifted back a month in
        // place.
        calendar.add(Calendar.MONTH, -1);
        mTvStartTime.setText(TimeUtils.date2String(calendar.getTime(), day));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new FreezeIncomeAdapter(R.layout.item_freeze_income, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // Sets the default shop type and triggers the first request, after the adapter exists.
        choose(1);
    }

    private void pick(AppCompatTextView target, String title) {
        // setType shows only year, month and day (the three true flags) and hides hours, minutes
        // and seconds. Confirming a date writes it into the tapped view and reloads at once.
        new TimePickerBuilder(mContext, (date, v) -> {
            target.setText(TimeUtils.date2String(date, day));
            load();
        }).setType(new boolean[]{true, true, true, false, false, false}).setTitleText(title).build().show();
    }

    private void choose(int type) {
        memberType = type;
        // The chosen option's own label is copied, so the type button always reads the same as the
        // option picked.
        mTvType.setText(type == 1 ? mTvStoreTitle1.getText() : mTvGeneralTitle.getText());
        mLayoutChoose.setVisibility(View.GONE);
        load();
    }

    private void load() {
        // type and page are always sent as 1, so only the first page is requested. member_type
        // carries the shop-or-member choice, and the dates are sent as shown.
        mCalls.add(RestClient.builder()
                .url("v1/member/profit-list")
                .params("type", 1)
                .params("page", 1)
                .params("member_type", memberType)
                .params("start_time", mTvStartTime.getText().toString())
                .params("end_time", mTvEndTime.getText().toString())
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    // getDoubleValue gives 0 for a missing key. Both totals are refreshed on every
                    // load, whichever type is selected; only the rows depend on memberType.
                    mTvStoreTotal.setText(PayUtil.formatToNumber(data.getDoubleValue("store_money"), 2));
                    mTvGeneralTotal.setText(PayUtil.formatToNumber(data.getDoubleValue("general_money"), 2));
                    JSONArray items = data.getJSONArray("items");
                    List<MultipleItemEntity> rows = new ArrayList<>();
                    // A missing "items" array yields an empty row list, which still replaces the
                    // rows from the previous load.
                    for (int i = 0; items != null && i < items.size(); i++) {
                        JSONObject o = items.getJSONObject(i);
                        // Commission (yongjin_money) is stored as the server's string under PRICE,
                        // without formatting.
                        rows.add(MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.TITLE, o.getString("goods_title"))
                                .setField(CommonOb.MultipleFields.TEXT, o.getString("receiver_name"))
                                .setField(CommonOb.MultipleFields.IMAGE_URL, o.getString("avatar"))
                                .setField(CommonOb.MultipleFields.NAME, o.getString("buyer_nickname"))
                                .setField(CommonOb.MultipleFields.TAG, o.getString("order_sn"))
                                .setField(CommonOb.MultipleFields.PRICE, o.getString("yongjin_money"))
                                .build());
                    }
                    // setNewData replaces the adapter's data instead of appending, so each load
                    // shows only its own results.
                    mAdapter.setNewData(rows);
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build().get());
    }
}
