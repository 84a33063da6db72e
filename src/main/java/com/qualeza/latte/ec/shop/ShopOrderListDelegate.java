/*
 * Shows a paged list of team orders or reward (clearing) records in a pull-to-refresh
 * RecyclerView, with a row of tabs that filters by order status and shows a count for each status.
 * newInstance puts the status and list type into the arguments. onBindView reads them, wires the
 * adapter, click handlers and refresh, then loads the counts and the first page. getOrderList and
 * getOrderStatistic pick the order or reward endpoint by mOrderType. Tab clicks, refresh and
 * load-more share the status and id fields, and each list answer replaces or extends the adapter
 * according to the id it was sent with, then stores the server's next cursor back in id.
 */
package com.qualeza.latte.ec.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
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
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.shop.adapter.ShopOrderAdapter;
import com.qualeza.latte.ec.shop.bean.NumberAction;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Implements the refresh-layout listener for pull-down refresh and the adapter's load-more
 * listener, so both ends of paging go through the same request methods and the same shared cursor.
 */
public class ShopOrderListDelegate extends BaseEcFragment implements OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.shop_list_all)
    AppCompatTextView shopListAll;
    @BindView(R2.id.shop_list_goods)
    AppCompatTextView shopListGoods;
    @BindView(R2.id.shop_list_goodsed)
    AppCompatTextView shopListGoodsed;
    @BindView(R2.id.shop_list_pay)
    AppCompatTextView shopListPay;
    @BindView(R2.id.shop_list_return)
    AppCompatTextView shopListReturn;
    /**
     * Row holding the five status tabs; onBindView hides it when the fragment was opened with a
     * fixed status other than -1.
     */
    @BindView(R2.id.shop_list_show)
    LinearLayoutCompat shopListShow;
    private ShopOrderAdapter mAdapter;
    private boolean isSetting = false;
    private int mCurrentCount = 0;
    /**
     * Starts at 0. It is sent to the reward list endpoint and to both statistic endpoints, but not
     * to the order list endpoint.
     */
    private long order_uid = 0;
    /**
     * Sent as the pageSize parameter of list requests; onRefresh sets it back to 10.
     */
    private int page = 10;
    private int type = 0;
    /**
     * Status filter sent with list requests. -1 asks for all statuses, and the tabs set 1
     * (awaiting payment), 2 (awaiting shipment), 3 (awaiting receipt) or 6 (after-sales), in the
     * order of the tab labels filled from the statistics.
     */
    private int status = -1;
    /**
     * Paging cursor. "0" asks for a first page, and each list answer overwrites it with the
     * server's data.id, so the next load-more continues from there.
     */
    private String id = "0";
    /**
     * Together with start_time, this is a time range sent with both list and statistic requests;
     * both start empty.
     */
    private String end_time = "";
    private String start_time = "";
    private int mOrderType;//1订单 2 奖励
    /**
     * Sent only with the statistic requests.
     */
    private int first = 0;
    /**
     * Set when a sign_in event arrives and cleared in onResume, which then refreshes once.
     */
    private boolean isRefresh;
    private LinearLayoutManager mLayoutManager = null;

    @Override
    public Object setLayout() {
        return R.layout.delegate_shop_list_layout;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Bundle.getInt returns 0 for a missing key. A fragment made without newInstance therefore
        // gets status 0 and mOrderType 0, and type 0 matches neither branch of getOrderList or
        // getOrderStatistic, so nothing loads.
        status = getArguments().getInt("status");
        mOrderType = getArguments().getInt("type");
        // Status -1 means an all-status list with switchable tabs. Any other value pins the list
        // to that status, so the tab row is hidden.
        if (status != -1) {
            shopListShow.setVisibility(View.GONE);
        } else {
            shopListShow.setVisibility(View.VISIBLE);
        }
        swipeRefreshLayout.setOnRefreshListener(this);
        mLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new ShopOrderAdapter(R.layout.item_shop_order, new ArrayList<MultipleItemEntity>());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(mLayoutManager);

        // Makes the adapter call onLoadMoreRequested when the user reaches the end of the list.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        // Shown by the adapter when it holds no rows, for example after a first-page answer with
        // no items. The text reads "no related orders yet".
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvText = view.findViewById(R.id.tvText);
        tvText.setText("还没有相关订单呢~");
        mAdapter.setEmptyView(view);

        // Opens the order detail route with the row's order number (EXTEND_3) and numeric id
        // (ORDER_ID). ORDER_ID was stored with getIntValue, so the int cast unboxes an Integer.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                int id = (int) entity.getField(MultipleFields.ORDER_ID);
                String orderSn = (String) entity.getField(ExtendFields.EXTEND_3);
                ARouter.getInstance().build("/order/sale/detail/good")
                        .withString("order_sn", orderSn)
                        .withInt("id", id)
                        .navigation();
            }
        });

        // Only the item_shop_order_text child reacts. It copies the row's order_uid string
        // (EXTEND_11) to the clipboard under the label "user ID" and echoes it back in a toast.
        mAdapter.setOnItemChildClickListener((adapter, view1, i) -> {
            if (view1.getId() == R.id.item_shop_order_text) {
                MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(i);
                String ids = (String) item.getField(ExtendFields.EXTEND_11);
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("用户ID", ids);
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.show("复制用户ID（" + ids + "）成功");
            }
        });

        // Starts the refresh indicator. The two direct calls below fetch the counts and the first
        // page at once, while id is still "0".
        swipeRefreshLayout.autoRefresh();
        getOrderStatistic();
        getOrderList();
    }

    /**
     * Use this factory instead of the constructor, because onBindView reads "status" and "type"
     * only from the arguments set here. Status -1 shows the tab row; type 1 lists orders and type
     * 2 lists rewards.
     */
    public static ShopOrderListDelegate newInstance(int status, int type) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putInt("type", type);
        ShopOrderListDelegate fragment = new ShopOrderListDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多的请求
        getOrderList();
    }

    @OnClick(R2.id.shop_list_all)
    public void onAllClick() {
        // -1 drops the status filter so every status is listed.
        status = -1;
        id = "0";
        shopListAll.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12_gradul));
        shopListAll.setTextColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
        shopListPay.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListPay.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        shopListGoods.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListGoods.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        shopListGoodsed.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListGoodsed.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        shopListReturn.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListReturn.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        getOrderList();
    }

    @OnClick(R2.id.shop_list_pay)
    public void onPayClick() {
        status = 1;
        id = "0";
        shopListAll.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListAll.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        shopListPay.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12_gradul));
        shopListPay.setTextColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
        shopListGoods.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListGoods.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        shopListGoodsed.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListGoodsed.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        shopListReturn.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListReturn.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        getOrderList();
    }

    @OnClick(R2.id.shop_list_goods)
    public void onGoodsClick() {
        status = 2;
        id = "0";
        shopListAll.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListAll.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        shopListPay.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListPay.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        shopListGoods.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12_gradul));
        shopListGoods.setTextColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
        shopListGoodsed.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListGoodsed.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        shopListReturn.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListReturn.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        getOrderList();
    }

    @OnClick(R2.id.shop_list_goodsed)
    public void onGoodsedClick() {
        status = 3;
        id = "0";
        shopListAll.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListAll.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        shopListPay.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListPay.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        shopListGoods.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListGoods.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        shopListGoodsed.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12_gradul));
        shopListGoodsed.setTextColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
        shopListReturn.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListReturn.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        getOrderList();
    }

    @OnClick(R2.id.shop_list_return)
    public void onReturnClick() {
        status = 6;
        id = "0";
        shopListAll.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListAll.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        shopListPay.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListPay.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        shopListGoods.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListGoods.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        shopListGoodsed.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12));
        shopListGoodsed.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        shopListReturn.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_raduis_12_gradul));
        shopListReturn.setTextColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
        getOrderList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 10;
        id = "0";
        // When autoRefresh() reports that it started a refresh, the method returns and leaves
        // loading to the onRefresh call that the layout makes through the listener set in
        // onBindView. When it returns false, the counts and first page are fetched here.
        if (swipeRefreshLayout.autoRefresh()) {
            return;
        }
        getOrderStatistic();
        getOrderList();
    }

    /**
     * Dispatches on mOrderType: 1 fetches orders and 2 fetches reward records. Any other value
     * sends nothing, so the list and the refresh indicator stay as they are.
     */
    private void getOrderList() {
        if (mOrderType == 1) {
            getOrderListOrder();
        } else if (mOrderType == 2) {
            getOrderListReword();
        }
    }

    /**
     * Fetches one page of the team order list, filtered by status and time range and continuing
     * after the cursor in id.
     */
    private void getOrderListOrder() {
        // The screen's opening asks for the first page twice (onBindView, then autoRefresh's
        // onRefresh), and the first answer moves id on: each answer reads the cursor it was sent with.
        final String sentId = id;
        // The parameters go out as a GET query. The call is kept in mCalls, a list held by the
        // base fragment.
        Call call = RestClient.builder()
                .url("v1/order/team-list-v2")
                .params("type", type)
                .params("status", status)
                .params("pageSize", page)
                .params("start_time", start_time)
                .params("end_time", end_time)
                .params("id", id)
                .success(s -> {
                    // Both null checks guard against the answer arriving when the layout or
                    // adapter field is null, so the callback does nothing to the views in that
                    // case.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.finishRefresh();
                    }
                    if (mAdapter != null) {
                        JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("items");
                        List<MultipleItemEntity> multipleItemEntities = new ArrayList<>();
                        // A missing items array counts as an empty page.
                        int length = jsonArray == null ? 0 : jsonArray.size();
                        for (int i = 0; i < length; i++) {
                            // Each JSON item becomes one adapter row. getString yields null and
                            // getIntValue yields 0 for absent keys. EXTEND_3 (order_sn) and
                            // ORDER_ID are read by the item click, and EXTEND_11 (order_uid) by
                            // the copy handler.
                            MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            entity.setField(MultipleFields.IMAGE_URL, jsonObject1.getString("avatar"));
                            entity.setField(MultipleFields.NAME, jsonObject1.getString("username"));
                            entity.setField(MultipleFields.STATUS, jsonObject1.getString("status_name"));
                            entity.setField(MultipleFields.ORDER_ID, jsonObject1.getIntValue("id"));
                            entity.setField(ExtendFields.EXTEND_1, jsonObject1.getString("goods_thumb"));
                            entity.setField(ExtendFields.EXTEND_2, jsonObject1.getString("member_type_name"));
                            entity.setField(ExtendFields.EXTEND_9, jsonObject1.getIntValue("member_type"));
                            entity.setField(ExtendFields.EXTEND_3, jsonObject1.getString("order_sn"));
                            entity.setField(ExtendFields.EXTEND_4, jsonObject1.getString("actual_fee"));
                            entity.setField(ExtendFields.EXTEND_5, jsonObject1.getString("goods_title"));
                            entity.setField(ExtendFields.EXTEND_6, jsonObject1.getString("created_at"));
                            entity.setField(ExtendFields.EXTEND_7, jsonObject1.getString("yongjin_money"));
                            entity.setField(ExtendFields.EXTEND_10, jsonObject1.getString("platform_type"));
                            entity.setField(ExtendFields.EXTEND_11, jsonObject1.getString("order_uid"));
                            multipleItemEntities.add(entity);
                        }
                        // An empty page ends load-more. If the request was a first page, the list
                        // is replaced with the empty list so the empty view shows instead of rows
                        // left from the previous tab. Example: switching to the after-sales tab
                        // with no orders sends id "0", gets 0 items, and clears the list.
                        if (length == 0) {
                            mAdapter.loadMoreEnd();
                            if ("0".equals(sentId)) {
                                mAdapter.setNewData(multipleItemEntities);
                            }
                        } else {
                            // A request sent with id "0" asked for a fresh query (first load,
                            // refresh or a tab change), so the list is replaced; any other id
                            // means a later page, which is appended.
                            if ("0".equals(sentId)) {
                                mAdapter.setNewData(multipleItemEntities);
                            } else {
                                mAdapter.addData(multipleItemEntities);
                            }
                            // Lets the adapter ask for the next page again when the user scrolls
                            // to the end.
                            mAdapter.loadMoreComplete();
                        }
                        // Example: a tab click sends id "0" and the server answers with 10 items
                        // and data.id "123". The rows replace the list, and the next load-more
                        // sends "123" and its rows are appended.
                        id = jsonObject.getString("id");
                    }
                }).error(new GlobleSmartRefreshRecyclerError(mAdapter, swipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Uses the same paging and replace-or-append rules as getOrderListOrder, against the team
     * clearing (reward) list. It also sends order_uid, and its rows carry no platform_type
     * (EXTEND_10).
     */
    private void getOrderListReword() {
        // Captured before sending so the answer is judged by the cursor it went out with, as in
        // the order list.
        final String sentId = id;
        Call call = RestClient.builder()
                .url("v1/order/team-clearing-list")
                .params("order_uid", order_uid)
                .params("type", type)
                .params("status", status)
                .params("pageSize", page)
                .params("start_time", start_time)
                .params("end_time", end_time)
                .params("id", id)
                .success(s -> {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.finishRefresh();
                    }
                    if (mAdapter != null) {
                        JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("items");
                        List<MultipleItemEntity> multipleItemEntities = new ArrayList<>();
                        int length = jsonArray == null ? 0 : jsonArray.size();
                        for (int i = 0; i < length; i++) {
                            MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            entity.setField(MultipleFields.IMAGE_URL, jsonObject1.getString("avatar"));
                            entity.setField(MultipleFields.NAME, jsonObject1.getString("username"));
                            entity.setField(MultipleFields.STATUS, jsonObject1.getString("status_name"));
                            entity.setField(MultipleFields.ORDER_ID, jsonObject1.getIntValue("id"));
                            entity.setField(ExtendFields.EXTEND_1, jsonObject1.getString("goods_thumb"));
                            entity.setField(ExtendFields.EXTEND_2, jsonObject1.getString("member_type_name"));
                            entity.setField(ExtendFields.EXTEND_9, jsonObject1.getIntValue("member_type"));
                            entity.setField(ExtendFields.EXTEND_3, jsonObject1.getString("order_sn"));
                            entity.setField(ExtendFields.EXTEND_4, jsonObject1.getString("actual_fee"));
                            entity.setField(ExtendFields.EXTEND_5, jsonObject1.getString("goods_title"));
                            entity.setField(ExtendFields.EXTEND_6, jsonObject1.getString("created_at"));
                            entity.setField(ExtendFields.EXTEND_7, jsonObject1.getString("yongjin_money"));
                            entity.setField(ExtendFields.EXTEND_11, jsonObject1.getString("order_uid"));
                            multipleItemEntities.add(entity);
                        }
                        if (length == 0) {
                            mAdapter.loadMoreEnd();
                            if ("0".equals(sentId)) {
                                mAdapter.setNewData(multipleItemEntities);
                            }
                        } else {
                            if ("0".equals(sentId)) {
                                mAdapter.setNewData(multipleItemEntities);
                            } else {
                                mAdapter.addData(multipleItemEntities);
                            }
                            mAdapter.loadMoreComplete();
                        }
                        // Next cursor for load-more, taken from this answer even when the page was
                        // empty.
                        id = jsonObject.getString("id");
                    }
                }).error(new GlobleSmartRefreshRecyclerError(mAdapter, swipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Same dispatch on mOrderType as getOrderList, for the count endpoints; other types fetch no
     * counts.
     */
    private void getOrderStatistic() {
        if (mOrderType == 1) {
            getOrderStaticOrder();
        } else if (mOrderType == 2) {
            getOrderStaticReword();
        }
    }

    /**
     * Fetches per-status counts for the team orders and writes them into the tab labels. For
     * example, an ing object with wait_pay_count 4 makes the payment tab read 待付款(4), awaiting
     * payment (4).
     */
    private void getOrderStaticOrder() {
        Call call = RestClient.builder()
                .url("v1/order/team-statistic")
                .params("order_uid", order_uid)
                .params("type", type)
                .params("start_time", start_time)
                .params("end_time", end_time)
                .params("first", first)
                .success(s -> {
                    // getIntValue turns each absent total into 0.
                    JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                    NumberAction numberAction = new NumberAction();
                    numberAction.ing_count = jsonObject.getIntValue("ing_count");
                    numberAction.finish_count = jsonObject.getIntValue("finish_count");
                    numberAction.close_count = jsonObject.getIntValue("close_count");
                    JSONObject ing = jsonObject.getJSONObject("ing");
                    // The labels and the event change only when the ing object is present and
                    // non-empty. Otherwise the tabs keep their old text and no event is posted.
                    if (EmptyUtils.isNotEmpty(ing)) {
                        int ing_all_count = ing.getIntValue("ing_all_count");
                        int wait_pay_count = ing.getIntValue("wait_pay_count");
                        int wait_send_count = ing.getIntValue("wait_send_count");
                        int wait_get_count = ing.getIntValue("wait_get_count");
                        int after_sales_count = ing.getIntValue("after_sales_count");

                        shopListAll.setText("全部(" + ing_all_count + ")");
                        shopListPay.setText("待付款(" + wait_pay_count + ")");
                        shopListGoods.setText("待发货(" + wait_send_count + ")");
                        shopListGoodsed.setText("待收货(" + wait_get_count + ")");
                        shopListReturn.setText("售后(" + after_sales_count + ")");
                        // Posts the in-progress, finished and closed totals on the default
                        // EventBus under "action_shop_order_number". The tab labels here use only
                        // the ing breakdown.
                        EventBus.getDefault().post(new MessageEvent<>("action_shop_order_number", numberAction));
                    }
                }).error(new GlobleError())
                .build()
                .get();

        mCalls.add(call);

    }

    /**
     * Reward counterpart of getOrderStaticOrder, with the same parsing, labels and event; only the
     * endpoint differs.
     */
    private void getOrderStaticReword() {

        Call call = RestClient.builder()
                .url("v1/order/team-clearing-statistic")
                .params("order_uid", order_uid)
                .params("type", type)
                .params("start_time", start_time)
                .params("end_time", end_time)
                .params("first", first)
                .success(s -> {
                    JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                    NumberAction numberAction = new NumberAction();
                    numberAction.ing_count = jsonObject.getIntValue("ing_count");
                    numberAction.finish_count = jsonObject.getIntValue("finish_count");
                    numberAction.close_count = jsonObject.getIntValue("close_count");
                    JSONObject ing = jsonObject.getJSONObject("ing");
                    if (EmptyUtils.isNotEmpty(ing)) {
                        int ing_all_count = ing.getIntValue("ing_all_count");
                        int wait_pay_count = ing.getIntValue("wait_pay_count");
                        int wait_send_count = ing.getIntValue("wait_send_count");
                        int wait_get_count = ing.getIntValue("wait_get_count");
                        int after_sales_count = ing.getIntValue("after_sales_count");

                        shopListAll.setText("全部(" + ing_all_count + ")");
                        shopListPay.setText("待付款(" + wait_pay_count + ")");
                        shopListGoods.setText("待发货(" + wait_send_count + ")");
                        shopListGoodsed.setText("待收货(" + wait_get_count + ")");
                        shopListReturn.setText("售后(" + after_sales_count + ")");
                        EventBus.getDefault().post(new MessageEvent<>("action_shop_order_number", numberAction));
                    }
                }).error(new GlobleError())
                .build()
                .get();

        mCalls.add(call);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            onRefresh(swipeRefreshLayout);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("sign_in")) {
            isRefresh = true;
        }
    }
}
