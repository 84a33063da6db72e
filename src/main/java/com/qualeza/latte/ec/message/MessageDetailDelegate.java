/*
 * Shows one message's detail in a WebView. onBindView reads id, title, time and content from a
 * Bundle nested in the launching Intent and requests the detail by id. It then wraps the title,
 * time and HTML content in a page and loads it. Back presses step through the WebView history
 * before closing.
 */
package com.qualeza.latte.ec.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息详情页
 */
public class MessageDetailDelegate extends BaseEcActivity {
    @BindView(5314)
    IconTextView mIconBack;
    @BindView(9181)
    AppCompatTextView mTvTitle;
    String title = "";
    String content = "";
    String time = "";
    int id;
    @BindView(6776)
    RelativeLayout mLayoutToolbar;
    @BindView(8367)
    Toolbar mToolbar;
    @BindView(9625)
    WebView mWebView;


    @OnClick(5314)
    void onBackClick() {
        finish();
    }

    /**
     * The values go into a nested Bundle under the "bundle" key, which is where onBindView reads
     * them.
     */
    public static Intent newInstance(Context context, int id, String title, String time, String content) {
        Intent intent = new Intent(context, MessageDetailDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("time", time);
        bundle.putString("content", content);
        bundle.putInt("id", id);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_message_detail;
    }

    @Override
    protected void onBindView(Bundle savedBundle) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("消息详情");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            // All four fields are replaced only when the bundle carries "id". getString gives null
            // for a missing title, time or content key.
            if (bundle.containsKey("id")) {
                title = bundle.getString("title");
                id = bundle.getInt("id");
                time = bundle.getString("time");
                content = bundle.getString("content");
            }
        }
        // The request reads the id field, so it has to run after the bundle is read. The page
        // loads without waiting for the response.
        getMessageDetail();
        mWebView = new WebViewInitializer().createWebView(mWebView);
        getHtmlData(title, time, content);
        // A null base URL leaves relative links and images in the content with no base to resolve
        // against.
        mWebView.loadDataWithBaseURL(null, getHtmlData(title, time, content), "text/html", "utf-8", null);
    }

    /**
     * Title and time are HTML-escaped, so "A&B" becomes "A&amp;B", and String.valueOf turns null
     * into the text "null". bodyHTML goes in as markup, and the img rule scales images to the
     * screen width.
     */
    private String getHtmlData(String name, String time, String bodyHTML) {
        String head;
        head = "<p style='font-weight:bold;font-size:20px;text-align:center;margin-top:30px'>" + TextUtils.htmlEncode(String.valueOf(name)) + "</p>" +
                "<p style='font-color:#666666;font-size:20px;text-align:center;margin-top:20px'>" + TextUtils.htmlEncode(String.valueOf(time)) + "</p>";
        String content = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}" +
                "</style>" +
                "</head><body>" + head + bodyHTML + "</body></html>";
        return content;
    }

    /**
     * 请求消息详情，成功后通知刷新消息数量
     */
    private void getMessageDetail() {
        RestClient.builder()
                .url("v1/message/detail")
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The response body is ignored. Only the event key and the value 1 are
                        // posted.
                        EventBus.getDefault().post(new MessageEvent<>("message_num_refresh", 1));
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
    }

    @Override
    public void onBackPressed() {
        // Pages followed inside the WebView are walked back first, so the activity closes only
        // when there is no history left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
