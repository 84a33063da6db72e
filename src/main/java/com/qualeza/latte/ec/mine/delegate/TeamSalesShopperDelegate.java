/*
 * Shows a paged list fetched from v1/member/my-store, filtered by a start day and an end day
 * chosen with two date pickers. onBindView sets up the RecyclerView and adapter, sends the first
 * request before either day is chosen, and then builds both pickers. getList reads the shared page
 * and mCurrentCount counters and advances them on each successful response that adds rows. A
 * pull-to-refresh, a newly picked day, or the adapter's load-more callback all end in getList;
 * refresh and day changes first reset the counters so the list starts over from page one.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.TeamSalesShopperListAdapter;
import com.qualeza.latte.ec.mine.convert.TeamSalesShopperDataConvert;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 团队销量-店商
 */
public class TeamSalesShopperDelegate extends BaseEcFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.tv1)
    AppCompatTextView mTv1;
    @BindView(R2.id.tvEndTime)
    AppCompatTextView mTvEndTime;

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tvStartTime)
    AppCompatTextView mTvStartTime;

    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;


    /**
     * Created in initRecyclerView with an empty list. getList's success callback returns early if
     * it is still null.
     */
    private TeamSalesShopperListAdapter mAdapter;
    /**
     * Day bounds sent with each request, formatted as yyyy-MM-dd. Each stays empty until its
     * picker reports a selection.
     */
    private String mStartDay = "";
    private String mEndDay = "";
    private Date mStartDate = null;
    private Date mEndDate = null;
    /**
     * The click handlers call show() on these without a null check, so they rely on onBindView
     * having run.
     */
    private TimePickerView startPicker = null;
    private TimePickerView endPicker = null;
    /**
     * page is the next 1-based page to request, and mCurrentCount is the number of rows already
     * shown. Both advance only in the success branch that adds rows, and onRefresh resets both.
     */
    private int page = 1;
    private int mCurrentCount=0;

    /**
     * Set on the first successful response, so the load-more listener and the empty view are
     * installed only once.
     */
    private boolean isSetting = false;

    public static TeamSalesShopperDelegate newInstance() {
        return new TeamSalesShopperDelegate();
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_team_sales_shopper;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Order matters here. getList passes mAdapter to its error handler and uses mRecyclerView,
        // so the adapter must exist before the first request.
        initRecyclerView();
        getList();
        initSatrtTime();
        initEndTime();
    }






    private void initRecyclerView() {
        // The fragment is its own refresh listener, so a pull-down lands in onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mAdapter = new TeamSalesShopperListAdapter(R.layout.item_team_sales_shopper, new ArrayList<>());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting both counters makes the next success take the page == 1 path, which replaces
        // the adapter data instead of appending to it.
        page = 1;
        mCurrentCount = 0;
        getList();
    }

    @OnClick(R2.id.tvStartTime)
    void onChooseStartTimeClick() {
        //展示开始时间
        startPicker.show();
    }

    @OnClick(R2.id.tvEndTime)
    void onChooseEndTimeClick() {
        //展示结束时间
        endPicker.show();
    }



    private void initSatrtTime() {
        // On selection, the day is stored and shown in mTvStartTime, and a refresh starts so the
        // list reloads from page one with the new bound.
        startPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mStartDate = date;
                mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                mTvStartTime.setText(mStartDay);
                // autoRefresh() plays the refresh animation and its listener issues the request;
                // onRefresh() is called directly only when autoRefresh() does not start.
                if (!mSwipeRefreshLayout.autoRefresh()) {
                    onRefresh(mSwipeRefreshLayout);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择开始时间")
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)
                .setContentTextSize(16)

                .setCancelColor(ContextCompat.getColor(getContext(), R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.ec_text_red_c20114))
                .setTitleColor(ContextCompat.getColor(getContext(), R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(getContext(), R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(getContext(), R.color.ec_text_666666))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .build();

    }

    private void initEndTime() {
        endPicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mEndDate = date;
                mEndDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                mTvEndTime.setText(mEndDay);
                // Either path ends in onRefresh, so a new end day restarts the list at page one
                // instead of appending.
                if (!mSwipeRefreshLayout.autoRefresh()) {
                    onRefresh(mSwipeRefreshLayout);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择结束时间")
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)
                .setContentTextSize(16)
                .setCancelColor(ContextCompat.getColor(getContext(), R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(getContext(), R.color.ec_text_red_c20114))
                .setTitleColor(ContextCompat.getColor(getContext(), R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(getContext(), R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(getContext(), R.color.ec_text_666666))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .build();
    }

    /***
     * 获取店商列表
     */
    private void getList() {
        // The page and day bounds are read when the request is built. A day picked while a request
        // is in flight therefore applies only to the next request.
        Call call = RestClient.builder()
                .url("v1/member/my-store")
                .params("page", page)
                .params("start_time", mStartDay)
                .params("end_time", mEndDay)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The binding nulls this view on unbind, and the response can arrive after
                        // that, hence the null check.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        if (null == mAdapter) {
                            return;
                        }

                        // Load-more is attached only after the first response, so the adapter
                        // cannot ask for page 2 before page 1 arrives. With a preload number of 4,
                        // it fires once the list is scrolled within 4 items of its end.
                        if (!isSetting) {
                            isSetting = true;
                            mAdapter.setOnLoadMoreListener(TeamSalesShopperDelegate.this, mRecyclerView);
                            mAdapter.setPreLoadNumber(4);
                            View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            AppCompatTextView textView = view.findViewById(R.id.tvText);
                            textView.setText("暂无数据");
                            mAdapter.setEmptyView(view);
                        }

                        // The converter turns the response body into list rows. The raw JSON is
                        // parsed again below only to read the count.
                        ArrayList<MultipleItemEntity> data = new TeamSalesShopperDataConvert().setJsonData(response).convert();
                        int pageNum = 0;


                        // data.pageNum serves as the total row count. It is compared with
                        // mCurrentCount to decide whether more pages remain, and on page 1 it is
                        // posted as the team_sales_shopper_number event.
                        JSONObject object=JSON.parseObject(response).getJSONObject("data");
                        pageNum = object.getIntValue("pageNum");

                        int total = pageNum;
                        // Example: with pageNum 25 and 10 rows per response, pages 1 to 3 take the
                        // else branch (count 0, 10, 20 before each, 30 after). The fourth request
                        // sees 30 >= 25, ends load-more and drops its rows without advancing page.
                        if (mCurrentCount >= total) {
                            mAdapter.loadMoreEnd();
                            // On page 1 this branch is reached only when pageNum is 0 or negative,
                            // because every page-1 request runs with mCurrentCount at 0. The rows
                            // are still shown, and the empty view appears if there are none.
                            if (page == 1) {
                                EventBus.getDefault().post(new MessageEvent<Integer>("team_sales_shopper_number",pageNum));
                                mAdapter.setNewData(data);
                                // Turns load-more off when the first page does not fill the
                                // RecyclerView, so a short list does not immediately ask for page
                                // 2.
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        } else {
                            mAdapter.loadMoreComplete();
                            if (page == 1) {
                                EventBus.getDefault().post(new MessageEvent<Integer>("team_sales_shopper_number",pageNum));
                                mAdapter.setNewData(data);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.addData(data);
                            }
                            // The counters advance only here. A failed request leaves page
                            // unchanged, so the next load-more asks for the same page again.
                            mCurrentCount = mCurrentCount + data.size();
                            page++;
                        }

                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter,mSwipeRefreshLayout))
                .build()
                .get();
        // The call is added to mCalls, inherited from BaseEcFragment, along with the fragment's
        // other requests.
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this near the end of the list. It reuses the page number already
        // advanced by the last successful response.
        getList();
    }

}
