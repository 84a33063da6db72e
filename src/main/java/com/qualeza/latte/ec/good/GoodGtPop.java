/*
 * Popup that lists a goods item's purchase records in a paged, pull-to-refresh list. The
 * constructor inflates the layout, sets the height to 80% of the screen and calls initView, which
 * wires the list and adapter and starts the first request. getGtListInfo fetches the current page,
 * turns each JSON record into an item entity, and either replaces or appends the adapter's data
 * depending on whether page is 1. Refresh resets page to 1 before fetching, load-more fetches the
 * next page, and each request is added to mCalls.
 */
package com.qualeza.latte.ec.good;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.detail.GoodDetailGtNewAdapter;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class GoodGtPop extends BaseHeightPopWindow implements BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener {
    protected GoodDetailGtNewAdapter adapter;
    private SmartRefreshLayout mPtr;
    private RecyclerView mGtList;
    private String goods_id;
    /**
     * One-based page counter sent with each request; it moves forward only after a response with a
     * non-empty data object.
     */
    private int page = 1;
    private Context context;
    /**
     * Sent as pageSize; the adapter's own full-page check decides when load-more stays active.
     */
    private final int PAGE_SIZE = 30;
    private TextBoldView mTvTitle;

    public GoodGtPop(Context context, String goods_id) {
        super(context);
        this.goods_id = goods_id;
        this.context = context;
        View view = createPopupById(R.layout.pop_gt_layout);

        setContentView(view);
        // A 2000 px tall screen gives a 1600 px popup.
        setHeight((int) (AppUtil.getHeight(context) * 0.8));

        initView();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.pop_item_detail_title);
        mPtr = findViewById(R.id.gt_ptr);
        mGtList = findViewById(R.id.gt_list);
        mTvTitle.setText("商品跟团");
        // Fake bold is turned off so the title draws at normal weight.
        mTvTitle.getPaint().setFakeBoldText(false);

        adapter = new GoodDetailGtNewAdapter(new ArrayList<MultipleItemEntity>(), 20);
        mGtList.setLayoutManager(new LinearLayoutManager(context));
        mGtList.setAdapter(adapter);
        // Pull-down refresh resets paging through onRefresh.
        mPtr.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, mGtList);
        // The first page loads as soon as the popup is constructed, before it is shown.
        getGtListInfo();
        // The confirm button only dismisses; it checks isShowing so a second tap does nothing.
        findViewById(R.id.pop_item_detail_sure).setOnClickListener((View v) -> {
            if (this.isShowing()) {
                this.dismiss();
            }
        });

    }

    private void getGtListInfo() {
        Call call = RestClient.builder()
                .url("/v1/goods/buy-record")
                .params("goods_id", goods_id)
                .params("api_version", "3.2.0")
                .params("page", page)
                .params("pageSize", PAGE_SIZE)
                .success((String response) -> {
                    // Refresh is finished before parsing so the spinner stops even if the data
                    // turns out empty.
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }
                    // If the response has no data object, nothing is updated and page stays the
                    // same.
                    final JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(data)) {
                        List<MultipleItemEntity> list = new ArrayList<>();
                        String buy_num_str = data.getString("buy_num_str");
                        if (EmptyUtils.isNotEmpty(buy_num_str)) {
                            StringBuffer buyNum = new StringBuffer();
                            // A buy_num_str of 12 turns the title into "商品跟团(12)".
                            buyNum.append("商品跟团").append("(").append(buy_num_str).append(")");
                            mTvTitle.setText(buyNum.toString());
                        }
                        final JSONArray items = data.getJSONArray("items");
                        // A missing items array is treated as zero records, which takes the empty
                        // branch below.
                        int size = items == null ? 0 : items.size();
                        for (int i = 0; i < size; i++) {
                            MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            final JSONObject object = items.getJSONObject(i);
                            entity.setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("avatar"));
                            entity.setField(CommonOb.MultipleFields.NAME, object.getString("username"));
                            entity.setField(CommonOb.MultipleFields.TIME, object.getString("time_str"));
                            entity.setField(CommonOb.MultipleFields.TEXT, object.getString("sku_properties_name"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_4, object.getString("buy_times"));
                            // time_str is stored twice, under TIME and EXTEND_2.
                            entity.setField(CommonOb.ExtendFields.EXTEND_2, object.getString("time_str"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_3, object.getString("special_tag"));
                            entity.setField(CommonOb.GoodFields.SHOP_PRICE, object.getString("shop_price"));
                            entity.setField(CommonOb.MultipleFields.NUMBER, object.getString("nums"));
                            // STATUS holds a plus sign string for every record built here.
                            entity.setField(CommonOb.MultipleFields.STATUS, "+");
                            list.add(entity);

                        }
                        // An empty page ends load-more; on page 1 it also clears the list so a
                        // refresh that returns nothing leaves it empty.
                        if (list.size() == 0) {
                            adapter.loadMoreEnd(true);
                            if (page == 1) {
                                adapter.setNewData(new ArrayList<MultipleItemEntity>());
                                adapter.disableLoadMoreIfNotFullPage(mGtList);

                            }

                        } else {
                            // Page 1 replaces the data, which is how a refresh drops old rows, and
                            // disables load-more when the first page does not fill the screen.
                            if (page == 1) {
                                adapter.setNewData(list);
                                adapter.disableLoadMoreIfNotFullPage(mGtList);

                            } else {
                                adapter.addData(list);
                            }
                            adapter.loadMoreComplete();

                        }

                        // Page advances even after an empty page, so a later load-more asks for
                        // the next page number.
                        page++;
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(adapter, mPtr))
                .build()
                .get();
        // Each call is kept in mCalls.
        mCalls.add(call);
    }


    @Override
    public void onLoadMoreRequested() {
        // Reuses the current page value, which the last successful response already advanced.
        getGtListInfo();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response replace rather than append to the list.
        page = 1;
        getGtListInfo();
    }
}
