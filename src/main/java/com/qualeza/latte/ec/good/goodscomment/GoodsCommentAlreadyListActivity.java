/*
 * Lists the member's reviewed goods as one request of up to 50 rows. An optional order_sn extra
 * narrows the list as a keyword, and a start and end time can be chosen from a filter panel.
 * onBindView wires the share button on each row and the filter callback, then loads once.
 * Pull-to-refresh and confirming the filter both reload with the stored time bounds. The static
 * pictures helper turns a review's image array into the single grid entity that this screen and
 * UserCommentActivity both put into their rows.
 */
package com.qualeza.latte.ec.good.goodscomment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.filter.FillterTimeAndTwoTypeWidget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The member's reviewed goods (/good/good/comment/already/list, extra order_sn to narrow to one
 * order), with the time filter panel.
 */
public class GoodsCommentAlreadyListActivity extends BaseEcActivity implements FillterTimeAndTwoTypeWidget.OnFiltterSureClickLisenter {
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.iconRight)
    IconTextView mIconRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.searchFillter)
    FillterTimeAndTwoTypeWidget mSearchFillter;
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;

    private GoodsCommentAlreadyListAdapter mAdapter;
    /**
     * Null when the extra is absent. getList then sends an empty keyword, which lists all reviewed
     * goods.
     */
    private String orderSn;
    /**
     * Empty until the filter is confirmed, and reset to empty whenever the filter returns null for
     * that bound.
     */
    private String startAt = "";
    private String endAt = "";

    @Override
    public int setLayout() {
        return R.layout.activity_goods_comment_already_list;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        orderSn = getIntent().getStringExtra("order_sn");
        mTvTitle.setText("已评价");
        RecyclerView list = findViewById(R.id.recyclerView);
        mAdapter = new GoodsCommentAlreadyListAdapter(new ArrayList<>());
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        // Only the share button reacts. It reads the review id stored under ID and opens the share
        // route with it.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_comment_share) {
                int reviewId = mAdapter.getItem(position).getField(CommonOb.MultipleFields.ID);
                ARouter.getInstance().build("/good/good/comment/share").withInt("id", reviewId).navigation();
            }
        });
        mSearchFillter.setOnFiltterSureClickLisenter(this);
        // The flags are passed in this order to set up the panel; they are not read anywhere else
        // on this screen.
        mSearchFillter.initView(true, true, false, false);
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> getList());
        getList();
    }

    @OnClick(R2.id.iconBack)
    void onBack() {
        finish();
    }

    @OnClick({R2.id.icon1, R2.id.tvChooseText})
    void onFillter() {
        // Both the icon and the chooser text toggle the panel between visible and gone.
        mSearchFillter.setVisibility(mSearchFillter.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSureClick(String startTime, String endTime, String type1, String type1Title, String type2, String type2Title) {
        // Only the time bounds are kept; both type choices and their titles are ignored.
        startAt = startTime == null ? "" : startTime;
        endAt = endTime == null ? "" : endTime;
        // The panel is hidden before the reload, so confirming always closes it.
        mSearchFillter.setVisibility(View.GONE);
        getList();
    }

    private void getList() {
        // Always requests page 1 with page_size 50, so there is no load-more here. is_review 1
        // asks for reviewed entries, and the body is posted raw instead of as form parameters.
        Call call = RestClient.builder()
                .url("v1/review/order-review-list")
                .params("page", 1)
                .params("page_size", 50)
                .params("is_review", 1)
                .params("keywords", orderSn == null ? "" : orderSn)
                .params("start_at", startAt)
                .params("end_at", endAt)
                .success(response -> {
                    mSwipeRefreshLayout.finishRefresh();
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    // A missing data object or items array gives an empty list.
                    JSONArray items = data == null ? null : data.getJSONArray("items");
                    List<MultipleItemEntity> rows = new ArrayList<>();
                    int size = items == null ? 0 : items.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject o = items.getJSONObject(i);
                        // getIntValue gives 0 when review_id or goods_id is absent, so the share
                        // button would then open with id 0. Fields 8, 11 and 18 are fixed values,
                        // and the pictures come from review_img through pictures().
                        rows.add(MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ID, o.getIntValue("review_id"))
                                .setField(CommonOb.MultipleFields.GOODS_ID, o.getIntValue("goods_id"))
                                .setField(CommonOb.ExtendFields.EXTEND_5, o.getString("rate_1"))
                                .setField(CommonOb.ExtendFields.EXTEND_1, o.getString("img"))
                                .setField(CommonOb.ExtendFields.EXTEND_2, o.getString("goods_title"))
                                .setField(CommonOb.ExtendFields.EXTEND_3, o.getString("buy_times"))
                                .setField(CommonOb.ExtendFields.EXTEND_14, o.getString("price"))
                                .setField(CommonOb.ExtendFields.EXTEND_4, o.getString("sku_name"))
                                .setField(CommonOb.ExtendFields.EXTEND_15, o.getString("num"))
                                .setField(CommonOb.ExtendFields.EXTEND_13, o.getString("order_created_at"))
                                .setField(CommonOb.ExtendFields.EXTEND_18, 1)
                                .setField(CommonOb.ExtendFields.EXTEND_7, o.getString("content"))
                                .setField(CommonOb.ExtendFields.EXTEND_8, 0)
                                .setField(CommonOb.ExtendFields.EXTEND_12, o.getString("order_sn"))
                                .setField(CommonOb.ExtendFields.EXTEND_9, pictures(o.getJSONArray("review_img")))
                                .setField(CommonOb.ExtendFields.EXTEND_11, new ArrayList<MultipleItemEntity>())
                                .build());
                    }
                    // Each successful load replaces all rows.
                    mAdapter.setNewData(rows);
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * The comment's pictures and videos ({src, type, time}) as ImageGridAdapter takes them: one entity
     * whose item type is their count, holding them in IMAGE_ARRAYS (a video's duration in TIME); none
     * when there are none.
     */
    public static List<MultipleItemEntity> pictures(JSONArray imgs) {
        // A fresh list is returned on every call, so callers may keep it in their own rows.
        List<MultipleItemEntity> out = new ArrayList<>();
        int n = imgs == null ? 0 : imgs.size();
        if (n == 0) {
            return out;
        }
        List<MultipleItemEntity> items = new ArrayList<>();
        // Each entry keeps src under IMAGE_URL, type under TAG and time under TIME.
        for (int i = 0; i < n; i++) {
            JSONObject img = imgs.getJSONObject(i);
            items.add(MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.IMAGE_URL, img.getString("src"))
                    .setField(CommonOb.MultipleFields.TAG, img.getString("type"))
                    .setField(CommonOb.MultipleFields.TIME, img.getString("time"))
                    .build());
        }
        // For example, three images give one outer entity with item type 3 whose IMAGE_ARRAYS
        // holds the three entries.
        out.add(MultipleItemEntity.builder()
                .setItemType(n)
                .setField(CommonOb.MultipleFields.IMAGE_ARRAYS, items)
                .build());
        return out;
    }
}
