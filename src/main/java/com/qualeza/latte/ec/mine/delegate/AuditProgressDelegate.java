/*
 * Shows the progress records of an after-sales case as a list without making any network call.
 * newInstance packs the raw JSON string into a nested "bundle" extra. onBindView reads it back and
 * passes it to convert, which turns each record into a list item. ReturnProgressAdapter then
 * renders those items in a vertical RecyclerView.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.adapter.ReturnProgressAdapter;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full progress of an after-sales case: the record list of the v1/sales/detail response the
 * detail screen passes in, newest first as the server sends it.
 */
public class AuditProgressDelegate extends BaseEcActivity {

    /**
     * The response goes inside a Bundle stored under "bundle", not as a plain extra, because
     * onBindView reads it only through getBundleExtra("bundle"). An Intent built without that
     * Bundle leaves nothing for onBindView to read.
     */
    public static Intent newInstance(Context context, String response) {
        Intent intent = new Intent(context, AuditProgressDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putString("response", response);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_audit_progress;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(findViewById(R.id.layoutToolbar));
        findViewById(R.id.iconBack).setOnClickListener(v -> finish());
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText("审核进度");
        RecyclerView progressList = findViewById(R.id.progressList);
        progressList.setLayoutManager(new LinearLayoutManager(mContext));
        // The list is built once, from the string passed at launch, and this screen never reloads
        // it.
        progressList.setAdapter(ReturnProgressAdapter.create(convert(getIntent().getBundleExtra("bundle").getString("response"))));
    }

    private List<MultipleItemEntity> convert(String response) {
        List<MultipleItemEntity> list = new ArrayList<>();
        // A null or empty response, or one with no "data" object, returns the empty list instead
        // of building rows.
        JSONObject data = response == null || response.isEmpty() ? null : JSON.parseObject(response).getJSONObject("data");
        if (data == null) {
            return list;
        }
        JSONArray records = data.getJSONArray("record");
        JSONObject detail = data.getJSONObject("detail");
        // If either "detail" or its "sales" object is absent, sales stays null and the two
        // logistics fields are left unset on every row.
        JSONObject sales = detail == null ? null : detail.getJSONObject("sales");
        int size = records == null ? 0 : records.size();
        for (int i = 0; i < size; i++) {
            JSONObject obj = records.getJSONObject(i);
            // Every row gets item type 1, so one item type serves the whole list.
            MultipleItemEntity entity = MultipleItemEntity.builder().setItemType(1).build();
            entity.setField(CommonOb.CommonFields.TITLE, obj.getString("content"));
            entity.setField(CommonOb.CommonFields.TIME, obj.getString("created_at"));
            entity.setField(CommonOb.ShopCartItemFields.DESC, obj.getString("remark"));
            entity.setField(CommonOb.MultipleFields.STATUS, obj.getString("status"));
            if (sales != null) {
                // The case-level logistics number and code are copied onto each record, so with
                // three records all three rows carry the same two values.
                entity.setField(CommonOb.ExtendFields.EXTEND_98, sales.getString("platform_logistics_sn"));
                entity.setField(CommonOb.ExtendFields.EXTEND_97, sales.getString("platform_logistics_code"));
            }
            // Rows keep the server's order, because records are read by index from 0 upward.
            list.add(entity);
        }
        return list;
    }
}
