/*
 * Shows the user's points in one recall activity and the list of point changes. The score passed
 * in the intent is shown at once, then replaced by my_exp from v1/recall/get-my-score. That
 * request is sent once when the screen opens, with the id extra as activity_id. Nothing here
 * refreshes or pages the list, and each response replaces the whole list. Errors go to
 * GlobleRecyclerError with the adapter.
 */
package com.qualeza.latte.ec.main;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * My progress in a recall activity (/activity/main/recall/progress, extras id and score): the
 * points so far and each record that added or took points (v1/recall/get-my-score).
 */
public class ReCallMeProgressActivity extends BaseActivity {
    AppCompatTextView mTvTitle;
    RelativeLayout mLayoutToolbar;
    AppCompatTextView mTv1;
    AppCompatTextView mTvIntegral;
    AppCompatTextView mTv2;
    RecyclerView mRecyclerView;
    ConstraintLayout mLayoutDetail;
    AppBarLayout mAppBar;
    AppCompatTextView mTvRight;
    Toolbar mToolBar;
    IconTextView mIconBack;

    private RecallProgressAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_recall_progress_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("我的进度");
        mTv1.setText("当前积分");
        // A missing score extra shows 0 until the response arrives.
        mTvIntegral.setText(String.valueOf(getIntent().getIntExtra("score", 0)));
        mTv2.setText("积分明细");
        mAdapter = new RecallProgressAdapter(R.layout.item_recall_progress, new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        getScore();
    }

    void onBackClick() {
        finish();
    }

    private void getScore() {
        Call call = RestClient.builder()
                .url("v1/recall/get-my-score")
                .params("activity_id", getIntent().getIntExtra("id", 0))
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    mTvIntegral.setText(String.valueOf(data.getIntValue("my_exp")));
                    JSONArray records = data.getJSONArray("list");
                    List<MultipleItemEntity> list = new ArrayList<>();
                    // A missing list array builds an empty list, and setNewData with it clears any
                    // rows shown before.
                    for (int i = 0; records != null && i < records.size(); i++) {
                        JSONObject r = records.getJSONObject(i);
                        // TITLE holds the order number, PRICE holds the point change as an int
                        // rather than an amount of money, and STATUS holds the record's type.
                        list.add(MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.IMAGE_URL, r.getString("avatar"))
                                .setField(CommonOb.MultipleFields.TEXT, r.getString("title"))
                                .setField(CommonOb.MultipleFields.TITLE, r.getString("order_sn"))
                                .setField(CommonOb.MultipleFields.ID, r.getString("member_id"))
                                .setField(CommonOb.MultipleFields.TIME, r.getString("created_at"))
                                .setField(CommonOb.MultipleFields.PRICE, r.getIntValue("exp"))
                                .setField(CommonOb.MultipleFields.STATUS, r.getIntValue("type"))
                                .build());
                    }
                    mAdapter.setNewData(list);
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        mCalls.add(call);
    }
}
