/*
 * Popup reporting a successful order address change, with a message and an acknowledge button that
 * only dismisses it. The two constructors inflate the same layout. The three-argument one also
 * replaces the title text, while the two-argument one leaves the layout's own title.
 */
package com.qualeza.latte.ec.cart.dialog;

import android.content.Context;
import android.widget.TextView;

import com.qualeza.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description:订单修改地址 成功弹框
 */
public class OrderAddressChangeSuccessPop extends BasePopupWindow {

    public OrderAddressChangeSuccessPop(Context context, String info) {
        super(context);

        setContentView(createPopupById(R.layout.pop_order_change_success));
        TextView tvInfo = findViewById(R.id.tvInfo);
        TextView tvKnow = findViewById(R.id.tvKnow);


        tvInfo.setText(info);
        // No callback is offered; tapping the button only closes the popup.
        tvKnow.setOnClickListener(v -> {
            dismiss();

        });
    }

    public OrderAddressChangeSuccessPop(Context context, String title,String info) {
        super(context);

        setContentView(createPopupById(R.layout.pop_order_change_success));
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvInfo = findViewById(R.id.tvInfo);
        TextView tvKnow = findViewById(R.id.tvKnow);

        tvTitle.setText(title);
        tvInfo.setText(info);
        tvKnow.setOnClickListener(v -> {
            dismiss();

        });
    }
}
