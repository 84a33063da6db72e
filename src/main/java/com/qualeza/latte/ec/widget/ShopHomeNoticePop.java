/*
 * Notice popup that shows a text and an optional download action. The action opens downUrl in
 * whatever app can view it, and a cancel view dismisses the popup.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.QuickAppUtils;

import razerdp.basepopup.BasePopupWindow;

public class ShopHomeNoticePop extends BasePopupWindow {

    public ShopHomeNoticePop(final Context context, String detail, boolean isShowDown, final String downUrl) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_shop_home_notice));
        AppCompatTextView tvContent = findViewById(R.id.tvContent);
        tvContent.setText(detail);
        TextBoldView down = findViewById(R.id.tvUpdate);
        // GONE closes the gap in the layout when the action is hidden; the click handler below is
        // attached either way.
        if (isShowDown) {
            down.setVisibility(View.VISIBLE);
        } else {
            down.setVisibility(View.GONE);
        }

        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Links that QuickAppUtils recognises are ignored here, and the popup stays as it
                // is.
                if(QuickAppUtils.isContainsQuickAppLink(downUrl)){
                    return;
                }
                // Parsing or launching can throw, for example with a null URL or when no app can
                // view it; the error is printed and the popup stays open.
                try {
                    Uri uri = Uri.parse(downUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
