/*
 * Shows a rules popup with an optional title and rule text rendered as HTML; the close icon and
 * the tvKwon button both just dismiss it.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.joanzapata.iconify.widget.IconTextView;

import razerdp.basepopup.BasePopupWindow;

public class IntegralReuleWindow extends BasePopupWindow {
    public IntegralReuleWindow(Context context, String rule, String title) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_integra_rule));
        IconTextView iconClose = findViewById(R.id.iconClose);
        AppCompatTextView tvKwon = findViewById(R.id.tvKwon);
        AppCompatTextView tvRule = findViewById(R.id.tvRule);
        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        // An empty or null title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(rule)) {
            // Turns each two-character backslash-n sequence into a real newline before the HTML
            // parse; an empty or null rule clears the text view instead.
            String replace = rule.replace("\\n", "\n");
            tvRule.setText(!TextUtils.isEmpty(replace) ? Html.fromHtml(replace) : "");
        } else {
            tvRule.setText("");
        }
        // Both controls close the popup the same way, with no other action.
        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvKwon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
