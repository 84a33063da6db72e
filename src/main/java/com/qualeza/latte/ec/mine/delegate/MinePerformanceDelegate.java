/*
 * Shows two profit totals from the member all-profit endpoint for a chosen date range and lets the
 * user change that range. getData sends the type and the start and end days, then writes both
 * totals into text views. The first reply also carries a map of preset ranges and the server's
 * current preset; these fill the range labels, and initContent builds the preset popup from them.
 * The date pickers and popup selections update the shared mStartDay and mEndDay strings and then
 * call getData again, so each request uses the latest selection. A sign_in message event triggers
 * a delayed refresh.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.TimeChooseBean;
import com.qualeza.latte.ec.widget.TimeChooseWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.TimeUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

/**
 * 我的业绩
 */
public class MinePerformanceDelegate extends BaseEcActivity {

    /**
     * Views injected by ButterKnife from R2 ids; they are only usable after binding, which
     * onBindView relies on.
     */
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tvGeneralTotal)
    AppCompatTextView mTvGeneralTotal;
    @BindView(R2.id.tvStoreTotal)
    AppCompatTextView mTvStoreTotal;
    @BindView(R2.id.tv1)
    AppCompatTextView mTv1;
    @BindView(R2.id.tvStartTime)
    AppCompatTextView mTvStartTime;
    @BindView(R2.id.tvEndTime)
    AppCompatTextView mTvEndTime;
    @BindView(R2.id.tvType)
    AppCompatTextView mTvType;
    @BindView(R2.id.tvGeneralTitle)
    AppCompatTextView mTvGeneralTitle;
    @BindView(R2.id.tvStoreTitle1)
    AppCompatTextView mTvStoreTitle1;
    @BindView(R2.id.iconArrow)
    IconTextView mIconArrow;
    @BindView(R2.id.layoutType)
    LinearLayoutCompat mLayoutType;
    @BindView(R2.id.layoutShop)
    ConstraintLayout mLayoutShop;
    @BindView(R2.id.layoutMember)
    ConstraintLayout mLayoutMember;
    @BindView(R2.id.layoutChoose)
    ConstraintLayout mLayoutChoose;

    /**
     * Builds an explicit Intent for this activity with no extras; callers start it themselves.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, MinePerformanceDelegate.class);
    }


    /**
     * Stays true until a reply containing a date map arrives. While it is true, every request adds
     * first=1 and the reply's presets are applied.
     */
    private boolean isFirst = true;
    /**
     * Key of the active preset range; it is replaced by the server's current_date on the first
     * reply and by popup selections afterwards.
     */
    private String current_date = "today";
    /**
     * Empty strings are sent on the first request, before any range is known; afterwards they hold
     * days formatted yyyy-MM-dd.
     */
    private String mStartDay = "",mEndDay = "";

    private TimePickerView startPicker;
    private TimePickerView endPicker;

    /**
     * Date forms of the day strings, updated together with them in each callback.
     */
    private Date mStartDate, mEndDate;


    /**
     * Stays null until the first reply with a date key, so onTypeClick does nothing before then.
     */
    private TimeChooseWindow timeChooseWindow;

    @Override
    public int setLayout() {
        return R.layout.delegate_mine_performance;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("我的业绩");
        mTvGeneralTitle.setText("客官业绩(元)");
        mTvStoreTitle1.setText("店主业绩(元)");
        // Both pickers are built here once and reused by every later tap on the time views.
        getData();
        initSatrtTime();
        initEndTime();
    }

    @OnClick(R2.id.iconBack)
    public void onClick() {
        finish();
    }


    @OnClick(R2.id.tvStartTime)
    void onChooseStartTimeClick() {
        // The picker is created in onBindView, so it exists once the view is bound.
        startPicker.show();
    }

    @OnClick(R2.id.tvEndTime)
    void onChooseEndTimeClick() {
        endPicker.show();
    }

    @OnClick(R2.id.layoutType)
    void onTypeClick(View view) {
        // Guards the period before initContent has built the popup.
        if (timeChooseWindow != null) {
            timeChooseWindow.showPopupWindow(view);
            mIconArrow.setText("{icon-651}");
        }
    }


    private String keywords = "";
    /**
     * Preset options for the popup. initContent fills them once in the fixed order total,
     * yesterday, today, current_week, current_month, skipping any key the server omitted.
     */
    private List<TimeChooseBean> contents = new ArrayList<>();

    /**
     * Builds a GET from the current type and day range; each successful reply replaces both
     * totals.
     */
    private void getData() {
        RestClientBuilder builder = RestClient.builder().url("v1/member/all-profit")
                .loader(mContext)
                .params("type", type)
                .params("start_time", mStartDay)
                .params("end_time", mEndDay);
        // the first request also asks the server for the preset date ranges
        if(isFirst){
            builder.params("first", 1);
        }
        Call call =  builder.success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // getDoubleValue yields 0 for a missing key, so an absent total shows as
                        // 0.0. String.valueOf prints 12.5 as "12.5" and 100 as "100.0".
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        double general_money = jsonObject.getDoubleValue("general_money");
                        double store_money = jsonObject.getDoubleValue("store_money");
                        mTvGeneralTotal.setText(String.valueOf(general_money));
                        mTvStoreTotal.setText(String.valueOf(store_money));
                        // Presets are taken only once. Later replies update the totals only and
                        // leave the user's chosen range alone.
                        if (jsonObject.containsKey("date") && isFirst) {
                            isFirst = false;
                            dateObject = jsonObject.getJSONObject("date");
                            current_date = jsonObject.getString("current_date");
                            if (dateObject != null) {
                                // The server's current_date key picks which preset's begin and end
                                // become the initial range; e.g. current_date "current_week"
                                // copies dateObject.current_week.begin and end into both day
                                // fields.
                                JSONObject date = dateObject.getJSONObject(current_date);
                                mStartDay = date.getString("begin");
                                mEndDay = date.getString("end");
                                mStartDate = TimeUtils.string2Date(mStartDay, new SimpleDateFormat("yyyy-MM-dd"));
                                mEndDate = TimeUtils.string2Date(mEndDay, new SimpleDateFormat("yyyy-MM-dd"));
                                mTvStartTime.setText(mStartDay);
                                mTvEndTime.setText(mEndDay);
                                // Maps the preset key to its label; an unrecognised key leaves
                                // mTvType unchanged.
                                if ("total".equals(current_date)) {
                                    mTvType.setText("累计");
                                } else if ("yesterday".equals(current_date)) {
                                    mTvType.setText("昨日");
                                } else if ("today".equals(current_date)) {
                                    mTvType.setText("今日");
                                } else if ("current_week".equals(current_date)) {
                                    mTvType.setText("本周");
                                } else if ("current_month".equals(current_date)) {
                                    mTvType.setText("本月");
                                }
                            }
                            // Runs even when dateObject is null, in which case the popup is built
                            // over an empty list.
                            initContent();
                        }

                    }
                })
                .error(new GlobleError())
                .build().get();
        // The call is kept in mCalls, which the base activity holds.
        mCalls.add(call);
    }

    private OptionsPickerView<TimeChooseBean> mOptionsPickerView;
    private JSONObject dateObject;
    /**
     * Sent as the type query parameter on every request; as an int field it starts at 0.
     */
    private int type;


    /**
     * Builds the start-day picker. setType shows only the year, month and day columns, so the
     * hour, minute and second labels are never displayed.
     */
    private void initSatrtTime() {
        startPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A manual pick marks the range as a custom filter and resets the arrow, then
                // refetches with the new start day and the existing end day.
                mStartDate = date;
                mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                mTvStartTime.setText(mStartDay);
                mTvType.setText("筛选");
                mIconArrow.setText("{icon-arrow-right}");
                getData();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("选择开始时间")
                .setTitleSize(15)
                .setSubCalSize(13)
                .setContentTextSize(16)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
    }

    /**
     * Mirrors the start picker, but its selection sets only the end of the range.
     */
    private void initEndTime() {
        endPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mEndDate = date;
                mEndDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                mTvEndTime.setText(mEndDay);
                mTvType.setText("筛选");
                mIconArrow.setText("{icon-arrow-right}");
                getData();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("选择结束时间")
                .setTitleSize(15)
                .setSubCalSize(13)
                .setContentTextSize(16)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
    }

    /**
     * Position of the last popup choice; it stays -1 until the user picks one.
     */
    private int contentIndex = -1;

    /**
     * Adds an option for each preset key the server returned, then creates the popup over that
     * list and wires its selection back into the range.
     */
    private void initContent() {
        if (dateObject != null) {
            if (dateObject.containsKey("total")) {
                contents.add(new TimeChooseBean("累计", "total"));
            }
            if (dateObject.containsKey("yesterday")) {
                contents.add(new TimeChooseBean("昨日", "yesterday"));
            }
            if (dateObject.containsKey("today")) {
                contents.add(new TimeChooseBean("今日", "today"));
            }
            if (dateObject.containsKey("current_week")) {
                contents.add(new TimeChooseBean("本周", "current_week"));
            }
            if (dateObject.containsKey("current_month")) {
                contents.add(new TimeChooseBean("本月", "current_month"));
            }
        }


        timeChooseWindow = new TimeChooseWindow(mContext, contents);
        timeChooseWindow.setBackground(0);
        timeChooseWindow.setListener(new TimeChooseWindow.onItemClickListener() {
            @Override
            public void onItemClick(int position, TimeChooseBean bean) {
                // position indexes contents, the same list the popup was built with, so the key
                // and the label come from the same entry.
                contentIndex = position;
                current_date = contents.get(contentIndex).getKey();
                if (dateObject != null) {
                    // Copies that preset's begin and end into the shared range and its labels;
                    // getData below then sends them.
                    JSONObject date = dateObject.getJSONObject(current_date);
                    mStartDay = date.getString("begin");
                    mEndDay = date.getString("end");
                    mStartDate = TimeUtils.string2Date(mStartDay, new SimpleDateFormat("yyyy-MM-dd"));
                    mEndDate = TimeUtils.string2Date(mEndDay, new SimpleDateFormat("yyyy-MM-dd"));
                    mTvStartTime.setText(mStartDay);
                    mTvEndTime.setText(mEndDay);
                }
                mIconArrow.setText("{icon-arrow-right}");
                mTvType.setText(contents.get(contentIndex).getValue());
                getData();
            }
        });

    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only the sign_in action triggers a refresh; every event is first passed to the base
        // class.
        if ("sign_in".equals(event.getAction())) {
            // Waits 500 ms before refetching; the no-argument Handler posts to the calling
            // thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            }, 500);
        }
    }


}
