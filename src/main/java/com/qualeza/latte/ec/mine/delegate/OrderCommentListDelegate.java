/*
 * Shows a paged list of orders that are waiting for a review, topped by a header of review totals
 * and two endlessly scrolling strips of reward entries, with keyword and time-range filtering.
 * onBindView wires the views and then fires three requests: getTopInfo fills the header and starts
 * the strips, getList loads list pages, and getFilterWight fills the time options of the filter
 * panel. Search, filter confirmation, pull-to-refresh and a flagged onResume all lead into
 * onRefresh, which resets page to 1 and reloads both the list and the header. The fields page,
 * mKeywords, mStartTime and mEndTime are shared between onRefresh and getList, and each request's
 * Call is kept in mCalls.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.good.goodscomment.GoodsCommentOrderAdapter;
import com.qualeza.latte.ec.good.goodscomment.OrderCommentScrollItemAdapter;
import com.qualeza.latte.ec.mine.adapter.CommentListAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.AutoConverObject;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.ui.widget.filter.FillterTimeAndTwoTypeWidget;
import com.qualeza.latte.ui.widget.filter.FilterTimeBean;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

/**
 * Acts as its own listener for load-more, pull-to-refresh, filter panel buttons and comment-list
 * row actions, so all of these end in the methods below.
 */
