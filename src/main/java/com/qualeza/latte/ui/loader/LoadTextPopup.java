/*
 * Same spinner popup as LoadPopup, but built from layout_load_anim_text, whose tvTip view takes
 * the caller's content. The text is set only when EmptyUtils reports content as not empty;
 * otherwise tvTip keeps the text from the layout.
 */
package com.qualeza.latte.ui.loader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import com.diabin.latte.R;
import com.qualeza.latte.util.EmptyUtils;

import razerdp.basepopup.BasePopupWindow;

public class LoadTextPopup extends BasePopupWindow {
    public LoadTextPopup(Context context, String content) {
        super(context);
        //设置弹窗的内容view
        setContentView(createPopupById(R.layout.layout_load_anim_text));
        ContentLoadingProgressBar progress = findViewById(R.id.progress);
        AppCompatTextView tv = findViewById(R.id.tvTip);
        progress
                .getIndeterminateDrawable()
                .setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
        if (EmptyUtils.isNotEmpty(content)) tv.setText(content);
    }
}
