/*
 * Shows one coupon's counts and its send batches. onBindView reads cid from the intent, sets up
 * the batch list and pull-to-refresh, then calls load. load requests coupon-detail for that cid,
 * fills the five count views and the tip, and replaces the adapter's rows with the batches. Both
 * the success and the error path end the refresh animation, and each request's Call is added to
 * mCalls.
 */
package com.qualeza.latte.ec.coupon;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * One store coupon of the owner (/mine/mine/coupon/detail, extra "cid"): v1/store/coupon/coupon-detail
 * gives how many were made, claimed, used, are left and came back, a tip, and the batches sent; a
 * batch opens its claim details (/mine/mine/coupon/list/detail). Pull to reload.
 */
public class MineCouponDelegate extends BaseEcActivity {
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.ptr)
    SmartRefreshLayout mPtr;
    @BindView(R2.id.ac_mine_coupon_header_total_desc)
    TextBoldView totalDescTv;
    @BindView(R2.id.ac_mine_coupon_header_lq_desc)
    TextBoldView lqDescTv;
    @BindView(R2.id.ac_mine_coupon_header_sy_desc)
    TextBoldView syDescTv;
    @BindView(R2.id.ac_mine_coupon_header_sl_desc)
    TextBoldView slDescTv;
    @BindView(R2.id.ac_mine_coupon_header_hs_desc)
    TextBoldView hsDescTv;
    @BindView(R2.id.ac_mine_coupon_header_tips)
    AppCompatTextView tipsTv;
    @BindView(R2.id.ac_mine_coupon_zs_list)
    RecyclerView mCouponList;

    /**
     * Read once in onBindView and reused by every load, including pull-to-refresh.
     */
    private String cid;
    /**
     * Rows hold the raw batch JSON objects. Each row shows created_at and receive_num/num, so
     * receive_num 3 and num 10 read "3/10".
     */
    private final BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_mine_coupon_batch, new ArrayList<>()) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, JSONObject item) {
                    helper.setText(R.id.tvTime, item.getString("created_at"))
                            .setText(R.id.tvCount, item.getString("receive_num") + "/" + item.getString("num"));
                }
            };

    @Override
    public int setLayout() {
        return R.layout.activity_mine_coupon_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("电子券详情");
        // Must be read before the first load, because the request sends it as a parameter.
        cid = getIntent().getStringExtra("cid");
        mCouponList.setLayoutManager(new LinearLayoutManager(mContext));
        mCouponList.setAdapter(mAdapter);
        // The tapped row's batch_id goes to the claim-detail route, and user_name is sent empty.
        mAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance()
                .build("/mine/mine/coupon/list/detail")
                .withString("batch_id", mAdapter.getItem(position).getString("batch_id"))
                .withString("user_name", "")
                .navigation());
        // Pulling runs load again, which rewrites the header counts and replaces every batch row.
        mPtr.setOnRefreshListener(layout -> load());
        load();
    }

    private void load() {
        Call call = RestClient.builder()
                .url("v1/store/coupon/coupon-detail")
                .params("cid", cid)
                .success(response -> {
                    // Stopped first, so the spinner ends even if reading the response fails on a
                    // later line.
                    mPtr.finishRefresh();
                    // Expects a body of the form {"data": {...}}; the counts are read as strings
                    // and shown unchanged.
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    totalDescTv.setText(data.getString("total_num"));
                    lqDescTv.setText(data.getString("receive_num"));
                    syDescTv.setText(data.getString("used_num"));
                    slDescTv.setText(data.getString("surplus_num"));
                    hsDescTv.setText(data.getString("recycle_num"));
                    tipsTv.setText(data.getString("tips"));
                    JSONArray batches = data.getJSONArray("batches");
                    ArrayList<JSONObject> rows = new ArrayList<>();
                    // A missing batches array gives an empty list, which clears rows from an
                    // earlier load.
                    for (int i = 0; batches != null && i < batches.size(); i++) {
                        rows.add(batches.getJSONObject(i));
                    }
                    // setNewData replaces the rows instead of appending, so a refresh never
                    // duplicates batches.
                    mAdapter.setNewData(rows);
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Stops the spinner before GlobleError's own handling runs.
                        mPtr.finishRefresh();
                        super.onError(code, msg);
                    }
                })
                .build()
                .get();
        // Every load adds its Call here, so mCalls grows by one per refresh.
        mCalls.add(call);
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }
}
