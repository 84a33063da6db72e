/*
 * Inflates layout_load_anim as the popup content and gives the progress bar's indeterminate
 * drawable a MULTIPLY colour filter with white; LatteLoader creates, shows and later dismisses
 * these popups.
 */
package com.qualeza.latte.ui.loader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;

import androidx.core.widget.ContentLoadingProgressBar;

import com.diabin.latte.R;

import razerdp.basepopup.BasePopupWindow;

public class LoadPopup extends BasePopupWindow {
    public LoadPopup(Context context) {
        super(context);
        //设置弹窗的内容view
        setContentView(createPopupById(R.layout.layout_load_anim));
        ContentLoadingProgressBar progress = findViewById(R.id.progress);
        progress
                .getIndeterminateDrawable()
                .setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
    }
}
