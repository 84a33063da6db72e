/*
 * Shows one task's progress text and a paged list of order rows, for the task whose id arrives in
 * the intent. getProgress requests the page held in page. Its response updates the progress text,
 * turns each item into a row, then replaces or appends rows and tells the adapter whether more can
 * load. onLoadMoreRequested simply calls getProgress again, so page is the only state linking
 * successive requests.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.shop.adapter.TaskProgressAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Progress of one upgrade task (/shop/task/detail/progress, "id"): the task's progress line and the
 * team orders that count towards it, paged as the list scrolls.
 */
public class ShopTaskProgressDetailActivity extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private final TaskProgressAdapter mAdapter = new TaskProgressAdapter(new ArrayList<>());
    private AppCompatTextView mTvProgress;
    private String id;
    /**
     * Next page to request; starts at 1 and advances only after a page that returned rows.
     */
    private int page = 1;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_task_progress_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        RelativeLayout layoutToolbar = findViewById(R.id.layoutToolbar);
        setStatusBarHeight(layoutToolbar);
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText("任务进度");
        ((IconTextView) findViewById(R.id.iconBack)).setOnClickListener(v -> finish());
        mTvProgress = findViewById(R.id.tvProgress);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setAdapter(mAdapter);
        // Set before any data arrives, so an empty first page shows the empty-list layout.
        mAdapter.setEmptyView(R.layout.empty_list_order, recycler);
        // Binding load-more to the recycler makes reaching the end of the list call
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, recycler);
        getProgress();
    }

    private void getProgress() {
        Call call = RestClient.builder()
                .url("v1/member-store/upg-mission-progress")
                .params("id", id)
                .params("page", page)
                .params("pageSize", 20)
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    // Rewritten on every page, so the text always reflects the latest response.
                    mTvProgress.setText(data.getString("progress_desc"));
                    JSONArray items = data.getJSONArray("items");
                    List<MultipleItemEntity> rows = new ArrayList<>();
                    // A missing items array counts as zero rows, which ends loading below.
                    for (int i = 0, n = items == null ? 0 : items.size(); i < n; i++) {
                        JSONObject o = items.getJSONObject(i);
                        // Each item's ten values go into EXTEND_1 to EXTEND_10 in this fixed
                        // order, as plain strings.
                        rows.add(MultipleItemEntity.builder()
                                .setField(CommonOb.ExtendFields.EXTEND_1, o.getString("avatar"))
                                .setField(CommonOb.ExtendFields.EXTEND_2, o.getString("nickname"))
                                .setField(CommonOb.ExtendFields.EXTEND_3, o.getString("status_name"))
                                .setField(CommonOb.ExtendFields.EXTEND_4, o.getString("goods_thumb"))
                                .setField(CommonOb.ExtendFields.EXTEND_5, o.getString("order_type"))
                                .setField(CommonOb.ExtendFields.EXTEND_6, o.getString("order_sn"))
                                .setField(CommonOb.ExtendFields.EXTEND_7, o.getString("money"))
                                .setField(CommonOb.ExtendFields.EXTEND_8, o.getString("goods_name"))
                                .setField(CommonOb.ExtendFields.EXTEND_9, o.getString("created_at"))
                                .setField(CommonOb.ExtendFields.EXTEND_10, o.getString("nums"))
                                .build());
                    }
                    // Page 1 replaces the list so a fresh start does not keep old rows; later
                    // pages append.
                    if (page == 1) {
                        mAdapter.setNewData(rows);
                    } else {
                        mAdapter.addData(rows);
                    }
                    // Trace: pages 1 and 2 return 20 rows each, so page becomes 3; page 3 returns
                    // none, so loadMoreEnd stops further requests and page stays 3. A short but
                    // non-empty page still advances, so the end is found only by an empty reply.
                    if (rows.isEmpty()) {
                        mAdapter.loadMoreEnd();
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
        getProgress();
    }
}
