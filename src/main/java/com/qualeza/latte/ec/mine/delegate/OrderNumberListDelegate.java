/*
 * Shows a paged, searchable list of orders that are fetched from the server and can be filtered by
 * keyword and by a start and end day. The launching intent carries a URL; its path becomes the
 * request path and its start_time and end_time query values become the first filter. onBindView
 * sets up the adapter and both date pickers, then loads page 1. Search, date picks and
 * pull-to-refresh reset to page 1; the adapter's load-more callback fetches the next page. Each
 * request goes through getList, which shares the page counter and the filter fields with every
 * entry point.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.OrderNumberListAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.TimeUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

/**
 * 订单号搜索
 */
public class OrderNumberListDelegate extends BaseEcActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.et_search_view)
    AppCompatEditText mEtSearchView;
    @BindView(R2.id.iconSearch)
    IconTextView mIconSearch;
    @BindView(R2.id.tvStartTime)
    AppCompatTextView mTvStartTime;
    @BindView(R2.id.tvEndTime)
    AppCompatTextView mTvEndTime;

    /**
     * Page number sent with the next request. onRefresh sets it back to 1, and each response that
     * parses without an exception moves it forward by one.
     */
    private int page = 1;
    private OrderNumberListAdapter mAdapter;
    /**
     * Search text sent as the keywords parameter. It is only read from the edit box when a search
     * is submitted, so typing alone does not change it.
     */
    private String keywords = "";
    /**
     * Request path built in onBindView from the launch URL and used unchanged for every page.
     */
    private String pathFan = "";
    private int type;
    private int date;
    /**
     * Set when a sign_in event arrives, so that the next onResume reloads the list once and then
     * clears the flag.
     */
    private boolean isRefresh;
    private TimePickerView startPicker, endPicker;//时间选择器
    private Date mEndDate, mStartDate;
    /**
     * Days in yyyy-MM-dd form that are shown in the two date views and sent as start_time and
     * end_time. They start from the launch URL's query and are replaced by picker choices.
     */
    private String mEndDay = "", mStartDay = "";

    /**
     * Builds the launching intent. The three values are nested in a Bundle under the extra key
     * "bundle", and onBindView reads them back from that same key.
     */
    public static Intent newInstance(Context context, int type, int date, String path) {
        Intent intent = new Intent(context, OrderNumberListDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("date", date);
        bundle.putString("url", path);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_order_number_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // Assumes the activity was started with an intent from newInstance. Without the "bundle"
        // extra, this call has no Bundle to read from.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        type = bundle.getInt("type");
        date = bundle.getInt("date");
        String url = bundle.getString("url");
        // For a URL whose path is /order/list, with both query values set, the request path
        // becomes v1/order/list and the two days are taken from the query. A missing query
        // parameter gives null from getQueryParameter.
        Uri uri = Uri.parse(url);
        mStartDay = uri.getQueryParameter("start_time");
        mEndDay = uri.getQueryParameter("end_time");
        mEndDate = TimeUtils.string2Date(mEndDay, new SimpleDateFormat("yyyy-MM-dd"));
        mStartDate = TimeUtils.string2Date(mStartDay, new SimpleDateFormat("yyyy-MM-dd"));
        pathFan = "v1" + uri.getPath();
        // A type of 1 selects the first title; any other value selects the fan-orders title.
        mTvTitle.setText(type == 1 ? "我的订单列表" : "粉丝订单列表");
        // The adapter must exist before getList runs, because getList passes it to the error
        // handler and the success callback fills it. The pickers must also be built before a date
        // view can be tapped.
        initRecyclerView();
        initSatrtTime();
        initEndTime();
        getList();
        // Handles only the keyboard's search action by taking the typed text and reloading from
        // page 1. Returning false for other actions leaves them to the default handling.
        mEtSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = mEtSearchView.getText().toString();
                    onRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag before refreshing, so each sign_in event causes at most one reload.
        if (isRefresh) {
            isRefresh = false;
            onRefresh();
        }

    }

    @OnClick(R2.id.iconSearch)
    void onIconSearchClick() {
        // Same path as the keyboard search action: copy the text, then start again at page 1.
        keywords = mEtSearchView.getText().toString();
        onRefresh();
    }

    @OnClick(R2.id.tvStartTime)
    void onStartTimeClick() {
        // Relies on initSatrtTime having built startPicker during onBindView.
        startPicker.show();
    }

    @OnClick(R2.id.tvEndTime)
    void onEndTimeClick() {
        endPicker.show();
    }

    @OnClick(R2.id.iconBack)
    public void onClick() {
        finish();
    }

    /**
     * 设置刷新
     */
    private void initRecyclerView() {
        // This activity is the refresh listener, so a pull gesture goes through onRefresh and
        // starts again at page 1.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setBackgroundColor(Color.parseColor("#FFFAFAFA"));
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new OrderNumberListAdapter(R.layout.item_base_service_income, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // Shown by the adapter while its data is empty, for example after a page-1 response with
        // no items.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        ((AppCompatTextView) emptyView.findViewById(R.id.tvText)).setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
        // Registers this activity for load-more requests against the RecyclerView;
        // onLoadMoreRequested then fetches the current page.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void onRefresh() {
        // Sets the page back to 1 before fetching, so the success callback replaces the list
        // instead of appending to it.
        page = 1;
        getList();
    }

    /**
     * Sends a GET for the current page with the keyword and day filters, and records the Call in
     * mCalls. The success callback parses data.list, builds one row per element, then either
     * replaces the list (page 1) or appends to it (later pages).
     */
    private void getList() {
        Call call = RestClient.builder().url(pathFan).
                params("page", page).
                params("keywords", keywords).
                params("start_time", mStartDay).
                params("end_time", mEndDay).
                success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Stops the pull-to-refresh spinner whenever a response arrives, whether
                        // it came from a refresh or a load-more.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
                            mSwipeRefreshLayout.setRefreshing(false);
                        try {
                            JSONObject object = JSON.parseObject(response);
                            // Expects the response to contain data.list. A missing list counts as
                            // zero items, which is handled like an empty page.
                            JSONArray list = object.getJSONObject("data").getJSONArray("list");
                            final int size = list == null ? 0 : list.size();
                            List<MultipleItemEntity> serviceData = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                JSONObject oj = list.getJSONObject(i);
                                // Row mapping: goods_thumb goes to the image, nickname to the
                                // title, order_sn to the text, goods_name to the name, and
                                // receiver_name to the status.
                                String mImg = oj.getString("goods_thumb");
                                String mName = oj.getString("nickname");
                                String mStatus = oj.getString("receiver_name");
                                String mNum = oj.getString("order_sn");
                                String mPrice = oj.getString("goods_name");
                                MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                                        .setField(CommonOb.MultipleFields.IMAGE_URL, mImg)
                                        .setField(CommonOb.MultipleFields.TITLE, mName)
                                        .setField(CommonOb.MultipleFields.TEXT, mNum)
                                        .setField(CommonOb.MultipleFields.NAME, mPrice)
                                        .setField(CommonOb.MultipleFields.STATUS, mStatus)
                                        .build();
                                serviceData.add(multipleItemEntity);
                            }
                            // An empty page ends load-more. On page 1 it also clears any old rows,
                            // so the empty view appears.
                            if (serviceData.size() == 0) {
                                mAdapter.loadMoreEnd();
                                if (page == 1) {
                                    mAdapter.setNewData(new ArrayList<>());
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                }
                            } else {
                                // Ends the current load-more state. Page 1 replaces all rows and
                                // turns load-more off if the rows do not fill the screen; later
                                // pages are appended.
                                mAdapter.loadMoreComplete();
                                if (page == 1) {
                                    mAdapter.setNewData(serviceData);
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                } else {
                                    mAdapter.addData(serviceData);
                                }
                            }
                            // Moves the page forward after every parsed response, including an
                            // empty one.
                            page++;
                        } catch (Exception e) {
                            // A parse failure is only printed. The page is not advanced and the
                            // adapter's load-more state is left as it was.
                            e.printStackTrace();
                        }
                    }
                }).
                error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout)).
                build().get();
        mCalls.add(call);
    }

    /**
     * 开始时间选择器
     */
    private void initSatrtTime() {
        // Shows the day taken from the launch URL until the user picks another one.
        mTvStartTime.setText(mStartDay);
        //时间选择器
        startPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            // The picker shows only year, month and day columns. Picking a date stores it,
            // reformats it as yyyy-MM-dd for the request and the label, and reloads from page 1.
            @Override
            public void onTimeSelect(Date date, View v) {
                mStartDate = date;
                mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                mTvStartTime.setText(mStartDay);
                onRefresh();
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("选择开始时间")
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)//确定和取消文字大小
                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//设置选中项的颜色
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false)
                .build();
    }

    /**
     * 结束时间选择器
     */
    private void initEndTime() {
        // Same flow as the start picker, but it sets the end_time filter.
        mTvEndTime.setText(mEndDay);
        //时间选择器
        endPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A picked end date is not checked against the start date; both are sent exactly
                // as chosen.
                mEndDate = date;
                mEndDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                mTvEndTime.setText(mEndDay);
                onRefresh();
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("选择结束时间")
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)//确定和取消文字大小
                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//设置选中项的颜色
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false)
                .build();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only defers the reload to onResume through isRefresh. Other actions are passed on to the
        // base class only.
        if ("sign_in".equals(event.getAction())) {
            isRefresh = true;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches the page number left by the previous response; onRefresh is what resets it to 1.
        getList();
    }
}