public class OrderCommentListDelegate extends BaseEcFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener
        , FillterTimeAndTwoTypeWidget.OnFiltterSureClickLisenter, CommentListAdapter.CommentListListener {

    @BindView(R2.id.srl)
    SmartRefreshLayout mSwipeRefreshLayout = null;
    @BindView(R2.id.rv_list)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.vg_llsa_filter)
    FillterTimeAndTwoTypeWidget mSearchFillter;

    public final static int TYPE_UN = 0;
    public final static int TYPE_DO = 1;

    private int type = TYPE_UN;
    private GoodsCommentOrderAdapter mAdapter = null;
    /**
     * Next page to request: starts at 1, is reset to 1 by onRefresh, and is advanced after every
     * successful list response.
     */
    private int page = 1;
    private int pageSize = 20;
    private boolean isSetting = false;
    private int mTotalCount = 0;
    /**
     * Pool of values for the marquee; each entry gets one picked at random and stored under LEFT,
     * so index 2 gives 120.
     */
    private int[] margin = {80, 100, 120, 140, 160, 180, 200};
    private String mKeywords = "";
    private String mTimeType = "";
    private String mTimeTypeTitle = "";
    private String mStartTime = "";
    private String mEndTime = "";
    private List<FilterTimeBean> list = null;
    /**
     * Set by onMessageEvent and consumed by onResume, so the reload happens once the fragment is
     * shown again rather than while it is in the background.
     */
    private boolean isRefresh;
    /**
     * Backing lists for the two strip adapters, holding three copies of that strip's entries;
     * getTopInfo clears and refills them on every call.
     */
    List<MultipleItemEntity> oddNewItems = new ArrayList<>();
    List<MultipleItemEntity> evenNewItems = new ArrayList<>();

    OrderCommentScrollItemAdapter mAdapterOdd;
    OrderCommentScrollItemAdapter mAdapterEven;
    SearchWithClearView mEtSearchView;
    IconTextView mIconFilter;
    TextBoldView mTvFilter;
    RecyclerView recyclerViewOdd;
    RecyclerView recyclerViewEven;
    TextView tvUsername;
    TextView tvTotalNumber;
    TextView tvVoucherNumber;
    TextView tvCouponNumber;
    TextView tvCommentTitle;
    ImageView ivUserAvatar;

    /**
     * Pixels moved per tick of runnable, in both strips.
     */
    final int scrollSpeed = 1;
    final Handler handler = new Handler();
    /**
     * This moves both marquee strips by 1 px and then reposts itself every 16 ms, which is about
     * one step per 60 Hz frame. It keeps running until removeCallbacks is called in getTopInfo or onDestroyView.
     * Any exception is caught and printed, so a failure stops the chain without crashing.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                recyclerViewOdd.scrollBy(scrollSpeed, 0);
                recyclerViewEven.scrollBy(scrollSpeed, 0);
                handler.postDelayed(this, 16);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * layout_order and viewBg are resized in getTopInfo depending on whether any strip entries
     * came back.
     */
    @BindView(R2.id.layout_order)
    View layout_order;
    @BindView(R2.id.viewBg)
    View viewBg;

    /**
     * 实例化Fragment
     *
     * @return Fragment
     */

    public static OrderCommentListDelegate newInstance() {

        return new OrderCommentListDelegate();

    }


    @Override
    public Object setLayout() {
        return R.layout.delegate_order_comment;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // initRecyclerView has to run before the requests: it looks up the views their callbacks
        // write to, and it creates mAdapter, which getList passes to its error handler at build
        // time.
        initRefreshLayout();
        initRecyclerView();
        getTopInfo();
        getList();
        getFilterWight();

        mEtSearchView.setBackgroundColor(Color.WHITE);
        mEtSearchView.setListener(new SearchWithClearView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String keywords, boolean isEmptyKeywords) {
                // An empty search clears the keyword filter; either way the list restarts from
                // page 1 with the new value.
                if (isEmptyKeywords) {
                    mKeywords = "";
                } else {
                    mKeywords = keywords;
                }
                hideSoftKeyboard();
                onRefresh(mSwipeRefreshLayout);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so one event causes exactly one reload.
        if (isRefresh) {
            isRefresh = false;
            onRefresh(mSwipeRefreshLayout);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the scrolling ticker before the views go away, so it no longer posts work against
        // detached RecyclerViews.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // These views are not bound by BindView and are looked up from parentView here.
        mTvFilter = parentView.findViewById(R.id.tvFillter);
        mEtSearchView = parentView.findViewById(R.id.et_search_view);
        mIconFilter = parentView.findViewById(R.id.tv_filter_icon);
        recyclerViewOdd = parentView.findViewById(R.id.recycler_odd);
        recyclerViewEven = parentView.findViewById(R.id.recycler_even);
        tvUsername = parentView.findViewById(R.id.tv_user_name);
        tvTotalNumber = parentView.findViewById(R.id.tv_total_number);
        tvVoucherNumber = parentView.findViewById(R.id.tv_voucher_number);
        tvCouponNumber = parentView.findViewById(R.id.tv_coupon_number);
        tvCommentTitle = parentView.findViewById(R.id.tv_comment_title);
        ivUserAvatar = parentView.findViewById(R.id.iv_user_avatar);

        // The three header blocks each open a fixed route with no arguments.
        parentView.findViewById(R.id.layout_total).setOnClickListener(view -> {
            ARouter.getInstance().build("/good/good/comment/already/list").navigation();
        });

        parentView.findViewById(R.id.layout_voucher).setOnClickListener(view -> {
            ARouter.getInstance().build("/dou/mine/detail/mx").navigation();
        });

        parentView.findViewById(R.id.layout_coupon).setOnClickListener(view -> {
            ARouter.getInstance().build("/pages/getCoupon/mine").navigation();
        });

        // The filter icon toggles the filter panel between shown and gone, closing the keyboard
        // first.
        parentView.findViewById(R.id.layoutFilter).setOnClickListener(view -> {
            hideSoftKeyboard();
            if (mSearchFillter.getVisibility() == View.VISIBLE) {
                mSearchFillter.setVisibility(View.GONE);
            } else {
                mSearchFillter.setVisibility(View.VISIBLE);
            }
        });


        mSwipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        mSearchFillter.setOnFiltterSureClickLisenter(this);
        mSearchFillter.initView(true, true, false, false);

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new GoodsCommentOrderAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // Only taps on btn_comment react; they read the ORDER_ID that getList stored on the row
        // and open the comment route with it.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_comment) {
                    MultipleItemEntity ent = (MultipleItemEntity) adapter.getItem(position);
                    int orderId = (int) ent.getField(CommonOb.MultipleFields.ORDER_ID);
                    ARouter.getInstance().build("/good/comment")
                            .withInt("order_id", orderId)
                            .navigation();
                }
            }
        });

        // Binds load-more to mRecyclerView, so scrolling to the end calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

    }

    /**
     * Fetches the review-center data, fills the avatar, name and three totals, sizes the header,
     * and rebuilds both scrolling strips from the horseRaceLamp array.
     */
    private void getTopInfo() {
        final RestClient restClient = RestClient.builder()
                .url("v1/review/review-center")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");

                        com.alibaba.fastjson.JSONObject member = data.getJSONObject("member");
                        String nickname = member.getString("nickname");
                        String avatar = member.getString("avatar");

                        ImageShowUtils.load(mContext, ivUserAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions());
                        tvUsername.setText(nickname);

                        com.alibaba.fastjson.JSONObject statistics = data.getJSONObject("statistics");
                        String orderReviewCnt = statistics.getString("orderReview_cnt");
                        String microBeanSum = statistics.getString("microBean_sum");
                        String couponMoneySum = statistics.getString("couponMoney_sum");

                        // A missing or empty bean sum is shown as "0"; the review count and coupon
                        // sum are shown as received.
                        if (TextUtils.isEmpty(microBeanSum)) {
                            microBeanSum = "0";
                        }

                        tvTotalNumber.setText(orderReviewCnt);
                        tvVoucherNumber.setText(microBeanSum);
                        tvCouponNumber.setText(couponMoneySum);

                        JSONArray jsonArray = data.getJSONArray("horseRaceLamp");
                        int size = jsonArray == null ? 0 : jsonArray.size();
                        // With no strip entries the background is 164 pt tall and the order block
                        // sits 150 pt down; with entries both grow by 70 pt (234 and 220), so the
                        // gap between them stays the same.
                        if (size == 0) {
                            ViewGroup.LayoutParams layoutParams = viewBg.getLayoutParams();
                            layoutParams.height = AutoSizeUtils.pt2px(mContext, 164);
                            viewBg.setLayoutParams(layoutParams);

                            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) layout_order.getLayoutParams();
                            layoutParams1.topMargin = AutoSizeUtils.pt2px(mContext, 150);
                            layout_order.setLayoutParams(layoutParams1);
                        } else {
                            ViewGroup.LayoutParams layoutParams = viewBg.getLayoutParams();
                            layoutParams.height = AutoSizeUtils.pt2px(mContext, 234);
                            viewBg.setLayoutParams(layoutParams);

                            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) layout_order.getLayoutParams();
                            layoutParams1.topMargin = AutoSizeUtils.pt2px(mContext, 220);
                            layout_order.setLayoutParams(layoutParams1);
                        }

                        final List<MultipleItemEntity> oddItems = new ArrayList<>();
                        final List<MultipleItemEntity> evenItems = new ArrayList<>();

                        // Entries at even indices go to oddItems and the rest to evenItems: 5
                        // entries put indices 0, 2, 4 in the first strip and 1, 3 in the second.
                        for (int i = 0; i < size; i++) {
                            com.alibaba.fastjson.JSONObject jsonObjectItem = jsonArray.getJSONObject(i);
                            final String nickName = jsonObjectItem.getString("nickname");
                            final String avatarHead = jsonObjectItem.getString("avatar");
                            final String rewards = jsonObjectItem.getString("rewards");

                            // Each strip entry carries the avatar under IMAGE_URL and the nickname
                            // followed directly by the rewards text under TEXT.
                            final MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .build();

                            entity.setField(CommonOb.MultipleFields.IMAGE_URL, avatarHead);
                            entity.setField(CommonOb.MultipleFields.TEXT, nickName + rewards);


                            // A new random index is drawn per entry, so entries get their LEFT
                            // values independently and may repeat.
                            final int index = new Random().nextInt(margin.length);

                            int marginRandom = margin[index];
                            entity.setField(CommonOb.MultipleFields.LEFT, marginRandom);

                            if (i % 2 == 0) {
                                oddItems.add(entity);
                            } else {
                                evenItems.add(entity);
                            }
                        }

                        oddNewItems.clear();
                        evenNewItems.clear();

                        // Stops the ticker before adapters are swapped, and since runnable is
                        // posted again at the end, a second call through onRefresh does not leave
                        // two ticking chains.
                        handler.removeCallbacks(runnable);
                        // Three copies of the entries let the strip start in the middle copy and
                        // loop back without ever reaching the end.
                        oddNewItems.addAll(oddItems);
                        oddNewItems.addAll(oddItems);
                        oddNewItems.addAll(oddItems);

                        evenNewItems.addAll(evenItems);
                        evenNewItems.addAll(evenItems);
                        evenNewItems.addAll(evenItems);

                        mAdapterOdd = new OrderCommentScrollItemAdapter(oddNewItems);
                        recyclerViewOdd.setAdapter(mAdapterOdd);

                        mAdapterEven = new OrderCommentScrollItemAdapter(evenNewItems);
                        recyclerViewEven.setAdapter(mAdapterEven);

                        recyclerViewOdd.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                                // With 3 entries the strip holds 9 rows; it starts at row 3, and
                                // once the first visible row reaches 6 it jumps back to 3, which
                                // shows the same entries.
                                int firstVisibleItemPosition = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                                int itemCount = mAdapterOdd.getItemCount();
                                int visibleRange = oddItems.size();
                                if (firstVisibleItemPosition >= visibleRange * 2) {
                                    // 滚过两轮后跳回中间一轮，实现循环滚动
                                    rv.scrollToPosition(visibleRange);
                                }
                            }
                        });

                        // Starts at the first row of the middle copy so there are rows on both
                        // sides of the visible area.
                        recyclerViewOdd.scrollToPosition(oddItems.size());
                        recyclerViewEven.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                                int firstVisibleItemPosition = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
                                int itemCount = mAdapterEven.getItemCount();
                                int visibleRange = evenItems.size();
                                if (firstVisibleItemPosition >= visibleRange * 2) {
                                    // 滚过两轮后跳回中间一轮，实现循环滚动
                                    rv.scrollToPosition(visibleRange);
                                }
                            }
                        });
                        recyclerViewEven.scrollToPosition(evenItems.size());
                        // Starts the per-frame scrolling once both strips have data and their
                        // starting positions.
                        handler.post(runnable);
                    }
                })
                .build();
        // Sends the request as a GET; the returned Call is kept in mCalls.
        final Call call = restClient.get();
        mCalls.add(call);
    }

    /**
     * Loads the time-range options of the filter panel; each option carries a description and
     * start and end times.
     */
    private void getFilterWight() {
        final RestClient restClient = RestClient.builder()
                .url("v1/review/filter-time-wight")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        list = new ArrayList<>();
                        // OrderedField keeps the JSON keys in response order, so the options
                        // appear in the order the server sent them.
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response, Feature.OrderedField);
                        com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
                        int index = 0;
                        if (EmptyUtils.isNotEmpty(data)) {
                            for (Map.Entry<String, Object> entry : data.entrySet()) {
                                String key = entry.getKey();
                                // Each value is cast to a JSONObject; empty ones are skipped
                                // without using up an index, so ids stay consecutive as "0", "1",
                                // "2".
                                com.alibaba.fastjson.JSONObject jsonObject1 = (com.alibaba.fastjson.JSONObject) entry.getValue();
                                if (EmptyUtils.isNotEmpty(jsonObject1)) {
                                    String desc = jsonObject1.getString("desc");
                                    String startAt = jsonObject1.getString("start_at");
                                    String endAt = jsonObject1.getString("end_at");
                                    FilterTimeBean bean = new FilterTimeBean(index + "", desc, startAt, endAt, false);
                                    index++;
                                    list.add(bean);
                                }
                            }

                            // The options are passed on only when data is non-empty; otherwise the
                            // panel keeps whatever it had.
                            mSearchFillter.initTimeTypeData("下单时间", list);
                        }


                    }
                })
                .error(new GlobleError())
                .build();
        final Call call = restClient.get();
        mCalls.add(call);
    }

    /**
     * Requests one page of orders not yet reviewed, filtered by keyword and time range, and either
     * replaces the list (page 1) or appends to it.
     */
    private void getList() {
        final RestClient restClient = RestClient.builder()
                .url("v1/review/order-review-list")
                .params("page_size", 20)
                .params("page", page)
                .params("is_review", 0)
                .params("api_version", "3.2")
                .params("keywords", mKeywords)
                .params("start_at", mStartTime)
                .params("end_at", mEndTime)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Stops the pull-to-refresh animation whether this response came from a
                        // refresh or from load-more.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("items");
                        int count = data.getIntValue("count");

                        // The title shows the server's total count, not the number of rows on this
                        // page.
                        tvCommentTitle.setText("全部待评价(" + count + ")");

                        List<MultipleItemEntity> list = new ArrayList<>();
                        int size = jsonArray == null ? 0 : jsonArray.size();
                        for (int i = 0; i < size; i++) {
                            com.alibaba.fastjson.JSONObject jsonObjectItem = jsonArray.getJSONObject(i);
                            String orderSn = jsonObjectItem.getString("order_sn");
                            String orderCreatedAt = jsonObjectItem.getString("order_created_at");
                            int orderId = jsonObjectItem.getIntValue("order_id");
                            int goodsId = jsonObjectItem.getIntValue("goods_id");
                            int num = jsonObjectItem.getIntValue("num");
                            String img = jsonObjectItem.getString("img");
                            String title = jsonObjectItem.getString("goods_title");
                            String skuName = jsonObjectItem.getString("sku_name");
                            double price = jsonObjectItem.getDoubleValue("price");
                            String buttonStr = jsonObjectItem.getString("btn_str");
                            String motivateWords = jsonObjectItem.getString("motivate_words");

                            // Rows use item type 69; the adapter click handler reads ORDER_ID back
                            // from these fields.
                            final MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setItemType(69)
                                    .setField(CommonOb.MultipleFields.ORDER_ID, orderId)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, img)
                                    .setField(CommonOb.MultipleFields.TITLE, title)
                                    .setField(CommonOb.MultipleFields.TEXT, skuName)
                                    .setField(CommonOb.MultipleFields.PRICE, price)
                                    .setField(CommonOb.MultipleFields.NUMBER, num)
                                    .setField(CommonOb.MultipleFields.GOODS_ID, goodsId)
                                    .setField(CommonOb.ExtendFields.EXTEND_1, buttonStr)
                                    .setField(CommonOb.ExtendFields.EXTEND_2, motivateWords)
                                    .setField(CommonOb.MultipleFields.TIME, orderCreatedAt)
                                    .setField(CommonOb.MultipleFields.ORDER_SN, orderSn)
                                    .build();
                            list.add(entity);
                        }

                        // An empty page ends load-more; if it is the first page, the list is
                        // replaced by a single item of type 90.
                        if (size == 0) {
                            mAdapter.loadMoreEnd();
                            if (page == 1) {
                                List<MultipleItemEntity> emptyList = new ArrayList<>();
                                emptyList.add(MultipleItemEntity.builder()
                                        .setItemType(90)
                                        .build());

                                mAdapter.setNewData(emptyList);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        } else {
                            // The first page replaces the data and disables load-more when it does
                            // not fill the screen; later pages are appended.
                            if (page == 1) {
                                mAdapter.setNewData(list);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.addData(list);
                            }

                            mAdapter.loadMoreComplete();
                        }

                        // page advances after every success, empty or not, so the next load-more
                        // asks for the following page.
                        page++;
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .raw()
                .build();
        // The parameters are sent as a raw body through postRaw, matching the raw() setting above.
        final Call call = restClient.postRaw();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the current page, which the previous successful response has already advanced.
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page to 1 makes getList replace the list instead of appending to it.
        page = 1;
        getList();
        getTopInfo();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        final String action = event.getAction();
        // These actions only mark the list for reload; the reload itself runs in onResume.
        if (action.equals("sign_in") || action.equals("return_apply_success")) {
            isRefresh = true;
        } else if ("comment_success".equals(action)) {
            // The event data is cast to int and passed to mAdapter.remove to drop the row from the
            // list.
            int orderId = (int) event.getData();
            mAdapter.remove(orderId);
        }
    }

    @Override
    public void onWatchSale(int position, int saleId) {

    }

    @Override
    public void onReBuy(int position, int goodsId, String platformType) {
        // For platform type "3" a message is shown instead of opening the goods detail route.
        if ("3".equals(platformType)) {
            showMessage("请去热拍公众号进行购买！");
        } else {
            ARouter.getInstance().build("/good/detail")
                    .withInt("id", goodsId)
                    .navigation();
        }

    }

    @Override
    public void onWatchComment(int position, int commentId) {
        // The commentId argument is sent under the key "order_id".
        ARouter.getInstance().build("/good/comment/rated")
                .withInt("order_id", commentId)
                .navigation();
    }

    @Override
    public void onCommitComment(int position, int orderId, MultipleItemEntity itemEntity) {
        // Copies the row's title, subtitle, image, price, count and platform type into an
        // AutoConverObject and opens the comment route with it, the order id and the row position.
        AutoConverObject converObject = new AutoConverObject();
        converObject.title = (String) itemEntity.getField(CommonOb.CommonFields.TITLE);
        converObject.subTitle = (String) itemEntity.getField(CommonOb.CommonFields.TEXT);
        converObject.picImg = (String) itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
        // Price and number are read by plain string keys; the price is passed on as text, so 12.5
        // becomes "12.5".
        double price = (double) itemEntity.getField("price");
        int number = (int) itemEntity.getField("number");
        converObject.price = String.valueOf(price);
        converObject.number = number;
        converObject.platformType = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_9);

        ARouter.getInstance().build("/good/comment")
                .withInt("order_id", orderId)
                .withObject("item", converObject)
                .withInt("position", position)
                .navigation();
    }

    @Override
    public void onResetClick() {
        // Clears the time range, keyword and search box and hides the panel; the cleared values
        // apply from the next list request on.
        mStartTime = "";
        mEndTime = "";
        mKeywords = "";
        mEtSearchView.setText("");
        mSearchFillter.setVisibility(View.GONE);
    }

    @Override
    public void onSureClick(String startTime, String endTime, String type1, String type1Title, String type2, String type2Title) {
        // Only the time range is kept; the two type values and their titles are not stored, and
        // the list reloads from page 1.
        mStartTime = startTime;
        mEndTime = endTime;
        onRefresh(mSwipeRefreshLayout);
    }
}
