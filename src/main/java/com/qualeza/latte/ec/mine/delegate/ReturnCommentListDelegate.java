/*
 * Shows a paged list of after-sale orders to review, split into two tabs (unreviewed and reviewed)
 * and narrowed by a keyword and a time range offered by the server. Every change of state (tab
 * click, search, filter confirm, reset, pending message event) goes through onRefresh, which sets
 * page back to 1 and calls getList. The adapter's load-more callback calls getList without
 * resetting, so page alone decides whether results replace or extend the list. getFilterWight
 * fills the filter widget's time options once, and row actions from CommentListAdapter open other
 * screens through ARouter.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.graphics.Color;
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
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.CommentListAdapter;
import com.qualeza.latte.ec.mine.convert.OrderListDataConverter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.AutoConverObject;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.ui.widget.filter.FilterTimeBean;
import com.qualeza.latte.ui.widget.filter.FilterWidget;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 * Registered as its own listener for load-more, pull-to-refresh, filter confirm and reset, and
 * per-row actions, so all list control comes back to this one instance.
 */
public class ReturnCommentListDelegate extends BaseEcFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, FilterWidget.OnFiltterSureClickLisenter, CommentListAdapter.CommentListListener {

    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout = null;
    /**
     * Values of type, sent unchanged as the is_review request parameter: 0 for the unreviewed tab
     * and 1 for the reviewed tab.
     */
    public static final int TYPE_UN = 0;
    public static final int TYPE_DO = 1;
    /**
     * Current tab, starting at TYPE_UN; it is also passed to the converter so rows are built for
     * the active tab.
     */
    private int type = 0;
    private OrderListDataConverter mConverter = null;
    private CommentListAdapter mAdapter = null;
    /**
     * Next page to request, counted from 1; onRefresh resets it to 1 and only a non-empty response
     * advances it.
     */
    private int page = 1;
    private int pageSize = 20;
    private boolean isSetting = false;
    /**
     * Set to an empty string rather than null when cleared, as the search and reset paths do.
     */
    private String mKeywords = "";
    private List<FilterTimeBean> list;
    private String mTimeType = "";
    private String mTimeTypeTitle = "";
    /**
     * Range bounds sent as start_at and end_at; onSureClick sets both together and resetSearch
     * clears both together.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * Set by message events while this screen may be hidden; onResume consumes it so the reload
     * happens once, when the list is shown again.
     */
    private boolean isRefresh;


