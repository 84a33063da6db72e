/*
 * Shows a page that loads guide content from the server and renders it in a WebView created in
 * code. onBindView sets up the toolbar and the WebView, adds the WebView to the bound container,
 * then requests the content. The response's data string is wrapped in a fixed HTML shell with
 * mobile styles and loaded as a page. A WebChromeClient shows the page's full-screen custom view
 * and requests landscape, onConfigurationChanged toggles the window's full-screen flags with
 * orientation, and onDestroy tears the WebView down.
 */
package com.qualeza.latte.ec.main.delegate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.delegate.AuthDetailDelegate;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;

import retrofit2.Call;

public class MemberGuideActivity extends BaseEcActivity {


    /**
     * Created in onBindView rather than declared in the layout, and set back to null in onDestroy.
     */
    private WebView mWebView;

    @BindView(R2.id.iconv_back)
    IconTextView mIconBack;

    /**
     * The toolbar's back icon goes through onBackPressed, so it steps back in WebView history
     * before it leaves the activity.
     */
    @OnClick(R2.id.iconv_back)
    void onBackClick() {
        onBackPressed();
    }

    @BindView(R2.id.tb_authenticationStatus)
    Toolbar mToolbar;

    /**
     * Despite the id, this is the FrameLayout that hosts the WebView and any full-screen custom
     * view.
     */
    @BindView(R2.id.mWebView)
    FrameLayout mLayout;

    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;

    /**
     * Builds an explicit intent with no extras; the caller is the one who starts it.
     */
    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context, MemberGuideActivity.class);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_member_guide;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("新手导航");
        // The fresh WebView is passed through WebViewInitializer and the returned instance
        // replaces it, so the settings below apply to whatever createWebView returns.
        mWebView = new WebView(this);

        WebViewInitializer webViewInitializer = new WebViewInitializer();
        mWebView = webViewInitializer.createWebView(this, mWebView);

        final WebSettings settings = mWebView.getSettings();
        // With a wide viewport and overview mode, the page follows its viewport meta tag and
        // starts zoomed out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Installed after the initializer, so this client, which handles full-screen custom views,
        // is the one in effect.
        mWebView.setWebChromeClient(new MyWebChromeClient());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        mWebView.setLayoutParams(layoutParams);
        // Added only once here; onDestroy removes it again through getParent.
        mLayout.addView(mWebView);
        mToolbar.setVisibility(View.VISIBLE);

        // Requested last, once the WebView exists, because the success callback loads straight
        // into mWebView.
        getData();
    }

    /**
     * GET request whose Call is recorded in mCalls, a list kept by the base activity.
     */
    private void getData(){
        final Call call = RestClient.builder()
                .url("v1/index/new-player")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Expects a JSON object whose data field holds an HTML fragment rather
                        // than a full page.
                        JSONObject jsonObject = JSON.parseObject(response);
                        String context = jsonObject.getString("data");
                        mWebView.loadDataWithBaseURL(null, getHtml(context), "text/html", "utf-8", null);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * The fragment sits inside a div with class iphone_con, which every style rule targets, so
     * images and videos scale to the screen width and text gets double line height. For example,
     * an input of <p>hi</p> yields the head, then <p>hi</p>, then the closing div, body and html
     * tags.
     */
    private String getHtml(String bodyHTML) {

        String head = "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                "<head>\n" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\">\n" +
                "    <meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=0\" /> \n" +
                "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n" +
                "\n" +
                "<style>\n" +
                ".iphone_con h5 {" +
                "line-height: 2 !important;" +
                "}\n" +
                ".iphone_con p {" +
                "line-height: 2 !important; " +
                "word-break:break-all;\n" +
                "\n" +
                "/*\n" +
                " text-align:justify;\n" +
                "  text-justify:distribute-all-lines;ie6-8\n" +
                "  text-align-last:justify; ie9\n" +
                "  -moz-text-align-last:justify;ff\n" +
                "  -webkit-text-align-last:justify;chrome 20+*/\n" +
                "  " +
                "}\n" +
                ".iphone_con img { " +
                "display: block;" +
                "max-width:100%; height:auto;}\n" +
                ".iphone_con video { " +
                "display: block;" +
                "width:100% !important; " +
                "height:auto !important;}\n" +
                ".iphone_con span {" +
                "line-height: 2 !important;" +
                "word-break:break-all;\n" +
                "/*\n" +
                " text-align:justify;\n" +
                "  text-justify:distribute-all-lines;ie6-8\n" +
                "  text-align-last:justify; ie9\n" +
                "  -moz-text-align-last:justify;ff\n" +
                "  -webkit-text-align-last:justify;chrome 20+*/\n" +
                "  }" +
                "</style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                "<div class=\"iphone_con\">\n" +
                "";
        String button = "</div>\n" +
                "</body>\n" +
                "</html>";
        return head+bodyHTML+button;
    }

    /**
     * 监听横竖屏切换
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shows the status bar again and landscape hides it, and FORCE_NOT_FULLSCREEN is
        // swapped the opposite way so the two flags are never set together. Any other orientation
        // leaves both flags unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy run even if onBindView never created the view.
        if (mWebView != null) {
            // Blanking the page and clearing history unloads the current content; the view is then
            // detached from its parent before destroy, as WebView requires.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages visited inside the WebView before leaving the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Holds at most one custom view at a time, the full-screen view the page asks to show, such as
     * a playing video.
     */
    public class MyWebChromeClient extends WebChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // If a custom view is already showing, the new request is refused at once by telling
            // its callback it was hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            // The custom view goes into the same container as the WebView and is brought forward
            // to cover the page, and landscape is then requested.
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
            //横屏
            MemberGuideActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Returns early when no custom view is showing, so a repeated hide call has no effect.
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.VISIBLE);
            // The callback is told the view is gone, and any exception it throws is swallowed so
            // that portrait is still requested below.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception ignored) {

            }
            //竖屏
            MemberGuideActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

}
