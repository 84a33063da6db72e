/*
 * Popup that shows the given notice text with a close icon and a share button; the share button
 * closes the popup and then passes its click to the optional share listener.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qualeza.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Confirms a pre-sale reminder: the notice text, and a button that shares the goods.
 */
public class PreSalePop extends BasePopupWindow {

    public PreSalePop(Context context, String content, View.OnClickListener onShare) {
        super(context);
        setContentView(createPopupById(R.layout.pop_pre_sale_layout));
        ((TextView) findViewById(R.id.tvContent)).setText(content);
        findViewById(R.id.iconClose).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvShare).setOnClickListener(v -> {
            // Dismisses before sharing so the popup is gone when the share action runs; with a
            // null listener the button only closes it.
            dismiss();
            if (onShare != null) {
                onShare.onClick(v);
            }
        });
    }
}
