/*
 * Shows an agreement's HTML in a WebView and keeps the confirm button locked through a countdown.
 * onBindView reads title and content from the "bundle" extra built by newInstance and loads the
 * content. It then starts a one-second timer whose ticks are posted to handler, which updates the
 * button until the count runs out. Pressing the button posts to the server. On success the
 * returned QR image is broadcast over EventBus, the success screen opens with it, and this screen
 * closes.
 */
package com.qualeza.latte.ec.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.MessageFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ShopApplyAuthDetailCotentDelegate extends BaseEcActivity {
    @BindView(R2.id.webview)
    WebView mWebView;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.btnSure)
    AppCompatTextView mBtnSure;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    String title = "";
    String content = "";
    private String time = "";
    /**
     * Single-thread timer; it only posts messages, so all view changes happen on the handler's
     * thread.
     */
    ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
    private int mCount = 5;
    /**
     * Built with the no-argument constructor, so it is bound to the thread that creates the
     * activity. mCount starts at 5, so the ticks show 4s, 3s, 2s, 1s and 0s. The sixth tick drops
     * it to -1, which stops the timer, sets the plain label and red background, and enables the
     * button, about six seconds after binding.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks that arrive while the button is unbound are skipped entirely, including the
            // decrement.
            if (null != mBtnSure) {
                --mCount;
                mBtnSure.setEnabled(false);
                mBtnSure.setText(MessageFormat.format("已阅读并知悉{0}s", mCount));
                if (mCount < 0) {
                    scheduledExecutorService.shutdown();
                    mBtnSure.setText("已阅读并知悉");
                    mBtnSure.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ec_corner_22_f92924));
                    mBtnSure.setEnabled(true);
                }
            }
        }
    };

    /**
     * Title and content travel inside a nested Bundle under the key "bundle", the same key
     * onBindView reads back.
     */
    public static Intent newInstance(Context mContext, String title, String content) {
        Intent intent = new Intent(mContext, ShopApplyAuthDetailCotentDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_shop_auth_message_detail;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        title = bundle.getString("title");
        content = bundle.getString("content");
        mTvTitle.setText(title);
        // createWebView returns the configured view, which replaces the bound reference used
        // below.
        mWebView = new WebViewInitializer().createWebView(mWebView);
        mWebView.loadDataWithBaseURL(null, getHtmlData("", "", content), "text/html", "UTF-8", null);

        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aggree();
            }
        });
        // Disabled before the timer starts, so the agreement cannot be confirmed until the
        // countdown ends.
        mBtnSure.setEnabled(false);
        // First tick after one second, then one every second.
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        },1 ,1, TimeUnit.SECONDS);
    }


    /**
     * Wraps bodyHTML in a page whose viewport matches the device width and whose CSS caps images
     * at 100% width, so wide images shrink instead of scrolling sideways. The other two arguments
     * are not placed in the page.
     */
    private String getHtmlData(String bodyTitle, String bodyPublishTime, String bodyHTML) {
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + bodyHTML + "</body></html>";
        return html;
    }

    @Override
    public void onDestroy() {
        // Clears the WebView's cache, including disk files, before the base class tears the
        // activity down.
        mWebView.clearCache(true);
        super.onDestroy();
    }

    private void aggree() {
        RestClientBuilder clientBuilder = RestClient.builder();
        Call call = clientBuilder.url("v1/member-store/read-csp-agreement")
                .loader(mContext)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Reads data.store_group_qr_code from the response body.
                        String pic = JSON.parseObject(response).getJSONObject("data").getString("store_group_qr_code");
                        // Subscribers to "SHOP_AUDIT_REFRESH" receive the QR image string before
                        // this screen closes.
                        EventBus.getDefault().post(new MessageEvent<String>("SHOP_AUDIT_REFRESH", pic));
                        ARouter.getInstance().build("/shop/apply/success")
                                .withString("pic", pic)
                                .navigation();
                        finish();
                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        // The call is kept in the base class's mCalls list.
        mCalls.add(call);
    }
}
