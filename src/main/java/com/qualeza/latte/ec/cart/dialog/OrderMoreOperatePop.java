/*
 * Popup listing extra order actions; the receipt entry and the logistics entry each forward their
 * click to a caller-supplied listener.
 */
package com.qualeza.latte.ec.cart.dialog;

import android.content.Context;
import android.view.View;

import com.qualeza.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

//订单详情里更多
public class OrderMoreOperatePop extends BasePopupWindow {

    public OrderMoreOperatePop(Context context, View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_order_more_operate));
        // Neither entry dismisses the popup, so closing is left to the listeners. Both listeners
        // are called directly and must be non-null.
        findViewById(R.id.tvReceipt).setOnClickListener(view -> {
            onClickListener.onClick(view);
        });
        findViewById(R.id.tvLogistics_btn).setOnClickListener(view -> {
            onClickListener2.onClick(view);
        });
    }
}
