/*
 * Runs the payment step for an order that has just been placed. onBindView reads the launch extras
 * and calls payOrder, which loads the order, fee, countdown and the list of pay methods, and
 * preselects the first method into payType and channel. onPayClick cancels every call tracked in
 * mCalls, then pays from the balance (through a password popup unless secret-free payment is on),
 * hands off to a proxy-pay route, or calls pay() to get a server payload. pay() then dispatches on
 * payType and channel to a browser flow that polls for the result, an Alipay SDK task, the WeChat
 * app SDK or a WeChat mini program. Each success path ends in orderSuccessDeal, which routes to
 * the next screen and is latched by isGoToSuccess so it navigates at most once. Later resumes and
 * some bus events re-check the order result or reload the order.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;
import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.MidCache;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.adapter.PayTypeAdapter;
import com.qualeza.latte.ec.config.util.MixSpannedUtil;
import com.qualeza.latte.ec.mine.dialog.PayPwdInputPop;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.pay.AliPayRegister;
import com.qualeza.latte.pay.IAlPayResultListener;
import com.qualeza.latte.pay.PayAsyncTask;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.PayUtil;
import com.qualeza.latte.util.TimeUtils;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.util.storage.LattePreference;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatPayCallback;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * @desc: 确认订单
 */
public class OrderSuccessDelegate extends BaseEcActivity {

