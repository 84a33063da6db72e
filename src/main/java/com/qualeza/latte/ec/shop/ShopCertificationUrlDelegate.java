/*
 * Loads the intent's "url" extra in a WebView under the "title" extra; the back key walks back
 * through the page's history before it leaves the screen.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * The shop owner's e-contract pages (/shop/certification/url): the signing or registration page
 * ("url") the backend hands out, under its "title".
 */
public class ShopCertificationUrlDelegate extends BaseEcActivity {
    /**
     * Null until onBindView creates it, which onBackPressed checks.
     */
    private WebView mWebView;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_certification_url;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        RelativeLayout layoutToolbar = findViewById(R.id.layoutToolbar);
        setStatusBarHeight(layoutToolbar);
        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getIntent().getStringExtra("title"));
        IconTextView iconBack = findViewById(R.id.iconBack);
        iconBack.setOnClickListener(v -> finish());
        mWebView = new WebViewInitializer().createWebView(findViewById(R.id.webview));
        String url = getIntent().getStringExtra("url");
        // With no url extra nothing is loaded and the view stays empty.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous web page; only when there is none does it close the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
