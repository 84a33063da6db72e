/*
 * Shows a fixed informational popup from the dialog_alipay_account layout whose tvKnow button only
 * dismisses it; nothing is passed in or returned.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.View;

import com.qualeza.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

public class AlipayAccountPop extends BasePopupWindow {
    public AlipayAccountPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_alipay_account));
        findViewById(R.id.tvKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
