/*
 * Runs a balance recharge screen. The user types an amount, picks a payment method from a
 * server-supplied list, and ticks the recharge agreement unless the server returns none. The
 * screen then asks the server for a recharge order. Depending on the chosen type and channel, it
 * hands that order to the Alipay SDK, to an external browser link followed by status polling, to
 * WeChat app pay, or to a WeChat mini program. The fields type, channel, recharge_sn and
 * isSelected are the state shared between the click handlers and the network callbacks. Each
 * successful path posts a "pay_success" MessageEvent carrying recharge_sn on EventBus and then
 * finishes the activity.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.WithdrawPayTypeAdapter;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.ec.sign.SignUpAuthClickSpan;
import com.qualeza.latte.ec.widget.CustomRlWebView;
import com.qualeza.latte.ec.widget.RechargeCouponPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.pay.AliPayRegister;
import com.qualeza.latte.pay.IAlPayResultListener;
import com.qualeza.latte.pay.PayAsyncTask;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SingleButtonView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatPayCallback;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import com.joanzapata.iconify.widget.IconTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class MineRechargeDelegate extends BaseEcActivity {
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.edt_money)
    AppCompatEditText mEdtMoney;
    @BindView(R2.id.icon_alipay_arrow)
    IconTextView mIconAlipayArrow;
    @BindView(R2.id.layout_alipay)
    LinearLayoutCompat mLayoutAlipay;
    @BindView(R2.id.icon_wx_arrow)
    IconTextView mIconWxArrow;
    @BindView(R2.id.layout_wx)
    LinearLayoutCompat mLayoutWx;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_sure)
    SingleButtonView mBtnSure;
    @BindView(R2.id.icon_back)
    IconTextView mIconBack;

    @BindView(R2.id.split_100)
    View split100;
    @BindView(R2.id.authorShowlly)
    LinearLayoutCompat authorShowlly;
    @BindView(R2.id.tv_auth)
    AppCompatTextView mTvAuth;
    @BindView(R2.id.icon_select)
    IconTextView mIconSelect;
    /**
     * Payment method id. It is sent as "type" to the recharge endpoint and as "pay_type" to the
     * status query. It starts at 2, and the two tile handlers set 2 or 3. When the pay-method list
     * loads, it takes the numeric id of the first entry, and a list tap replaces it with that
     * entry's id. payRecharge only acts on the values 2 and 3.
     */
    private int type = 2;
    private WithdrawPayTypeAdapter mPayAdapter;
    private String cardName = "";
    private String cardNumber = "";
    private String realName = "";
    /**
     * Order number from the latest recharge response. checkResult and every success event read it,
     * so it must be set before any payment flow starts.
     */
    private String recharge_sn = "";
    /**
     * Agreement flag that gates onSureClick and the button's enabled state. The checkbox toggles
     * it. It is forced to true when the server returns no protocols or the protocol request fails.
     */
    private boolean isSelected = false;
    /**
     * These defaults are overwritten by the protocol request and by span taps, so they only matter
     * before any protocol data arrives.
     */
    private String protocolName = "服务协议";
    private String protocolContent = "内容";
    private String popContent = "弹窗内容";
    /**
     * Holds is_pop_up from the last tapped protocol. A value of 1 routes to the pop-up page
     * instead of the detail activity.
     */
    private int statue = 0;
    /**
     * Search cursor into the agreement text, used to find where each protocol's 《…》 bracket pair
     * starts when attaching spans.
     */
    private int authFirstIndex = 0;
    /**
     * Hidden unless the activity-content response has balance_activity_switch equal to 1.
     */
    @BindView(R2.id.webView)
    CustomRlWebView mWebView;
    @OnClick(R2.id.icon_back)
    void onBackClick() {
        finish();
    }

    // Bound through RxViewUtil.timeClicks in onBindView
    void onSureClick() {


        // Without an accepted agreement, the user is told "please tick the agreement" and no
        // request is made.
        if(!isSelected){
            showMessage("请勾选协议");
            return;
        }
        // Every call in mCalls not yet cancelled is stopped before the new order is placed. This
        // covers earlier loads, a previous recharge request and any running status poll, so only
        // the new recharge remains active.
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        payRecharge();
    }

    /**
     * Marks the Alipay tile. It only sets type and the arrow icons and leaves channel as the
     * pay-method list last set it.
     */
    @OnClick(R2.id.layout_alipay)
    void onAlipayClick() {
        type = 2;
        mIconAlipayArrow.setVisibility(View.VISIBLE);
        mIconWxArrow.setVisibility(View.GONE);
    }


    /**
     * Marks the WeChat tile with type 3 without touching channel, so payRecharge still picks app
     * pay or mini program from the last channel value.
     */
    @OnClick(R2.id.layout_wx)
    void onWxClick() {
        type = 3;
        mIconAlipayArrow.setVisibility(View.GONE);
        mIconWxArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_mine_recharge;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // The title text reads "balance recharge".
        mTvTitle.setText("余额充值");
        setStatusBarHeight(mLayoutToolbar);

        // Button clicks go through RxViewUtil.timeClicks instead of a ButterKnife binding. That is
        // why onSureClick carries no @OnClick.
        RxViewUtil.timeClicks(mBtnSure, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onSureClick();
            }
        });
        // Three independent requests start here: payment methods, agreements and promotional
        // content. Each adds its Call to mCalls, so a later confirm tap cancels any that are still
        // running.
        getPayMethod();
        getComProtocol();
        mIconSelect.setOnClickListener(view -> {


            // The toggle flips isSelected and swaps both the icon glyph and its color. Checked
            // uses {icon-648} in red and unchecked uses {icon-647} in gray.
            if (!isSelected) {
                isSelected = true;
                mIconSelect.setText("{icon-648}");
                mIconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            } else {
                isSelected = false;
                mIconSelect.setText("{icon-647}");
                mIconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(),R.color.ec_gray_cdcdcd  ));
            }
            // The button is enabled only when the agreement is accepted and the amount field is
            // non-empty. The text watcher below applies the same rule, so either control can
            // enable it.
            if (isSelected&& !TextUtils.isEmpty(mEdtMoney.getText().toString())) {
                mBtnSure.setStatus(true);
            } else {

                mBtnSure.setStatus(false);

            }
        });

        mEdtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is the same rule as the checkbox handler, read from the new text. If the
                // protocol request auto-accepts later, the button stays disabled until the text or
                // the checkbox changes.
                if (isSelected&& !TextUtils.isEmpty(s)) {
                    mBtnSure.setStatus(true);
                } else {

                    mBtnSure.setStatus(false);


                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Loads the promotional HTML block shown in mWebView.
        getActivity();
    }

    private String channel = "";

    /**
     * Posts the amount exactly as typed, with no parsing, plus the current type. On success it
     * dispatches to the payment flow matching type and channel.
     */
    private void payRecharge() {
        final Call call = RestClient.builder()
                .url("v1/pay/recharge")
                .params("amount", mEdtMoney.getText().toString())
                .params("type", type)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A response with no "data" object is treated as an error, and its
                        // "message" is shown instead.
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        if (jsonObject == null) {
                            try {
                                showMessage(JSON.parseObject(response).getString("message"));
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The order number is stored before dispatch, because checkResult and
                        // every success event read the field rather than taking a parameter.
                        recharge_sn = jsonObject.getString("recharge_sn");
                        // Type 2 goes to payAli. Type 3 uses WeChat app pay when channel is
                        // "wechat" and the mini program otherwise. Any other type stores the order
                        // number and does nothing else.
                        if (type == 2) {
                            payAli(response);
                        } else if (type == 3) {
                            if ("wechat".equals(channel)) {
                                wxpay(response);
                            } else {
                                wxMiniPay(response);
                            }
                        }
                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        // The call is tracked so a later confirm tap can cancel it.
        mCalls.add(call);
    }

    /**
     * Asks for a coupon granted by this recharge. It shows the loader, waits 2 seconds, then
     * queries recharge-give with the order number. A non-zero id in the reply leads to the coupon
     * fetch and pop-up in the overload below.
     */
    private void getCoupon(String recharge_sn) {
        LatteLoader.newInstace().showLoading(mContext);
        // The no-argument Handler posts to the looper of the thread that creates it, so the
        // delayed request starts on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Call call = RestClient.builder().url("v1/coupon/recharge-give")
                        .params("recharge_sn", recharge_sn)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                // The loader is stopped only in the success callback. The error
                                // path goes to the default GlobleError handling.
                                LatteLoader.newInstace().stopLoading();
                                JSONObject result = JSON.parseObject(response).getJSONObject("data");
                                LatteLogger.d("ztt  :" + result.toJSONString());
                                if (result != null) {
                                    //获取优惠券
                                    String info = result.getString("info");
                                    double money = result.getDoubleValue("money");
                                    int id = result.getIntValue("id");
                                    //有优惠券弹出
                                    if (id != 0) {
                                        // Calls the three-argument overload with the coupon's id,
                                        // text and amount, so the pop-up can show them.
                                        getCoupon(id, info, money);
                                    }
                                }
                            }
                        })
                        .error(new GlobleError())
                        .build()
                        .get();
                mCalls.add(call);
            }
        }, 2000);


    }

    /**
     * Fetches the coupon by id with the request loader shown. On success it opens a
     * RechargeCouponPop built from the id, info and money passed in. The response body itself is
     * not read.
     */
    private void getCoupon(int id, String info, double money) {
        Call call = RestClient.builder()
                .url("v1/coupon/ajax-get")
                .loader(mContext)
                .params("ids", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        RechargeCouponPop rechargeCouponPop = new RechargeCouponPop(mContext, id, info, money
                                , R.mipmap.icon_recharge_coupon_bg);
                        rechargeCouponPop.showPopupWindow();
                    }
                })
                .error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }

    /**
     * Handles Alipay. The "youth_pay" channel opens a server-provided link outside the app and
     * then polls for the result. Any other channel passes requestUrl to PayAsyncTask and reacts to
     * its listener callbacks.
     */
    private void payAli(String response) {
        final JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
        if ("youth_pay".equals(channel)) {//在浏览器中打开支付链接
            String prepay_url = jsonObject.getString("prepay_url");
            try {
                // If prepay_url is null, Uri.parse throws. If no activity can handle the VIEW
                // intent, startActivity throws. Both land in the catch, which shows "no usable
                // browser found".
                Uri uri = Uri.parse(prepay_url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                // The first status query runs 3 seconds after the link opens. From then on,
                // checkResult reschedules itself every 1.5 seconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkResult();
                    }
                }, 3000);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "没有找到可用的浏览器", Toast.LENGTH_SHORT).show();
            }


        } else {
            final String requestUrl = jsonObject.getString("requestUrl");
            // The task runs on AsyncTask's shared thread pool, not the default serial executor, so
            // it does not wait behind other serial tasks in the process.
            new PayAsyncTask(MineRechargeDelegate.this, new IAlPayResultListener() {
                @Override
                public void onPaySuccess() {
                    showMessage("充值成功");
                    // Only onPaySuccess posts the event and closes the screen. Fail and cancel
                    // show a message and leave the user on the screen to retry.
                    EventBus.getDefault().post(new MessageEvent<>("pay_success", recharge_sn));
                    finish();
                }

                @Override
                public void onPaying() {
                    LatteLogger.d("onPaying");
                }

                @Override
                public void onPayFail(String s) {
                    LatteLogger.d("onPayFail");
                    showMessage("充值失败：" + s);
                }


                @Override
                public void onPayCancel() {
                    showMessage("充值取消");
                    LatteLogger.d("onPayCancel");
                }

                @Override
                public void onPayConnectError() {
                    LatteLogger.d("onPayConnectError");
                }
            }).executeOnExecutor
                    (AsyncTask.THREAD_POOL_EXECUTOR, requestUrl);
        }
    }

    /**
     * Queries the recharge's payment status, passing the order number and the current type. A
     * reply other than status 9 and any request error both schedule another query after 1.5
     * seconds.
     */
    private void checkResult() {

        // This guard is the only exit from the loop besides a completed payment. Without it,
        // pending handler posts would keep firing requests after the activity closes.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Call call = RestClient.builder().url("v1/pay/pay-query")
                .params("order_type", "recharge")
                .params("pay_type", type)
                .params("pay_sn", recharge_sn)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data").getJSONObject("data");
                        // Polls every 1.5 seconds until the nested data.data object reports status
                        // 9. A missing object counts as not yet done. There is no retry limit, so
                        // polling stops only when that status arrives or the screen is closed or
                        // destroyed.
                        if (jsonObject == null || jsonObject.getIntValue("status") != 9) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkResult();
                                }
                            }, 1500);

                        } else {
                            EventBus.getDefault().post(new MessageEvent<>("pay_success", recharge_sn));
                            finish();

                        }

                    }
                })
                .error(new GlobleError(){
                    // This override does not call super.onError, so failed polls stay silent and
                    // simply retry.
                    @Override
                    public void onError(int code, String msg) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkResult();
                            }
                        }, 1500);

                    }
                })
                .build().get();
        mCalls.add(call);
    }

    //微信小程序
    private void wxMiniPay(String response) {
        // The order's "data" supplies the mini program path and original id that WeChat needs to
        // open the payment page.
        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
        String original_id = jsonObject.getString("original_id");
        String mini_path = jsonObject.getString("mini_path");

        LatteLogger.d(original_id);
        LatteLogger.d(mini_path);

        // The sign-in callback type is reused for the mini program result. Payment counts as
        // successful only when the returned string is exactly "true".
        LatteWeChat.getInstance().onSignSuccess(new IWeChatSignInCallback() {
            @Override
            public void onSignInSuccess(String userInfo) {
                LatteLogger.d("wxmini", userInfo);
                if ("true".equals(userInfo)) {
                    showMessage("充值成功");
                    EventBus.getDefault().post(new MessageEvent<>("pay_success", recharge_sn));
                    finish();
                } else {
                    showMessage("充值失败");
                }
            }

            @Override
            public void onSignFail(String errMsg) {
                LatteLogger.d("wxmini", errMsg);
                // The message shown here means the jump to the mini program failed.
                showMessage("跳转失败");
            }
        }).openMiniProgramePaywithId(mini_path, original_id);
    }

    /**
     * Builds a WeChat PayReq from the order's "data" fields and sends it. Only the success
     * callback reacts: it posts the event and closes the screen.
     */
    private void wxpay(String response) {
        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
        String appid = jsonObject.getString("appid");
        String partnerid = jsonObject.getString("partnerid");
        String prepayid = jsonObject.getString("prepayid");
        String noncestr = jsonObject.getString("noncestr");
        String timestamp = jsonObject.getString("timestamp");
        // The JSON key "package" is copied into packageValue.
        String packagex = jsonObject.getString("package");
        String sign = jsonObject.getString("sign");
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.packageValue = packagex;
        request.sign = sign;
        // extData is a fixed marker string, not anything read from the server response.
        request.extData = "app data";
        LatteWeChat.getInstance().setPayCallback(new IWeChatPayCallback() {
            @Override
            public void onPaySuccess() {
                showMessage("充值成功");
                EventBus.getDefault().post(new MessageEvent<>("pay_success", recharge_sn));
                finish();
            }

            @Override
            public void onPayFail() {

            }

            @Override
            public void onPayCancel() {

            }
        }).pay(request);
    }

    private void getComProtocol() {
        final Call call = RestClient.builder()
                .url("v1/protocol/get-protocol")
                .params("position", "recharge_page")
                .raw()
                .success(response -> {
                    JSONArray array = JSON.parseObject(response).getJSONArray("data");
                    int size;
                    if (array == null) {
                        size = 0;
                    } else {
                        size = array.size();
                    }
                    // With no agreements to accept, the flag is preset to true and the row is
                    // hidden, so onSureClick passes its check.
                    if (size == 0) {
                        isSelected = true;
                        authorShowlly.setVisibility(View.GONE);
                        return;
                    }
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("我已阅读并同意");
                    for (int i = 0; i < size; i++) {
                        // The shared field is reused as a loop variable, so after the loop it
                        // holds the last entry's name.
                        protocolName = array.getJSONObject(i).getString("protocol_name");
                        if (EmptyUtils.isNotEmpty(protocolName)) {
                            stringBuffer.append("《");
                            stringBuffer.append(protocolName);
                            stringBuffer.append("》");
                        }
                        // A separator goes between entries only, never after the last one. For
                        // example, names A and B produce 《A》、《B》.
                        if (size > 1) {
                            if (i != (size - 1)) {
                                stringBuffer.append("、");
                            }
                        }
                    }
                    String text = stringBuffer.toString();
                    SpannableString ss = new SpannableString(text);
                    for (int i = 0; i < size; i++) {
                        JSONObject object = array.getJSONObject(i);
                        SignUpAuthClickSpan textClick = new SignUpAuthClickSpan(object);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FC0D5E"));
                        // Each span reads its own protocol object when tapped. The shared fields
                        // therefore always describe the protocol tapped most recently.
                        textClick.setOnClickListener(v -> {
                            JSONObject jsonObject = textClick.getObject();
                            protocolName = jsonObject.getString("protocol_name");
                            protocolContent = jsonObject.getString("protocol_content");
                            statue = jsonObject.getIntValue("is_pop_up");
                            popContent = jsonObject.getString("pop_up_content");
                            if (statue == 1) {
                                // Pop-up protocols open the "/mine/sign/pop" route with name,
                                // popContent and content extras. Others open
                                // AuthDetailCotentDelegate with the name and content.
                                ARouter.getInstance().build("/mine/sign/pop").withString("name", protocolName).withString("popContent", popContent).withString("content", protocolContent).navigation();
                            } else {
                                startActivity(AuthDetailCotentDelegate.newInstance(mContext, protocolName, protocolContent));
                            }


                        });
                        if (i == 0) {
                            authFirstIndex = 0;
                        }
                        // Each pass searches from one past the previous opening bracket, so the
                        // i-th named span lands on its own 《. An entry with an empty
                        // protocol_name has no brackets and gets no span.
                        if (!EmptyUtils.isNotEmpty(object.getString("protocol_name"))) {
                            continue;
                        }
                        authFirstIndex = text.indexOf("《", authFirstIndex);
                        // Worked example for "我已阅读并同意《A》、《B》". The first 《 is at index 7 and 》 at
                        // 9. The click span covers 7 to 9, end-exclusive, so 《A. The color span
                        // runs to 10 and also includes 》. The cursor moves to 8, so the next
                        // search finds 《 at 11.
                        ss.setSpan(textClick, authFirstIndex, text.indexOf("》", authFirstIndex), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        ss.setSpan(foregroundColorSpan, authFirstIndex, text.indexOf("》", authFirstIndex) + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        authFirstIndex += 1;
                    }
                    // The movement method routes taps on the text to its click spans. A
                    // transparent highlight avoids a colored flash on tap.
                    mTvAuth.setText(ss);
                    mTvAuth.setMovementMethod(LinkMovementMethod.getInstance());
                    mTvAuth.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                })
                .error(new GlobleError(){
                    // On failure the agreement step is skipped entirely, as with an empty list.
                    // The null check covers views that are no longer bound when the callback
                    // arrives.
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        isSelected = true;
                        if(authorShowlly!=null){
                            authorShowlly.setVisibility(View.GONE);
                        }
                    }
                })
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Loads the recharge methods, using api_version 3.0, from data.type into a list. The first
     * entry is preselected, and its id and channel become the defaults for type and channel.
     */
    private void getPayMethod() {

        final Call call = RestClient.builder()
                .url("v1/pay/recharge-type")
                .params("api_version", "3.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Each entry supplies label, id, channel and, when present, act_desc and
                        // icon. act_desc is appended to the label to form the displayed title.
                        JSONArray typeArray = JSON.parseObject(response).getJSONObject("data").getJSONArray("type");
                        int size;
                        if (typeArray == null) {
                            size = 0;
                        } else {
                            size = typeArray.size();
                        }
                        List<MultipleItemEntity> data = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject = typeArray.getJSONObject(i);
                            String label = jsonObject.getString("label");
                            String method_id = jsonObject.getString("id");
                            // This local shadows the channel field, which is why the field is
                            // written through MineRechargeDelegate.this.
                            String channel = jsonObject.getString("channel");
                            MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.TITLE, label + (TextUtils.isEmpty(jsonObject.getString("act_desc")) ? "" : jsonObject.getString("act_desc")))
                                    .setField(CommonOb.MultipleFields.ID, method_id)
                                    .setField(CommonOb.MultipleFields.STATUS, i == 0)
                                    .setField(CommonOb.MultipleFields.TEXT, channel)
                                    .setField(CommonOb.ExtendFields.EXTEND_10, TextUtils.isEmpty(jsonObject.getString("icon")) ? "" : jsonObject.getString("icon"))
                                    .build();
                            if (i == 0) {
                                // The id must be a decimal integer string, or Integer.valueOf
                                // throws NumberFormatException inside the callback.
                                type = Integer.valueOf(method_id);
                                MineRechargeDelegate.this.channel = channel;
                            }
                            // Only "alipay" and "wechat" entries get a built-in drawable. Alipay
                            // registration runs once per alipay entry, and any exception it throws
                            // is caught and only printed.
                            if ("alipay".equals(channel)) {
                                entity.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.mipmap.icon_pay_alipay));
                                try {
                                    AliPayRegister.register(mContext);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("wechat".equals(channel)) {
                                entity.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.mipmap.icon_pay_friends));
                            }
                            data.add(entity);

                        }
                        // The layout manager and adapter are created only after the response
                        // arrives, so the list stays empty until then. After the listener is
                        // attached, change animations are turned off, so the per-row setData
                        // refreshes below redraw without the change animation.
                        LinearLayoutManager manager = new LinearLayoutManager(mContext);
                        mRecyclerView.setLayoutManager(manager);
                        mPayAdapter = new WithdrawPayTypeAdapter(R.layout.item_layout_pay_type_withdraw, data);
                        mRecyclerView.setAdapter(mPayAdapter);
                        mPayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping a row makes it the only selected entry and copies its id
                                // and channel into type and channel. Every row is rewritten with
                                // setData so the adapter redraws their states.
                                List<MultipleItemEntity> data = adapter.getData();
                                int size = data.size();
                                for (int i = 0; i < size; i++) {
                                    MultipleItemEntity entity = data.get(i);
                                    if (position == i) {
                                        boolean status = entity.getField(CommonOb.MultipleFields.STATUS);
                                        entity.setField(CommonOb.MultipleFields.STATUS, true);
                                        String method_id = entity.getField(CommonOb.MultipleFields.ID);
                                        type = Integer.valueOf(method_id);
                                        MineRechargeDelegate.this.channel = entity.getField(CommonOb.MultipleFields.TEXT);
                                    } else {
                                        entity.setField(CommonOb.MultipleFields.STATUS, false);
                                    }
                                    adapter.setData(i, entity);
                                }

                            }
                        });
                        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

                    }


                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Fetches the promotional block for the balance page and shows it in the web view only when
     * its switch is 1. It uses the default error handling.
     */
    private void getActivity() {
        Call call = RestClient.builder()
                .url("v1/member/balance-activity-content")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        int balance_activity_switch = jsonObject.getIntValue("balance_activity_switch");
                        if (balance_activity_switch == 1) {
                            mWebView.setVisibility(View.VISIBLE);
                            String balance_activity_content = jsonObject.getString("balance_activity_content");
                            mWebView.loadDataWithBaseURL(null, getHtmlData(balance_activity_content), "text/html", "utf-8", null);
                        } else {
                            mWebView.setVisibility(View.GONE);
                        }

                        // Both steps make the web view see-through, so the page background shows
                        // behind the HTML in either branch.
                        mWebView.setBackgroundColor(0);
                        mWebView.getBackground().setAlpha(0);

                    }
                })
                .build().get();
        mCalls.add(call);
    }

    /**
     * Wraps server HTML in a full page. It adds a device-width viewport with zoom disabled, 13px
     * text at 1.3 line height, and images and videos forced to full width. Images are lazy-loaded
     * through jQuery lazyload with an inline placeholder, a threshold of 50, a failure_limit of
     * 2500, a fade-in effect and invisible images skipped.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "<style>*,body,html,div,p{border:0;margin:0;padding:0;" +
                "font-size:" + "13" + "px;" +
                "line-height: 1.3 !important;" +
                "}" +
                " img{border:0;margin:0 !important;padding:0;line-height: 1.3 !important;" +
                "width:100% !important;" +
                "height:auto !important;}" +
                " video{" +
                "width:100% !important;" +
                "}" +
                "p{line-height: 1.3 !important; display: -webkit-box;\n" +
                " display: box;\n" +
                " overflow: hidden;\n" +
                " text-overflow: ellipsis;\n" +
                " word-wrap: break-word;\n" +
                " word-break: break-all;\n" +
                " white-space: normal !important;\n" +
                " -webkit-box-orient: vertical;}" +
                " </style>" +
                "<script src='file:///android_asset/js/jquery.min.js'></script>" +
                "<script src='file:///android_asset/js/jquery.lazyload.js'></script>" +
                "<script type='text/javascript'>" +
                "jQuery(document).ready(function(){" +
                "$(\"img\").lazyload({placeholder : 'data:image/gif;base64,R0lGODlh/AF9AbMAAP///+7u7t3d3czMzLu7u6qqqpmZmYiIiHd3d2ZmZv4BAgAAAAAAAAAAAAAAAAAAACH/C05FVFNDQVBFMi4wAwEAAAAh+QQFCgAKACwAAAAA/AF9AQAE/xDISau9OOvNu/9gKI5kaZ5oqq5s675wLM90bd94ru987//AoHBILBqPyKRyyWw6n9CodEqtWq/YrHbL7Xq/4LB4TC6bz+i0es1uu9/wuHxOr9vv+Lx+z+/7/4CBgoOEhYaHiImKi4yNjo+QkZKTlJWWl5iZmpucnZ6foKGio6SlpqeoqaqrrK2ur7CxsrO0tba3uLm6u7y9vr/AwcLDxMXGx8jJysvMzc7P0NHS09TV1tfY2drb3N3e3+Dh4uPk5ebn6Onq6+zt7u/w8fLz9PX29/j5+vv8/f7/AAMKHEiwoMGDCBMqXMiwocOHECNKnEixosWLGDNq3Mixo8ePIP9DihxJsqTJkyhTqlzJsqXLlzBjypxJs6bNmzhz6tzJs6fPn0CDCh1KtKjRo0iTKl3KtKnTp1CjSp1KtarVq1izat3KtavXr2DDih1LtqzZs2jTql3Ltq3bt3Djyp1Lt67du3jz6t3Lt6/fv4ADCx5MuLDhw4gTK17MuLHjx5AjS55MubLly5gza97MubPnz6CRBhhAekCAAKHjBCiA4MABAwUICDid2k2BBLgRtDYwQEDtNgEQ4B6eALbv32sECB/OG7mb4MMPoHbuZnlx6m9u4y6A/Tnz7rYT6J4Ofo1uBNzLrwmu+7j6NATOv18T//UJ8vOfsEZvgnZ+KAW4ZkD/f/7910R96ZFwGn4GKjGAawcQyGCDSAQAoXsiLEhhExASoGAAs23IBAGvGTBhBwLMdqKIRFhogAEehgBiiiyO+CKMIMwYYo1LFHBjjByMliKGPFZ4Y2wcCEAajUUysRpsBRRgmgUgltZbk04EQACUURJgJQFglkYklksMEGVssYGpZmkrkukgAWmqGeaYbj4x45Jt1qnnnnz26eefgAYq6KCEFmoonwXqoKEEix5aQQAv5inDiwNMQKmjVEbKw6UScIrpBJCauGlzjEpKaKimwuDppxegGqScGIwGK5UDgOmbp6RNp6RvAqg5oayyAZBrka5qsOWNqwJwLLIGYCgA/7PHVtopqVuCyayzzPpIao3FYnCsl8u6N8CLXpp5I6gvSjnujdICwOmy4J7LaLqkIdsui91a8Gyz6L5o6bbKagqAj0CGuu27L7p37HQE9wuwiPlWsGWCEuyr673CahoqtgdT6+8EFgOwMQX7YrxhxBQk6+7Dp9WqLWr7WuApwkCKrGnMFahMIcr/mowrszeitq7MHUtbLQWuDp3zwycLfIHKCP9orahKp1y0BEf3K/THVpu8s9NE12wzv6FOKcG6MIO9crs0I30z2GUTqzYFx1agdNVYa7xqyT3nXXOx5FKwrtcN8lxxuv3GuK64QefNr8jasu3x3wJHe/iqiTYqcv+qmRkMtMfkaivq2LAty6nBsdnbd8CUj+45s+3i7anhnb0O+wTr/ojfvj+uDCTvkc48uduji7xsAXGfzfXaWju34POai8xmq9NvzqCS0mZOXvSJljpdwqBq/yjnrH4AKfLEk18+DKGiDzls6wNhOrLqxw9D7uTWb38M0e/v//8ADKAAB0jAAhrwgAhMoAIXyMAGOvCBEIygBCdIwQpa8IIYzKAGN8jBDnrwgyAMoQhHSMISmvCEKEyhClfIwha68IUwjKEMZ0jDGtrwhjjMoQ53yMMe+vCHQAyiEIdIxCIa8YhITKISl8jEJjrxiVCMohSnSMUqWvGKWMyiFrfIxS5OevGLYAyjGMdIxjKa8YxoTKMa18jGNrrxjXCMoxznSMc62vGOeMyjHvfIxz768Y+ADKQgB0nIQhrykIhMpCIXychGOvKRkIykJCepkAgAACH5BAUKAAoALO0AngAdAB4AAAS6UMlJJSHmXFG7n0koJogWfKgyjqUxpNKhINRhHyJiEO93IjREgVMJGHQEAbFzAOpggUFg6mkCC7AsoanJZrle7S0MuxHIqdsJ7RkcMuyP24CNUwASw84+AeAxe3wKfgADemeChAJ6BomECoxrdo8FdD1xhHgDBZx4cVOZnHWfAZ4Km5yXYVOlFAQFG2SskhOvF6o+AqwfF70CphQBSrq0Hr2+wwPDSsUeAscD0dLLaAIDPNLRzHxT2zARACH5BAUKAAoALO0AnwAdAB0AAAS1UMk5yUEYp40K/SCBXBmiIFvqgZ9xXLAhG2iaIAErue9BsIKCDcfiHVY6ySFFpLhcv6STc2jJpMWbTwEAzKLYz/JgkAxmYVYgYSAIFIVrmkUYCN6G+DwZCAThe1gFBWCBIYOGSQOIiUCEjTqEhZASBJaUH5aTlAKakF1dlZYDiaChCp2Wb3umpwoDo6ytrQOkdmmzs7W7OgB9Abm6u3Z3v8bAs2q7d8x+xgB7fszFv9Clx9ZJEQAh+QQFCgAKACztAJ4AHgAeAAAEuRDISUEYpBQyRP2gRRhHaSIHQgQhOBgwaaYpghTtFBRxrGk0m40V2vVWHwHBlhiCdjwDIWcxIBJNTyVjKAyok8K1WRn8vuAwNoELa6ZpimFNxGjilcDaIMlw8BUFWAgiBEiAEwJrAkqGiBVrBI1ojxIHWByGlJWXNxh/lZYokpqhEjwFAgGZphICAwEXA7CtAFqzHbVEr7O1FLhavrK0vraMqsXGjES+x8vFy6qx06bT1izMldfZyXgRACH5BAUKAAoALO0AngAeAB0AAAS+UMlJpRiEDBWq/wowFKRhngaoKmRZoOZxEOuUtWSWxYacrjdCYQOSGVU6Wo0lQxw6FUxmaWseKgKdgGpzIpQSHZErKSDOky2GXDkjCpLBZsumoEPycV1yD+T3dhN+A3SACj8KF4SGEikJBoqFgAYJjwECmIwKB5U0mJJ7lQkEAJ8AhgOiHZ9QewWVCBKXmXsBonCyAgGtZJRnvLu8VAFOMxXBwksCBWAUyGx+ybLBAKdL0hTV2tvWgNzfjOBcEQAh+QQFCgAKACztAJ4AHgAdAAAEuRDISUEQYgwcqv+SQIxjQRToAIIi6aKwoa7TQNikdseGUXQrDU4ApAQGhV6vWBFuaBaC0sAMCQXQiVRZOWqwWa3hcCBQMM8wJUkGXjDqLrkc4sQrhHkdfJ8IyAgBb3x9EgcIBwOCRIVrCAgEgoKNE2MIP5KUEgaPBhaTmpyQn1V9j6OZlAKPCW6lcQUICQhdjQGyCQWaFAYJvq99Bb65uxLCvrS7AQfDgZoBx8iEjYeyzspSdMUXN8ARACH5BAUKAAoALO0AngAeAB4AAAS0EMhJZQgi38q7FUM4ECQ5eB4GisRYkgJKZZlYuy8RyDS4VQFXoaBL9WQS0rCwA6qaSMBgSeBcBNCodGg4TS4/7YRgKBgoYDGncOha0moK2XB+xysCumHHv1f0Xn4cc4GCcgcHVYYVZgcFi4yIhZCIB5OGApUxkEkHCAecFp6OoQAGnwhZhgQIrYqQBa2fnAGnsqpxUwkICbu4MgGVB73EvmoYrMXFj8cgbLzECEyCGFNERTIRACH5BAUKAAoALO4AngAdAB4AAASrEMhJQbi46i2x+N8gChzngaE4lhR2Ca+gzqzlboE8EDyb1TseoRSoUQTCodGI5JGWQCHUKBxMWbuC8ooreIvcjbfwDFcIXqv57N2uJQSD9k2JG9R0gGFffgf2BmB0dgZ5FoBuawUGBwctZgSNB245MoVLkY2XFFkIB4Jdkp8aAZEICQkGfRJInp6jOAanqKgHgAi4B7mgGwSztKinuLiJRLLAtMS8S017TjURACH5BAUKAAoALO0AngAeAB4AAAS2EMhJa6g4axC671s4fZ1gXmJGBmYrpDDrwrA5DC8tBveti4Je7qcJ+oibG2GIrAgIhEFTBSWgppQqEwsYQAVXrjcK4nahA5lZG6hyCYVloFA4bHVz+sVwQBimA3QEEgMICAlhOnQFUhyHCQdIcAYFWQmXfzqTjBWPCZUwBAajoBQCngeJFqKjBqqOlwkIBXdtraOvEgGehn4FlAfBwbgpBbG9CH3CwYM0AQbIycnMuUBQlFF3FREAIfkEBQoACgAs7QCeAB4AHgAABLwQyEmrvTjrzWfoYCCKIDeSpXZ+FpuKAuq5r2DTQ5x6tjAJhAEt1WMRCgTfThLoAQIGw0G5BAyu1gMCUZ1chYTtoSsRXKGIxJhszhkSajKgDYSvu2ZCgABPyAlBNn1UO3uAEmkJBXiABBIFfUMgjUoBfQZLA40UkAkIiyWagIQAW1ugHANIhxUBpggGkhVHBUiyrmIISS2qtbYZAVoIB8QHSEhRUbV6HGHFxcnKBgMle88H0QXUVQFXtWcbEQAh+QQFCgAKACztAJ8AHgAdAAAEuhDIOUOgOGsqhtjgFhDEcIWoFBhGYaZocMwGAaMHots3WCRAQ6+CCQATh6HKcgL8gM0hc4IIKitTI3BwxV4Ix+5EYAGAkWKVgGywpgNrmVsMJ4MRwvTaXkWkAXtwOghRUgMeEoM8Vx2ITjoHhTeHLwABCDkFjJQUBJgHizACJY4TMzOhIaMDJRkypwWSGKwkXBqvBywEH0W0JKlFLLksNb8EBcbAGgTELAXPz8ckvDfMzi3QrV1wtHEoEQA7',threshold : 50,failure_limit : 2500,effect: \"fadeIn\",skip_invisible : true});});" +
                "</script></head>";
        // The body is inserted unescaped inside a single paragraph, so any markup it contains is
        // rendered as HTML.
        String html = "<html>" + head + "<body><p>" + bodyHTML + "</p></body></html>";
        return html;
    }

}