    @BindView(R2.id.iconUn)
    IconTextView mIconUn;
    @BindView(R2.id.rbUn)
    AppCompatTextView mRbUn;
    @BindView(R2.id.layoutUn)
    LinearLayoutCompat mLayoutUn;
    @BindView(R2.id.iconDo)
    IconTextView mIconDo;
    @BindView(R2.id.rbDo)
    AppCompatTextView mRbDo;
    @BindView(R2.id.layoutDo)
    LinearLayoutCompat mLayoutDo;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.et_search_view)
    SearchWithClearView mEtSearchView;
    @BindView(R2.id.tvResult)
    AppCompatTextView mTvResult;
    @BindView(R2.id.tvSelectReset)
    AppCompatTextView mTvSelectReset;
    @BindView(R2.id.layoutFilterResult)
    LinearLayoutCompat mLayoutFilterResult;


    public static ReturnCommentListDelegate newInstance() {
        final ReturnCommentListDelegate fragment = new ReturnCommentListDelegate();
        return fragment;
    }


    @Override
    public Object setLayout() {
        return R.layout.delegate_return_comment;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // The filter listener is attached before getFilterWight so the widget is ready when its
        // options arrive; the first getList runs with page 1, TYPE_UN and no filters.
        mSwipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        mSearchFillter.setOnFiltterSureClickLisenter(this);
        initRefreshLayout();
        initRecyclerView();
        getList();
        getFilterWight();
        mEtSearchView.setListener(new SearchWithClearView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String keyword, boolean isEmptyKeywords) {
                // A search with an empty box clears the keyword; either way the list reloads from
                // page 1.
                if (isEmptyKeywords) {
                    mKeywords = "";
                } else {
                    mKeywords = keyword;
                }
                hideSoftKeyboard();
                onRefresh(mSwipeRefreshLayout);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing so a later resume does not reload again.
        if (isRefresh) {
            isRefresh = false;
            onRefresh(mSwipeRefreshLayout);
        }

    }

    @OnClick(R2.id.layoutUn)
    public void onLayoutUnClick() {
        // Marks the unreviewed tab active by swapping the two icon glyphs and colors, then reloads
        // from page 1 for the new is_review value.
        type = TYPE_UN;
        mIconUn.setText("{icon-70b}");
        mIconUn.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        mIconDo.setText("{icon-70c}");
        mIconDo.setTextColor(Color.parseColor("#D8D8D8"));
        onRefresh(mSwipeRefreshLayout);

    }

    @OnClick(R2.id.layoutDo)
    public void onLayoutDoClick() {
        // Mirror of onLayoutUnClick for the reviewed tab.
        type = TYPE_DO;
        mIconUn.setText("{icon-70c}");
        mIconUn.setTextColor(Color.parseColor("#D8D8D8"));
        mIconDo.setText("{icon-70b}");
        mIconDo.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        onRefresh(mSwipeRefreshLayout);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mAdapter = CommentListAdapter.create(new ArrayList<MultipleItemEntity>());
        mAdapter = mAdapter;
        mRecyclerView.setAdapter(mAdapter);
        // Registers this fragment for the adapter's load-more callback, which asks getList for the
        // next page.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Empty-state view that the adapter shows whenever its data is empty, such as after a
        // first page with no rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvText = (AppCompatTextView) view.findViewById(R.id.tvText);
        tvText.setText("暂无数据");
        mAdapter.setEmptyView(view);
        mAdapter.setCommentListener(this);
        mRecyclerView.setBackgroundColor(Color.parseColor("#F7F4F8"));

    }

    private void getFilterWight() {
        Call call = RestClient.builder()
                .url("v1/review/filter-time-wight")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        list = new ArrayList<>();
                        // OrderedField keeps the keys under data in the order the server sent
                        // them, so the widget lists the options in that order.
                        JSONObject responseObject = JSON.parseObject(response, Feature.OrderedField);
                        JSONObject jsonObject = responseObject.getJSONObject("data");
                        if (EmptyUtils.isNotEmpty(jsonObject)) {
                            Set<Map.Entry<String, Object>> entrySet = jsonObject.entrySet();

                            // i counts only entries whose value is non-empty, so option ids stay
                            // consecutive: with three entries where the second is empty, the ids
                            // are "0" and "1".
                            int i = 0;
                            for (Map.Entry<String, Object> entry : entrySet) {

                                String string = entry.getKey();
                                // Each value is cast to JSONObject, so every entry under data must
                                // be an object with desc, start_at and end_at.
                                JSONObject jsonObject1 = (JSONObject) entry.getValue();
                                if (EmptyUtils.isNotEmpty(jsonObject1)) {
                                    String desc = jsonObject1.getString("desc");
                                    String start_at = jsonObject1.getString("start_at");
                                    String end_at = jsonObject1.getString("end_at");
                                    FilterTimeBean data = new FilterTimeBean(i + "", desc, start_at, end_at, false);
                                    i++;
                                    list.add(data);
                                }
                            }

                            // Reached only when data is present; otherwise this response gives the
                            // widget no options.
                            mSearchFillter.initTimeTypeData(list);
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // Recorded in the base class's mCalls list like every other request here.
        mCalls.add(call);

    }


    private void getList() {
        Call call = RestClient.builder()
                .url("v1/review/sale-order-review-list")
                .params("pageSize", pageSize)
                .params("page", page)
                .params("is_review", type)
                .params("start_at", mStartTime)
                .params("end_at", mEndTime)
                .params("keywords", mKeywords)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The null check covers a response that arrives after unbind has cleared
                        // the bound views.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        final OrderListDataConverter converter = new OrderListDataConverter();
                        converter.setJsonData(response);
                        List<MultipleItemEntity> list = converter.convertReturnComment(type);
                        // Empty page: stop load-more, and on page 1 also drop the old rows so the
                        // empty view shows.
                        if (list.size() == 0) {
                            mAdapter.loadMoreEnd();
                            if (page == 1) {
                                mAdapter.setNewData(new ArrayList<MultipleItemEntity>());
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        } else {
                            // Example: a refresh gets 20 rows on page 1, they replace the list and
                            // page becomes 2; the next load-more requests page 2 and appends.
                            // disableLoadMoreIfNotFullPage turns off load-more when page 1 does
                            // not fill the screen.
                            if (page == 1) {
                                mAdapter.setNewData(list);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.addData(list);
                            }
                            mAdapter.loadMoreComplete();
                            page++;
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Every filter change passes through here, so page is reset before getList reads it.
        page = 1;
        getList();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // action is used without a null check, so every event must carry an action.
        if (action.equals("sign_in")) {
            isRefresh = true;
        } else if (action.equals("return_apply_success")) {
            isRefresh = true;
        } else if ("comment_success".equals(action)) {
            // The data of comment_success must be an Integer adapter position, the one this screen
            // passed to the comment screen in onCommitComment; that row is removed without a
            // reload.
            int position = (int) event.getData();
            mAdapter.remove(position);
        }
    }


    @Override
    public void onReBuy(int position, int goods_id, final String platformType) {
        // Items with platformType "3" show a message instead of opening the product page.
        if ("3".equals(platformType)) {
            showMessage("请去优品公众号进行购买！");
        } else {
            ARouter.getInstance().build("/good/detail")
                .withInt("id", goods_id)
                .navigation();

        }

    }

    @Override
    public void onWatchComment(int position, int commentId) {
        ARouter.getInstance().build("/good/return/comment/rated")
                .withInt("sale_id", commentId)
                .navigation();

    }

    @Override
    public void onCommitComment(int position, int id, MultipleItemEntity itemEntity) {
        // Copies the row's display fields into an AutoConverObject that goes to the comment screen
        // with the sale id and the row position, which comes back in the comment_success event.
        AutoConverObject autoConverObject = new AutoConverObject();
        autoConverObject.title = itemEntity.getField(CommonOb.CommonFields.TITLE);
        autoConverObject.subTitle = itemEntity.getField(CommonOb.CommonFields.TEXT);
        autoConverObject.picImg = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
        // Unboxing price and number needs the row to contain both fields.
        double price = itemEntity.getField("price");
        int number = itemEntity.getField("number");
        double extend44 = itemEntity.getField(CommonOb.ExtendFields.EXTEND_44);
        autoConverObject.price = String.valueOf(price);
        autoConverObject.number = number;
        autoConverObject.micorbean = extend44;
        // order_type falls back to 1 when the row lacks it; isCredit stays unset when absent.
        autoConverObject.order_type = itemEntity.containsKey(CommonOb.MultipleFields.ORDER_TYPE) ? (int) itemEntity.getField(CommonOb.MultipleFields.ORDER_TYPE) : 1;
        autoConverObject.platformType = itemEntity.getField(CommonOb.ExtendFields.EXTEND_9);
        if (itemEntity.containsKey(CommonOb.GoodFields.IS_CREDIT)) {
            autoConverObject.isCredit = itemEntity.getField(CommonOb.GoodFields.IS_CREDIT);
        }
        ARouter.getInstance().build("/good/return/comment")
                .withInt("sale_id", id)
                .withObject("item", autoConverObject)
                .withInt("position", position)
                .navigation();

    }

    @Override
    public void onWatchSale(int position, int sale_id) {
        // The same sale_id is sent as both id and order_id.
        ARouter.getInstance().build("/order/sale/detail")
                .withInt("id", sale_id)
                .withInt("order_id", sale_id)
                .navigation();
    }


    @BindView(R2.id.searchFillter)
    FilterWidget mSearchFillter;
    @BindView(R2.id.tvFillter)
    TextBoldView mTvFilter;
    @BindView(R2.id.tv_filter_icon)
    IconTextView mIconFilter;

    @OnClick(R2.id.layoutFilter)
    void onSearch2Click() {
        hideSoftKeyboard();
        // Toggles the filter panel; the label and icon colors follow whether it is open.
        if (mSearchFillter.getVisibility() == View.VISIBLE) {
            mSearchFillter.setVisibility(View.GONE);
            mTvFilter.setTextColor(Color.parseColor("#919499"));
            mIconFilter.setTextColor(Color.parseColor("#919499"));
        } else {
            mSearchFillter.setVisibility(View.VISIBLE);
            mTvFilter.setTextColor(Color.parseColor("#01A1EA"));
            mIconFilter.setTextColor(Color.parseColor("#01A1EA"));
        }
    }

    @OnClick(R2.id.tvSelectReset)
    void onResetClick1() {
        // The result bar's reset text and the filter widget's reset button both lead to the same
        // full reset.
        resetSearch();
    }

    @Override
    public void onResetClick() {
        resetSearch();
    }


    @Override
    public void onSureClick(String type, String title, String startAt, String endAt, Date startDate, Date endDate) {
        // Only start and end are sent with requests; type and title are stored too. The result bar
        // shows the chosen range before the reload.
        mStartTime = startAt;
        mEndTime = endAt;
        mTimeType = type;
        mTimeTypeTitle = title;
        mTvResult.setText("已筛选：" + mStartTime + " 至 " + mEndTime);
        mLayoutFilterResult.setVisibility(View.VISIBLE);
        onRefresh(mSwipeRefreshLayout);

    }

    private void resetSearch() {
        // Clears the filter widget, the search box and both time bounds, and hides the panel and
        // result bar, so the reload from page 1 runs with no filter.
        mSearchFillter.setVisibility(View.GONE);
        mStartTime = "";
        mEndTime = "";
        mTimeType = "";
        mTimeTypeTitle = "";
        mSearchFillter.setData("", "", "", "");
        mEtSearchView.setText("");
        mKeywords = "";
        mLayoutFilterResult.setVisibility(View.GONE);
        onRefresh(mSwipeRefreshLayout);
    }
}
