/*
 * Read-only popup that shows an amount breakdown: a points figure, item count, postage and actual
 * fee, all fixed at construction. initView fills every view once from the constructor arguments,
 * with postage wording and row visibility depending on whether an address is set and whether the
 * actual fee is positive. The close icon dismisses it.
 */
package com.qualeza.latte.ec.dou.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.PayUtil;
import com.joanzapata.iconify.widget.IconTextView;

import razerdp.basepopup.BasePopupWindow;

/**
 * 弹出金额明细
 */
public class DouWatchPop extends BasePopupWindow implements View.OnClickListener {
    private int totalNumber = 1;
    private Context mContext;
    private int addressId;
    private double actual_fee;
    private String yf = "";
    private double jf;
    private AppCompatTextView douPopActualFeeText;
    private TextBoldView douActualFee;
    private AppCompatTextView douPopYfText;
    private TextBoldView douPopYf;
    private AppCompatTextView douPopWd;
    private AppCompatTextView douPopJf;
    private AppCompatTextView douPopSubText;
    private TextBoldView douPopSub;
    private IconTextView douPopClose;
    private TextBoldView douPopTitle;

    /**
     * yf must be a numeric string, because initView parses it with Double.valueOf and throws
     * otherwise.
     */
    public DouWatchPop(Context context, double jf, String yf, double need_actual_fee, int totalNumber, int addressId) {
        super(context);
        mContext = context;
        this.jf = jf;
        this.yf = yf;
        this.totalNumber = totalNumber;
        this.addressId = addressId;
        this.actual_fee = need_actual_fee;
        setContentView(R.layout.pop_dou_watch_layout);
        initView();

    }


    public void initView() {
        douPopTitle = findViewById(R.id.dou_pop_title);
        douPopClose = findViewById(R.id.dou_pop_close);
        douPopSub = findViewById(R.id.dou_pop_sub);
        douPopSubText = findViewById(R.id.dou_pop_sub_text);
        douPopJf = findViewById(R.id.dou_pop_jf);
        douPopWd = findViewById(R.id.dou_pop_wd);
        douPopYf = findViewById(R.id.dou_pop_yf);
        douPopYfText = findViewById(R.id.dou_pop_yf_text);
        douActualFee = findViewById(R.id.dou_pop_actual_fee);
        douPopActualFeeText = findViewById(R.id.dou_pop_actual_fee_text);
        // Points value, formatted to two decimals by PayUtil.
        douPopJf.setText(PayUtil.formatToNumber(jf, 2));

        douPopSubText.setText("(共" + totalNumber + "件)");

        // With an address, postage above 0 shows as an orange amount and 0 shows the free-shipping
        // text. Without an address (addressId 0), the postage row is hidden when actual_fee is
        // above 0, otherwise it shows a prompt to choose an address.
        double user_yf = Double.valueOf(yf);
        if (addressId != 0) {
            if (user_yf > 0) {
                douPopYfText.setText("¥" + TonnyUtil.doubleTrans(user_yf));
                douPopYfText.setTextColor(Color.parseColor("#FC6A2A"));
            } else {
                douPopYfText.setText("包邮");
                douPopYfText.setTextColor(mContext.getResources().getColor(R.color.ec_color_text_202124));
            }
        } else {
            if (actual_fee > 0) {
                douPopYf.setVisibility(View.GONE);
                douPopYfText.setVisibility(View.GONE);
            } else {
                douPopYf.setVisibility(View.VISIBLE);
                douPopYfText.setVisibility(View.VISIBLE);
                douPopYfText.setText("选择收货地址后展示邮费");
                douPopYfText.setTextColor(mContext.getResources().getColor(R.color.ec_color_text_202124));
            }


        }
        //设置实际价格显示
        if (actual_fee > 0) {
            douActualFee.setVisibility(View.VISIBLE);
            douPopActualFeeText.setVisibility(View.VISIBLE);

            // The actual-fee row is shown only when actual_fee is above 0; otherwise it is hidden
            // and its text cleared.
            String actual_fee_text = TonnyUtil.doubleTrans(actual_fee);
            douPopActualFeeText.setText("¥" + actual_fee_text);
        } else {
            douActualFee.setVisibility(View.GONE);
            douPopActualFeeText.setVisibility(View.GONE);
            douPopActualFeeText.setText("");
        }


        douPopClose.setOnClickListener(this);
    }


    /**
     * Only the close icon is wired to this listener.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.dou_pop_close) {
            if (isShowing()) {
                dismiss();
            }
        }
    }
}
