/*
 * Shows the group-buy agreement in a WebView inside a screen with a toolbar. onBindView sets a
 * fixed title, builds the WebView through WebViewInitializer, adds it to mLayout and calls
 * getData, which posts a raw request for the protocol at position group_buy_page; the first
 * entry's name replaces the title and its HTML body is wrapped by getHtml and loaded. The nested
 * chrome client shows fullscreen content in the same mLayout and switches to landscape, and
 * orientation changes toggle the window's fullscreen flags. Back first steps through WebView
 * history, and onDestroy detaches and destroys the WebView.
 */
package com.qualeza.latte.ec.ping;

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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PinAuthActivity extends BaseEcActivity {
    @BindView(R2.id.layout)
    FrameLayout mLayout;

    private WebView mWebView;

    @BindView(R2.id.mToolbar)
    Toolbar mToolbar;

    @BindView(R2.id.mLayoutToolbar)
    RelativeLayout mLayoutToolbar;

    @BindView(R2.id.mTvTitle)
    AppCompatTextView mTvTitle;

    @BindView(R2.id.mIconBack)
    IconTextView mIconBack;

    @OnClick(R2.id.mIconBack)
    void onBackClick() {
        onBackPressed();
    }

    public static Intent newInstance(Context context) {
        // This Intent targets PinAuthActivity.
        return new Intent(context, PinAuthActivity.class);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_member_guide;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("拼团协议");

        mWebView = new WebView(PinAuthActivity.this);
        WebViewInitializer mInitializer = new WebViewInitializer();
        // The WebView passed in is replaced by whatever createWebView returns, and all later code
        // uses that returned instance.
        mWebView = mInitializer.createWebView(PinAuthActivity.this, mWebView);

        WebSettings settings = mWebView.getSettings();
        // Wide viewport with overview mode fits the page to the screen width; the viewport meta
        // tag in getHtml also fixes the scale.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        mWebView.setWebChromeClient(new MyWebChromeClient());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Makes the WebView fill mLayout in both directions.
        mWebView.setLayoutParams(params);
        mLayout.addView(mWebView);
        mToolbar.setVisibility(View.VISIBLE);
        getData();
    }



    private void getData() {
        // Only the first element of data is shown; an empty or absent array leaves the fixed title
        // and an empty WebView.
        Call call = RestClient.builder()
                .url("v1/protocol/get-protocol")
                .params("position", "group_buy_page")
                .raw()
                .success(s -> {
                    JSONObject jsonObject = JSON.parseObject(s);
                    JSONArray array = jsonObject.getJSONArray("data");
                    int size = array == null ? 0 : array.size();
                    List<JSONObject> jos = new ArrayList<>();
                    if (size > 0) {
                        JSONObject jo = array.getJSONObject(0);

                        String protocol_name = jo.getString("protocol_name");
                        if (mTvTitle != null)
                            mTvTitle.setText(protocol_name);
                        String content = jo.getString("protocol_content");
                        // onDestroy sets mWebView to null, so a response arriving afterwards loads
                        // nothing.
                        if (mWebView != null)
                            mWebView.loadDataWithBaseURL(null, getHtml(content), "text/html", "utf-8", null);
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);

                    }
                })
                .build()
                .postRaw();
        mCalls.add(call);


    }

    /**
     * Wraps the server HTML in a fixed page: a device-width viewport with zoom disabled, and
     * .iphone_con styles that double the line height, break long words, and fit images and videos
     * to the container width. A null content is concatenated as the text null.
     */
    private String getHtml(String content) {
        String html = "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                "<head>\n" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\">\n" +
                "    <meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=0\" /> \n" +
                "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n" +
                "\n" +
                "<style>\n" +
                ".iphone_con h5 {line-height: 2 !important;}\n" +
                ".iphone_con p {line-height: 2 !important; word-break:break-all;\n" +
                "\n" +
                "/*\n" +
                " text-align:justify;\n" +
                "  text-justify:distribute-all-lines;ie6-8\n" +
                "  text-align-last:justify; ie9\n" +
                "  -moz-text-align-last:justify;ff\n" +
                "  -webkit-text-align-last:justify;chrome 20+*/\n" +
                "  }\n" +
                ".iphone_con img { display: block;max-width:100%; height:auto;}\n" +
                ".iphone_con video { display: block;width:100% !important; height:auto !important;}\n" +
                ".iphone_con span {line-height: 2 !important;word-break:break-all;\n" +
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
                "<div class=\"iphone_con\">\n"
                + content +
                "</div>\n" +
                "</body>\n" +
                "</html>";
        return html;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Pairs with the chrome client: the landscape it requests for fullscreen content hides the
        // status bar, and the portrait it restores shows it again.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Empties and clears the WebView, detaches it from its parent before destroying it, then
        // sets the field to null so getData's callback skips it.
        if (mWebView != null) {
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
        // Back steps through pages opened inside the WebView before leaving the activity; the
        // toolbar back icon routes here as well.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the WebView's fullscreen content by adding it to mLayout and forcing landscape; only
     * one such view is shown at a time.
     */
    public class MyWebChromeClient extends WebChromeClient {

        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second request while one is showing is refused at once through its own callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mCustomView == null) {                  //不是全屏播放状态
                return;
            }

            // Undoes onShowCustomView: removes the view, tells the WebView it is hidden, and
            // returns to portrait.
            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.VISIBLE);
            // Any exception from the callback is caught so the orientation is still reset below.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
