/*
 * Shows a titled WebView page. onBindView sets up the toolbar, creates mWebView through
 * WebViewInitializer, sets the title from the "title" extra and passes the "content" extra to
 * show. The base show loads that value as a URL, and subclasses override show to treat it
 * differently. mWebView must therefore exist before show is called.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.base.BaseEcActivity;

/**
 * Titled web page for an agreement or rule given by its URL.
 */
public class AuthDetailDelegate extends BaseEcActivity {

    /**
     * Null until onBindView creates it, which is why onDestroy checks it before use.
     */
    protected WebView mWebView;

    public static Intent newInstance(Context context, String title, String url) {
        Intent intent = new Intent(context, AuthDetailDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // The URL is stored under "content", the key that extra() and every show override share.
        bundle.putString("content", url);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_auth_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(findViewById(R.id.layoutToolbar));
        findViewById(R.id.iconBack).setOnClickListener(v -> finish());
        // Must come before show below, which uses mWebView.
        mWebView = new WebViewInitializer().createWebView(mContext, findViewById(R.id.webView));
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText(extra("title"));
        show(extra("content"));
    }

    protected void show(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * Extras come in the "bundle" of newInstance or, through ARouter, as plain extras.
     */
    protected String extra(String key) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // When a "bundle" extra exists, it is the only source: a key missing from it is not looked
        // for among the plain extras.
        String value = bundle != null ? bundle.getString(key) : getIntent().getStringExtra(key);
        // Missing values become "", so setText and show never receive null.
        return value == null ? "" : value;
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Passing true also clears the WebView's disk cache, not just its in-memory cache,
            // before the activity is torn down.
            mWebView.clearCache(true);
        }
        super.onDestroy();
    }
}
