/*
 * Shows a searchable, paged list of team orders, loaded from one of two server endpoints chosen by
 * orderType, filtered by a keyword and by one of three categories. onBindView sets up the toolbar,
 * adapter and listeners and then loads the first page. Search, category change and pull-to-refresh
 * all go through onRefresh, which resets the paging cursor id_2 to "0"; load-more sends the cursor
 * as it stands. Each request remembers the cursor it sent, so its handler can replace the list for
 * a first page or append to it for later pages, and then stores the server's returned id as the
 * next cursor.
 */
package com.qualeza.latte.ec.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.shop.adapter.ShopOrderAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.typechoose.TypeChooseBean;
import com.qualeza.latte.ui.widget.typechoose.TypeChooseWidget;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ShopOrderSearchActivity extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, TypeChooseWidget.TypeChooseClickListener {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tvType)
    AppCompatTextView mTvType;
    @BindView(R2.id.layoutType)
    LinearLayoutCompat mLayoutType;
    @BindView(R2.id.et_search_view)
    SearchWithClearView mEtSearchView;
    @BindView(R2.id.tvCancel)
    AppCompatTextView mTvCancel;
    @BindView(R2.id.layoutTop)
    LinearLayoutCompat mLayoutTop;
    @BindView(R2.id.recycler)
    RecyclerView mRecycler;
    @BindView(R2.id.typeChooseWidget)
    TypeChooseWidget mTypeChooseWidget;
    @BindView(R2.id.smartRefresh)
    SmartRefreshLayout swipeRefreshLayout;
    /**
     * Filled from the route extras. onBindView turns 0 (no extra) into 1; getList loads
     * getOrderList for 1 and getOrderRewordList for 2 and does nothing for any other value.
     */
    @Autowired(name = "orderType")
    int orderType;
    /**
     * Sent as the keyword parameter; prefilled from the uid extra and replaced by each search.
     */
    @Autowired(name = "uid")
    String order_uid;
    private ShopOrderAdapter mAdapter;
    /**
     * Paging cursor. "0" asks for the first page; after each successful load it holds the id the
     * server returned, which the next load-more sends back.
     */
    private String id_2 = "0";
    /**
     * Sent as empty strings on every request; nothing in this class assigns them.
     */
    private String start_time = "",
            end_time = "";
    private List<TypeChooseBean> userTypes = new ArrayList<>();
    /**
     * Sent as the type parameter; initUserType and onItemSelect set it to "1", "2" or "3".
     */
    private String type = "1";//全部订单 初始查状态

    @OnClick(R2.id.iconBack)
    void onBackClick(){
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shop_order_search;
    }

    @OnClick(R2.id.tvCancel)
    public void onCancelClick() {
        // Only clears the keyword; the rows on screen stay until the next search, category change
        // or refresh.
        mEtSearchView.setText("");
        order_uid = "";
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }

    @Override
    protected void onMessageNumberShow(int messageNumber) {
        // Any positive count shows a dot badge rather than the number; zero or less hides it.
        if (messageNumber > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mIconRight = findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setOnClickListener(v -> {
            showQuickToolsPop();
        });
        // A missing uid becomes "" so requests send an empty keyword rather than null; a given uid
        // is shown in the search box.
        if (TextUtils.isEmpty(order_uid)) {
            order_uid = "";
        } else {
            mEtSearchView.setText(order_uid);
        }
        if (orderType == 0) {
            orderType = 1;
        }
        // Only 1 gets the first title; orderType 2, or any other value, gets the second.
        mTvTitle.setText(orderType == 1 ? "订单管理" : "返利订单");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(manager);
        mAdapter = new ShopOrderAdapter(R.layout.item_shop_order, new ArrayList<>());
        // Passing mRecycler lets the adapter request the next page when the list is scrolled to
        // its end.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        // Inflated with no parent and shown by the adapter whenever its data is empty, for example
        // after a first page with zero items.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvText = emptyView.findViewById(R.id.tvText);
        tvText.setText("还没有相关订单呢~");
        mAdapter.setEmptyView(emptyView);
        mRecycler.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Sets type from the first category before the first request below.
        initUserType();
        mEtSearchView.setListener(new SearchWithClearView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String keyword, boolean isEmpty) {
                // A new search starts over from the first page; an empty keyword is sent
                // unchanged.
                order_uid = keyword;
                onRefresh(swipeRefreshLayout);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // ORDER_ID and EXTEND_3 hold the id and order_sn that the list loaders copied from
            // each server item.
            MultipleItemEntity data = (MultipleItemEntity) adapter.getItem(position);
            int orderId = (Integer) data.getField(CommonOb.MultipleFields.ORDER_ID);
            String order_sn = (String) data.getField(CommonOb.ExtendFields.EXTEND_3);
            ARouter.getInstance().build("/order/sale/detail/good")
                    .withString("order_sn", order_sn)
                    .withInt("id", orderId).navigation();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the row's text child copy the user id; other child views are ignored
            // here.
            if (view.getId() == R.id.item_shop_order_text) {
                MultipleItemEntity itemEntity = (MultipleItemEntity) adapter.getItem(position);
                // EXTEND_11 holds the item's order_uid field.
                String user_id = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_11);
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("用户ID", user_id);
                clipboardManager.setPrimaryClip(data);
                ToastUtils.show("复制用户ID（" + user_id + "）成功");
            }
        });
        // id_2 is still "0" here, so this request fills the first page.
        getList();
    }


    private void getList() {
        if (orderType == 1) {
            getOrderList();
        } else if (orderType == 2) {
            getOrderRewordList();
        }
    }

    /**
     * Sends id_2 as the last successful load left it, so the request continues after the rows
     * already shown.
     */
    @Override
    public void onLoadMoreRequested() {
        getList();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before either path below, so the refresh callback and the direct load both ask for
        // the first page.
        id_2 = "0";
        // Shows the refresh indicator. The success handlers hide it with finishRefresh.
        // When it starts, the layout calls back into onRefresh, which then loads the list.
        if (swipeRefreshLayout.autoRefresh()) {
            return;
        }
        // Reached when autoRefresh does not start a refresh, so the list is loaded here directly.
        getList();
    }

    @OnClick(R2.id.layoutType)
    public void onTypeClick() {
        // Toggles the category picker; it is hidden again only by another tap here.
        mTypeChooseWidget.setVisibility(mTypeChooseWidget.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }


    private void initUserType() {
        // The first argument is the label shown in mTvType, the second becomes the type parameter.
        userTypes.add(new TypeChooseBean("全部订单", "1", 1));
        userTypes.add(new TypeChooseBean("店主订单", "2", 2));
        userTypes.add(new TypeChooseBean("客户订单", "3", 2));
        // The first category starts out selected, matching type's initial value "1".
        mTvType.setText(userTypes.get(0).getKey());
        type = userTypes.get(0).getValue();
        mTypeChooseWidget.setListener(this);
        mTypeChooseWidget.setDatas(userTypes);
    }

    @Override
    public void onItemSelect(TypeChooseBean bean) {
        mTvType.setText(bean.getKey());
        type = bean.getValue();
        // A category change always reloads from the first page.
        onRefresh(swipeRefreshLayout);
    }


    private void getOrderList() {
        // Captured because id_2 can change before the response arrives, from another response or
        // from onRefresh; the handler must judge by the cursor this request actually sent.
        final String sentId = id_2;
        final Call call = RestClient.builder()
                .url("v1/order/" + "team-list-v2")
                .params("keyword", order_uid)
                .params("type", type)
                .params("pageSize", 20)
                .params("start_time", start_time)
                .params("end_time", end_time)
                .params("id", id_2)
                .success(response -> {
                    // unbind sets swipeRefreshLayout to null, so a response arriving after that
                    // skips this step.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.finishRefresh();
                    }
                    JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                    // items may be absent; size then stays 0 and the page is treated as empty.
                    JSONArray jsonArray = jsonObject.getJSONArray("items");
                    int size = 0;
                    if (jsonArray != null) {
                        size = jsonArray.size();
                    }

                    List<MultipleItemEntity> data = new ArrayList<>();

                    for (int i = 0; i < size; i++) {
                        // Each server item becomes one entity; getIntValue gives 0 for a missing
                        // id or member_type.
                        final MultipleItemEntity entity = MultipleItemEntity.builder()
                                .build();
                        JSONObject vdataJson = jsonArray.getJSONObject(i);
                        entity.setField(CommonOb.MultipleFields.IMAGE_URL, vdataJson.getString("avatar"));
                        entity.setField(CommonOb.MultipleFields.NAME, vdataJson.getString("username"));
                        entity.setField(CommonOb.MultipleFields.STATUS, vdataJson.getString("status_name"));
                        entity.setField(CommonOb.MultipleFields.ORDER_ID, vdataJson.getIntValue("id"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_1, vdataJson.getString("goods_thumb"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_2, vdataJson.getString("member_type_name"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_9, vdataJson.getIntValue("member_type"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_3, vdataJson.getString("order_sn"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_4, vdataJson.getString("actual_fee"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_5, vdataJson.getString("goods_title"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_6, vdataJson.getString("created_at"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_7, vdataJson.getString("yongjin_money"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_11, vdataJson.getString("order_uid"));
                        data.add(entity);
                    }


                    // An empty page stops load-more. If it was the first page, the old rows are
                    // replaced by the empty list, so the empty view appears, e.g. a search with no
                    // match.
                    if (size == 0) {
                        mAdapter.loadMoreEnd();
                        if ("0".equals(sentId)) {
                            mAdapter.setNewData(data);
                        }
                    } else {
                        // A first page replaces the list; later pages are appended. For example,
                        // id "0" returns 20 rows and id "95": the list is replaced, and the next
                        // load-more sends id=95 and appends.
                        if ("0".equals(sentId)) {
                            mAdapter.setNewData(data);
                        } else {
                            mAdapter.addData(data);
                        }
                        mAdapter.loadMoreComplete();
                    }
                    // Stored even after an empty page, so whatever the server returns becomes the
                    // next cursor.
                    id_2 = jsonObject.getString("id");
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, swipeRefreshLayout))
                .build()
                .get();
        // Adds the call to the mCalls list inherited from the base activity.
        mCalls.add(call);

    }


    /**
     * Same flow as getOrderList, but against team-clearing-list with 10 rows per page. Items fill
     * the same entity fields, so the adapter and both click handlers work unchanged.
     */
    private void getOrderRewordList() {
        // Captured for the same reason as in getOrderList: id_2 may change before the response
        // arrives.
        final String sentId = id_2;
        final Call call = RestClient.builder()
                .url("v1/order/" + "team-clearing-list")
                .params("keyword", order_uid)
                .params("type", type)
                .params("pageSize", 10)
                .params("start_time", start_time)
                .params("end_time", end_time)
                .params("id", id_2)
                .success(response -> {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.finishRefresh();
                    }
                    JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                    JSONArray jsonArray = jsonObject.getJSONArray("items");
                    int size = 0;
                    if (jsonArray != null) {
                        size = jsonArray.size();
                    }

                    List<MultipleItemEntity> data = new ArrayList<>();

                    for (int i = 0; i < size; i++) {
                        final MultipleItemEntity entity = MultipleItemEntity.builder()
                                .build();
                        JSONObject vdataJson = jsonArray.getJSONObject(i);
                        entity.setField(CommonOb.MultipleFields.IMAGE_URL, vdataJson.getString("avatar"));
                        entity.setField(CommonOb.MultipleFields.NAME, vdataJson.getString("username"));
                        entity.setField(CommonOb.MultipleFields.STATUS, vdataJson.getString("status_name"));
                        entity.setField(CommonOb.MultipleFields.ORDER_ID, vdataJson.getIntValue("id"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_1, vdataJson.getString("goods_thumb"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_2, vdataJson.getString("member_type_name"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_9, vdataJson.getIntValue("member_type"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_3, vdataJson.getString("order_sn"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_4, vdataJson.getString("actual_fee"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_5, vdataJson.getString("goods_title"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_6, vdataJson.getString("created_at"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_7, vdataJson.getString("yongjin_money"));
                        entity.setField(CommonOb.ExtendFields.EXTEND_11, vdataJson.getString("order_uid"));
                        data.add(entity);
                    }

                    // Empty page: stop load-more, and clear the list only if this was a first
                    // page.
                    if (size == 0) {
                        mAdapter.loadMoreEnd();
                        if ("0".equals(sentId)) {
                            mAdapter.setNewData(data);
                        }
                    } else {
                        if ("0".equals(sentId)) {
                            mAdapter.setNewData(data);
                        } else {
                            mAdapter.addData(data);
                        }
                        mAdapter.loadMoreComplete();
                    }
                    // Becomes the cursor for the next load-more.
                    id_2 = jsonObject.getString("id");
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, swipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

}
