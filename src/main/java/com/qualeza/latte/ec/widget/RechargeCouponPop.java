/*
 * Popup showing a recharge coupon: the caller's drawable as background, the amount formatted to
 * two decimals through PayUtil, and the info text; the confirm button only dismisses it.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.util.PayUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * The coupon a recharge gave: its amount and text on the given background, closed by its button.
 */
public class RechargeCouponPop extends BasePopupWindow {
    public RechargeCouponPop(Context context, int id, String info, double money, int background) {
        super(context);
        setContentView(createPopupById(R.layout.pop_recharge_coupon));
        ((AppCompatImageView) findViewById(R.id.ivBg)).setImageResource(background);
        ((AppCompatTextView) findViewById(R.id.tvMoney)).setText(PayUtil.formatToNumber(money, 2));
        ((AppCompatTextView) findViewById(R.id.tvInfo)).setText(info);
        findViewById(R.id.tvSure).setOnClickListener(v -> dismiss());
    }
}
