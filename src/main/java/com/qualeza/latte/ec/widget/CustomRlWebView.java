/*
 * Adds no behaviour of its own: the three constructors pass straight to WebView, so it can be
 * declared in layouts under its own name.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view the recharge page shows its activity text in (HTML loaded from a string).
 */
public class CustomRlWebView extends WebView {

    public CustomRlWebView(Context context) {
        super(context);
    }

    public CustomRlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRlWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
