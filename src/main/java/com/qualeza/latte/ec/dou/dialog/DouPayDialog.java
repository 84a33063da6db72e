/*
 * Bottom sheet that confirms a store order and then pays it. The constructor registers with
 * EventBus and calls initView, which sends the order-confirm request; its response stores the
 * secret-free flag and builds the pay-method list, whose default row and later taps set payType
 * and channel. The commit button branches on payType: balance pay, with or without the password
 * pop, the proxy-pay route, or a to-pay request whose response goes to the Alipay, WeChat app or
 * WeChat mini-program flow. Every success path ends in orderSuccessDeal, and onDismiss unregisters
 * from EventBus.
 */
package com.qualeza.latte.ec.dou.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.MidCache;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.adapter.PayTypeAdapter;
import com.qualeza.latte.ec.mine.dialog.PayPwdInputPop;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.pay.AliPayRegister;
import com.qualeza.latte.pay.IAlPayResultListener;
import com.qualeza.latte.pay.PayAsyncTask;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.util.storage.LattePreference;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatPayCallback;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class DouPayDialog extends BaseHeightPopWindow implements View.OnClickListener {
    /**
     * Quantity sent as "nums" in the order-confirm request.
     */
    private int mCurrentCount = 1;
    /**
     * Id of the selected pay row. It starts at 1, so a commit tapped before the list loads, or
     * after a failed confirm, takes the balance branch.
     */
    private int payType = 1;
    /**
     * Sent as "use_wallet" with to-pay; payAndCommit sets it to 0 on the balance and third-party
     * branches.
     */
    private int use_wallet = 0;
    private String goodsId;
    private String addressId;
    private String orderId;
    private Context context;
    private RecyclerView dialogList;
    private TextBoldView dialogTextYf;
    private TextBoldView dialogText;
    private AppCompatTextView dialogPrice;
    private ShapeTextView dialogCommit;
    private IconTextView dialogClose;
    private String orderSn;
    private String goodPic;
    /**
     * Used for the price and commit labels, compared with the wallet to pick the default row, and
     * passed to the password pop and the proxy route.
     */
    private double actualFee = 0;
    private PayTypeAdapter mPayAdapter;
    private PayPwdInputPop pwdPop;
    /**
     * Counts to-pay errors with code 11010 over this dialog's lifetime. It is never reset, so the
     * pay-password navigation fires only on exactly the third such error.
     */
    private int errorCount;
    /**
     * Passed on as "form" to the success screen.
     */
    private int goods_form = 0;
    /**
     * Channel of the selected row. The default row's channel is set when the list is built and
     * replaced when the user taps a row.
     */
    private String channel = "";
    /**
     * Caller-supplied list position, posted back with the "order_list_pay_success" event.
     */
    private int mCurrentPosition = -1;
    /**
     * When true, balance pay skips the password pop. It is set from the confirm response and
     * re-read from MidCache on a "secret_fee" event.
     */
    private boolean isOpenSecretFee;

    /**
     * orderId must be a decimal integer string, because pay and orderSuccessDeal parse it with
     * Integer.valueOf. Registration here is paired with the unregister in onDismiss.
     */
    public DouPayDialog(Context context, String goodsId, String addressId, int mCurrentCount, String orderId, String orderSn, String goodPic, double actualFee, int goods_form, int position) {
        super(context);
        this.context = context;
        this.goodsId = goodsId;
        this.addressId = addressId;
        this.mCurrentCount = mCurrentCount;
        this.orderId = orderId;
        this.orderSn = orderSn;
        this.goodPic = goodPic;
        this.actualFee = actualFee;
        this.goods_form = goods_form;
        this.mCurrentPosition = position;
        setContentView(R.layout.dialog_dou_pay_yf_layout);
        EventBus.getDefault().register(this);
        initView();

    }


    /**
     * Starts the confirm request at once. The commit button is live before the list arrives, so a
     * tap in that window uses whatever payType holds.
     */
    public void initView() {

        dialogText = findViewById(R.id.dialog_text);
        dialogClose = findViewById(R.id.dialog_close);
        dialogTextYf = findViewById(R.id.dialog_text_yf);
        dialogPrice = findViewById(R.id.dialog_price);
        dialogList = findViewById(R.id.dialog_list);
        dialogCommit = findViewById(R.id.dialog_commit);
        dialogClose.setOnClickListener(this);
        payCommitConfirm();

        if (EmptyUtils.isNotEmpty(actualFee)) {
            dialogPrice.setText("¥" + PayUtil.formatToNumber(actualFee, 2));
        }
        dialogCommit.setText("确认支付 ¥" + PayUtil.formatToNumber(actualFee, 2));
        dialogCommit.setOnClickListener(view -> {
            payAndCommit();
        });
    }

    private void payCommitConfirm() {
        // Sends type 1, goods_id, address_id and nums as a raw body. Failures go to GlobleError,
        // and no list is built.
        Call call = RestClient.builder()
                .url("v1/micro-bean-store/order-confirm")
                .params("type",1)
                .params("goods_id", goodsId)
                .params("address_id", addressId)
                .params("nums", mCurrentCount)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        JSONObject data = JSON.parseObject(response);
                        // When "data" is absent or empty, nothing is shown and payType stays at
                        // its current value.
                        JSONObject mainData = data.getJSONObject("data");
                        if (EmptyUtils.isNotEmpty(mainData)) {
                            //解析数据
                            try {
                                // fastjson's getIntValue yields 0 for a missing key, so a missing
                                // flag reads as not secret-free. The cache is written only when
                                // the value changed, and any parse error is swallowed so the list
                                // still builds.
                                int is_secret_free = mainData.getIntValue("is_secret_free");
                                if (MidCache.getSharedInt("is_secret_fee") != is_secret_free) {
                                    MidCache.putSharedInt("is_secret_fee", is_secret_free);
                                }

                                isOpenSecretFee = is_secret_free == 1;


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            showPayMethodList(mainData);
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }


    /**
     * Builds one list entity per element of "pay_method", picks the default row and wires the tap
     * handler that changes the selection afterwards.
     */
    private void showPayMethodList(JSONObject mainData) {

        JSONArray payMethodArray = mainData.getJSONArray("pay_method");
        double user_wallet = mainData.getDouble("user_wallet");
        // A missing array gives total 0: an empty list, with payType and channel left as they
        // were.
        int total = payMethodArray == null ? 0 : payMethodArray.size();
        //余额充足状态下默认余额支付
        boolean hasWallet = EmptyUtils.isNotEmpty(payMethodArray) ? payMethodArray.toString().contains("balance") : false;
        List<MultipleItemEntity> data = new ArrayList<>();
        boolean defaultPicked = false;
        for (int i = 0; i < total; i++) {
            JSONObject jsonObject = payMethodArray.getJSONObject(i);
            int id = jsonObject.getIntValue("id");
            int enable = jsonObject.getIntValue("enable");
            String message = jsonObject.getString("message");
            String channel = jsonObject.getString("channel");
            final MultipleItemEntity entity = MultipleItemEntity.builder().build();
            //设置默认支付选择
            boolean isDefault;
            if (hasWallet) {
                // Balance is the default only when it covers the full fee, e.g. a wallet of 10.00
                // against a fee of 9.90. Otherwise, or when no balance channel is listed, the
                // first enabled row is the default.
                if (user_wallet >= actualFee) {
                    //充足余额默认
                    if (channel.equals("balance")) {
                        // Every row whose channel equals "balance" is marked default here,
                        // whatever its enable flag. this.channel is not assigned in this branch.
                        payType = id;
                        isDefault = true;
                    } else {
                        isDefault = false;
                    }
                } else {
                    //余额不足默认第一
                    isDefault = !defaultPicked && enable == 1;
                    if (isDefault) {
                        payType = id;
                        this.channel = channel;
                        defaultPicked = true;
                    }
                }
            } else {
                //未返回余额支付默认第一
                isDefault = !defaultPicked && enable == 1;
                if (isDefault) {
                    payType = id;
                    this.channel = channel;
                    defaultPicked = true;
                }
            }

            // STATUS is the selected state the adapter shows. TAG is overwritten below with the
            // enable flag.
            entity.setField(CommonOb.MultipleFields.STATUS, isDefault);
            // The title is the label with act_desc appended when act_desc is non-empty.
            entity.setField(CommonOb.MultipleFields.ID, id)
                    .setField(CommonOb.MultipleFields.TITLE, jsonObject.getString("label") + (TextUtils.isEmpty(jsonObject.getString("act_desc")) ? "" : jsonObject.getString("act_desc")))
                    .setField(CommonOb.MultipleFields.TAG, true)
                    .setField(CommonOb.ExtendFields.EXTEND_1, channel)
                    .setField(CommonOb.ExtendFields.EXTEND_10, TextUtils.isEmpty(jsonObject.getString("icon")) ? "" : jsonObject.getString("icon"))
                    .setField(CommonOb.MultipleFields.TEXT, message);
            // The icon is chosen by id: 1 balance, 2 or 4 Alipay (4 with its own icon), 3 WeChat,
            // 11 friends. Other ids get no image.
            if (id == 1) {
                entity.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(context, R.mipmap.icon_pay_balance));
            } else if (id == 2 || id == 4) {
                entity.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(context, id == 4 ? R.mipmap.icon_pay_alipay_huabei : R.mipmap.icon_pay_alipay));

                // Registration runs once per Alipay row. Exceptions are printed and ignored so the
                // row is still added.
                try {
                    AliPayRegister.register(context);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == 3) {
                entity.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(context, R.mipmap.icon_pay_wx));
            } else if (id == 11) {
                entity.setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(context, R.mipmap.icon_pay_friends));
            }
            // The tap handler reads this flag to skip disabled rows.
            entity.setField(CommonOb.MultipleFields.TAG, enable == 1);
            // Non-balance rows get "" for an empty message. The balance row keeps the raw value,
            // which may be null.
            if (id != 1) {
                entity.setField(CommonOb.MultipleFields.TEXT, TextUtils.isEmpty(message) ? "" : message);
            }
            data.add(entity);
        }
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        dialogList.setLayoutManager(manager);
        mPayAdapter = new PayTypeAdapter(R.layout.item_layout_pay_type, data);
        dialogList.setAdapter(mPayAdapter);
        // Walks every row and rewrites STATUS only on enabled rows. Tapping a disabled row
        // therefore unselects all enabled rows while leaving payType and channel unchanged.
        mPayAdapter.setOnItemClickListener((adapter, view, position) -> {
            final List<MultipleItemEntity> data1 = adapter.getData();
            int size = data1.size();
            for (int i = 0; i < size; i++) {
                final MultipleItemEntity entity = data1.get(i);
                // Only enabled rows are refreshed. Disabled rows keep the STATUS set by the loop
                // above.
                if (((boolean) entity.getField(CommonOb.MultipleFields.TAG))) {
                    if (position == i) {
                        entity.setField(CommonOb.MultipleFields.STATUS, true);
                        payType = (int) entity.getField(CommonOb.MultipleFields.ID);
                        channel = (String) entity.getField(CommonOb.ExtendFields.EXTEND_1);
                    } else {
                        entity.setField(CommonOb.MultipleFields.STATUS, false);
                    }
                    // Each touched row is pushed back individually so the adapter redraws it.
                    adapter.setData(i, entity);
                }
            }

        });

        //防止刷新时原有位置显示闪灭的效果
        ((SimpleItemAnimator) dialogList.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    /**
     * The password pop hands the entered password to pay. The secret-free path calls pay with an
     * empty password.
     */
    private void balancePay() {
        if (!isOpenSecretFee) {
            //弹起密码弹窗
            pwdPop = new PayPwdInputPop(context, 3, String.valueOf(PayUtil.formatToNumber(actualFee, 2)), inputRes -> {
                pay(inputRes);
            });

            pwdPop.setOutSideDismiss(false);
            pwdPop.setKeyboardAdaptive(true);
            pwdPop.setKeyboardAdaptionMode(131072);
            pwdPop.showPopupWindow();
        } else {
            pay("");
        }
    }

    /**
     * Balance and third-party pay both go through pay. Id 11 sends no request here: it opens the
     * proxy-pay screen and leaves this dialog open.
     */
    private void payAndCommit() {
        if (payType == 1) {
            use_wallet = 0;
            balancePay();
        } else if (payType == 11) {
            // An empty nickname is sent as "" rather than null.
            String nickname = DataBaseUtil.getUserInfo().getName();
            ARouter.getInstance()
                    .build("/pay/proxy")
                    .withString("pay_money", String.valueOf(actualFee))
                    .withString("pay_id", orderId)
                    .withString("username", TextUtils.isEmpty(nickname) ? "" : nickname)
                    .withString("key_proxy_pic", goodPic)
                    .withString("key_order_sn", orderSn)
                    .navigation();
        } else {
            use_wallet = 0;
            pay("");
        }
    }


    /**
     * Posts order_sn, pay_type, use_wallet, id and pay_pwd with a loading indicator. pwd is empty
     * on every path except the password pop.
     */
    private void pay(String pwd) {
        Call call = RestClient.builder()
                .url("v1/micro-bean-store/to-pay")
                .loader(context)
                .params("order_sn", orderSn)
                .params("pay_type", payType)
                .params("use_wallet", use_wallet)
                .params("id", orderId)
                .params("pay_pwd", pwd)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // The pop is closed only on the password path, and only if it is still
                        // showing.
                        if (!TextUtils.isEmpty(pwd) && pwdPop != null && pwdPop.isShowing()) {
                            pwdPop.dismiss();
                        }
                        // Records the order id in app preferences before branching, so it is saved
                        // even when an external payment step follows.
                        LattePreference.getAppPreference().edit().putInt("pay_success_order_id", Integer.valueOf(orderId)).apply();

                        // Balance succeeds immediately. Ids 2 and 4 start Alipay. Id 3 uses the
                        // app SDK only when channel is exactly "wechat", and the mini program
                        // otherwise. Any other id does nothing further.
                        if (payType == 1) {
                            orderSuccessDeal();
                        } else if (payType == 2 || payType == 4) {
                            alipay(response);
                        } else if (payType == 3) {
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
                        // On failure the password field is cleared and the pop stays open for
                        // another attempt.
                        if (!TextUtils.isEmpty(pwd) && pwdPop != null && pwdPop.isShowing()) {
                            pwdPop.clearText();
                        }

                        if (use_wallet == 1) {
                            payType = 1;
                        }

                        // A 403 posts "logout_token" with the message instead of showing any
                        // toast.
                        if (code == 403) {
                            EventBus.getDefault().post(new MessageEvent<>("logout_token", msg));
                        } else {

                            // Messages containing "Internal Server Error" show a generic toast.
                            // Because && binds tighter than ||, a non-empty message containing
                            // "stream was reset", "Canceled" or "close" is dropped silently, and
                            // any other message falls through to the checks below.
                            if (!TextUtils.isEmpty(msg) && msg.contains("Internal Server Error")) {
                                ToastUtils.show("网络错误");
                            } else if (TextUtils.isEmpty(msg) || !msg.contains("stream was reset") && !msg.contains("Canceled") && !msg.contains("close")) {
                                // Host-resolution, "connect" and "only-if-cached" texts give a
                                // check-network toast before the error code is looked at, so this
                                // test wins over the 11010 case.
                                if (!TextUtils.isEmpty(msg) && (msg.contains("UnknownHostException") || msg.contains("Unable to resolve host") || msg.contains("connect") || msg.contains("only-if-cached"))) {
                                    ToastUtils.show("请检查网络");
                                } else if (code == 11010) {//支付密码错误
                                    ToastUtils.show(msg);
                                    errorCount++;
                                    if (errorCount == 3) {
                                        //找回支付密码
                                        ARouter.getInstance().build("/mine/new/pay/pwd/home").navigation();
                                    }

                                } else {
                                    // The remaining errors show their message, except those
                                    // containing "Not Found".
                                    if (TextUtils.isEmpty(msg) || !msg.contains("Not Found"))
                                        ToastUtils.show(msg);
                                }
                            }

                        }
                    }
                }).raw()
                .build()
                .postRaw();

        mCalls.add(call);
    }

    /**
     * Only requestUrl is passed on. context is cast to Activity, so the dialog must be created
     * with an Activity. The task runs on AsyncTask's thread pool.
     */
    private void alipay(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        JSONObject data = jsonObject.getJSONObject("data");
        JSONObject pay_cfg = data.getJSONObject("pay_cfg");
        String app_id = pay_cfg.getString("app_id");
        String biz_content = pay_cfg.getString("biz_content");
        String charset = pay_cfg.getString("charset");
        String format = pay_cfg.getString("format");
        String method = pay_cfg.getString("method");
        String notify_url = pay_cfg.getString("notify_url");
        String sign_type = pay_cfg.getString("sign_type");
        String timestamp = pay_cfg.getString("timestamp");
        String version = pay_cfg.getString("version");
        String sign = pay_cfg.getString("sign");
        JSONObject biz_content_obj = pay_cfg.getJSONObject("biz_content_obj");
        String requeatUrl = pay_cfg.getString("requestUrl");

        final PayAsyncTask payAsyncTask = new PayAsyncTask((Activity) context, new IAlPayResultListener() {
            // Only success completes the order. Failure and cancel show a toast, and the
            // processing and connect-error callbacks only log.
            @Override
            public void onPaySuccess() {
                LatteLogger.d("onPaySuccess");
                orderSuccessDeal();

            }

            @Override
            public void onPaying() {
                //处理中
                LatteLogger.d("onPaying");
            }

            @Override
            public void onPayFail(String errMsg) {
                LatteLogger.d("onPayFail");
                ToastUtils.show("支付失败：" + errMsg);
            }

            @Override
            public void onPayCancel() {
                ToastUtils.show("支付取消");
                LatteLogger.d("onPayCancel");

            }

            @Override
            public void onPayConnectError() {
                LatteLogger.d("onPayConnectError");
            }
        });
        payAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requeatUrl);
    }


    /**
     * Reads "payCfg" in camelCase, unlike the "pay_cfg" key that alipay and wxMiniPay read, and
     * copies its fields into a PayReq.
     */
    private void wxpay(String response) {
        JSONObject data = JSON.parseObject(response);
        JSONObject data_item = data.getJSONObject("data");
        JSONObject payCfg = data_item.getJSONObject("payCfg");

        final String appId = payCfg.getString("appid");
        final String partnerId = payCfg.getString("partnerid");
        final String prepayId = payCfg.getString("prepayid");
        final String nonceStr = payCfg.getString("noncestr");
        final String timeStamp = payCfg.getString("timestamp");
        final String packageValue = payCfg.getString("package");
        final String sign = payCfg.getString("sign");
        final PayReq payReq = new PayReq();
        payReq.appId = appId;
        payReq.partnerId = partnerId;
        payReq.prepayId = prepayId;
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        payReq.packageValue = packageValue;
        payReq.sign = sign;
        payReq.extData = "app data"; // optional

        //发起支付
        LatteWeChat.getInstance().setPayCallback(new IWeChatPayCallback() {
            @Override
            public void onPaySuccess() {
                orderSuccessDeal();
            }

            @Override
            public void onPayCancel() {

            }

            @Override
            public void onPayFail() {

            }
        }).pay(payReq);

    }

    /**
     * Opens the mini program given by mini_path and original_id from "pay_cfg".
     */
    private void wxMiniPay(String response) {
        JSONObject data = JSON.parseObject(response);
        JSONObject data_item = data.getJSONObject("data");
        JSONObject payCfg = data_item.getJSONObject("pay_cfg");
        final String original_id = payCfg.getString("original_id");
        final String mini_path = payCfg.getString("mini_path");
        LatteLogger.d(original_id);
        LatteLogger.d(mini_path);

        //跳转小程序
        LatteWeChat.getInstance().onSignSuccess(new IWeChatSignInCallback() {
            @Override
            public void onSignInSuccess(String userInfo) {
                LatteLogger.d("wxmini", userInfo);
                // The outcome arrives through the sign-in callback: only the exact string "true"
                // completes the order, and anything else shows a failure toast.
                if ("true".equals(userInfo)) {
                    orderSuccessDeal();
                } else {
                    ToastUtils.show("支付失败");
                }
            }

            @Override
            public void onSignFail(String error) {
                LatteLogger.d("wxmini", error);
                ToastUtils.show("跳转失败");
            }
        }).openMiniProgramePaywithId(mini_path, original_id);

    }


    /**
     * Reached from balance success and from each external pay success. It parses orderId to int
     * for the route, posts the caller's position so the order list can react, then dismisses if
     * still showing.
     */
    public void orderSuccessDeal() {
        ARouter.getInstance()
                .build("/dou/mine/success")
                .withBoolean("isExchange", false)
                .withString("order_sn", orderSn)
                .withInt("orderId", Integer.valueOf(orderId))
                .withInt("form", goods_form)
                .navigation();

        EventBus.getDefault().post(new MessageEvent<>("order_list_pay_success", mCurrentPosition));
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Runs on the main thread. It refreshes the secret-free flag from MidCache so a change made
     * elsewhere affects the next balance pay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if ("secret_fee".equals(messageEvent.getAction())) {
            isOpenSecretFee = MidCache.getSharedInt("is_secret_fee") == 1;

        }

    }

    /**
     * Registration happens only in the constructor, so once dismissed this instance no longer
     * receives secret_fee events, even if shown again.
     */
    @Override
    public void onDismiss() {
        EventBus.getDefault().unregister(this);

        super.onDismiss();
    }

    /**
     * Handles only the close icon; the commit button has its own lambda.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_close) {
            if (isShowing()) {
                dismiss();
            }
        }


    }
}
