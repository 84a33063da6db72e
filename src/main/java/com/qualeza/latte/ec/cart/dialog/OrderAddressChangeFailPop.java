/*
 * Popup reporting a failed order address change, whose button layout depends on the type passed
 * in. FAIL_1 shows one back button, and FAIL_2 shows a cancel button plus a contact button. Both
 * buttons dismiss and then forward the tapped view to one shared listener.
 */
package com.qualeza.latte.ec.cart.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qualeza.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description:订单修改地址 失败弹框
 */
public class OrderAddressChangeFailPop extends BasePopupWindow {
    public static int FAIL_1 = 1;//只有返回按钮
    public static int FAIL_2 = 2;//可以放弃修改和返回（给客服留言）

    public OrderAddressChangeFailPop(Context context, String info, int type, View.OnClickListener listener) {
        super(context);

        setContentView(createPopupById(R.layout.pop_order_change_fail));
        TextView tvInfo = findViewById(R.id.tvInfo);
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvKnow = findViewById(R.id.tvKnow);
        View splitVertical = findViewById(R.id.splitVertical);

        // A type other than FAIL_1 or FAIL_2 keeps the layout's default texts and visibility and
        // sets no tag.
        if (FAIL_1 == type) {
            splitVertical.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvKnow.setText("返回订单");
            // The tag lets the listener tell the two modes apart from the same view: 0 for
            // returning to the order, 1 for contacting service.
            tvKnow.setTag(0);
        } else if (FAIL_2 == type) {
            tvKnow.setText("联系客服");
            tvKnow.setTag(1);
        }

        tvInfo.setText(info);
        // The listener receives the tapped view itself, so callers compare the view or its tag to
        // choose the action.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null)
                listener.onClick(tvCancel);

        });

        tvKnow.setOnClickListener(v -> {
            dismiss();
            if (listener != null)
                listener.onClick(tvKnow);

        });
    }
}
