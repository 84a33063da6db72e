/*
 * Shows a titled notice whose body is HTML rendered in a height-capped WebView, with one button
 * that closes the popup.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.MaxHeightWebView;
import com.qualeza.latte.ui.widget.TextBoldView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NotificationPop extends BaseHeightPopWindow {

    public NotificationPop(Context context, String title, String text) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_index_notification));
        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        MaxHeightWebView tvContent = findViewById(R.id.tvContent);
        // Configures the WebView through WebViewInitializer before any content is loaded into it.
        new WebViewInitializer().createWebView(context, tvContent);
        TextBoldView tvUpdate = findViewById(R.id.tvUpdate);
        // Capped at 300pt, so long content scrolls inside the WebView instead of growing the
        // popup.
        tvContent.setMaxHeight(AutoSizeUtils.pt2px(context, 300));
        tvTitle.setText(title);
        // The text is loaded as UTF-8 HTML with an empty base URL and an empty history URL.
        tvContent.loadDataWithBaseURL("", text, "text/html", "utf-8", "");
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
