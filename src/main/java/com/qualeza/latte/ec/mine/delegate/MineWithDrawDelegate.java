package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.storage.LattePreference;
import com.joanzapata.iconify.widget.IconTextView;

import retrofit2.Call;

/**
 * Withdraw the store's earnings to WeChat, Alipay or a bank card: the amount that may be withdrawn
 * and the tax on it come from before-request; only a member with real-name verification may send
 * the request, others are led to /shop/my/id.
 */
public class MineWithDrawDelegate extends BaseEcActivity {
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
    /** "wechat", "alipay" or "bank". */
    private String payType = "wechat";
    private double balance;
    private double minAmount;

    public static Intent newInstance(Context context) {
        return new Intent(context, MineWithDrawDelegate.class);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_mine_with_draw;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("提现");
        setStatusBarHeight(mLayoutToolbar);
        mTvRight.setText("明细");
        onWxClick();
        Call call = RestClient.builder()
                .url("v1/member-withdraw/before-request")
                .params("reward_type", 1)
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    balance = data.getDoubleValue("balance");
                    minAmount = data.getDoubleValue("cash_min_amount");
                    mTvCanWithDraw.setText("可提现金额：¥" + data.getString("balance"));
                    mLayoutTax.setVisibility(data.getIntValue("is_open_tax") == 1 ? View.VISIBLE : View.GONE);
                    mTvTaxRateMoney.setText(data.getString("tax_rate") + "%");
                    mTvTaxServiceMoney.setText(data.getString("service_rate") + "%");
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    public void onBackClick() {
        finish();
    }

    public void onRightClick() {
        ARouter.getInstance().build("/mine/canWithdraw").navigation();
    }

    public void onWxClick() {
        choose("wechat");
    }

    public void onAliPayClick() {
        choose("alipay");
    }

    public void onBankClick() {
        choose("bank");
    }

    private void choose(String type) {
        payType = type;
        mIvWxSelect.setSelected("wechat".equals(type));
        mIvAlipaySelect.setSelected("alipay".equals(type));
        mLayoutAccount.setVisibility("wechat".equals(type) ? View.GONE : View.VISIBLE);
    }

    public void onSureClick() {
        String money = mEdtMoney.getText() == null ? "" : mEdtMoney.getText().toString().trim();
        String realName = mEdtRealName.getText().toString().trim();
        String account = mEdtAccount.getText().toString().trim();
        double amount = TextUtils.isEmpty(money) ? 0 : Double.parseDouble(money);
        if (amount <= 0 || amount > balance) {
            showMessage("请输入正确的提现金额");
            return;
        }
        if (amount < minAmount) {
            showMessage("最低提现金额为" + minAmount + "元");
            return;
        }
        if (!"wechat".equals(payType) && TextUtils.isEmpty(account)) {
            showMessage("请输入提现账号");
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            showMessage("请输入账户姓名");
            return;
        }
        if ("false".equals(LattePreference.getCustomAppProfile("isRealID"))) {
            showMessage("仅支持已完成实名认证的账户进行提现");
            ARouter.getInstance().build("/shop/my/id").navigation();
            return;
        }
        Call call = RestClient.builder()
                .url("v1/member/withdraw-request")
                .loader(mContext)
                .params("type", payType)
                .params("amount", money)
                .params("bank_id", 0)
                .params("open_name", account)
                .params("real_name", realName)
                .params("reward_type", 1)
                .raw()
                .success(response -> {
                    showMessage("提现申请已提交");
                    finish();
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }
}
