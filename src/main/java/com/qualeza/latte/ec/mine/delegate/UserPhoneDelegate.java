/*
 * Lets the member enter a new number, request an SMS code for it, and submit the number and code
 * together. The send button is enabled only while the field holds a plausible mobile number; this
 * is checked on each edit and again when the countdown ends. The countdown starts only after the
 * code request succeeds. Each request is added to the mCalls list shared with the base activity,
 * and a successful change is announced on EventBus before the screen closes.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.widget.EditWithClearWidget;
import com.qualeza.latte.ui.widget.SingleButtonView;
import com.qualeza.latte.ui.widget.VerifyCodeTextView;
import com.qualeza.latte.util.RegexUtils;
import com.qualeza.latte.util.UserKeyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Changes the signed-in member's phone (/mine/mine/safe/change/phone; extra "flag": the member has
 * no phone yet, so this binds one): the new number gets an SMS code (v1/member/sms, type 2) and
 * v1/setting/phone-second ties it to the account with that code.
 */
public class UserPhoneDelegate extends BaseEcActivity {
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.edtPhone)
    EditWithClearWidget mEdtPhone;
    @BindView(R2.id.tvSendCode)
    VerifyCodeTextView mTvSendCode;
    @BindView(R2.id.edtCode)
    AppCompatEditText mEdtCode;
    @BindView(R2.id.tvNext)
    SingleButtonView mTvNext;

    @Override
    public int setLayout() {
        return R.layout.delegate_user_phone;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // The boolean extra only picks the title; both modes send the same requests.
        mTvTitle.setText(getIntent().getBooleanExtra("flag", false) ? "绑定手机号" : "更换手机号");
        // Stays disabled until an edit or the end of a countdown checks the number.
        mTvSendCode.enableClick(false);
        mTvSendCode.setOnSendClickListener(v -> sendCode());
        // Without this recheck the button would come back enabled after the countdown, even if the
        // number had since been made invalid.
        mTvSendCode.setOnTimeEndListener(view -> view.enableClick(RegexUtils.isMobileSimple(getPhone())));
        mEdtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvSendCode.enableClick(RegexUtils.isMobileSimple(getPhone()));
            }
        });
    }

    private String getPhone() {
        // Strips every space, so "138 0000 0000" is checked and sent as "13800000000"; null text
        // gives an empty string.
        return mEdtPhone.getText() == null ? "" : mEdtPhone.getText().toString().replaceAll(" ", "");
    }

    private void sendCode() {
        final String phone = getPhone();
        // Sent as a GET with a loader on mContext. The countdown and message run only in the
        // success callback, so a failed request leaves the button ready to retry, and errors go to
        // GlobleError.
        Call call = RestClient.builder()
                .url("v1/member/sms")
                .loader(mContext)
                .params("phone", phone)
                .params("type", 2)
                .params("api_version", "1.0")
                .params("user_key", UserKeyUtils.getUserKey(phone))
                .success(response -> {
                    mTvSendCode.startCountDown();
                    showMessage("验证码已发送");
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @OnClick(R2.id.tvNext)
    public void onNextClick() {
        final String phone = getPhone();
        final String code = mEdtCode.getText() == null ? "" : mEdtCode.getText().toString().trim();
        // Checks run in order, number before code; the first failure shows its message and sends
        // nothing.
        if (!RegexUtils.isMobileSimple(phone)) {
            showMessage("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showMessage("请输入验证码");
            return;
        }
        Call call = RestClient.builder()
                .url("v1/setting/phone-second")
                .loader(mContext)
                .params("phone", phone)
                .params("code", code)
                .raw()
                .success(response -> {
                    showMessage("手机号修改成功");
                    // Carries the new number under the key update_phone to any EventBus
                    // subscriber, then the screen closes.
                    EventBus.getDefault().post(new MessageEvent<>("update_phone", phone));
                    finish();
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }

    /**
     * No field is bound for iconRight here; the click only opens the base activity's quick-tools
     * popup.
     */
    @OnClick(R2.id.iconRight)
    public void onIconRightClick() {
        showQuickToolsPop();
    }
}
