/*
 * Shows a web page, named by api_param, in a pooled WebView, adding the user's token to its URL.
 * It can also run a timed browse task: a countdown ring whose end reports completion to the server
 * and lets the user claim the next round. The routed fields must be filled before onBindView,
 * which sets up the task area, reads the token, builds the WebView and loads the URL. Task
 * progress lives in wei_object and isOver, shared by timer callbacks and network replies, with
 * countdowns kept in compositeDisposable and requests in mCalls. A "sign_in" event makes onResume
 * rebuild the WebView and reload with a fresh token.
 */
package com.qualeza.latte.ui.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.navigation.CommonSharePop;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.navigation.PictureCodePop;
import com.qualeza.latte.ui.navigation.WebBean;
import com.qualeza.latte.ui.widget.WebViewCacheHolder;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.QuickAppUtils;
import com.qualeza.latte.util.ShareUtil;
import com.hjq.permissions.XXPermissions;
import com.joanzapata.iconify.widget.IconTextView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

public class MemberGuideWebViewActivity extends BaseEcActivity {
    /**
     * Page path or full URL. onBindView uses it unchanged when it contains "http" or starts with
     * "file", and otherwise passes it to ShareUtil.shareLink.
     */
    String api_param;
    /**
     * Browse-task data: time in seconds, mix and max progress strings, task ids, and taskfinsh.
     * When empty, the countdown area stays hidden and no task requests are sent.
     */
    Wei_Object wei_object;
    /**
     * When present, the right icon opens the share popup instead of the quick-tools popup.
     */
    BuyWatchBean buyWatchBean;
    /**
     * False hides mToolbar in onBindView.
     */
    boolean isShowToolbar;
    /**
     * Fixed page title; when empty, setTitle fills it from the page title once and then keeps it.
     */
    String title;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.icon_back)
    IconTextView mIconBack;
    @BindView(R.id.tremor_wv_webview)
    FrameLayout mLayout;

    @BindView(R.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R.id.line_splite)
    AppCompatTextView mLineSplite;

    /**
     * Looked up by id in onBindView rather than bound; it carries both the unread badge and the
     * right-hand action.
     */
    BGABadgeIconTextView mIconRight;

    /**
     * Holds the countdown subscriptions so onDestroy can stop them.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @BindView(R.id.circularProgressView)
    CircularProgressView circularProgressView;
    @BindView(R.id.wei_time_tip)
    AppCompatTextView weiTimeTip;
    @BindView(R.id.wei_time_ok)
    AppCompatTextView weiTimeOk;
    @BindView(R.id.wei_time_desc)
    AppCompatTextView weiTimeDesc;
    @BindView(R.id.layout_whome)
    ConstraintLayout mLayoutWhome;
    /**
     * True when the current round is finished or there is no countdown. It decides whether the OK
     * button starts a new round or claims the last one.
     */
    private boolean isOver = false;//是否完成

    /**
     * The URL actually loaded, with app and token parameters added; isOwnPage compares other URLs
     * against its host.
     */
    private String mUrl;


    @OnClick(R.id.icon_back)
    void onBackClick() {
        onBackPressed();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_member_guide;
    }

    @Override
    protected void onMessageNumberShow(int number) {
        // Any positive unread count shows a dot; zero or less clears it.
        if (number > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        setStatusBarHeight(mLayoutToolbar);
        mIconRight = findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        // Default right action, replaced below when a buyWatchBean was passed.
        mIconRight.setOnClickListener(v -> {
            showQuickToolsPop();
        });
        if (EmptyUtils.isNotEmpty(buyWatchBean)) {
            mIconRight.setVisibility(View.VISIBLE);
            mIconRight.setText("{icon-7c0}");

            mIconRight.setOnClickListener(v -> {
                mIconRight.hiddenBadge();
                onRightClick();
            });
        }
        if (isShowToolbar) {
            mToolbar.setVisibility(View.VISIBLE);
        } else {
            mToolbar.setVisibility(View.GONE);
        }

        // The order matters: the token must be read before it is appended to mUrl, and the WebView
        // must exist before loadUrl.
        showWeiWaterFunction();
        getTokenInfo();
        addWebView();

        if (!api_param.contains("http") && !api_param.startsWith("file"))
            mUrl = ShareUtil.shareLink(1, api_param);
        else {
            mUrl = api_param;
        }

        if (!TextUtils.isEmpty(mUrl) && mUrl.contains("?")) {

            int index = mUrl.indexOf("?");

            StringBuffer sb1 = new StringBuffer(mUrl);

            sb1.insert(index + 1, "systemType=android&from=app&token=" + token + "&accessToken=" + token + "&");

            mUrl = sb1.toString();
        } else {
            mUrl = mUrl + "?systemType=android&from=app&token=" + token + "&accessToken=" + token;
        }
        String timeStamp = System.currentTimeMillis() + "";
        // The current milliseconds make each load a distinct URL; a query already exists here, so
        // '&' is always the right joiner.
        mUrl = mUrl + "&" + "time=" + timeStamp;
        mWebView.loadUrl(mUrl);
        // Cleared until setTitle runs on a page event.
        mTvTitle.setText("");
    }

    public void onRightClick() {
        // A signed-out user is sent to sign in and no popup is shown.
        if (!AccountManager.isSignIn()) {
            NavigationUtil.nagationToSign(null, 0);
            return;
        }
        // The share popup gets two fixed path prefixes plus the title and buyWatchBean.
        CommonSharePop pop = new CommonSharePop(mContext, "h5/index.html#/goodsManual?goods_id=", title, "packageOrder/pages/manualDetail/manualDetail?id=", buyWatchBean);
        pop.showPopupWindow();
    }

    private WebView mWebView;

    private void addWebView() {
        // Taken from WebViewCacheHolder's pool; onDestroy calls prepareWebView on the holder in
        // turn.
        mWebView = WebViewCacheHolder.getInstance().acquireWebViewInternal(MemberGuideWebViewActivity.this);
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);// 设置可以使用localStorage
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存模式
        ws.setDatabaseEnabled(true);
        ws.setAppCacheEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        WebBean webBean = new WebBean(mWebView, MemberGuideWebViewActivity.this);

        // Page scripts reach WebBean under the name "jssdk".
        mWebView.addJavascriptInterface(webBean, "jssdk");

        // Both the title event and page finish call setTitle, so the toolbar follows whichever
        // comes first, and later pages keep that title.
        mWebView.setWebChromeClient(new MyWebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String titleName) {
                super.onReceivedTitle(view, titleName);
                setTitle();
            }
        });
        mWebView.setWebViewClient(new TRSWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setTitle();
            }
        });

        // Fills mLayout; the same container also hosts full-screen video views from
        // MyWebChromeClient.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mWebView.setLayoutParams(params);
        mLayout.addView(mWebView);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    // 浏览任务的倒计时进度区域
    private void showWeiWaterFunction() {

        // With time above zero, the ring, tip, box and description are shown, and isOver takes the
        // server's taskfinsh. With time zero or less, the task counts as done and the ring area is
        // hidden.
        if (EmptyUtils.isNotEmpty(wei_object)) {
            if (wei_object.time > 0) {
                circularProgressView.setVisibility(View.VISIBLE);
                weiTimeTip.setVisibility(View.VISIBLE);
                mLayoutWhome.setVisibility(View.VISIBLE);
                weiTimeDesc.setVisibility(View.VISIBLE);
                isOver = wei_object.taskfinsh;
            } else {
                isOver = true;
                circularProgressView.setVisibility(View.GONE);
                weiTimeTip.setVisibility(View.GONE);
                mLayoutWhome.setVisibility(View.GONE);
            }
            // A finished round shows a check mark and "(mix/max)" with the done text. Otherwise
            // the ring animates over time*1000 ms while timerWaterUpdate counts the seconds; for
            // example, time 15 gives a 15000 ms animation and ticks 0 to 14.
            if (isOver) {
                weiTimeDesc.setText("√");
                weiTimeOk.setVisibility(View.GONE);
                StringBuffer sb = new StringBuffer();
                sb.append("(").append(wei_object.mix).append("/").append(wei_object.max).append(")").append("任务完成");
                weiTimeTip.setText(sb.toString());
            } else {
                circularProgressView.setProgress(100, wei_object.time * 1000);
                timerWaterUpdate(wei_object.time);
                weiTimeOk.setVisibility(View.GONE);
            }


        } else {
            circularProgressView.setVisibility(View.GONE);
            weiTimeTip.setVisibility(View.GONE);
            mLayoutWhome.setVisibility(View.GONE);
        }
    }

    private void timerWaterUpdate(int time) {
        // The prompt reads "(mix/max)" followed by the seconds needed; with no wei_object it is
        // blank.
        StringBuffer sb = new StringBuffer();
        if (EmptyUtils.isNotEmpty(wei_object)) {
            sb.append("(");
            sb.append(wei_object.mix);
            sb.append("/");
            sb.append(wei_object.max);
            sb.append(")");
            sb.append("浏览页面" + wei_object.time + "秒完成任务");
        }
        weiTimeTip.setText(sb.toString());

        // intervalRange(0, time, 0, 1s) emits 0 up to time-1, one per second and starting at once,
        // and is observed on the main thread. weiTimeDesc therefore shows "0s" through
        // "(time-1)s"; a time of 0 completes without ticks.
        Disposable disposable = Flowable
                .intervalRange(0, time, 0, 1, TimeUnit.SECONDS)//输入类型Long
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Long aLong) -> {
                    weiTimeDesc.setText(aLong + "s");
                })
                .doOnComplete(() -> {
                    // Half a second after the last tick, the check mark and OK button appear and
                    // completion is reported. The null check skips this once the bound view is
                    // gone.
                    new Handler().postDelayed(() -> {
                        if (weiTimeDesc != null) {
                            weiTimeDesc.setText("√");
                            weiTimeOk.setVisibility(View.VISIBLE);
                            StringBuffer sb2 = new StringBuffer();
                            sb2.append("(").append(wei_object.mix).append("/").append(wei_object.max).append(")").append("任务完成");
                            weiTimeTip.setText(sb2.toString());
                            onWeiFishTaskWater();
                        }
                    }, 500);
                })
                .subscribe();

        // Registered so onDestroy can cancel a countdown that is still running.
        compositeDisposable.add(disposable);
    }

    @OnClick(R.id.wei_time_ok)
    public void onOkTimeClick() {
        handUpdateTaskWater();
    }

    private void handUpdateTaskWater() {

        // When the round is over and mix equals max as strings, the final claim goes through
        // onLastWaterTask. When it is over but short of max, the tap does nothing.
        if (isOver) {
            if (EmptyUtils.isNotEmpty(wei_object) && wei_object.mix.equals(wei_object.max)) {
                StringBuffer sb2 = new StringBuffer();
                sb2.append("(").append(wei_object.mix).append("/").append(wei_object.max).append(")").append("任务完成");
                weiTimeTip.setText(sb2.toString());
                if (isOver) {
                   onLastWaterTask();
                }
            }
            return;
        }
        if (EmptyUtils.isEmpty(wei_object)) {
            return;
        }

        // Starts the next round. The raw reply is read as data.min_experience and
        // data.max_experience; for example, 2 and 5 restart the ring from zero and begin a new
        // countdown showing (2/5).
        Call post = RestClient.builder()
                .url("v1/wei-task/receive-task")
                .params("task_id", wei_object.task_id)
                .raw()
                .success(response -> {
                    JSONObject object1 = JSONObject.parseObject(response);
                    JSONObject object2 = object1.getJSONObject("data");
                    int mix = object2.getIntValue("min_experience");
                    int max = object2.getIntValue("max_experience");

                    if (mix != max) {
                        circularProgressView.setProgress(0);
                        circularProgressView.setProgress(100, wei_object.time * 1000);
                        weiTimeOk.setVisibility(View.GONE);
                        wei_object.mix = mix + "";
                        wei_object.max = max + "";
                        timerWaterUpdate(wei_object.time);
                    } else {
                        // Equal values mean nothing is left to claim, so only a message is shown.
                        showMessage("任务已完成");
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        // Tracked in mCalls along with the other requests.
        mCalls.add(post);
    }

    private void onWeiFishTaskWater() {
        if (EmptyUtils.isEmpty(wei_object)) {
            return;
        }
        // Reports the finished countdown. The reply's min and max become the shown progress, and
        // isOver becomes true only when they are equal. For example, 5 and 5 make the next OK tap
        // take the last-round path, while 3 and 5 let it start another round.
        Call post = RestClient.builder()
                .url("v1/wei-task/finish-task")
                .params("task_type", wei_object.task_type)
                .raw()
                .success(s -> {
                    JSONObject object1 = JSONObject.parseObject(s);
                    JSONObject object2 = object1.getJSONObject("data");
                    int mix = object2.getIntValue("min_experience");
                    int max = object2.getIntValue("max_experience");
                    if (mix == max) {
                        wei_object.taskfinsh = true;
                    } else {
                        wei_object.taskfinsh = false;
                    }
                    isOver = wei_object.taskfinsh;
                    wei_object.mix = mix + "";
                    wei_object.max = max + "";
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(post);
    }

    private void onLastWaterTask(){
        // Posts receive-task once more for the final round; success only hides the OK button,
        // leaving the other views as they are.
        Call post = RestClient.builder()
                .url("v1/wei-task/receive-task")
                .params("task_id", wei_object.task_id)
                .raw()
                .success(s -> {
                    weiTimeOk.setVisibility(View.GONE);
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(post);
    }

    // 没有传入标题时使用网页标题
    public void setTitle() {
        // Once title is non-empty, from the Intent or the first page title, later pages do not
        // change it.
        if (TextUtils.isEmpty(title)) {
            if (mWebView != null) {
                title = mWebView.getTitle();
            }
        }
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public void hideToolBar() {
        // The toolbar and its divider line are hidden and shown together; the null check covers
        // calls before the views are bound.
        if (mToolbar != null) {
            mToolbar.setVisibility(View.GONE);
            mLineSplite.setVisibility(View.GONE);
        }
    }

    public void showToolBar() {
        if (mToolbar != null) {
            mToolbar.setVisibility(View.VISIBLE);
            mLineSplite.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 解析html富文本
     *
     * @param bodyHTML
     * @return
     */
    private String getHtml(String bodyHTML) {
        // Wraps the fragment in a full page whose viewport turns off zoom. Its styles under
        // .iphone_con double the line height, break long words, and keep images and videos within
        // the screen width.
        String html = "<html xmlns=\"http://www.w3.org/1999/xhtml\">" + "\n" + "<head>" + "\n"
                + "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\">" + "\n"
                + "    <meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=0\" /> " + "\n"
                + "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" + "\n"
                + "\n"
                + "<style>" + "\n"
                + ".iphone_con h5 {line-height: 2 !important;}" + "\n"
                + ".iphone_con p {line-height: 2 !important; word-break:break-all;" + "\n"
                + "\n"
                + "/*" + "\n"
                + " text-align:justify;" + "\n"
                + "  text-justify:distribute-all-lines;ie6-8" + "\n"
                + "  text-align-last:justify; ie9" + "\n"
                + "  -moz-text-align-last:justify;ff" + "\n"
                + "  -webkit-text-align-last:justify;chrome 20+*/" + "\n"
                + "  }" + "\n"
                + ".iphone_con img { display: block;max-width:100%; height:auto;}" + "\n"
                + ".iphone_con video { display: block;width:100% !important; height:auto !important;}" + "\n"
                + ".iphone_con span {line-height: 2 !important;word-break:break-all;" + "\n"
                + "/*" + "\n"
                + " text-align:justify;" + "\n"
                + "  text-justify:distribute-all-lines;ie6-8" + "\n"
                + "  text-align-last:justify; ie9" + "\n"
                + "  -moz-text-align-last:justify;ff" + "\n"
                + "  -webkit-text-align-last:justify;chrome 20+*/" + "\n"
                + "  }"
                + "</style>" + "\n"
                + "</head>" + "\n"
                + "\n"
                + "<body>" + "\n"
                + "<div class=\"iphone_con\">" + "\n"
                + bodyHTML
                + "</div>" + "\n"
                + "</body>" + "\n"
                + "</html>";
        return html;
    }

    /**
     * 监测拉伸切换横屏还是竖屏
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the window to full screen and portrait brings the status bar back;
        // any other orientation leaves the flags unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: {//切换到横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            }
            case Configuration.ORIENTATION_PORTRAIT: {//切换到竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            }
        }
    }

    /**
     * User token from DataBaseUtil, added to the URL and set as window.token on own pages.
     */
    private String token;

    @Override
    public void onDestroy() {
        // Stops the ring animation and countdowns first. The try keeps a failure here from
        // skipping prepareWebView and super.onDestroy.
        try {
            circularProgressView.onCancelAnimator();
            compositeDisposable.clear();
            compositeDisposable = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebViewCacheHolder.getInstance().prepareWebView();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and closes the activity only when none is
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Set by a "sign_in" event and cleared in onResume.
     */
    private boolean isReloadUrl;

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // "go_submit_action" closes the page. "logout_webview" clears the sign-in state and stored
        // user rows, broadcasts "logout", then closes. "sign_in" schedules a reload.
        // WEI_WEI_SAVE_64 carries an image string that is saved once storage permission is given.
        if (event.getAction() == "go_submit_action") {
            finish();
        } else if (event.getAction() == "logout_webview") {
            AccountManager.setSignState(false);
            // 删除数据库中关于用户信息的部分
            DatabaseManager.getInstance().getDao().deleteAll();//清空所有的用户数据
            EventBus.getDefault().post(new MessageEvent<String>("logout", "退出登录"));
            finish();
        } else if ("sign_in".equals(event.getAction())) {
            isReloadUrl = true;
        } else if (event.getAction() == RxBusAction.WEI_WEI_SAVE_64) {
            final String b64Url = (String) event.getData();
            if (b64Url != null) {
                XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                        .request(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Saves only when every requested permission is granted, going
                                // through the permissions dispatcher, which leads to saveB64Img.
                                if (all) {
                                    MemberGuideWebViewActivityPermissionsDispatcher.saveB64ImgWithPermissionCheck(MemberGuideWebViewActivity.this, b64Url);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                super.onDenied(permissions, never);
                            }
                        });
            }
        }
    }

    private void getTokenInfo() {
        // Called again before each rebuild so a reload after sign-in uses the new token.
        token = DataBaseUtil.getToken();
    }

    private boolean isOwnPage(String url) {
        // Without both URLs nothing counts as own, so no script or token is injected.
        if (url == null || mUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri own = Uri.parse(mUrl);
        return TextUtils.equals(target.getHost(), own.getHost())
                && (target.getHost() != null || TextUtils.equals(target.getScheme(), own.getScheme()));
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isReloadUrl) {
            isReloadUrl = false;
            // The WebView is rebuilt rather than reused: the old one is removed and a pooled one
            // added. The URL is then built as in onBindView, except that here only a "http"
            // substring marks a full URL.
            if (mWebView != null) {
                getTokenInfo();
                mLayout.removeView(mWebView);
                addWebView();
                if (api_param.contains("http")) {
                    mUrl = api_param;
                } else {
                    mUrl = ShareUtil.shareLink(1, api_param);
                }
                if (!TextUtils.isEmpty(mUrl) && mUrl.contains("?")) {

                    int index = mUrl.indexOf("?");

                    StringBuffer sb = new StringBuffer(mUrl);

                    sb.insert(index + 1, "systemType=android&from=app&token=" + token + "&accessToken=" + token + "&");

                    mUrl = sb.toString();
                } else {
                    mUrl = mUrl + "?systemType=android&from=app&token=" + token + "&accessToken=" + token;
                }
                String timeStamp = System.currentTimeMillis() + "";
                mUrl = mUrl + "&" + "time=" + timeStamp;
                mWebView.loadUrl(mUrl);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        MemberGuideWebViewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void saveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    void onSavePerinissionDenied() {
        // Shows the quoted text as it stands.
        showMessage("getString(R.string.ec_string_permission_write_storage_defined_forever)");
    }

    void onSaveNeverAskAgain() {
        showMessage("永久拒绝存储权限");
    }

    /**
     * The parameter shadows the mUrl field and holds the image string, not the page URL.
     */
    void saveB64Img(String mUrl) {
        downLoadFile(mUrl);
    }

    public void downLoadFile(String mUrl) {
        // A null string does nothing. Otherwise the string becomes a Bitmap through
        // PictureCodePop, is written by ShareBitmapLayout, and the returned path is shown.
        if (mUrl != null) {
            Bitmap bmp = PictureCodePop.stringToBitmap(mUrl);
            ShareBitmapLayout shareBitmapLayout = new ShareBitmapLayout(mContext);
            String path = shareBitmapLayout.createShareFileByUtil(mContext, bmp);
            showMessage("图片保存成功到：" + path);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Asks the page to stop its audio through window.yearBill_stopMusic; the result is
        // ignored.
        if (mWebView != null) {
            mWebView.evaluateJavascript("window.yearBill_stopMusic()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }

    @Override
    protected boolean isGetMessageNumber() {
        // Returns true; unread counts reach onMessageNumberShow for the badge.
        return true;
    }

    private class TRSWebViewClient extends WebViewClient {
        /**
         * Give the host application a chance to take over the control when a new
         * url is about to be loaded in the current WebView.
         *
         * @param view The WebView that is initiating the callback.
         * @param url  The url to be loaded.
         * @return True if the host application wants to leave the current WebView
         * and handle the url itself, otherwise return false.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Quick-app links are taken and not loaded. http and https links stay in this WebView.
            // Any other scheme opens in an app that can handle it, or is dropped when none can;
            // returning true keeps the WebView from loading it itself.
            if (QuickAppUtils.isContainsQuickAppLink(url)) {
                return true;
            } else if (URLUtil.isNetworkUrl(url)) {
                view.loadUrl(url);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                List<ResolveInfo> activities = getPackageManager().queryIntentActivities(intent, 0);
                if (activities.size() > 0) {
                    startActivity(intent);
                }
            }
            return true;
        }


        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }


        /**
         * Notify the host application that a page has started loading. This method
         * is called once for each main frame load so a page with iframes or
         * framesets will call onPageStarted one time for the main frame. This also
         * means that onPageStarted will not be called when the contents of an
         * embedded frame changes, i.e. clicking a link whose target is an iframe.
         *
         * @param view    The WebView that is initiating the callback.
         * @param url     The url to be loaded.
         * @param favicon The favicon for this page if it already exists in the
         *                database.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Sets the status bar height on the page as it starts, and shows the loader that the
            // finish and error callbacks close.
            mWebView.evaluateJavascript("window.STATUSBAR_HEIGHT='" + getStatusBarHeightWithWebview() + "'", null);
            // 显示加载动画
            LatteLoader.newInstace().showLoadingWebview(mContext);
        }

        /**
         * Notify the host application that a page has finished loading. This method
         * is called only for main frame. When onPageFinished() is called, the
         * rendering picture may not be updated yet.
         *
         * @param view The WebView that is initiating the callback.
         * @param url  The url of the page.
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            // 取消加载动画
            LatteLoader.newInstace().stopLoading();
            super.onPageFinished(view, url);
            try {
                // Reads the raw "inithtml" script and runs it, followed by window.token, only on
                // pages whose host matches mUrl, so other sites' pages do not get the token. A
                // read failure is only printed.
                String str = LjtFileUtil.readStreamString(LjtFileUtil.getStream(MemberGuideWebViewActivity.this, "raw://inithtml"), "UTF-8");
                if (mWebView != null && isOwnPage(url)) {
                    mWebView.evaluateJavascript(str, null);
                    mWebView.evaluateJavascript("window.token='" + token + "'", null);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.d("hjb", "userAgent: " + mWebView.getSettings().getUserAgentString());

        }

        /**
         * Report an error to the host application. These errors are unrecoverable
         * (i.e. the main resource is unavailable). The errorCode parameter
         * corresponds to one of the ERROR_* constants.
         *
         * @param view    The WebView that is initiating the callback.
         * @param request The originating request.
         * @param error   Information about the error
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Closes the loader so a failed load does not leave it spinning.
            LatteLoader.newInstace().stopLoading();
        }

        /**
         * Notify the host application that an HTTP error has been received from the
         * server while loading a resource. HTTP errors have status codes >= 400.
         * This callback will be called for any resource (iframe, image, etc.), not
         * just for the main page. Thus, it is recommended to perform minimum
         * required work in this callback. Note that the content of the server
         * response may not be provided within the {@code errorResponse} parameter.
         *
         * @param view          The WebView that is initiating the callback.
         * @param request       The originating request.
         * @param errorResponse Information about the error
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // HTTP errors on any subresource also close the loader, even while the main page is
            // still loading.
            LatteLoader.newInstace().stopLoading();
        }


        /**
         * Notify the hosting application that there has been an SSL error when
         * loading a resource.
         *
         * @param view    The WebView that is initiating the callback.
         * @param handler An SslErrorHandler object that will handle the user's
         *                response.
         * @param error   The SSL error object.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Closes the loader shown in onPageStarted before the load is cancelled.
            LatteLoader.newInstace().stopLoading();
            // 证书错误时中止加载
            handler.cancel();

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets the WebView load every request itself.
            return null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return null;
        }

    }

    /**
     * Handles full-screen video: the custom view is laid over the WebView in mLayout and the
     * screen turns to landscape; hiding it removes the view and returns to portrait.
     */
    public class MyWebChromeClient extends WebViewInitializer.BrowserChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;


        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // While one custom view is showing, a second request is refused by telling the page it
            // was hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            //设置显示
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();

            setRequestedOrientation(0);
        }


        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Nothing to undo when no custom view is showing.
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            // 移除自定义布局的这个View
            mLayout.removeView(mCustomView);
            mCustomView = null;
            // 显示mWebView
            mLayout.setVisibility(View.VISIBLE);
            try {
                // The empty catch keeps a failing callback from skipping the orientation reset.
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            setRequestedOrientation(1);
        }


    }

}
