/*
 * Runs a withdrawal screen that moves the available balance to a chosen payout method (Alipay,
 * WeChat or bank). onBindView reads the fragment arguments and starts two requests. getComProtocol
 * builds the agreement text or hides it. beforeWithDraw loads the balance, the payout methods with
 * a preselected entry, and the tax settings. Text watchers, focus listeners, the method list and
 * the agreement toggle each update shared flags and then call changeSureStatus, which enables the
 * confirm button. onSureClick validates the inputs and asks for confirmation before withDraw posts
 * the request, so payType, payLabel, money and amount are shared by all these paths.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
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
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.config.Protocol;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.TimeChooseBean;
import com.qualeza.latte.ec.cart.WithdrawPayTypeAdapter;
import com.qualeza.latte.ec.sign.SignUpAuthClickSpan;
import com.qualeza.latte.ec.widget.AlipayAccountPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.EditWithClearWidget;
import com.qualeza.latte.ui.widget.SingleButtonView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 提现到账户
 */

public class MineWithDrawMoneyDelegate extends BaseEcFragment implements TextWatcher {
    /**
     * Overwritten by the "way_choose" event; the withdraw request sends payType, not this value.
     */
    private int type = 3;
    /**
     * Sent as bank_id. The loop in beforeWithDraw declares a local variable with the same name, so
     * that loop leaves this field unchanged.
     */
    private String id = "";
    /**
     * onSureClick stops without a dialog if this is empty; the "way_choose" event can replace it.
     */
    private String cardName = "微信";
    /**
     * For alipay and bank it is read from mEdtAccount in onSureClick; for wechat it is cleared. It
     * is sent as open_name.
     */
    private String cardNumber = "";
    private String token = "";
    private String realName = "";
    private List<TimeChooseBean> mBeans = new ArrayList<>();
    /**
     * Target label shown in the confirmation dialog, rebuilt in onSureClick from payLabel.
     */
    private String result = "";
    /**
     * A server value of 1 turns on the minimum-amount check and shows the tax and fee rows.
     */
    private int is_open_tax = 0;
    /**
     * Enforced only while is_open_tax is 1.
     */
    private double cash_min_amount;
    /**
     * Server rate with "%" appended so the percent parser returns a fraction, e.g. "6" becomes
     * "6%", which parses to 0.06.
     */
    private String tax_rate = "";
    private String service_rate = "";
    /**
     * Id of the selected cash_conf entry, sent as "type"; while empty, changeSureStatus keeps the
     * button disabled.
     */
    private String payType = "";
    /**
     * Code of the selected method; "wechat" removes the account requirement, and alipay and bank
     * require it.
     */
    private String payLabel = "";
    /**
     * Read from the "type" argument, default 1. A value of 1 selects the withdraw protocol
     * position and the real-name gate. It is also sent as reward_type in both requests.
     */
    public int pathType;
    /**
     * Agreement checkbox state. Set to true automatically when there are no protocols or the
     * protocol request fails.
     */
    private boolean isSelected = false;

