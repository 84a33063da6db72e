/*
 * Exposes methods that a WebView page calls from JavaScript, most taking one JSON string, and
 * turns each call into a native action: ARouter navigation, an EventBus MessageEvent for some
 * subscriber, sharing, payment or a system intent. Android runs these bridge methods on a
 * background thread, so work on views, the popup or the WebView is posted to the main thread
 * through runOnUiThread or a main-looper Handler. Results go back to the page only through
 * evaluateJavascript on the held WebView, as a window variable, a dispatched getMsg event or a
 * global payresult call. The constructor's WebView and Activity are shared by every method.
 */
package com.qualeza.latte.ui.navigation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.pay.IAlPayResultListener;
import com.qualeza.latte.pay.PayAsyncTask;
import com.qualeza.latte.ui.VideoDownloadHelper;
import com.qualeza.latte.ui.base.MemberGuideWebViewActivity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.NotificationUtils;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import com.hjq.toast.ToastUtils;
import com.map.NavigationDialog;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class WebBean implements Serializable {

    /**
     * Set only by the three-argument constructor; while it is null, dismissPop does nothing.
     */
    private BasePopupWindow mPopupWindow;
    private WebView webView;
    private Activity mActivity;
    public  String infoStr = "";

    /**
     * A bridge built this way has no popup, so page calls to dismissPop are ignored.
     */
    public WebBean(WebView webView, Activity activity) {
        this.webView = webView;
        this.mActivity = activity;
    }

    public WebBean(WebView webView, Activity activity, BasePopupWindow popupWindow) {
        this.webView = webView;
        this.mActivity = activity;
        this.mPopupWindow = popupWindow;
    }

    public void setInfoStr(String infoStr) {
        this.infoStr = infoStr;
    }

    @JavascriptInterface
    public void popCurrentVCFunc(String info){
        try{
            // Expects a JSON object with a QAback string, and posts the submit event only when
            // that string contains "success". A missing key gives null, and the resulting
            // exception is caught and printed, as is malformed JSON.
            JSONObject jsonObject = JSON.parseObject(info);
            String qAback = jsonObject.getString("QAback");
            if(qAback.contains("success")){
                EventBus.getDefault().post(new MessageEvent<>("go_submit_action",""));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void dismissPop(){
        if(mPopupWindow!=null){
            // The popup is dismissed on the UI thread because bridge calls arrive on a background
            // thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPopupWindow.dismiss();
                }
            });
        }
    }



    @JavascriptInterface
    public void getNativeUserInfoFunc(String info) {

    }

    @JavascriptInterface
    public void getUserTokenFunc(String info) {

    }

    @JavascriptInterface
    public void accountLogouFunc(String info) {
        // Nothing is cleared here; the logout is left to whichever subscriber handles
        // "logout_webview".
        EventBus.getDefault().post(new MessageEvent<>("logout_webview", ""));
    }

    @JavascriptInterface
    public void loadCouponListPageFunc(String info) {
        ARouter.getInstance().build("/pages/getCoupon/mine").navigation();
    }

    @JavascriptInterface
    public void shareGoodsDetailFunc(String s) {
        // Parsing runs on the bridge thread outside the try, so malformed JSON throws back to the
        // bridge and only the navigation is guarded. fastjson's getIntValue gives 0 when goods_id
        // is absent.
        JSONObject parsed = JSON.parseObject(s);
        final int ids = parsed.getIntValue("goods_id");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ARouter.getInstance().build("/share/platform").withInt("id", ids).
                            navigation();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @JavascriptInterface
    public void loadNewWebView(String s) {
        JSONObject parsed = JSON.parseObject(s);
        // A missing url key sends null as api_param.
        String url = parsed.getString("url");
        ARouter.getInstance()
                .build("/ui/webview/newpeople")
                .withString("api_param", url)
                .navigation();
    }

    @JavascriptInterface
    public void setBgColorFunc(String s) {

    }
    @JavascriptInterface
    public void loadShoppingCarPageFunc(String s) {
        ARouter.getInstance().build("/good/coupon/shop/cart").navigation();
    }

    @JavascriptInterface
    public void loadAppMapFunc(String s) {
        JSONObject parsed = JSON.parseObject(s);
        // getDouble returns a boxed Double that is unboxed here, so a missing lat or lng throws
        // before any dialog is shown.
        final double lat = parsed.getDouble("lat");
        final double lng = parsed.getDouble("lng");
        final String end = parsed.getString("address");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The dialog creates views, so it is built and shown inside the UI-thread
                    // runnable, with the page's address as the destination label.
                    new NavigationDialog(mActivity, lat, lng, end).showPopupWindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void loadAccountLogoutFunc(String s) {

    }

    @JavascriptInterface
    public void loadCanWithdrawFunc(String info) {
        ARouter.getInstance().build("/mine/wallet").withInt("type", 2).navigation();
    }


    @JavascriptInterface
    public void downVideo(String s) {
        try {
            // A parse failure, or an exception the download helper throws while being called, is
            // caught and printed. The page gets no result either way.
            JSONObject parsed = JSON.parseObject(s);
            final String uri = parsed.getString("uri");
            new VideoDownloadHelper().downloadAndSaveToAlbum(mActivity, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 跳转到斗豆商品页
     */
    @JavascriptInterface
    public void loadBeanMallFunc(String s) {
        ARouter.getInstance().build("/dou/home").navigation();
    }

    /**
     * 跳转到斗豆明细页
     */
    @JavascriptInterface
    public void loadBeanDetailFunc(String s) {
        ARouter.getInstance().build("/dou/mine/detail/mx").navigation();
    }

    /**
     * 跳转到app设置页
     */
    @JavascriptInterface
    public void loadAppSettingPageFunc(String s) {
        NotificationUtils.showNotificationsSetting(mActivity);
    }

    /**
     * 检查app推送通知状态
     * 返回值为0时代表接收消息通知没被打开
     * 返回值为1时代表接收消息通知已经被开启了
     */
    @JavascriptInterface
    public void checkAppPushStatusFunc(String s) {
        // The notification setting is read on the bridge thread, then published as
        // window.APP_PUSH_STATUS: the string '1' when notifications are enabled and '0' when they
        // are not. evaluateJavascript must run on the UI thread, hence the hop. The page gets no
        // callback, only the variable.
        final int value = NotificationUtils.isNotificationsEnabled(mActivity) ? 1 : 0;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsCode = "window.APP_PUSH_STATUS='" + value + "'";
                    webView.evaluateJavascript(jsCode, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @JavascriptInterface
    public void loadLoginPage(String s) {
        ARouter.getInstance().build("/mine/new/sign").navigation();
    }


    /**
     * 跳转到商品详情页
     */
    @JavascriptInterface
    public void loadGoodsDetailFunc(String s) {
        try {
            // A missing goods_id or seckill_id becomes 0. The detail screen is launched before
            // finish, so {"goods_id":5,"is_replace":1} opens detail 5 and then closes the current
            // activity. Any other is_replace value keeps the current activity open.
            JSONObject parsed = JSON.parseObject(s);
            int ids = parsed.getIntValue("goods_id");
            int seckill_id = parsed.getIntValue("seckill_id");
            int is_replace = parsed.getIntValue("is_replace");
            ARouter.getInstance().build("/good/detail").withInt("id", ids).withInt("seckill_id", seckill_id).navigation();
            if (is_replace == 1) {
                mActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 跳转到客服
     */
    @JavascriptInterface
    public void loadCallCenterPageFunc(String s) {
        ARouter.getInstance().build("/mine/mine/service/msg").navigation();
    }

    /**
     * 跳转到分类列表
     */
    @JavascriptInterface
    public void loadCategoryPageFunc(String s) {

        try {
            // If parsing throws, the catch still opens the classification page, just without
            // activeItem. Valid JSON without category_id opens it with activeItem 0.
            JSONObject parsed = JSON.parseObject(s);
            int category_id = parsed.getIntValue("category_id");
            ARouter.getInstance().build("/pages/classification/classification").withInt("activeItem", category_id).navigation();
        } catch (Exception e) {
            e.printStackTrace();
            ARouter.getInstance().build("/pages/classification/classification").navigation();
        }
    }

    /**
     * 跳转到领卷大厅
     */
    @JavascriptInterface
    public void loadGetCouponPageFunc(String s) {
        ARouter.getInstance().build("/pages/getCoupon/getCoupon").navigation();
    }

    /**
     * 跳转到客服 - 新
     */
    @JavascriptInterface
    public void loadContactFunc(String s) {
        // The input is ignored. Every argument is fixed (empty strings, -1 and
        // MsgCode.MSG_IN_NULL), so no context from the page reaches the service list.
        NavigationUtil.goToServiceList(mActivity, "", -1, MsgCode.MSG_IN_NULL, MsgCode.MSG_IN_NULL, "", "", "");
    }

    /**
     * 跳转到我的订单
     */
    @JavascriptInterface
    public void loadMyOrderPageFunc(String s) {
        ARouter.getInstance().build("/order/mine").navigation();
    }

    /**
     * 我的收藏页
     */
    @JavascriptInterface
    public void loadMyCollectionPageFunc(String s) {
        ARouter.getInstance().build("/mine/collect").navigation();
    }

    @JavascriptInterface
    public void loadHomePageFunc(String info) {
        // Switches by event rather than by a route, so the subscriber of "main_index" decides what
        // to show for IndexType.INDEX_INDEX.
        EventBus.getDefault().post(new MessageEvent<>("main_index", IndexType.INDEX_INDEX));
    }

    @JavascriptInterface
    public void loadSharePageFunc(String info) {

        try {
            // Opens the same share route with goods_id as shareGoodsDetailFunc does, but runs on
            // the bridge thread with parsing inside the try.
            JSONObject parsed = JSON.parseObject(info);
            int id = parsed.getIntValue("goods_id");
            ARouter.getInstance().build("/share/platform").withInt("id", id).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void loadLastPageFunc(String messsage) {
        // Walks back through the WebView's own history first, and closes the activity only when
        // there is nothing to go back to. Both calls need the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    mActivity.finish();
                }
            }
        });

    }

    @JavascriptInterface
    public void loadAccountExitFunc(String message) {
        // The steps run in this order: the sign state is cleared, every row in the local DAO is
        // deleted, and only then is the logout event posted, so subscribers already see a
        // signed-out state.
        AccountManager.setSignState(false);
        DatabaseManager.getInstance().getDao().deleteAll();
        EventBus.getDefault().post(new MessageEvent<>("logout", "退出登录"));


    }

    /**
     * 跳转到-支付界面
     * @param s 包含 order_id 的 JSON
     */
    @JavascriptInterface
    public void loadPayPageFunc(String s){
        try{
            JSONObject parsed = JSON.parseObject(s);
            // This method reads order_id, while loadPayViewFunc reads orderId for the same pay
            // route. A missing key sends 0.
            int orderId = parsed.getIntValue("order_id");
            ARouter.getInstance().build("/pay/order/pay").withInt("orderId",orderId).navigation();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 混合支付
     */
    @JavascriptInterface
    public void loadPayFunc(String s) {
        // Expects {isWxPay, payload}. A value of 1 goes to the WeChat mini-program flow and 2 to
        // Alipay; any other value, including a missing key read as 0, does nothing. None of this
        // is in a try, so a missing payload throws on toString. The payload is serialized again so
        // each flow can parse its own data object.
        JSONObject parsed = JSON.parseObject(s);
        int isWxPay = parsed.getIntValue("isWxPay");
        JSONObject payload = parsed.getJSONObject("payload");
        if (isWxPay == 1) {
            /**
             * 微信支付
             */
            wxMiniPay(payload.toString());
        } else if (isWxPay == 2) {
            /**
             * 支付宝支付
             */
            alipay(payload.toString());
        }

    }

    private void wxMiniPay(String response) {
        // A one-element array lets the anonymous callbacks assign the status even though a
        // captured local must be effectively final.
        final int[] status = {0};
        JSONObject parseObject = JSON.parseObject(response);
        JSONObject data = parseObject.getJSONObject("data");
        String original_id = data.getString("original_id");
        String mini_path = data.getString("mini_path");
        LatteLogger.d(original_id);
        LatteLogger.d(mini_path);
        //打开小程序
        LatteWeChat.getInstance().onSignSuccess(new IWeChatSignInCallback() {
            @Override
            public void onSignInSuccess(String userInfo) {
                LatteLogger.d("wxmini", userInfo);
                // Status codes sent to the page are 0 when the result string is "true", 2 for any
                // other success result, and 1 from onSignFail.
                if ("true".equals(userInfo)) {
                    status[0] = 0;
                } else {
                    status[0] = 2;
                }
                // The status is delivered as a getMsg CustomEvent with action payresult, unlike
                // the Alipay flow, which calls a global payresult function.
                String jsCode = "" +
                        "window.dispatchEvent(new CustomEvent('getMsg', { detail: {\n" +
                        "                                               action:'payresult',\n" +
                        "                                               data: {status: " + status[0] + "}\n" +
                        "                                            } }));";
                webView.evaluateJavascript(jsCode, null);
            }

            @Override
            public void onSignFail(String msg) {
                LatteLogger.d("wxmini", msg);
                status[0] = 1;
                String jsCode = "" +
                        "window.dispatchEvent(new CustomEvent('getMsg', { detail: {\n" +
                        "                                               action:'payresult',\n" +
                        "                                               data: {status: " + status[0] + "}\n" +
                        "                                            } }));";
                webView.evaluateJavascript(jsCode, null);
            }
        }).openMiniProgramePaywithId(mini_path,original_id);

    }

    private void alipay(String response) {
        // Uses the same holder array as wxMiniPay. The page is sent 0 on success, 1 on cancel, and
        // 2 on failure or a connection error; onPaying sends nothing.
        final int[] status = {0};
        JSONObject parseObject = JSON.parseObject(response);
        JSONObject data = parseObject.getJSONObject("data");
        //获取请求连接
        String requestUrl = data.getString("requestUrl");
        PayAsyncTask payAsyncTask = new PayAsyncTask(mActivity, new IAlPayResultListener() {
            @Override
            public void onPaySuccess() {
                LatteLogger.d("onPaySuccess");
                status[0] = 0;
                String jsCode = "javascript:payresult(" + status[0] + ")";
                webView.evaluateJavascript(jsCode, null);
            }

            @Override
            public void onPaying() {
                LatteLogger.d("onPaying");
            }

            @Override
            public void onPayFail(String msg) {
                LatteLogger.d("onPayFail");
                status[0] = 2;
                String jsCode = "javascript:payresult(" + status[0] + ")";
                webView.evaluateJavascript(jsCode, null);
            }

            @Override
            public void onPayCancel() {
                LatteLogger.d("onPayCancel");
                status[0] = 1;
                String jsCode = "javascript:payresult(" + status[0] + ")";
                webView.evaluateJavascript(jsCode, null);
            }

            @Override
            public void onPayConnectError() {
                LatteLogger.d("onPayConnectError");
                status[0] = 2;
                String jsCode = "javascript:payresult(" + status[0] + ")";
                webView.evaluateJavascript(jsCode, null);
            }
        });
        // Runs on the shared thread pool rather than AsyncTask's default serial executor, so the
        // payment does not queue behind other AsyncTasks.
        payAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestUrl);


    }

    /**
     * 跳转到浏览器打开页面
     */
    @JavascriptInterface
    public void loadNativeBrowserFunc(String s) {
        JSONObject parsed = JSON.parseObject(s);
        // The JSON is parsed before the mActivity null check. Inside the runnable, a failed parse
        // or a device with no app for ACTION_VIEW ends in the catch, which shows a short toast
        // instead of crashing.
        final String prepay_url = parsed.getString("url");
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Uri content_url = Uri.parse(prepay_url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                        mActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mActivity, "没有找到可用的浏览器", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void loadSearchPageFunc(String message) {
        ARouter.getInstance().build("/pages/search/search").navigation();
    }

    /**
     * 夺宝商品列表页
     */
    @JavascriptInterface
    public void loadLotteryGoodsListPage(String s) {
        JSONObject parsed = JSON.parseObject(s);
        // The id is sent as a string, so a missing activity_id arrives as "0".
        int activity_id = parsed.getIntValue("activity_id");
        ARouter.getInstance().build("/good/good/lucky/show").withString("activity_id",String.valueOf(activity_id)).navigation();
    }

    /**
     * H5活动页
     */
    @JavascriptInterface
    public void loadLuckyDrawFunc(String s) {
        JSONObject parsed = JSON.parseObject(s);
        int activity_id = parsed.getIntValue("activity_id");
        // Builds a relative h5 path, e.g. activity_id 12 gives
        // h5/index.html#/Active/luckyDraw?ignore_status=1&activity_id=12, and opens it through the
        // same webview route as loadNewWebView.
        ARouter.getInstance().build("/ui/webview/newpeople").withString("api_param", "h5/index.html#/Active/luckyDraw?ignore_status=1&activity_id=" + String.valueOf(activity_id)).navigation();
    }


    /**
     * 我的中奖列表
     * @param s 包含 activity_id、id_str 的 JSON
     */
    @JavascriptInterface
    public void loadPrizeListPage(String s) {
        JSONObject parsed = JSON.parseObject(s);
        int activity_id = parsed.getIntValue("activity_id");
        // Because 0 maps to an empty string, an id_str of 0 and a missing id_str send the same
        // value.
        int id_str = parsed.getIntValue("id_str");
        //注意:获取不到时，默认值为0
        ARouter.getInstance().build("/mine/mine/lottery/list").withString("activity_id",String.valueOf(activity_id)).withString("id_str", id_str == 0 ? "" : String.valueOf(id_str)).navigation();
    }

    /**
     * 分享面板接口方法
     */
    @JavascriptInterface
    public void showSharePanelFunc(String s) {
        JSONObject parsed = JSON.parseObject(s);
        String title = parsed.getString("title");
        String subtitle = parsed.getString("subtitle");
        String thumb = parsed.getString("thumb");
        String content = parsed.getString("content");
        String mpPath = parsed.getString("mpPath");
        // Fields are read on the bridge thread, and any missing one is passed as null. The popup
        // builds views, so it is created and shown on the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(()->{
                CommonSharePop sharePop = new CommonSharePop(mActivity, content, title, subtitle, thumb, mpPath);
                sharePop.showPopupWindow();
        });
    }

    @JavascriptInterface
    public void showSharePgManual() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(()->{
        });
    }

    /**
     * 跳转到小程序页面接口
     */
    @JavascriptInterface
    public void loadMiniProgramPageFunc(String s) {
        JSONObject parsed = JSON.parseObject(s);
        String url = parsed.getString("url");
        // Only failure is reported to the user, as a toast carrying the message; success does
        // nothing.
        LatteWeChat.getInstance().onSignSuccess(new IWeChatSignInCallback() {
            @Override
            public void onSignInSuccess(String userInfo) {

            }

            @Override
            public void onSignFail(String msg) {
                ToastUtils.show("跳转小程序失败："+msg);
            }
        }).openMiniProgramePay(url);

    }

    /**
     * 隐藏会员引导页的标题栏
     */
    @JavascriptInterface
    public void hiddenNavBarFunc(String s) {
        // Only a MemberGuideWebViewActivity host reacts; any other activity ignores the call.
        if (mActivity instanceof MemberGuideWebViewActivity) {
            MemberGuideWebViewActivity activity = (MemberGuideWebViewActivity) mActivity;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.hideToolBar();
                }
            });
        }
    }

    /**
     * 保存图片到相册接口
     */
    @JavascriptInterface
    public void saveImg2AlbumFunc(String s) {
        JSONObject parsed = JSON.parseObject(s);
        String b64 = parsed.getString("b64");
        // The base64 text is forwarded unchanged, or null if absent, and decoding and saving are
        // left to the subscriber of WEI_WEI_SAVE_64.
        EventBus.getDefault().post(new MessageEvent<>(RxBusAction.WEI_WEI_SAVE_64, b64));
    }

    /**
     * 分享2wx朋友圈接口
     */
    @JavascriptInterface
    public void share2wxTimlineFunc(String s) {
        JSONObject parsed = JSON.parseObject(s);
        // ShareUtil receives target 1 here, where share2wxFriendFunc passes 0. The b64 image is
        // decoded before the branch even when a link is shared, and in image mode a null bitmap
        // means nothing is shared.
        int share_img = parsed.getIntValue("share_img");

        String b64 = parsed.getString("b64");
        Bitmap bitmap = com.qualeza.latte.ui.navigation.PictureCodePop.stringToBitmap(b64);

        if (share_img == 1) {
            //分享图片
            if (bitmap != null) {
                ShareUtil.shareBitmap(bitmap, 1);
            }
        } else {
            //分享链接
            String title = parsed.getString("title");
            String content = parsed.getString("content");
            String thumb = parsed.getString("thumb");
            String url = parsed.getString("url");
            // The title is passed twice and the mini-program path is empty, unlike the friend
            // share, which forwards mppath.
            ShareUtil.shareWithRisk(1, title, content, thumb, url, "", title, "");
        }
    }

    /**
     * 分享2wx好友接口
     */
    @JavascriptInterface
    public void share2wxFriendFunc(String s) {
        JSONObject parsed = JSON.parseObject(s);
        int share_img = parsed.getIntValue("share_img");

        String b64 = parsed.getString("b64");
        Bitmap bitmap = com.qualeza.latte.ui.navigation.PictureCodePop.stringToBitmap(b64);

        if (share_img == 1) {
            //分享图片
            if (bitmap != null) {
                ShareUtil.shareBitmap(bitmap, 0);//分享到微信好友
            }
        } else {
            //分享链接
            String title = parsed.getString("title");
            String content = parsed.getString("content");
            String thumb = parsed.getString("thumb");
            String url = parsed.getString("url");
            // Friend link shares also forward mppath, which is read from a lowercase key.
            String mppath = parsed.getString("mppath");
            ShareUtil.shareWithRisk(0, title, content, thumb, url, "", title, mppath);//分享到微信好友
        }
    }

    /**
     * 跳转到订单详情
     */
    @JavascriptInterface
    public void loadOrderDetail(String s) {
        JSONObject parsed = JSON.parseObject(s);
        int id = parsed.getIntValue("order_id");
        // postion and type are fixed at -1. A missing order_sn is sent as an empty string rather
        // than null, and a missing order_id as 0.
        String order_sn = parsed.getString("order_sn");
        ARouter.getInstance()
            .build("/order/detail")
            .withInt("id", id)
            .withInt("postion", -1)
            .withInt("type", -1)
            .withString("order_sn", EmptyUtils.isEmpty(order_sn) ? "" : order_sn)
            .navigation();
    }

    /**
     * 跳转到分享页面接口
     */
    @JavascriptInterface
    public void showShareViewFunc(String s) {
        JSONObject parsed = JSON.parseObject(s);
        // Reads the key id, while shareGoodsDetailFunc, loadSharePageFunc and
        // loadGoodsQRCodeImgFunc read goods_id for the same share route.
        int id = parsed.getIntValue("id");
        ARouter.getInstance()
                .build("/share/platform")
                .withInt("id", id)
                .navigation();
    }

    /**
     * 跳转到支付页面接口
     */
    @JavascriptInterface
    public void loadPayViewFunc(String s) {
        try {
            JSONObject parsed = JSON.parseObject(s);
            // Same pay route as loadPayPageFunc but keyed by orderId; malformed JSON is caught and
            // printed.
            int id = parsed.getIntValue("orderId");
            ARouter.getInstance()
                    .build("/pay/order/pay")
                    .withInt("orderId", id)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 跳转到图文分享页面接口
     */
    @JavascriptInterface
    public void loadGoodsQRCodeImgFunc(String s) {
        try {
            // Same route and key as loadSharePageFunc; a missing goods_id opens the share page
            // with id 0.
            JSONObject parsed = JSON.parseObject(s);
            int ids = parsed.getIntValue("goods_id");
            ARouter.getInstance()
                    .build("/share/platform")
                    .withInt("id", ids)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 通知页面播放视频
    @JavascriptInterface
    public void videoPlay(){
        // Takes no argument and posts a fixed true payload, so any playback is up to the
        // subscriber of "webview_video_play".
        EventBus.getDefault().post(new MessageEvent<>("webview_video_play", true));
    }
}
