/*
 * Loads the withdrawable balance, the smallest allowed amount and the offered ways from
 * v1/member-withdraw/before-request when the screen is bound, shows only the rows of the ways the
 * server listed and preselects one. choose keeps payLabel, payType and the selection marks in
 * step. onSureClick checks the typed amount, the account and the name against those loaded values
 * and the stored real-name flag, then askPayPassword shows the confirmation dialog. The sixth
 * password digit calls withDraw. Until the first request answers, money is 0, so every positive
 * amount is refused and no way is chosen.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.PwdInputView;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.storage.LattePreference;
import com.qualeza.latte.util.PayUtil;
import com.joanzapata.iconify.widget.IconTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现 (the shop's funds): the withdrawable shop income goes to WeChat, Alipay or a bank card once
 * the amount, the account and the real name are given; the pay password confirms it.
 */
public class MineWithDrawDelegate extends BaseEcActivity {
    /**
     * View fields read and written by onBindView, choose and onSureClick; mLayoutTax and its rows
     * stay hidden, while mTvActualMoney still mirrors the typed amount.
     */
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    AppCompatTextView mTvRight;
    RelativeLayout mLayoutToolbar;
    RelativeLayout mLayoutWx;
    RelativeLayout mLayoutAlipay;
    LinearLayoutCompat mLayoutBank;
    EditText mEdtAccount;
    LinearLayoutCompat mLayoutAccount;
    AppCompatTextView mTv1;
    AppCompatEditText mEdtMoney;
    LinearLayoutCompat mLayoutContent;
    AppCompatTextView mTvCanWithDraw;
    LinearLayoutCompat mLayout1;
    EditText mEdtRealName;
    LinearLayoutCompat mLayoutInfo;
    AppCompatImageView mIvWxSelect;
    AppCompatImageView mIvAlipaySelect;
    AppCompatTextView mSplit;
    AppCompatTextView mTvTaxRateTitle;
    AppCompatTextView mTvTaxRateMoney;
    AppCompatTextView mTvTaxServiceTitle;
    AppCompatTextView mTvTaxServiceMoney;
    AppCompatTextView mTvActualTitle;
    AppCompatTextView mTvActualMoney;
    ConstraintLayout mLayoutTax;

    /** The withdrawable income, the smallest amount, and the chosen way (cash_conf id and code). */
    private double money;
    private double cashMinAmount;
    /**
     * Maps each cash_conf code (wechat, alipay, bank) to its id; choose reads payType from here,
     * so a code the server did not send gives a null payType.
     */
    private final JSONObject ways = new JSONObject();
    /**
     * Id of the chosen way, sent as type; it stays empty when cash_conf was empty, because choose
     * is then never called.
     */
    private String payType = "";
    /**
     * Code of the chosen way; wechat is the only one that skips the account check in onSureClick.
     */
    private String payLabel = "";
    /**
     * Counts responses with error code 11010 for the life of the screen and is never reset, so
     * only the third such failure opens the pay-password route and later ones do not.
     */
    private int errorCount;

    /**
     * The intent carries no extras; everything the screen needs is fetched on bind.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, MineWithDrawDelegate.class);
    }

    void onBackClick() {
        finish();
    }

    /**
     * Opens the detail list route and passes type 1, the same value this screen sends as
     * reward_type.
     */
    void onRightClick() {
        ARouter.getInstance().build("/mine/canWithdraw").withInt("type", 1).navigation();
    }

    void onWxClick() {
        choose("wechat");
    }

    void onAliPayClick() {
        choose("alipay");
    }