    @BindView(R2.id.tv_note)
    AppCompatTextView mTvNote;
    @BindView(R2.id.tv_note1)
    AppCompatTextView mTvNote1;
    @BindView(R2.id.tv_last_time)
    AppCompatTextView mTvLastTime;
    @BindView(R2.id.tv_last_time1)
    AppCompatTextView mTvLastTime1;
    @BindView(R2.id.tv_pay_title)
    AppCompatTextView mTvPayTitle;
    @BindView(R2.id.tv_pay)
    AppCompatTextView mTvPay;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.icon_back)
    IconTextView mIconBack;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.tv_right)
    AppCompatTextView mTvRight;
    @BindView(R2.id.icon_alipay)
    IconTextView mIconAlipay;
    @BindView(R2.id.layout_alipay)
    LinearLayoutCompat mLayoutAlipay;
    @BindView(R2.id.countdownView)
    CountdownView mCountdownView;
    @BindView(R2.id.layout_1)
    LinearLayoutCompat mLayout1;

    /**
     * Read from the "info" extra and sent as "id" on every request. It is also the fallback when
     * no "pay_success_order_id" is stored.
     */
    int orderId;
    /**
     * Forwarded to the pay-success route only on the default branch of orderSuccessDeal.
     */
    private boolean isExchange;
    /**
     * Read from the "path" extra, or -1 when that key is absent. Values 27 and 28 pick the success
     * route that also carries position.
     */
    private int path;
    /**
     * Counts server errors with code 11010. The pay-password route opens only when the count is
     * exactly 3.
     */
    private int errorCount;
    /**
     * Replaced by the "position" extra, which is null for intents from the first newInstance
     * because that builder never puts the key. The list is forwarded to the success page or posted
     * on the bus.
     */
    private ArrayList<Integer> position = new ArrayList<>();
    /**
     * Set by the countdown's end listener. After that, onPayClick refuses to pay.
     */
    private boolean isOverTime;
    /**
     * Starts from the extra but payOrder overwrites it with the server's detail "type". Value 3
     * sends success to the group-buy activity.
     */
    private int orderType;
    /**
     * Value 1 switches to the credit endpoints, hides the note views and routes success through
     * orderSuccessDealByCredit.
     */
    int type;
    /**
     * Both group fields are overwritten by payOrder and passed to the group-buy route when
     * orderType is 3.
     */
    private String groupSn = "";
    private String groupType = "";

    /**
     * Packs the extras into a nested Bundle under "bundle", which is where onBindView looks.
     * Because "path" is left unset, it is later read back as -1.
     */
    public static Intent newInstance(Context context, int orderId, boolean isExchange, int orderType, String groupSn, String groupType, int type, String orderNum) {
        Intent intent = new Intent(context, OrderSuccessDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("info", orderId);
        bundle.putString("groupSn",groupSn);
        bundle.putInt("orderType",orderType);
        bundle.putInt("type",type);
        bundle.putString("groupType",groupType);
        bundle.putBoolean("isExchange",isExchange);
        bundle.putString("order_sn",orderNum);
        intent.putExtra("bundle",bundle);
        return intent;
    }

    /**
     * Used for flows that carry a path and a position list. isExchange, orderType and the group
     * fields are left out, so they take their defaults in onBindView.
     */
    public static Intent newInstance(Context context, int orderId, int path, ArrayList<Integer> position, int type,String orderNum) {
        Intent intent = new Intent(context, OrderSuccessDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("info", orderId);
        bundle.putInt("path",path);
        bundle.putInt("type",type);
        bundle.putString("order_sn",orderNum);
        bundle.putIntegerArrayList("position",position);
        intent.putExtra("bundle",bundle);
        return intent;
    }

    @OnClick(R2.id.icon_back)
    public void onBackClick() {
        // The positive button has a null listener, so it only closes the dialog and the user stays
        // on this screen.
        new AlertDialog.Builder(mContext)
                .setMessage("宝贝只有一步之遥，要现在离开吗")
                .setPositiveButton("继续支付", null)
                .setNegativeButton("去意已决", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // b_code values set in this class: 0 after a confirmed SDK success, 1 on
                        // leaving, cancelling or a failed jump, and 2 on a reported failure.
                        b_code = 1;
                        finish();
                    }
                })
                .create()
                .show();
    }

    private String mResponse = null;
    /**
     * Defaults to 1 until payOrder sets it from the first pay-type entry or a row click changes
     * it. Values handled here: 1 balance, 2 and 4 go to alipay(), 3 is WeChat and 11 is proxy pay.
     */
    private int payType = 1;
    public int b_code = 1;

    /**
     * Order of checks: a timed-out order stops here, then in-flight calls are cancelled, and only
     * after that is the pay method chosen.
     */
    @OnClick(4552)
    public void onPayClick() {
        if (isOverTime) {
            showMessage("订单已超时");
            return;
        }

        // Cancels any pending request, including a checkResult poll or an earlier pay post, so
        // that a stale response does not run alongside the new attempt. Calls that are already
        // cancelled are skipped.
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }

        if (payType == 1) {//余额支付
            use_wallet = 0;
            balancePay();
            return;
        }

        if (payType == 11) {//代付
            // An empty nickname is passed as "". Proxy pay only navigates and does not call pay(),
            // so no pay request is posted from this branch.
            String nickname = DataBaseUtil.getUserInfo().getName();
            // The amount is String.valueOf(actualFee), so a fee of 12.5 goes out as "12.5". Both
            // ids go out as strings.
            ARouter.getInstance().build("/pay/proxy")
                    .withString("pay_money", String.valueOf(actualFee))
                    .withString("pay_id", orderId + "")
                    .withString("username", !TextUtils.isEmpty(nickname) ? nickname : "")
                    .withString("key_proxy_pic", goodPic)
                    .withString("key_order_sn", orderNum)
                    .navigation();
        } else {
            use_wallet = 0;
            pay("");
        }
    }

    List<Long> goodsIdArray = new ArrayList<>();
    private String orderNum;

    private String gift_code = "";
    private String token = "";
    private String uid = "";
    private SpannableString mSpannableString = null;
    private String goodPic = "";
    private int use_wallet = 0;
    private PayPwdInputPop pwdPop;
    private boolean isOpenSecretFee;
    private boolean isFirstEnter;
    private PayTypeAdapter mPayAdapter;
    private List<MultipleItemEntity> mHybordPayType = new ArrayList<>();
    private double balance;
    private double actualFee;
    private MultipleItemEntity statisticItem = MultipleItemEntity.builder().build();

    /**
     * With secret-free payment on, pay() runs with an empty password. Otherwise the popup collects
     * the password and its callback passes it to pay().
     */
    private void balancePay() {
        if (isOpenSecretFee) {
            pay("");
        } else {

            pwdPop = new PayPwdInputPop(mContext, 3, String.valueOf(PayUtil.formatToNumber(actualFee, 2)), paw -> pay(paw));
            // Tapping outside does not close the popup, so it is only closed by the pay() success
            // path or by the popup itself.
            pwdPop.setOutSideDismiss(false);
            pwdPop.setKeyboardAdaptive(true);
            pwdPop.setKeyboardAdaptionMode(131072);
            pwdPop.showPopupWindow();
        }

    }

    @Override
    public int setLayout() {
        return R.layout.delegate_order_success;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("确认订单");
        setStatusBarHeight(mLayoutToolbar);
        mIconRight = findViewById(R.id.iconRight);
        // With no bundle, every field keeps its initializer: orderId 0, path 0 rather than -1, and
        // orderNum null. The extras must be read before payOrder, because payOrder sends orderId
        // and orderNum.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            orderId = bundle.getInt("info");
            position = bundle.getIntegerArrayList("position");
            path = bundle.getInt("path", -1);
            isExchange = bundle.getBoolean("isExchange", false);
            orderType = bundle.getInt("orderType", 0);
            type = bundle.getInt("type", 0);
            groupSn = bundle.getString("groupSn", "");
            groupType = bundle.getString("groupType", "");
            orderNum = bundle.getString("order_sn","");
        }
        grayColor = ContextCompat.getColor(mContext, R.color.ec_text_666666);
        redColor = ContextCompat.getColor(mContext, R.color.ec_text_red_c20114);
        // The countdown is started by payOrder. When it reaches zero it only sets the flag, and
        // the pay button checks that flag.
        mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                isOverTime = true;
            }
        });
        mIconRight.setVisibility(View.VISIBLE);
        payOrder();
        // When type is 1, the note texts and mLayout1 are hidden. They are shown in every other
        // case.
        mTvNote.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        mTvNote1.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        mLayout1.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
    }

    @OnClick(R2.id.iconRight)
    void setmIconRightClick() {
        showQuickToolsPop();
    }


    /**
     * Records an analytics event with the order id and the current payType, then posts the pay
     * request. pwd is empty on every path except the password popup.
     */
    private void pay(final String pwd) {

        statisticItem.setField(CommonOb.CommonFields.ID, orderId);
        statisticItem.setField(CommonOb.CommonFields.TYPE, payType);
        /**
         * 收集该埋点
         */
        addCollection("order_payment", StatisticAction.ACTION_PAY, DataCoverUtil.converToJson_oderPayMent(statisticItem), TimeUtils.getNowMills());

        // The credit endpoint is used when type is 1. The response body is handed to the SDK
        // helper that matches payType.
        Call call = RestClient.builder()
                .url(type== 1 ? "v1/pay/credit-pay" : "v1/pay/pay")
                .loader(mContext)
                .params("order_sn", orderNum)
                .params("pay_type", payType)
                .params("use_wallet", use_wallet)
                .params("id", orderId)
                .params("pay_pwd", pwd)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The popup is closed only when a password was typed, which means this
                        // request came from the popup.
                        if (!TextUtils.isEmpty(pwd) && pwdPop != null) {
                            if (pwdPop.isShowing()) {
                                pwdPop.dismiss();

                            }
                        }
                        // The order id is stored before dispatching, so orderSuccessDeal reads
                        // this order's id even when success arrives later from an SDK callback or
                        // polling.
                        LattePreference.getAppPreference().edit().putInt("pay_success_order_id", orderId).apply();
                        /**
                         *  余额支付
                         */
                        if (payType == 1) {
                            // For balance, a server success means the payment is done, so the
                            // success route runs right away. Other payType values, such as 11, are
                            // not dispatched here.
                            orderSuccessDeal();
                        } else if (payType == 2 || payType == 4) {
                            alipay(response);
                        } else if (payType == 3) {
                            // channel "wechat" uses the WeChat app SDK. Any other channel,
                            // including "", opens a mini program.
                            if ("wechat".equals(channel)) {
                                wxpay(response);
                            } else {
                                wxMiniPay(response);
                            }
                        }
                        if (use_wallet == 1) {
                            payType = 1;
                        }

                    }
                }).error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // On error, the password field is cleared and the popup stays open, so the
                        // user can retry.
                        if (!TextUtils.isEmpty(pwd) && pwdPop != null) {
                            if (pwdPop.isShowing()) {
                                pwdPop.clearText();
                            }
                        }
                        if (use_wallet == 1) {
                            payType = 1;
                        }
                        // A 403 posts a "logout_token" bus event with the server message and shows
                        // nothing here.
                        if (code == 403) {
                            EventBus.getDefault().post(new MessageEvent<String>("logout_token", msg));
                        } else {
                            // The checks run in order, so an earlier substring match wins. A
                            // message holding "Canceled" shows nothing, even if it also contains
                            // "connect". Code 11010 is reached only when the message matches none
                            // of the substrings before it. For example, "Unable to resolve host x"
                            // shows the check-network prompt.
                            if (!TextUtils.isEmpty(msg) && (msg.contains("Internal Server Error"))) {
                                ToastUtils.show("网络错误");
                            } else if(!TextUtils.isEmpty(msg) && (msg.contains("stream was reset") || msg.contains("Canceled") || msg.contains("close"))){

                            }else if (!TextUtils.isEmpty(msg) && (msg.contains("UnknownHostException") || msg.contains("Unable to resolve host") || msg.contains("connect") || msg.contains("only-if-cached"))) {
                                showMessage("请检查网络");
                            } else if (code == 11010) {
                                showMessage(msg);
                                errorCount++;
                                // Attempts 1 and 2 only show the message, attempt 3 opens the
                                // pay-password screen, and attempt 4 or later does not open it
                                // again because the test is equality.
                                if (errorCount == 3) {
                                    ARouter.getInstance().build("/mine/new/pay/pwd/home").navigation();
                                }
                            } else if (!TextUtils.isEmpty(msg) && msg.contains("Not Found")) {

                            } else {
                                ToastUtils.show(msg);
                            }
                        }
                    }
                }).raw()
                .build()
                .postRaw();
        // Tracked so that the next pay click cancels it.
        mCalls.add(call);
    }

    /**
     * Taken from the first pay type and updated on row clicks. "wechat" picks the app SDK in
     * pay(), and "youth_pay" picks the browser flow in alipay().
     */
    private String channel = "";
    private String request_id = "";
    /**
     * Reads original_id and mini_path from the response's data object and opens that mini program.
     * The callback reports the outcome as a string, where "true" counts as paid.
     */
    private void wxMiniPay(String response) {
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
        com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");

        String original_id = data.getString("original_id");
        String mini_path = data.getString("mini_path");
        LatteLogger.d(original_id);
        LatteLogger.d(mini_path);

        LatteWeChat.getInstance().onSignSuccess(new IWeChatSignInCallback() {

            @Override
            public void onSignInSuccess(String sign) {
                LatteLogger.d("wxmini", sign);
                // b_code is assigned after orderSuccessDeal. finish() does not stop this method,
                // so the assignment still runs.
                if ("true".equals(sign)) {
                    orderSuccessDeal();
                    b_code = 0;
                } else {
                    // A failed result leaves isGoToSuccess alone, so a later try that pays still
                    // opens the success page; once that page has opened, no failure is shown.
                    if (!isGoToSuccess) {
                        showMessage("支付失败");
                        b_code = 2;
                    }
                }
            }

            @Override
            public void onSignFail(String msg) {
                // Called when the mini program cannot be opened. b_code 1 is the same value used
                // for a cancel.
                LatteLogger.d("wxmini", msg);
                b_code = 1;
                showMessage("跳转失败");
            }

        }).openMiniProgramePaywithId(mini_path, original_id);
    }
    private void wxPayH5(String response) {
        wxMiniPay(response);
    }

    private void alipayH5(String response) {
        alipay(response);
    }
    /**
     * Copies the server's signed fields one-to-one into a PayReq and sends it through the WeChat
     * SDK. Only onPaySuccess acts; a fail or a cancel leaves the screen as it is.
     */
    private void wxpay(String response) {
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
        com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");

        final String appId = data.getString("appid");
        final String partnerId = data.getString("partnerid");
        final String prepayId = data.getString("prepayid");
        final String nonceStr = data.getString("noncestr");
        final String timeStamp = data.getString("timestamp");
        final String packageValue = data.getString("package");
        final String sign = data.getString("sign");

        PayReq payReq = new PayReq();

        payReq.appId = appId;
        payReq.partnerId = partnerId;
        payReq.prepayId = prepayId;
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        payReq.packageValue = packageValue;
        payReq.sign = sign;
        payReq.extData = "app data"; // optional

        LatteWeChat.getInstance()
                .setPayCallback(new IWeChatPayCallback() {
                    @Override
                    public void onPaySuccess() {
                        orderSuccessDeal();
                    }

                    @Override
                    public void onPayFail() {
                    }

                    @Override
                    public void onPayCancel() {

                    }
                })
                .pay(payReq);
    }


    /**
     * Two flows, chosen by channel: "youth_pay" opens a prepay URL in an outside app and polls the
     * result, and every other channel runs the Alipay SDK task with requestUrl.
     */
    private void alipay(String response) {
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
        com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
        if("youth_pay".equals(channel)){
            String prepayUrl = data.getString("prepay_url");
            try {
                // If no app can handle the URI, startActivity throws, and the catch shows a
                // no-browser toast. The delayed poll is scheduled only when startActivity returns
                // normally.
                Uri uri = Uri.parse(prepayUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                // Polling starts 3 s after the browser is launched, and from then on checkResult
                // re-posts itself every 1.5 s.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkResult();
                    }
                },3000);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "没有找到可用的浏览器", Toast.LENGTH_SHORT).show();
            }
        }else {
            String requestUrl = data.getString("requestUrl");

            // executeOnExecutor with THREAD_POOL_EXECUTOR lets the task run in parallel, rather
            // than queuing behind other AsyncTasks on the default serial executor.
            new PayAsyncTask(this,
                    new IAlPayResultListener() {
                        @Override
                        public void onPaySuccess() {
                            LatteLogger.d("onPaySuccess");
                            orderSuccessDeal();
                            b_code = 0;
                        }

                        @Override
                        public void onPaying() {
                            // onPaying and onPayConnectError only log and leave the screen and
                            // b_code unchanged.
                            LatteLogger.d("onPaying");
                        }

                        @Override
                        public void onPayFail(String msg) {
                            LatteLogger.d("onPayFail");
                            showMessage("支付失败：" + msg);
                            b_code = 2;
                        }

                        @Override
                        public void onPayCancel() {
                            showMessage("支付取消");
                            LatteLogger.d("onPayCancel");
                            b_code = 1;
                        }

                        @Override
                        public void onPayConnectError() {
                            LatteLogger.d("onPayConnectError");
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestUrl);
        }

    }

    /**
     * This polls the order result every 1.5 s after a browser payment. It keeps polling after any
     * failure or a false result and stops when the result is true or the screen is closed or
     * destroyed. Each call is tracked in mCalls, so a new pay click cancels the request in flight.
     */
    private void checkResult(){
        if (isFinishing() || isDestroyed()) {
            return;
        }
        RestClientBuilder builder = RestClient.builder()
                .url("v1/order/pay-order-result")
                .params("id", orderId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");

                        // getBooleanValue gives false for a missing "result", so a reply without
                        // the field keeps polling.
                        boolean isRefo = data.getBooleanValue("result");
                        if(isRefo){
                            orderSuccessDeal();
                        }else{
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkResult();
                                }
                            },1500);
                        }
                    }
                });

        // Overrides the shared error handler so that errors reschedule the poll instead of being
        // reported.
        builder.error(new GlobleError() {
            @Override
            public void onError(int code, String msg) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkResult();
                    }
                },1500);
            }
        });

        Call call = builder.build().get();
        mCalls.add(call);

    }

    /**
     * Set to true by orderSuccessDeal or orderSuccessDealByCredit. Several sources can report
     * success for the same order (an SDK callback, the browser poll, the resume check), and this
     * flag lets only the first one navigate.
     */
    private boolean isGoToSuccess;

    /**
     * Credit orders are handed off before the latch is tested, because orderSuccessDealByCredit
     * tests the same flag itself. For other orders, the route is the group-buy page when orderType
     * is 3, the success page with path and position when path is 27 or 28, and the plain success
     * page otherwise.
     */
    public void orderSuccessDeal() {
        if (type == 1) {
            orderSuccessDealByCredit();
            return;
        }
        if (isGoToSuccess) {
            return;
        }
        isGoToSuccess = true;
        // Reads the id written by pay() or getOrderResult. If none was ever written, the default
        // is orderId.
        int payOrderId = LattePreference.getAppPreference().getInt("pay_success_order_id", orderId);
        if (mContext != null) {
            if (orderType == 3) {
                EventBus.getDefault().post(new MessageEvent<String>("balance_pay_success", "zfb"));
                ARouter.getInstance()
                        .build("/activity/pintuan/activity")
                        .withString("id",groupSn)
                        .withString("type",groupType)
                        .navigation();
            } else {
                if (27 == path || 28 == path) {
                    ARouter.getInstance()
                            .build("/order/pay_success")
                            .withInt("path", path)
                            .withIntegerArrayList("position", position)
                            .withInt("orderId", payOrderId)
                            .withString("order_sn",orderNum)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/order/pay_success")
                            .withBoolean("isExchange", isExchange)
                            .withString("order_sn",orderNum)
                            .withInt("orderId", payOrderId)
                            .navigation();
                }
            }
        }
        // Runs even when mContext is null, so the screen still closes without navigating.
        OrderSuccessDelegate.this.finish();
    }

    /**
     * Credit success does not navigate. When orderType is 3 it posts "balance_pay_success";
     * otherwise it posts "order_list_pay_success" carrying position, which may be null. Either way
     * the screen closes.
     */
    private void orderSuccessDealByCredit() {

        if (isGoToSuccess) {
            return;
        }
        isGoToSuccess = true;


        int payOrderId = LattePreference.getAppPreference().getInt("pay_success_order_id", orderId);
        if (mContext != null) {
            if (orderType == 3) {
                EventBus.getDefault().post(new MessageEvent<String>("balance_pay_success", "zfb"));
                OrderSuccessDelegate.this.finish();
            } else {
                EventBus.getDefault().post(new MessageEvent<List>("order_list_pay_success", position));

            }
        }
        OrderSuccessDelegate.this.finish();
    }

    private int grayColor;
    private int redColor;
    /**
     * Loads the order and its pay methods and rebuilds the adapter. It runs from onBindView and
     * again after some bus events, which is why the cached pay types are cleared first.
     */
    private void payOrder() {
        mHybordPayType.clear();
        RestClientBuilder builder = RestClient.builder()
                .url(this.type == 1 ? "v1/order/pay-credit-order" : "v1/order/pay-order")
                .loader(mContext)
                .params("id", orderId)
                .params("order_sn", orderNum)
                .params("api_version", "3.16")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
                        com.alibaba.fastjson.JSONObject detail = data.getJSONObject("detail");
                        data.getIntValue("is_pay");
                        JSONArray evaluate = detail.getJSONArray("orderExtend");
                        JSONArray type = data.getJSONArray("type");
                        // 1 means payment needs no password. The flag is also cached in MidCache
                        // under "is_secret_fee" and decides whether balancePay shows the popup.
                        int isSecretFee = data.getIntValue("is_secret_free");
                        MidCache.putSharedInt("is_secret_fee", isSecretFee);
                        isOpenSecretFee = isSecretFee == 1;

                        int overTime = detail.getIntValue("overtime");
                        String content = getString(R.string.string_note_order_success);
                        // The string resource's format placeholder is filled with the server's
                        // "overtime" value.
                        mTvNote.setText(String.format(content, overTime));
                        // A missing "type" array gives zero rows, and payType and channel keep
                        // their previous values.
                        int length = type == null ? 0 : type.size();

                        balance = detail.getDoubleValue("wallet");
                        actualFee = detail.getDoubleValue("actual_fee");
                        // The server's order type replaces the extra, so orderSuccessDeal routes
                        // on the value from this reply.
                        orderType = detail.getIntValue("type");

                        groupSn = detail.getString("group_sn");
                        // is_lead 1 gives "open"; any other value, including a missing field,
                        // gives "join".
                        groupType = detail.getIntValue("is_lead") == 1 ? "open" : "join";

                        List<MultipleItemEntity> tmp = new ArrayList<>();

                        for (int j = 0; j < length; j++) {
                            com.alibaba.fastjson.JSONObject item = type.getJSONObject(j);

                            int pay_val = item.getIntValue("id");
                            int enable = item.getIntValue("enable");
                            String message = item.getString("message");

                            // The title is label + act_desc, so "Balance" plus "-5" becomes
                            // "Balance-5". Only the first row (j == 0) starts with STATUS true,
                            // which shows it as selected.
                            MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.ID, pay_val)
                                    .setField(CommonOb.MultipleFields.STATUS, j == 0)
                                    .setField(CommonOb.MultipleFields.TITLE, item.getString("label") + (TextUtils.isEmpty(item.getString("act_desc")) ? "" : item.getString("act_desc")))
                                    .setField(CommonOb.MultipleFields.TAG, true)
                                    .setField(CommonOb.ExtendFields.EXTEND_1,item.getString("channel"))
                                    .setField(CommonOb.ExtendFields.EXTEND_10,TextUtils.isEmpty(item.getString("icon"))?"":item.getString("icon"))
                                    .setField(CommonOb.MultipleFields.TEXT, message)
                                    .build();
                            // The first entry becomes the active method, so a user who taps pay
                            // without choosing pays with it.
                            if (j == 0) {
                                payType = pay_val;
                                channel = item.getString("channel");
                            }


                            if (pay_val == 1) {
                                entity.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.mipmap.icon_pay_balance));

                            } else if (pay_val == 2 || pay_val == 4) {

                                entity.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, pay_val == 2 ? R.mipmap.icon_pay_alipay : R.mipmap.icon_pay_alipay_huabei));
                                mHybordPayType.add(entity);
                                // Registration errors are printed and the row is still added, so
                                // one failure does not stop the list from loading.
                                try {
                                    AliPayRegister.register(mContext);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (pay_val == 3) {

                                entity.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.mipmap.icon_pay_wx));
                                mHybordPayType.add(entity);
                            }else if (pay_val == 11) {
                                entity.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.mipmap.icon_pay_friends));
                            }
                            // Replaces the TAG of true set in the builder with the server's enable
                            // flag. The click handler only changes rows whose TAG is true, so
                            // disabled rows never become the chosen method.
                            entity.setField(CommonOb.MultipleFields.TAG, enable == 1 ? true : false);
                            // Non-balance rows get a null message turned into "". The balance row
                            // keeps the raw message.
                            if (pay_val != 1) {
                                entity.setField(CommonOb.MultipleFields.TEXT, TextUtils.isEmpty(message)?"":message);
                            }
                            tmp.add(entity);
                        }


                        // The server's order_sn replaces the extra and is what later pay requests
                        // and navigation send.
                        orderNum = detail.getString("order_sn");
                        long payOver = detail.getLongValue("pay_overtime");
                        // pay_overtime is in seconds and the countdown takes milliseconds, so 900
                        // becomes 900000, which is 15 minutes.
                        mCountdownView.start(payOver * 1000);

                        double totalFee = detail.getDoubleValue("total_fee");
                        // The displayed price is actualFee, the same value sent to proxy pay and
                        // shown in the password popup.
                        mTvPay.setText(MixSpannedUtil.mixPriceString(PayUtil.formatToNumber(actualFee, 2)));
                        LinearLayoutManager manager = new LinearLayoutManager(mContext);
                        mRecyclerview.setLayoutManager(manager);

                        mPayAdapter = new PayTypeAdapter(R.layout.item_layout_pay_type, tmp);
                        mRecyclerview.setAdapter(mPayAdapter);
                        // Walks every row. Among enabled rows, the clicked one gets STATUS true
                        // and copies its ID and channel into payType and channel, and every other
                        // enabled row is set to false.
                        mPayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                List<MultipleItemEntity> data = adapter.getData();
                                int size = data.size();
                                for (int i = 0; i < size; i++) {
                                    MultipleItemEntity tmp = data.get(i);
                                    Boolean tag = (Boolean) tmp.getField(CommonOb.MultipleFields.TAG);
                                    if (tag) {
                                        if (position == i) {

                                            tmp.setField(CommonOb.MultipleFields.STATUS, true);

                                            OrderSuccessDelegate.this.payType = (int) (tmp.getField(CommonOb.MultipleFields.ID));
                                            OrderSuccessDelegate.this.channel = (String) (tmp.getField(CommonOb.ExtendFields.EXTEND_1));
                                        } else {
                                            tmp.setField(CommonOb.MultipleFields.STATUS, false);
                                        }

                                        // Each enabled row is pushed back through setData so that
                                        // it redraws with its new STATUS.
                                        adapter.setData(i, tmp);
                                    }
                                }
                            }
                        });

                        ((SimpleItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
                        // The first goods thumbnail becomes goodPic, which is sent to proxy pay.
                        // With no extend rows it stays "".
                        if (evaluate != null && evaluate.size() > 0) {
                            goodPic = evaluate.getJSONObject(0).getString("goods_thumb");
                        }
                    }
                })
                .error(new GlobleError());
        Call call = builder.build().get();
        mCalls.add(call);

    }

    /**
     * getAction() must be non-null, because equals is called on it. The reloads are delayed by
     * 1000 ms after sign-in or setting a pay password, and by 500 ms after "pay_success".
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String key = event.getAction();
        if (key.equals("sign_in") || key.equals(RxBusAction.PAY_PWD_SUCCESS)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    payOrder();
                }
            }, 1000);
        } else if ("pay_success".equals(key)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    payOrder();
                }
            }, 500);
        } else if ("secret_fee".equals(key)) {
            // The event data is cast to int, so this event must carry an Integer. A value of 1
            // turns secret-free payment on.
            isOpenSecretFee = (int) event.getData() == 1;
        }
    }

    @Override
    protected boolean isGetMessageNumber() {
        // Asks the base class to fetch the message count, which it reports back through
        // onMessageNumberShow.
        return true;
    }

    @Override
    protected void onMessageNumberShow(int messageNumber) {
        // A count above zero shows a dot badge on the right icon; zero or below hides it.
        if (messageNumber > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }


    private JSONObject statObject = new JSONObject();

    /**
     * The first resume is skipped, because onBindView has already loaded the order. Every later
     * resume, such as coming back from a browser or a payment app, asks the server whether the
     * order is paid.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            /**
             * 收集该埋点
             */
            if (!isFirstEnter) {
                isFirstEnter = true;
            } else {
                getOrderResult();
            }
            statObject.put("page", "order_pay");
            // Timestamps are in whole seconds, so 1700000000999 ms is stored as 1700000000.
            statObject.put("entered_at", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        /**
         * 收集该埋点
         */
        try {
            // Records the leaving time in seconds next to the entry time stored in onResume.
            statObject.put("left_at", System.currentTimeMillis() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single status check with no retry. Errors are ignored by the empty handler. On a true
     * result it stores the id first, so orderSuccessDeal reads this order's id.
     */
    private void getOrderResult(){
        RestClientBuilder builder = RestClient.builder()
                .url("v1/order/pay-order-result")
                .params("id", orderId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                        com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
                        boolean result = data.getBooleanValue("result");
                        if (result) {
                            LattePreference.getAppPreference().edit().putInt("pay_success_order_id", orderId).apply();
                            orderSuccessDeal();
                        }
                    }
                });
        builder.error(new GlobleError() {
            @Override
            public void onError(int code, String msg) {
            }
        });
        Call call = builder.build().get();
        mCalls.add(call);
    }
}
