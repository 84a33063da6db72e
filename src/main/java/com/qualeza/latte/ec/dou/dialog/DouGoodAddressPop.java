/*
 * Shows a popup whose whole content is the dialog_dou_good_address layout, with no added
 * behaviour.
 */
package com.qualeza.latte.ec.dou.dialog;

import android.content.Context;

import com.qualeza.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

public class DouGoodAddressPop extends BasePopupWindow {
    public DouGoodAddressPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_dou_good_address));
    }
}
