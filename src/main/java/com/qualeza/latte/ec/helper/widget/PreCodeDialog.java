/*
 * Shows a popup with a fixed image layout that cannot be closed by tapping outside; initView
 * configures nothing, so the layout appears unchanged.
 */
package com.qualeza.latte.ec.helper.widget;

import android.content.Context;

import com.qualeza.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

public class PreCodeDialog extends BasePopupWindow {

    private Context context;
    private int type;

    public PreCodeDialog(Context context) {
        super(context);
        this.context = context;

        setOutSideDismiss(false);
        setContentView(R.layout.dialog_pre_code_img_layout);
        initView();
    }

    private void initView() {
    }
}
