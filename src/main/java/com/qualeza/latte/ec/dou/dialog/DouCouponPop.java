/*
 * Shows a popup whose whole content is the dialog_coupon_good layout, with no added behaviour.
 */
package com.qualeza.latte.ec.dou.dialog;

import android.content.Context;

import com.qualeza.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

public class DouCouponPop extends BasePopupWindow {
    public DouCouponPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_coupon_good));
    }
}
