/*
 * Shows a reduced-price coupon popup for a goods item on the detail screen. The constructor first
 * starts an asynchronous detail request, then fills the views from the prices passed in and the
 * cycleJson rule. When the detail response carries cycle_reduce_rules, its endTime seeds a
 * one-second countdown on a single background thread. Each tick formats the remaining seconds with
 * calculatingTime and posts the text to tvTime on the UI thread. onDestroy stops the countdown,
 * and the use button calls the detail screen's buyCommit.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.detail.GoodDetailDelegate;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.ui.widget.TopSpan;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

public class GoodReducePop extends BaseHeightPopWindow {
    private Context context;
    private ScheduledExecutorService scheduled;
    /**
     * Remaining countdown in seconds, starting at endTime. The timer thread decrements it and then
     * reads it.
     */
    private long preTime;

    /**
     * Assigned in initView, which runs after the request starts. Every timer update checks it for
     * null.
     */
    AppCompatTextView tvTime;

    private String id_2;
    private String cycleJson;
    private double price;
    private double fil_price;

    public GoodReducePop(Context context, double f_price, double price, String cycleJson, String id) {
        super(context);
        this.context = context;
        this.id_2 = id;
        this.price = price;
        this.fil_price = f_price;
        this.cycleJson = cycleJson;
        setContentView(R.layout.pop_reduce_goods_coupon_layout);
        // The request returns later on its callback, so initView finishes the views before any
        // countdown text is posted.
        getGoodsDetail();
        initView();
    }

    /**
     * 商品详情
     */
    private void getGoodsDetail() {
        Call call = RestClient.builder()
                .url("v1/goods/detail")
                .loader(context)
                .params("id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        JSONObject entity = new JSONObject(true);
                        JSONObject dataObj = JSONObject.parseObject(response);
                        JSONObject data = dataObj.getJSONObject("data");
                        JSONObject data2 = data.getJSONObject("data");

                        if (EmptyUtils.isNotEmpty(data2)) {

                            JSONObject cycleRule = data2.getJSONObject("cycle_reduce_rules");

                            if (EmptyUtils.isNotEmpty(cycleRule)) {
                                // The first tick runs at once and decrements before showing, so an
                                // endTime of 100 first shows 99 seconds.
                                preTime = cycleRule.getLongValue("endTime");
                                // Creating the executor only while the field is null keeps one
                                // countdown even if a success arrives twice.
                                if (scheduled == null) {
                                    scheduled = new ScheduledThreadPoolExecutor(1);
                                    scheduled.scheduleWithFixedDelay(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Exceptions are caught inside the tick because a
                                            // scheduleWithFixedDelay task that throws has its
                                            // later runs cancelled. This includes the
                                            // ClassCastException when the context is not a
                                            // GoodDetailDelegate.
                                            try {
                                                preTime--;
                                                // Once the count passes 0, the executor stops itself
                                                // and the zero time is shown a single time.
                                                if (preTime <= -1) {
                                                    scheduled.shutdownNow();
                                                    ((GoodDetailDelegate) context).runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (tvTime != null) {
                                                                tvTime.setText("仅剩00:00:00");
                                                            }
                                                        }
                                                    });
                                                    return;
                                                }
                                                // The string is built on the timer thread, and only
                                                // setText is posted to the UI thread.
                                                String time = calculatingTime(preTime);
                                                ((GoodDetailDelegate) context).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (tvTime != null) {
                                                            tvTime.setText("仅剩" + time);
                                                        }
                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 0, 1, TimeUnit.SECONDS);
                                }
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private void initView() {

        AppCompatTextView tvFinalPrice = findViewById(R.id.tvPrice_final);
        TextBoldView tvReduceOrialPrice = findViewById(R.id.tvReduce_orial_price);
        TextBoldView tvReduceCpPrice = findViewById(R.id.tvReduce_cp_price);
        TextBoldView tvReduceNumber = findViewById(R.id.tvReduce_number);
        AppCompatTextView tvReduceOrialPriceTip = findViewById(R.id.tvReduce_orial_price_tip);
        AppCompatTextView tvReduceCpPriceTip = findViewById(R.id.tvReduce_cp_price_tip);
        AppCompatTextView tvMinusPrice = findViewById(R.id.tvMinusPrice);
        AppCompatTextView tvCondition = findViewById(R.id.tvCondition);
        AppCompatTextView tvSystem = findViewById(R.id.tvSystem);
        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        tvTime = findViewById(R.id.tvTime);

        int priceColor = ContextCompat.getColor(context, R.color.ec_color_fb6a2b);
        String tvFinalPriceMoney = "¥" + TonnyUtil.doubleTrans(fil_price);
        SpannableString tvFinalPriceMoneyString = new SpannableString(tvFinalPriceMoney);
        // Both spans cover index 0 to 1, only the currency sign, which is drawn at 17pt with the
        // TopSpan in the price color.
        tvFinalPriceMoneyString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.pt2px(context, 17f)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvFinalPriceMoneyString.setSpan(new TopSpan(AutoSizeUtils.pt2px(context, 17f), priceColor), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvFinalPrice.setText(tvFinalPriceMoneyString);

        // cycleJson must hold num and money. money is unboxed from getDouble, so a missing value
        // throws NullPointerException here.
        JSONObject cycleJsonReduce = JSONObject.parseObject(cycleJson);
        //满几件可用
        int userNumberCp = cycleJsonReduce.getIntValue("num");
        //减到
        double userReduceCp = cycleJsonReduce.getDouble("money");
        // The original total for one step, for example 12.5 times 3 = 37.5.
        Double oldPrice = price * userNumberCp;
        String num_money_desc = cycleJsonReduce.getString("num_money_desc");

        // The total is first rounded to two places by PayUtil.formatToNumber and then formatted by
        // TonnyUtil.doubleTrans.
        tvReduceOrialPrice.setText("¥" + TonnyUtil.doubleTrans(Double.valueOf(PayUtil.formatToNumber(oldPrice, 2))));
        TonnyUtil.tonnyReduceMoney(context, tvReduceOrialPrice);

        tvReduceCpPrice.setText("¥" + TonnyUtil.doubleTrans(userReduceCp));
        TonnyUtil.tonnyReduceMoney(context, tvReduceCpPrice);

        tvReduceNumber.setText(userNumberCp + "件");
        TonnyUtil.tonnyReduceNumber(context, tvReduceNumber);

        tvReduceOrialPriceTip.setText("当前价\n" + "购买" + userNumberCp + "件");

        tvReduceCpPriceTip.setText(num_money_desc);


        String tvMinusPriceMoney = "¥" + TonnyUtil.doubleTrans(userReduceCp);
        SpannableString tvMinusPriceMoneyString = new SpannableString(tvMinusPriceMoney);
        tvMinusPriceMoneyString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.pt2px(context, 20f)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMinusPriceMoneyString.setSpan(new TopSpan(AutoSizeUtils.pt2px(context, 20f), priceColor), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMinusPrice.setText(tvMinusPriceMoneyString);


        tvCondition.setText("满" + userNumberCp + "件可用");

        String title = cycleJsonReduce.getString("name");
        String description = cycleJsonReduce.getString("description");

        // The title and description replace the layout's text only when they are present and
        // non-empty.
        if (EmptyUtils.isNotEmpty(title)) {
            tvTitle.setText(title);
        }
        if (EmptyUtils.isNotEmpty(description)) {
            tvSystem.setText(description);
        }

        findViewById(R.id.iconClose).setOnClickListener(view -> {
            if (isShowing()) dismiss();
        });

        // The context must be a GoodDetailDelegate. The purchase is committed there before the
        // popup closes.
        findViewById(R.id.tvUse).setOnClickListener(view -> {
            if (context != null) {
                ((GoodDetailDelegate) context).buyCommit();
                if (isShowing()) dismiss();
            }
        });

    }

    @Override
    public void onDestroy() {
        // Stops the countdown so the timer thread does not keep posting to the detail screen after
        // the popup is gone.
        if (scheduled != null && !scheduled.isShutdown()) {
            scheduled.shutdownNow();
        }
        super.onDestroy();
    }

    /**
     * 计算时间
     */
    private String calculatingTime(long times) {
        // Splits seconds into days, hours, minutes and seconds. For example, 3725 gives 3725 %
        // 3600 = 125, one hour, 125 / 60 = 2 minutes and 3725 % 60 = 5 seconds, which is 01:02:05.
        long minuteL, secondL = 0, hourL = 0;

        times = (times < 0 ? 0 : times);
        minuteL = times % 3600;
        // For whole hours with a remainder under 60, that remainder is the seconds: 3630 becomes
        // 01:00:30. An exact multiple such as 7200 becomes 02:00:00.
        if (times >= 3600) {
            hourL = times / 3600;
            if (minuteL != 0) {
                if (minuteL >= 60) {
                    minuteL = minuteL / 60;
                    secondL = times % 60;
                    if (secondL == 0) {
                        secondL = 0;
                    }
                } else {
                    secondL = minuteL;
                    minuteL = 0;
                }
            } else {
                minuteL = 0;
                secondL = 0;
            }
        } else {
            // Under an hour, only minutes and seconds are set: 45 gives 00:00:45. Negative input
            // was clamped to 0, giving 00:00:00.
            minuteL = times / 60;
            secondL = times % 60;
            if (secondL == 0) {
                secondL = 0;
            }
        }
        // Hours of 24 or more move into a day prefix. For example, 90061 seconds is 25 hours, 1
        // minute and 1 second, so it shows 1 day and then 01:01:01.
        int hour = (int) (hourL / 24);
        hourL = hourL % 24;
        if (hour > 0) {
            return String.format("%d天%02d:%02d:%02d", hour, hourL, minuteL, secondL);
        } else {
            return String.format("%02d:%02d:%02d", hourL, minuteL, secondL);
        }

    }

    /**
     * Pads a single digit with a leading zero: 7 gives 07, and 12 stays 12.
     */
    private String formartTimes(long time) {
        return time < 10 ? "0" + time : time + "";
    }

}
