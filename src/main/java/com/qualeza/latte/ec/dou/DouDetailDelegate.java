/*
 * Loads the bean list from v1/my-bean/list on open and again on every pull-to-refresh, and shows
 * the total in the header. The months are flattened into one adapter list: each month becomes a
 * type-1 header row with its added and reduced totals, followed by one type-2 row per record, and
 * DouDetailAdapter draws each type. Each request is added to mCalls, and failures go to
 * GlobleRecyclerError with the adapter.
 */
package com.qualeza.latte.ec.dou;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.dou.adapter.DouDetailAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费券明细: the bean balance and its records by month (/dou/mine/detail/mx, "bean" = the store's gift
 * config as JSON text, unused here).
 */
public class DouDetailDelegate extends BaseEcActivity {
    Toolbar mToolbar;
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    AppCompatTextView mTvRight;
    RelativeLayout mLayoutToolbar;
    SmartRefreshLayout mPtr;
    RecyclerView acDouList;
    AppCompatTextView acDouTitleJf;
    NestedScrollView scrollView;
    AppCompatImageView acDouBgImg;
    AppCompatImageView acDouImg;
    /**
     * Created in onBindView before the first request, so the success callback and the error
     * handler both have it.
     */
    private DouDetailAdapter adapter;

    @Override
    public int setLayout() {
        return R.layout.activity_dou_detail_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("消费券明细");
        // Starts empty; rows arrive only through setNewData in getData.
        adapter = new DouDetailAdapter(new ArrayList<>());
        acDouList.setLayoutManager(new LinearLayoutManager(mContext));
        acDouList.setAdapter(adapter);
        // A refresh repeats the whole request; there is no paging, and the full list is replaced
        // each time.
        mPtr.setOnRefreshListener(layout -> getData());
        getData();
    }

    private void getData() {
        mCalls.add(RestClient.builder()
                .url("v1/my-bean/list")
                .success(response -> {
                    // Ends the refresh spinner before parsing, so it stops even if reading the
                    // body then throws.
                    mPtr.finishRefresh();
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    acDouTitleJf.setText(data.getString("microbean"));
                    JSONArray months = data.getJSONArray("items");
                    List<MultipleItemEntity> list = new ArrayList<>();
                    // A missing items array gives an empty list, which clears the old rows.
                    for (int i = 0; months != null && i < months.size(); i++) {
                        JSONObject month = months.getJSONObject(i);
                        // Header row: TEXT holds the month label, and EXTEND_1 and EXTEND_2 hold
                        // the month's add and reduce totals as strings.
                        list.add(MultipleItemEntity.builder().setItemType(1)
                                .setField(CommonOb.MultipleFields.TEXT, month.getString("month"))
                                .setField(CommonOb.ExtendFields.EXTEND_1, month.getString("add"))
                                .setField(CommonOb.ExtendFields.EXTEND_2, month.getString("reduce"))
                                .build());
                        JSONArray records = month.getJSONArray("list");
                        // Records follow their own month directly. For two months with 3 and 0
                        // records, the list holds 5 rows: header, 3 records, header.
                        for (int j = 0; records != null && j < records.size(); j++) {
                            JSONObject r = records.getJSONObject(j);
                            // TYPE is read with getIntValue, so it is 0 when absent; the other
                            // fields stay strings and are null when missing. EXTEND_1 is reused
                            // here for the record's remark.
                            list.add(MultipleItemEntity.builder().setItemType(2)
                                    .setField(CommonOb.MultipleFields.TYPE, r.getIntValue("type"))
                                    .setField(CommonOb.MultipleFields.TITLE, r.getString("title"))
                                    .setField(CommonOb.MultipleFields.TEXT, r.getString("microbean"))
                                    .setField(CommonOb.MultipleFields.SUBTITLE, r.getString("type_desc"))
                                    .setField(CommonOb.MultipleFields.STATUS, r.getString("change_type"))
                                    .setField(CommonOb.MultipleFields.ORDER_SN, r.getString("order_sn"))
                                    .setField(CommonOb.MultipleFields.ORDER_ID, r.getString("order_id"))
                                    .setField(CommonOb.MultipleFields.TIME, r.getString("created_at"))
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, r.getString("thumb"))
                                    .setField(CommonOb.ExtendFields.EXTEND_1, r.getString("remark"))
                                    .build());
                        }
                    }
                    // Replaces the whole list, so a refresh never appends duplicates.
                    adapter.setNewData(list);
                })
                .error(new GlobleRecyclerError(adapter))
                .build()
                .get());
    }

    /**
     * Behaves exactly like the system back key.
     */
    void onIconBack() {
        onBackPressed();
    }
}
