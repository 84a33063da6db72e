/*
 * Prepares a WebView for the app's web pages and returns the same instance it was given. The
 * Context overload first builds a WebView when none is passed, then both overloads run one setup:
 * debugging, scrolling, long-press handling, cookies and WebSettings.
 */
package com.qualeza.latte.delegates.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Gives a WebView the settings the app's pages need: JavaScript, DOM storage, file access,
 * mixed content and cookies, without scroll bars or long-press menus.
 */
public class WebViewInitializer {

    /**
     * A null webView leads to a new WebView built on context; otherwise context is not used.
     */
    public WebView createWebView(Context context, WebView webView) {
        if (webView == null) {
            webView = new WebView(context);
        }
        return createWebView(webView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView createWebView(WebView webView) {
        // Remote debugging is turned on only when the installed app carries FLAG_DEBUGGABLE, so
        // builds that are not debuggable keep it off.
        WebView.setWebContentsDebuggingEnabled(
                (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // Returning true consumes every long press, so no selection or context menu appears.
        webView.setOnLongClickListener(v -> true);
        // CookieManager is process-wide, so accepting cookies here affects every WebView in the
        // app, not only this one.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are set per WebView and this call exists only from Lollipop on,
            // hence the version check.
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http content, such as images,
            // instead of blocking all of it.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return webView;
    }

    /**
     * Chrome client for full-screen video: subclasses show and hide the custom view.
     */
    public static class BrowserChromeClient extends WebChromeClient {
    }
}
