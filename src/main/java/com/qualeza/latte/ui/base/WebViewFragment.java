/*
 * Shows a URL in a WebView inside a fragment. newInstance stores the URL in the arguments.
 * onBindView builds the final URL from it: a value that is neither http nor file becomes a share
 * link, and then system type, source, the stored token and a timestamp are added as query
 * parameters. It then enables JavaScript, exposes a WebBean as "jssdk", loads the page, and makes
 * back presses go through the web history first. The inner client shows a loader while each page
 * loads, runs a script from a raw resource when a page finishes, and sets window.token only for
 * pages on the initial URL's host. onDestroy wipes cookies, cache, storage and the view.
 */
package com.qualeza.latte.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;

import butterknife.BindView;

import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.navigation.WebBean;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.QuickAppUtils;
import com.qualeza.latte.util.ShareUtil;

import java.io.IOException;

public class WebViewFragment extends BaseEcFragment {
    @BindView(R2.id.mWebView)
    WebView   mWebView;
    String    url;
    /**
     * Token kept from bind time so it can be injected as window.token after a page finishes.
     */
    String    mToken;


    public static WebViewFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        WebViewFragment fragment = new WebViewFragment();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_webview;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // The bound view is replaced by whatever WebViewInitializer returns, and all later setup
        // applies to that instance.
        mWebView = new WebViewInitializer().createWebView(getActivity(), mWebView);
        // Arguments are set only by newInstance, so this fragment must be created through it.
        url = getArguments().getString("url");

        String token = DataBaseUtil.getToken();
        mToken = token;
        // contains looks anywhere in the string, so a value like "goods/12" goes through
        // shareLink(1, ...), while any value mentioning "http" is kept as it is.
        if (!url.contains("http") && !url.startsWith("file")) {
            url = ShareUtil.shareLink(1, url);
        }

        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            int i = url.indexOf("?");
            StringBuffer stringBuffer = new StringBuffer(url);
            stringBuffer.insert(i + 1, "systemType=android&from=app&token=" + token + "&accessToken=" + token + "&");
            url = stringBuffer.toString();
        } else {
            url = url + "?" + "systemType=android&from=app&token=" + token + "&accessToken=" + token;

        }

        // Both branches leave at least one query parameter, so appending with "&" is valid, and
        // the timestamp makes every load URL distinct.
        url = url + "&time=" + System.currentTimeMillis();

        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);

        WebBean webBean = new WebBean(mWebView, getActivity());
        // Pages reach the WebBean methods through the global name jssdk.
        mWebView.addJavascriptInterface(webBean, "jssdk");
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new TRSWebViewClient());
        mWebView.loadUrl(url);

        // Bound to the view's lifecycle, so the callback is removed when the fragment's view is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    // Disabled before it forwards, so the activity's back handling skips this
                    // callback instead of calling it again.
                    setEnabled(false);
                    requireActivity().onBackPressed();
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (mWebView != null) {
                // Loads a blank page first, so the old page's content is gone before the history
                // is cleared.
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                mWebView.clearHistory();

                // On the pre-Lollipop path, CookieSyncManager.getInstance needs this
                // createInstance call first.
                CookieSyncManager.createInstance(mContext.getApplicationContext());
                CookieManager cookieManager = CookieManager.getInstance();

                // From Lollipop on, flush writes the cookie removal to storage; older versions
                // sync through CookieSyncManager instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.removeSessionCookies(null);
                    cookieManager.removeAllCookie();
                    cookieManager.flush();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        cookieManager.removeSessionCookies(null);
                    }
                    cookieManager.removeAllCookie();
                    CookieSyncManager.getInstance().sync();
                }

                //删除缓存，数据库
                mContext.deleteDatabase("webview.db");
                mContext.deleteDatabase("webviewCache.db");

                // clearCache applies to the cache shared by the whole app, so a new instance is
                // enough; true also removes the disk files.
                new WebView(mContext).clearCache(true);

                WebStorage.getInstance().deleteAllData();


                //从父容器中移除webview
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                // Destroyed only after it is detached from its parent; the field is then nulled so
                // the null check skips it later.
                mWebView.destroy();
                mWebView = null;
            }

        } catch (Exception e) {
            // Any failure stops the remaining cleanup steps and is only logged.
            e.printStackTrace();
        }
    }


    private class TRSWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Returning null lets the WebView fetch every resource itself.
            return null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Quick-app links are consumed: returning true stops the load, and nothing is opened.
            if(QuickAppUtils.isContainsQuickAppLink(url)) {
                return true;
            }

            // http and https links load in this view; other schemes open as an ACTION_VIEW intent
            // only if some app can handle it, and are dropped otherwise.
            if (URLUtil.isNetworkUrl(url)) {
                view.loadUrl(url);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (getActivity().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    startActivity(intent);
                }
            }

            return true;
        }


        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);

        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap favicon) {
            super.onPageStarted(webView, s, favicon);
            // The loader shown here is stopped on finish, on a load error, on an HTTP error and on
            // an SSL error.
            LatteLoader.newInstace().showLoadingWebview(mContext);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LatteLoader.newInstace().stopLoading();
            super.onPageFinished(view, url);
            try {
                // The script is read again for every finished page, using the current activity; an
                // IOException skips the injection and is only logged.
                String js = LjtFileUtil.readStreamString(LjtFileUtil.getStream(ActivityUtils.getInstance().getCurrentActivity(), "raw://inithtml"), "UTF-8");
                if (mWebView != null) {
                    mWebView.evaluateJavascript(js, null);
                    // Compares the finished page's host with the host of the initial URL, so a
                    // page on host A gets the token only when the fragment was opened on A.
                    if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebViewFragment.this.url).getHost())) {
                        mWebView.evaluateJavascript("window.token='" + mToken + "'", null);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LatteLoader.newInstace().stopLoading();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LatteLoader.newInstace().stopLoading();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LatteLoader.newInstace().stopLoading();
            // Cancelling stops the load on any certificate error; the client never proceeds past
            // one.
            handler.cancel();
        }
    }

}
