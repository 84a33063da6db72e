/*
 * Shows a popup whose content is inflated from pop_top_magic_layout, adding no behaviour beyond
 * BasePopupWindow's.
 */
package com.qualeza.latte.ec.main.dialog;

import android.content.Context;

import com.qualeza.latte.ec.R;

import razerdp.basepopup.BasePopupWindow;

public class TopMagicPopWindow extends BasePopupWindow {
    private Context context;

    public TopMagicPopWindow(Context context) {
        super(context);
        this.context=context;
        setContentView(createPopupById(R.layout.pop_top_magic_layout));
    }

}