    @OnClick(R2.id.mBtnSure)
    void onSureClick() {
        String text_money = mEdtMoney.getText().toString().trim();
        // The minimum applies only in tax mode; e.g. with cash_min_amount 10, an input of 5 stops
        // here with a message.
        if (is_open_tax == 1) {
            if (Double.valueOf(text_money) < cash_min_amount) {
                showMessage("提现金额不能小于最小提现金额");
                return;
            }
        }

        realName = mEdtRealName.getText().toString();
        // Only alipay and bank need an account number; wechat uses the real name as its label.
        if ((payLabel.equals("alipay") || payLabel.equals("bank"))) {
            cardNumber = mEdtAccount.getText().toString();
            if (TextUtils.isEmpty(cardNumber)) {
                showMessage("请输入提现账号");
                return;
            }
        }

        // 实名认证
        if (TextUtils.isEmpty(realName)) {
            showMessage("请输入账户姓名");
            return;
        }
        // The gate applies only when pathType is 1 and the stored profile value is exactly
        // "false". Either button closes the dialog, and this click never reaches the request.
        if ("false".equals(LattePreference.getCustomAppProfile("isRealID")) && pathType == 1) {
            new AlertDialog.Builder(getActivity()).setTitle("温馨提示")
                    .setMessage("仅支持已完成实名认证的账户进行提现")
                    .setPositiveButton("立即实名认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ARouter.getInstance().build("/shop/my/id").navigation();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();

            return;
        }

        // For wechat, cardNumber is cleared so open_name is sent empty; any other label leaves
        // result as it was.
        if (payLabel.equals("alipay")) {
            result = "支付宝：" + cardNumber;
        } else if (payLabel.equals("wechat")) {
            cardNumber = "";
            result = "微信：" + realName;
        } else if (payLabel.equals("bank")) {
            result = "银行卡：" + cardNumber;
        }
        if (!TextUtils.isEmpty(text_money)) {
            double d = Double.valueOf(text_money);
            // money is the balance from the before-request; e.g. with money 100 and input 150, the
            // message shows the limit as "100.00".
            if (money < d) {
                showMessage("提现金额不能大于可提现金额（" + PayUtil.formatToNumber(money, 2) + ")");
                return;
            }
            if (TextUtils.isEmpty(cardName)) {
                return;
            }
            // Stored in a field because withDraw sends it and its success callback subtracts it
            // from money.
            amount = d;
            new AlertDialog.Builder(mContext).setTitle("温馨提示")
                    .setMessage("请确定要将" + amount + "元，提现到【" + result + "】")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The request is sent only from the positive button; cancel just dismisses the
                    // dialog.
                    withDraw("");
                }
            }).create().show();
        } else {
            showMessage("请先输入提现金额");
        }
    }

    private double amount;
    /**
     * is_pop_up of the last tapped protocol; a value of 1 opens the popup route instead of the
     * detail page.
     */
    private int statue = 0;
    @BindView(R2.id.mLoginAuthorLly)
    RelativeLayout mLoginAuthorLly;
    @BindView(R2.id.mTvAuth)
    AppCompatTextView mTvAuth;
    /**
     * Search cursor into the agreement text, used to find each successive "《" when attaching
     * spans.
     */
    private int authFirstIndex = 0;
    /**
     * Placeholders that are overwritten from the tapped protocol's JSON before navigation.
     */
    private String protocolName = "服务协议";
    private String protocolContent = "内容";
    private String popContent = "弹窗内容";

    /**
     * Puts type and isRed into the arguments that onBindView reads; type becomes pathType.
     */
    public static MineWithDrawMoneyDelegate newInstance(Context context, int type, boolean isRed) {
        MineWithDrawMoneyDelegate delegate = new MineWithDrawMoneyDelegate();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("isRed", isRed);
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_mine_withdraw_money;
    }

    @BindView(R2.id.mEdtMoney)
    EditWithClearWidget mEdtMoney;
    @BindView(R2.id.mEdtAccount)
    EditWithClearWidget mEdtAccount;
    @BindView(R2.id.mBtnSure)
    SingleButtonView mBtnSure;
    @BindView(R2.id.mEdtRealName)
    EditWithClearWidget mEdtRealName;
    /**
     * Available balance from the before-request's "balance"; it is the upper limit in onSureClick,
     * fills "convert all" and is reduced after a successful withdrawal.
     */
    double money;
    /**
     * Presence flags for the name, account and amount inputs. They are updated on both text
     * changes and focus changes and combined in changeSureStatus.
     */
    private boolean isRealName;
    private boolean isAccount;
    private boolean isMoney;
    @BindView(R2.id.mTvMostMoney)
    AppCompatTextView mTvMostMoney;
    @BindView(R2.id.mTvConvertAll)
    AppCompatTextView mTvConvertAll;
    @BindView(R2.id.mTvActualMoney)
    AppCompatTextView mTvActualMoney;
    @BindView(R2.id.mTvShowAlipay)
    AppCompatTextView mTvShowAlipay;

    @OnClick(R2.id.mTvShowAlipay)
    void ontvShowAlipayClick() {
        new AlipayAccountPop(mContext).showPopupWindow();
    }

    @OnClick(R2.id.mTvConvertAll)
    void onConvertAllClick() {
        // Setting the text fires this fragment's watcher, so the fees and the net amount are
        // recalculated for the full balance; the cursor is then placed at the end.
        mEdtMoney.setText(PayUtil.formatToNumber(money, 2));
        mEdtMoney.setSelection(PayUtil.formatToNumber(money, 2).length());
    }

    @OnClick(R2.id.mIconSelect)
    void onSelectAllClick() {
        // Toggles the agreement checkbox icon and color, then rechecks whether the button can be
        // enabled.
        if (!isSelected) {
            isSelected = true;
            mIconSelect.setText("{icon-648}");
            mIconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        } else {
            isSelected = false;
            mIconSelect.setText("{icon-647}");
            mIconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));
        }
        changeSureStatus();
    }

    @BindView(R2.id.mLayoutInfo)
    LinearLayoutCompat mLayoutInfo;
    @BindView(R2.id.mLayoutEditMoney)
    LinearLayoutCompat mLayoutEditMoney;
    @BindView(R2.id.mIconClear)
    IconTextView mIconClear;
    @BindView(R2.id.mLayoutAccount)
    LinearLayoutCompat mLayoutAccount;
    @BindView(R2.id.mSplit)
    AppCompatTextView mSplit;
    @BindView(R2.id.mLayoutTop)
    LinearLayoutCompat mLayoutTop;
    @BindView(R2.id.mTvAccountName)
    AppCompatTextView mTvAccountName;
    @BindView(R2.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R2.id.mTv1)
    AppCompatTextView mTv1;
    @BindView(R2.id.mLayout2)
    LinearLayoutCompat mLayout2;
    @BindView(R2.id.mIconSelect)
    IconTextView mIconSelect;
    private WithdrawPayTypeAdapter mPayAdapter;
    @BindView(R2.id.mTvNotice)
    AppCompatTextView mTvNotice;
    @BindView(R2.id.mLayoutTax)
    ConstraintLayout mLayoutTax;
    @BindView(R2.id.mTvActualTitle)
    AppCompatTextView mTvActualTitle;
    @BindView(R2.id.mTvTaxRateMoney)
    AppCompatTextView mTvTaxRateMoney;
    @BindView(R2.id.mTvTaxRateTitle)
    AppCompatTextView mTvTaxRateTitle;
    @BindView(R2.id.mTvTaxServiceMoney)
    AppCompatTextView mTvTaxServiceMoney;
    @BindView(R2.id.mTvTaxServiceTitle)
    AppCompatTextView mTvTaxServiceTitle;
    /**
     * Counts responses with code 11010 from withDraw; only the third one opens the
     * payment-password page.
     */
    private int errorCount;
    private boolean isRefresh;

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // A missing argument falls back to 1. isRed decides which server flag sets the top tab and
        // whether the notice is replaced.
        pathType = getArguments().getInt("type", 1);
        isRed = getArguments().getBoolean("isRed");

        mTvShowAlipay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The fragment itself watches the amount field, through onTextChanged and afterTextChanged
        // below.
        mEdtMoney.addTextChangedListener(this);
        // Both requests run independently, and each fills its own part of the screen when it
        // answers.
        getComProtocol();

        beforeWithDraw();

        // Gray is used for an empty amount, taxColor for the fee figures and actucalColor for the
        // net amount in afterTextChanged.
        normalColor = Color.parseColor("#ADADAD");
        taxColor = ContextCompat.getColor(mContext, R.color.ec_text_333333);
        actucalColor = ContextCompat.getColor(mContext, R.color.app_main);

        mEdtRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-evaluates the button, so clearing the name disables it
                // immediately.
                isRealName = !TextUtils.isEmpty(s);
                changeSureStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEdtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isAccount = !TextUtils.isEmpty(s);
                changeSureStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEdtAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Re-reads the current text whenever focus moves in or out and refreshes the flag.
                if (TextUtils.isEmpty(mEdtAccount.getText().toString())) {
                    isAccount = false;
                } else {
                    isAccount = true;
                }
                changeSureStatus();
            }
        });

        mEdtRealName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (TextUtils.isEmpty(mEdtRealName.getText().toString())) {
                    isRealName = false;
                } else {
                    isRealName = true;
                }
                changeSureStatus();
            }
        });

        mEdtMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (TextUtils.isEmpty(mEdtMoney.getText().toString())) {
                    isMoney = false;
                } else {
                    isMoney = true;
                }
                changeSureStatus();
            }
        });

        // The notice is rebuilt only when isRed is false; the two indices bracket the middle
        // clause, which is tinted orange.
        if (!isRed) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("温馨提示：金额操作会经过后台审核，");
            int color1Index = builder.length();
            builder.append("由示例企业服务机构提供");
            int color2Index = builder.length();
            builder.append("，审核进度请在提现记录中查看");
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FB6F32")), color1Index, color2Index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTvNotice.setText(builder);
        }
    }

    private void changeSureStatus() {
        // The button is enabled only if the agreement is checked, a method is chosen, an amount
        // and a name are entered, and an account is entered unless the method is wechat.
        if (isSelected && !TextUtils.isEmpty(payType) && isMoney
                && (payLabel.equals("wechat") || isAccount) && isRealName) {
            mBtnSure.setStatus(true);
            return;
        }
        mBtnSure.setStatus(false);
    }

    /*钱数改变时*/
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        /*小数点 后面保留2位小数*/
        if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
            mEdtMoney.setText(s);
            mEdtMoney.setSelection(s.length());
        }
        /* 以"."开头的 加0*/
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            mEdtMoney.setText(s);
            mEdtMoney.setSelection(2);
        }
        /*以 "0"开头的 除第二个字符为 ".",其他都不能继续输入*/
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // A leading 0 may only be followed by "."; e.g. "05" is reset to "0" and the method
            // returns early, leaving the flag update to the nested call triggered by setText.
            if (!s.toString().substring(1, 2).equals(".")) {
                mEdtMoney.setText(s.subSequence(0, 1));
                mEdtMoney.setSelection(1);
                return;
            }
        }
        // Flag update followed by a button check, the same as the other inputs.
        if (TextUtils.isEmpty(s.toString())) {
            isMoney = false;
        } else {
            isMoney = true;
        }
        changeSureStatus();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This local shadows the balance field and holds only the typed text.
        String money = s.toString();
        if (TextUtils.isEmpty(money)) {
            mTvActualMoney.setTextColor(normalColor);
            mTvTaxServiceMoney.setTextColor(normalColor);
            mTvTaxRateMoney.setTextColor(normalColor);
            mTvActualMoney.setText("0.00");
            mTvTaxRateMoney.setText("0.00");
            mTvTaxServiceMoney.setText("0.00");
        } else {
            try {
                double withdrawMoney = Double.valueOf(money);
                // The fee is the amount times the parsed percent; e.g. input 100 with tax_rate
                // "6%" and service_rate "1%" gives 6.00 and 1.00, and the net amount is 93.00.
                double taxRate = withdrawMoney * NumberFormat.getPercentInstance().parse(tax_rate).doubleValue();
                String taxRateMoney = PayUtil.formatToNumber(taxRate, 2);
                SpannableString spannableString = new SpannableString(taxRateMoney);
                spannableString.setSpan(new StrikethroughSpan(), 0, taxRateMoney.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mTvTaxRateMoney.setText(taxRateMoney);
                mTvTaxRateMoney.setTextColor(taxColor);

                double taxService = withdrawMoney * NumberFormat.getPercentInstance().parse(service_rate).doubleValue();
                String taxServiceMoney = PayUtil.formatToNumber(taxService, 2);
                SpannableString spannableString2 = new SpannableString(taxServiceMoney);
                spannableString2.setSpan(new StrikethroughSpan(), 0, taxServiceMoney.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mTvTaxServiceMoney.setText(taxServiceMoney);
                mTvTaxServiceMoney.setTextColor(taxColor);

                // The net amount subtracts both fees before rounding to two decimals.
                String actualMoney = PayUtil.formatToNumber(withdrawMoney - taxRate - taxService, 2);
                mTvActualMoney.setText(actualMoney);
                mTvActualMoney.setTextColor(actucalColor);
            } catch (NumberFormatException e) {
                showMessage("请输入正确的数字格式");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the withdrawal with a loader, using the method, amount, account and name chosen
     * earlier. On success it broadcasts "withdraw_success", lowers the local balance and shows a
     * non-cancelable dialog whose button closes the activity. Errors are sorted by code and
     * message text.
     */
    private void withDraw(String token) {
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/member/withdraw-request")
                .params("type", payType)
                .params("amount", amount)
                .params("bank_id", id)
                .params("open_name", cardNumber)
                .params("real_name", realName)
                .params("reward_type", pathType)
                .success(response -> {
                    EventBus.getDefault().post(new MessageEvent<>("withdraw_success", "提现成功"));
                    money -= amount;
                    new AlertDialog.Builder(mContext)
                            .setTitle("温馨提示")
                            .setCancelable(false)
                            .setMessage("您发起的提现申请已提交到后台，审核预计需要2-3个工作日，请您耐心等待")
                            .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().finish();
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }).error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // 403 is broadcast as a logout event; after that, errors are told apart by
                        // substrings of the message.
                        if (code == 403) {
                            EventBus.getDefault().post(new MessageEvent<>("logout_token", msg));
                        } else if (!TextUtils.isEmpty(msg) && msg.contains("Internal Server Error")) {
                            ToastUtils.show("网络错误");
                        } else if (!TextUtils.isEmpty(msg) && (msg.contains("stream was reset") || msg.contains("Canceled") || msg.contains("close"))) {
                            // cancelled or reset requests are ignored
                        } else if (!TextUtils.isEmpty(msg) && (msg.contains("UnknownHostException") || msg.contains("Unable to resolve host")
                                || msg.contains("connect") || msg.contains("only-if-cached"))) {
                            showMessage("请检查网络");
                        } else {
                            // Code 11010 shows the server message and counts it; the third
                            // occurrence opens the payment-password route.
                            if (code == 11010) {
                                showMessage(msg);
                                errorCount++;
                                if (errorCount == 3) {
                                    ARouter.getInstance().build("/mine/new/pay/pwd/home")
                                            .navigation();
                                }
                                return;
                            }
                            ToastUtils.show(msg);
                        }
                    }
                }).raw()
                .build()
                .postRaw();
        // Kept in mCalls along with this screen's other requests.
        mCalls.add(call);

    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        if (action.equals("sign_in")) {
            isRefresh = true;
        } else if (action.equals(RxBusAction.PAY_PWD_SUCCESS)) {
            has_password = true;
        } else if (action.equals("way_choose")) {
            MultipleItemEntity entity = (MultipleItemEntity) event.getData();
            type = entity.getField(CommonOb.MultipleFields.ID);
            cardName = entity.getField(CommonOb.MultipleFields.NAME);
            cardNumber = entity.getField(CommonOb.MultipleFields.TITLE);
            realName = entity.getField(CommonOb.MultipleFields.TEXT);
            if (!TextUtils.isEmpty(cardNumber)) {
                result = cardName + ":" + cardNumber;
            } else {
                result = cardName;
            }
        }
    }

    private boolean has_password;

    private int actucalColor;
    private int taxColor;
    private int normalColor;

    private boolean isRed = false;

    /**
     * Loads the withdrawal settings. It sets the activity's top tab, the balance and the
     * maximum-amount text, then builds the method list. The list preselects the last-used method,
     * or otherwise alipay, and prefills the inputs from the previous withdrawal. Finally it
     * applies the tax settings that afterTextChanged and onSureClick depend on.
     */
    private void beforeWithDraw() {
        Call call = RestClient.builder()
                .url("v1/member-withdraw/before-request")
                .params("reward_type", pathType)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject data = JSON.parseObject(response)
                                .getJSONObject("data");
                        try {
                            // Only a MineWithDrawActivityV host gets the tab setting; isRed picks
                            // the compensation flag instead of the wallet flag. Failures here are
                            // logged so the rest of the response is still applied.
                            int value = data.getIntValue("open_withdraw_to_wallet");
                            int open_sale_compensate_to_wallet = data.getIntValue("open_sale_compensate_to_wallet");

                            FragmentActivity activity = getActivity();
                            if (activity instanceof MineWithDrawActivityV) {
                                ((MineWithDrawActivityV)activity).setTopTab(isRed ? open_sale_compensate_to_wallet : value);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        money = data.getDoubleValue("balance");
                        /*最大可提现x元*/
                        String mostMoney = getString(R.string.ec_string_with_draw_most);
                        mTvMostMoney.setText(String.format(mostMoney, PayUtil.formatToNumber(money, 2)));

                        String pay_type = "";
                        String open_name = "";
                        String real_name = "";
                        // pay_type identifies the last-used method; a null is turned into "" so
                        // the equals check against each conf id below cannot fail.
                        if (data.containsKey("last_cash_info")) {
                            JSONObject last_cash_info = data.getJSONObject("last_cash_info");
                            pay_type = last_cash_info.getString("pay_type");
                            if (TextUtils.isEmpty(pay_type)) {
                                pay_type = "";
                            }
                            open_name = last_cash_info.getString("open_name");
                            real_name = last_cash_info.getString("real_name");
                        }

                        if (data.containsKey("cash_conf")) {
                            JSONArray cash_conf = data.getJSONArray("cash_conf");
                            int size = cash_conf == null ? 0 : cash_conf.size();
                            List<MultipleItemEntity> list = new ArrayList<>();
                            boolean isLoadLastPay = false;
                            // Each conf becomes an item whose title is the label plus act_desc,
                            // with the id, the code (in TEXT), an initially unselected STATUS and
                            // an icon chosen by code.
                            for (int i = 0; i < size; i++) {
                                JSONObject conf = cash_conf.getJSONObject(i);
                                String label = conf.getString("label");
                                String id = conf.getString("id");
                                String code = conf.getString("code");
                                MultipleItemEntity entity0 = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.TITLE,
                                        conf.getString("label") + (TextUtils.isEmpty(conf.getString("act_desc")) ?
                                                "" : conf.getString("act_desc"))).setField(CommonOb.MultipleFields.ID, id)
                                        .setField(CommonOb.MultipleFields.STATUS, false)
                                        .setField(CommonOb.MultipleFields.TEXT, code).build();
                                boolean isChoosed = false;
                                // The matching entry becomes the selection; its branch below
                                // prefills the account and name from the last withdrawal, marks
                                // both flags true and sets the labels and visibility for that
                                // method.
                                if (pay_type.equals(id)) {
                                    isChoosed = true;
                                    isLoadLastPay = true;
                                    entity0.setField(CommonOb.MultipleFields.STATUS, true);
                                    payLabel = code;
                                    payType = id;
                                }
                                Drawable drawable = null;
                                if (!TextUtils.isEmpty(code)) {
                                    if (code.equals("alipay")) {
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_withdraw_alipay);
                                        if (isChoosed) {
                                            mTvAccountName.setText("支付宝账户");
                                            mEdtAccount.setText(open_name);
                                            mEdtRealName.setText(real_name);
                                            isRealName = true;
                                            isAccount = true;
                                            mTvShowAlipay.setVisibility(View.VISIBLE);
                                            mEdtAccount.setHint("请输入您的支付宝账户");
                                            /*显示支付宝提示*/
                                            mLayoutAccount.setVisibility(View.VISIBLE);
                                            mSplit.setVisibility(View.VISIBLE);
                                        }
                                    } else if (code.equals("wechat")) {
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_withdraw_wx);
                                        if (isChoosed) {
                                            mTvAccountName.setText("账户");
                                            mEdtAccount.setText(open_name);
                                            mEdtRealName.setText(real_name);
                                            isRealName = true;
                                            isAccount = true;
                                            mTvShowAlipay.setVisibility(View.GONE);
                                            mEdtAccount.setHint("请输入您的账户");
                                            mLayoutAccount.setVisibility(View.GONE);
                                            mSplit.setVisibility(View.GONE);
                                        }
                                    } else if (code.equals("bank")) {
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_withdraw_bank);
                                        if (isChoosed) {
                                            mEdtAccount.setText(open_name);
                                            mEdtRealName.setText(real_name);
                                            mTvAccountName.setText("银行卡号");
                                            isRealName = true;
                                            isAccount = true;
                                            mTvShowAlipay.setVisibility(View.GONE);
                                            mEdtAccount.setHint("请输入您的银行卡号");
                                            /*显示*/
                                            mLayoutAccount.setVisibility(View.VISIBLE);
                                            mSplit.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                entity0.setField(CommonOb.MultipleFields.IMAGE_URL, drawable);
                                list.add(entity0);
                            }
                            // With no last-used match, each alipay entry is marked selected and
                            // the last one sets payType. Only the labels and hint change, and the
                            // inputs stay empty.
                            if (!isLoadLastPay) {
                                int index = 0;
                                for (MultipleItemEntity entity : list) {
                                    String code = entity.getField(CommonOb.MultipleFields.TEXT);
                                    if (!TextUtils.isEmpty(code)) {
                                        if (code.equals("alipay")) {
                                            entity.setField(CommonOb.MultipleFields.STATUS, true);
                                            payType = entity.getField(CommonOb.MultipleFields.ID);
                                            payLabel = code;
                                            mTvAccountName.setText("支付宝账户");
                                            mEdtAccount.setHint("请输入您的支付宝账户");
                                            mTvShowAlipay.setVisibility(View.VISIBLE);
                                            list.set(index, entity);
                                        }
                                    }
                                    index++;
                                }
                            }
                            LinearLayoutManager manager = new LinearLayoutManager(mContext);
                            mRecycler.setLayoutManager(manager);
                            mPayAdapter = new WithdrawPayTypeAdapter(R.layout.item_layout_pay_type_withdraw, list);
                            mRecycler.setAdapter(mPayAdapter);
                            // Tapping an item selects it and unselects all others. payType and
                            // payLabel come from the tapped item, and the account row is shown or
                            // hidden for its code before the button is rechecked.
                            mPayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    List<MultipleItemEntity> data = adapter.getData();
                                    int size = data.size();
                                    String code = "";
                                    for (int i = 0; i < size; i++) {
                                        MultipleItemEntity entity = data.get(i);
                                        if (position == i) {
                                            // The account input is cleared only when switching to
                                            // an item that was not already selected; its watcher
                                            // then sets isAccount to false.
                                            if (!(boolean) entity.getField(CommonOb.MultipleFields.STATUS)) {
                                                mEdtAccount.setText("");
                                            }
                                            entity.setField(CommonOb.MultipleFields.STATUS, true);
                                            payType = entity.getField(CommonOb.MultipleFields.ID);
                                            code = entity.getField(CommonOb.MultipleFields.TEXT);
                                        } else {
                                            entity.setField(CommonOb.MultipleFields.STATUS, false);
                                        }
                                        adapter.setData(i, entity);
                                    }
                                    payLabel = code;
                                    if (!TextUtils.isEmpty(code)) {
                                        if (code.equals("alipay")) {
                                            mLayoutAccount.setVisibility(View.VISIBLE);
                                            mSplit.setVisibility(View.VISIBLE);
                                            mTvAccountName.setText("支付宝账户");
                                            mEdtAccount.setHint("请输入您的支付宝账户");
                                            mTvShowAlipay.setVisibility(View.VISIBLE);
                                        } else if (code.equals("wechat")) {
                                            mLayoutAccount.setVisibility(View.GONE);
                                            mSplit.setVisibility(View.GONE);
                                            mTvAccountName.setText("账户");
                                            mEdtAccount.setHint("请输入您的账户");
                                            mTvShowAlipay.setVisibility(View.GONE);
                                        } else if (code.equals("bank")) {
                                            mLayoutAccount.setVisibility(View.VISIBLE);
                                            mTvShowAlipay.setVisibility(View.GONE);
                                            mSplit.setVisibility(View.VISIBLE);
                                            mEdtAccount.setHint("请输入您的银行卡号");
                                            mTvAccountName.setText("银行卡号");
                                        }
                                    }
                                    changeSureStatus();
                                }
                            });
                            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecycler.getItemAnimator();
                            // Turning off change animations stops each item refreshed through
                            // setData from cross-fading.
                            itemAnimator.setSupportsChangeAnimations(false);
                        }
                        money = data.getDoubleValue("balance");
                        is_open_tax = data.getIntValue("is_open_tax");
                        cash_min_amount = data.getDoubleValue("cash_min_amount");
                        // "%" is appended for the percent parser; e.g. "6" becomes "6%", shown in
                        // the title as "税额（6%）".
                        tax_rate = data.getString("tax_rate") + "%";
                        service_rate = data.getString("service_rate") + "%";
                        // The tax rows appear only when is_open_tax is 1; the fee figures are
                        // computed whether or not they are shown.
                        if (is_open_tax == 1) {
                            mLayoutTax.setVisibility(View.VISIBLE);
                            mTvTaxRateTitle.setText("税额（" + tax_rate + "）");
                            mTvTaxServiceTitle.setText("服务费（" + service_rate + "）");
                        } else {
                            mLayoutTax.setVisibility(View.GONE);
                        }
                    }
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    //获取服务协议
    private void getComProtocol() {
        // The protocol position depends on pathType. An empty list hides the agreement row and
        // marks it accepted. Otherwise it builds text such as "我已阅读并同意《A》、《B》" and attaches a
        // tappable, colored span to each named protocol.
        Call call = RestClient.builder()
                .url("v1/protocol/get-protocol")
                .params("position", pathType == 1 ? "withdraw_to_acount_page" : Protocol.REPAIR_TO_ACOUNT_PAGE)
                .raw()
                .success(s -> {
                    final JSONObject object = JSON.parseObject(s);
                    final JSONArray array = object.getJSONArray("data");
                    final int size = array == null ? 0 : array.size();
                    if (size == 0) {
                        isSelected = true;
                        mLoginAuthorLly.setVisibility(View.GONE);
                        return;
                    } else {
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append("我已阅读并同意");
                        for (int i = 0; i < size; i++) {
                            JSONObject object_auth = array.getJSONObject(i);
                            protocolName = object_auth.getString("protocol_name");
                            if (EmptyUtils.isNotEmpty(protocolName)) {
                                stringBuffer.append("《");
                                stringBuffer.append(protocolName);
                                stringBuffer.append("》");
                            }
                            // A separator follows every entry except the last, even when an
                            // entry's name was empty.
                            if (size > 1 && i != size - 1) {
                                stringBuffer.append("、");
                            }
                        }
                        String content = stringBuffer.toString();
                        SpannableString spannableString = new SpannableString(content);
                        for (int i = 0; i < size; i++) {
                            JSONObject object_auth = array.getJSONObject(i);
                            final SignUpAuthClickSpan clickableSpan = new SignUpAuthClickSpan(object_auth);
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#00a0e9"));
                            // The tap reads that span's own JSON; is_pop_up 1 opens the popup
                            // route with name, popup text and content, and any other value opens
                            // the detail page.
                            clickableSpan.setOnClickListener(view -> {
                                JSONObject jsonObject = clickableSpan.getObject();
                                protocolName = jsonObject.getString("protocol_name");
                                protocolContent = jsonObject.getString("protocol_content");
                                statue = jsonObject.getIntValue("is_pop_up");
                                popContent = jsonObject.getString("pop_up_content");
                                if (statue == 1) {
                                    ARouter.getInstance().build("/mine/sign/pop")
                                            .withString("name", protocolName)
                                            .withString("popContent", popContent)
                                            .withString("content", protocolContent)
                                            .navigation();
                                } else
                                    startActivity(AuthDetailCotentDelegate.newInstance(mContext, protocolName, protocolContent));
                            });
                            if (i == 0) {
                                authFirstIndex = 0;
                            }
                            // Each span starts at the next "《" after the previous one; the index
                            // is advanced past it so the search moves forward. A protocol with an
                            // empty name adds no brackets and gets no span.
                            if (!EmptyUtils.isNotEmpty(object_auth.getString("protocol_name"))) {
                                continue;
                            }
                            authFirstIndex = content.indexOf("《", authFirstIndex);
                            // The click span stops before "》" while the color span includes it;
                            // e.g. "我已阅读并同意《A》" gives a click range of 7–9 and a color range of
                            // 7–10.
                            spannableString.setSpan(clickableSpan, authFirstIndex, content.indexOf("》", authFirstIndex), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            spannableString.setSpan(foregroundColorSpan, authFirstIndex, content.indexOf("》", authFirstIndex) + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            authFirstIndex++;
                        }
                        mTvAuth.setText(spannableString);
                        // LinkMovementMethod is required for clickable spans to receive taps; the
                        // transparent highlight removes the pressed background.
                        mTvAuth.setMovementMethod(LinkMovementMethod.getInstance());
                        mTvAuth.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // A failed request hides the agreement and treats it as accepted, so it
                        // cannot block the button.
                        isSelected = true;
                        if (mLoginAuthorLly != null)
                            mLoginAuthorLly.setVisibility(View.GONE);
                    }
                })
                .build()
                .postRaw();
        mCalls.add(call);
    }
}
