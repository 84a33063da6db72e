/*
 * Keeps a process-wide pool of prebuilt WebViews on a static stack of at most seven. init stores
 * the Application and queues one creation; each prepareWebView call adds a one-shot idle handler
 * on the calling thread's looper, which builds a WebView around a MutableContextWrapper of the
 * Application. acquireWebViewInternal pops a pooled view and points its context at the caller's,
 * or builds a new one when the pool is empty.
 */
package com.qualeza.latte.ui.widget;

import android.app.Application;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;

import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.util.log.LatteLogger;

import java.util.Stack;

public class WebViewCacheHolder {
    private static WebViewCacheHolder instance;
    private static final Stack<WebView> webViewCacheStack = new Stack<>();
    private static final int CACHED_WEB_VIEW_MAX_NUM = 7;
    private static Application application;
    private static boolean dataDirectorySuffixChecked = false;

    private WebViewCacheHolder() {
    }

    public synchronized static WebViewCacheHolder getInstance() {
        if (instance == null) {
            instance = new WebViewCacheHolder();
        }
        return instance;
    }

    /**
     * The Application must be stored before the idle handler runs, since the handler reads it for
     * the package name and the wrapper.
     */
    public  void init(Application application) {
        this.application = application;
        this.prepareWebView();
    }


    public void prepareWebView() {
        if (webViewCacheStack.size() < CACHED_WEB_VIEW_MAX_NUM) {
            // Returning false removes the handler after one run, so each call adds at most one
            // view, built only when the queue is idle. The size is checked again inside because
            // several handlers may be queued before any of them runs.
            Looper.myQueue().addIdleHandler(() -> {
                if (webViewCacheStack.size() < CACHED_WEB_VIEW_MAX_NUM) {
                    LatteLogger.d("prepareWebView " + " WebViewCacheStack Size: " + webViewCacheStack.size());
                    LatteLogger.d("prepareWebView ");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !dataDirectorySuffixChecked) {
                        String processName = Application.getProcessName();
                        LatteLogger.d("prepareWebView " + " processName = " + processName);
                        // From API 28, secondary processes need their own WebView data directory
                        // suffix, set once before the first WebView is created.
                        if (!application.getPackageName().equals(processName)) {
                            WebView.setDataDirectorySuffix(processName);
                        }
                        // The flag is static, so the process-name check runs once per process,
                        // before the first pooled WebView is built.
                        dataDirectorySuffixChecked = true;
                    }
                    // The MutableContextWrapper lets acquireWebViewInternal swap the base context
                    // later; its cast depends on pooled views being built here.
                    WebView webView = createWebView(new MutableContextWrapper(application));
                    webViewCacheStack.push(webView);
                }
                return false;
            });
        }
    }

    public WebView acquireWebViewInternal(Context context) {
        if (webViewCacheStack.isEmpty()) {
            // A view built here uses the caller's context directly rather than a wrapper.
            return createWebView(context);
        } else {
            WebView webView = webViewCacheStack.pop();
            ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
            return webView;
        }
    }

    private WebView createWebView(Context context) {
        WebViewInitializer initializer = new WebViewInitializer();
        WebView webView = new WebView(context);
        webView = initializer.createWebView(context, webView);
        return webView;
    }
}
