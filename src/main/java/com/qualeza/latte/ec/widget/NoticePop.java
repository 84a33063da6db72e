/*
 * Shows a one-button notice popup. The constructor inflates the layout before initView runs, and
 * initView wires the confirm button to dismiss the popup and fills the text view with the given
 * content.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.util.EmptyUtils;

import razerdp.basepopup.BasePopupWindow;

public class NoticePop extends BasePopupWindow {
    private Context context;
    private String content;

    public NoticePop(Context context, String content) {
        super(context);
        setContentView(createPopupById(R.layout.pop_notice_layout));
        this.context = context;
        this.content = content;
        initView();
    }

    private void initView() {
        findViewById(R.id.notice_sure).setOnClickListener(v -> {
            if (isShowing()) dismiss();
        });
        AppCompatTextView tvContent = (AppCompatTextView) findViewById(R.id.notice_content);
        // Null or empty content leaves whatever text the layout defines.
        if (EmptyUtils.isNotEmpty(content)) tvContent.setText(content);
    }
}