    void onBankClick(View view) {
        choose("bank");
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_mine_withdraw_shop;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("提现");
        mTvRight.setText("明细");
        mLayoutTax.setVisibility(View.GONE);
        // Copies the trimmed amount text as it is; no rate or fee is subtracted on this path.
        mEdtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvActualMoney.setText(s.toString().trim());
            }
        });
        // Asks for balance, cash_min_amount and cash_conf with reward_type 1; the call is kept in
        // mCalls, as the later withdrawal call is.
        mCalls.add(RestClient.builder()
                .url("v1/member-withdraw/before-request")
                .params("reward_type", 1)
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    // fastjson reads a missing field as 0; a missing balance then makes every
                    // positive amount fail the upper-bound check.
                    money = data.getDoubleValue("balance");
                    cashMinAmount = data.getDoubleValue("cash_min_amount");
                    mTvCanWithDraw.setText(String.format(getString(R.string.ec_string_with_draw_most), PayUtil.formatToNumber(money, 2)));
                    JSONArray conf = data.getJSONArray("cash_conf");
                    // A missing cash_conf leaves ways empty, hides all three rows and chooses
                    // nothing; if a code appears twice, the last id wins.
                    for (int i = 0; conf != null && i < conf.size(); i++) {
                        ways.put(conf.getJSONObject(i).getString("code"), conf.getJSONObject(i).getString("id"));
                    }
                    mLayoutWx.setVisibility(ways.containsKey("wechat") ? View.VISIBLE : View.GONE);
                    mLayoutAlipay.setVisibility(ways.containsKey("alipay") ? View.VISIBLE : View.GONE);
                    mLayoutBank.setVisibility(ways.containsKey("bank") ? View.VISIBLE : View.GONE);
                    // Preselects whichever code the key set yields first; with only bank offered,
                    // for example, bank is chosen and the account row shows the bank-card hint.
                    if (!ways.isEmpty()) {
                        choose(ways.keySet().iterator().next());
                    }
                })
                .error(new GlobleError())
                .build().get());
    }

    /**
     * The bank row has no mark of its own, so choosing bank clears both marks. WeChat hides the
     * account row; any other code shows it, with the Alipay hint for alipay and the bank-card hint
     * for everything else.
     */
    private void choose(String code) {
        payLabel = code;
        payType = ways.getString(code);
        mIvWxSelect.setSelected("wechat".equals(code));
        mIvAlipaySelect.setSelected("alipay".equals(code));
        mLayoutAccount.setVisibility("wechat".equals(code) ? View.GONE : View.VISIBLE);
        mEdtAccount.setHint("alipay".equals(code) ? "请输入您的支付宝账户" : "请输入您的银行卡号");
    }

    /**
     * Runs the checks in order and stops at the first one that fails, each with its own message.
     * With cashMinAmount 10 and money 50, for example, 60 passes the minimum check and is refused
     * by the maximum check.
     */
    void onSureClick() {
        String text = mEdtMoney.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showMessage("请先输入提现金额");
            return;
        }
        double amount;
        try {
            // Text such as "." or "1.2.3" throws here and gets the same message as an empty field.
            amount = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            showMessage("请先输入提现金额");
            return;
        }
        if (amount < cashMinAmount) {
            showMessage("提现金额不能小于最小提现金额");
            return;
        }
        if (amount > money) {
            showMessage("提现金额不能大于可提现金额（" + PayUtil.formatToNumber(money, 2) + ")");
            return;
        }
        String account = mEdtAccount.getText().toString().trim();
        // The account text is still passed on for WeChat, so there it may be empty.
        if (!"wechat".equals(payLabel) && TextUtils.isEmpty(account)) {
            showMessage("请输入提现账号");
            return;
        }
        String realName = mEdtRealName.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            showMessage("请输入账户姓名");
            return;
        }
        // Only the exact stored string false blocks the withdrawal; any other value goes on to the
        // password dialog.
        if ("false".equals(LattePreference.getCustomAppProfile("isRealID"))) {
            new AlertDialog.Builder(mContext).setTitle("温馨提示")
                    .setMessage("仅支持已完成实名认证的账户进行提现")
                    .setPositiveButton("立即实名认证", (dialog, which) -> ARouter.getInstance().build("/shop/my/id").navigation())
                    .setNegativeButton("取消", null)
                    .show();
            return;
        }
        askPayPassword(amount, account, realName);
    }

    /** The confirmation with the pay password; six digits send the request. */
    private void askPayPassword(double amount, String account, String realName) {
        // The layout is inflated with no parent and given to the dialog; it shows the account and
        // the amount run through PayUtil.formatToNumber with 2.
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_withdraw_sure, null);
        PwdInputView pwdInput = root.findViewById(R.id.pwdInput);
        ((AppCompatTextView) root.findViewById(R.id.tvBank)).setText(account);
        ((AppCompatTextView) root.findViewById(R.id.tvSureMoney)).setText(PayUtil.formatToNumber(amount, 2));
        AlertDialog dialog = new AlertDialog.Builder(mContext).setView(root).create();
        dialog.show();
        root.findViewById(R.id.iconClose).setOnClickListener(v -> dialog.dismiss());
        // The dialog is dismissed before leaving, so nothing is sent on this path.
        root.findViewById(R.id.tvForget).setOnClickListener(v -> {
            dialog.dismiss();
            ARouter.getInstance().build("/mine/new/pay/pwd/home").navigation();
        });
        pwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts on the change that brings the length to six: the dialog closes first, then
                // the digits go to withDraw; shorter input does nothing.
                if (s.length() == 6) {
                    dialog.dismiss();
                    withDraw(amount, account, realName, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Posts a raw body: the parsed double as amount, the account as open_name, the typed name as
     * real_name and the six digits as pay_pwd.
     */
    private void withDraw(double amount, String account, String realName, String pwd) {
        mCalls.add(RestClient.builder()
                .url("v1/member/withdraw-request")
                .params("type", payType)
                .params("amount", amount)
                .params("bank_id", "")
                .params("open_name", account)
                .params("real_name", realName)
                .params("reward_type", 1)
                .params("pay_pwd", pwd)
                .raw()
                .success(response -> {
                    // Other screens are told through EventBus before the notice appears; the
                    // screen finishes only when the non-cancelable notice is confirmed.
                    EventBus.getDefault().post(new MessageEvent<>("withdraw_success", "提现成功"));
                    new AlertDialog.Builder(mContext).setTitle("温馨提示").setCancelable(false)
                            .setMessage("您发起的提现申请已提交到后台，审核预计需要2-3个工作日，请您耐心等待")
                            .setPositiveButton("好的", (dialog, which) -> finish())
                            .show();
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        // For error code 11010 the server's message is shown instead of the
                        // generic handling, and the third one opens the pay-password route; every
                        // other code goes to GlobleError.
                        if (code == 11010) {
                            showMessage(msg);
                            if (++errorCount == 3) {
                                ARouter.getInstance().build("/mine/new/pay/pwd/home").navigation();
                            }
                            return;
                        }
                        super.onError(code, msg);
                    }
                })
                .build().postRaw());
    }
}
