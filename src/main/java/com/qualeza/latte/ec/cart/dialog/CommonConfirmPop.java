/*
 * A one-button confirm popup. It shows the given text and, when the button is tapped, dismisses
 * itself and then calls the optional listener with the button view.
 */
package com.qualeza.latte.ec.cart.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qualeza.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description:常用弹框
 */
public class CommonConfirmPop extends BasePopupWindow {
    public CommonConfirmPop(Context context, String info, View.OnClickListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.pop_common_comfire));
        TextView tvInfo = findViewById(R.id.tvInfo);
        TextView tvKnow = findViewById(R.id.tvKnow);
        tvInfo.setText(info);
        // Dismissal runs first, so the listener acts after the popup has closed; with a null
        // listener the tap just closes it.
        tvKnow.setOnClickListener(v -> {
            dismiss();
            if (listener != null)
                listener.onClick(tvKnow);

        });
    }
}
