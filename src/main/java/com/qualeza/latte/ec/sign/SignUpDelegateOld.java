/*
 * Runs an older sign-up screen that checks user name, phone, SMS code and password only when the
 * sign-up button is pressed, showing the message for the first field that fails. The send button
 * requests an SMS code for the phone and, on success, starts a 60-second countdown on the send
 * label, turning its color grey and restoring it at the end. newInstance builds an Intent for this
 * screen that carries a string under "wxcode". The password icon switches the field between masked
 * and plain input.
 */
package com.qualeza.latte.ec.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.util.UserKeyUtils;
import com.qualeza.latte.util.timer.BaseTimerTask;
import com.qualeza.latte.util.timer.ITimerListener;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.MessageFormat;
import java.util.Timer;
import java.util.regex.Pattern;

import retrofit2.Call;

/**
 * Implements ITimerListener so the BaseTimerTask from initTimer can call onTimer every second.
 */
public class SignUpDelegateOld extends BaseActivity implements ITimerListener {

    @BindView(5314)
    IconTextView mIconBack;
    @BindView(R2.id.btn_sign_up)
    AppCompatButton mBtnLogin;
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(5043)
    AppCompatEditText mEdtUserName;
    @BindView(R2.id.iv_login_back)
    AppCompatImageView mIvTop;
    @BindView(R2.id.edt_password)
    AppCompatEditText mEdtPassword;
    @BindView(R2.id.edt_code)
    AppCompatEditText mEdtCode;
    @BindView(R2.id.tv_send)
    AppCompatTextView mBtnSend;
    @BindView(R2.id.edt_phone)
    AppCompatEditText mEdtPhone;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.icon_password)
    IconTextView mIconPassword;
    @BindView(R2.id.layout_pwd)
    LinearLayoutCompat mLayoutPassword;
    @BindView(R2.id.tv_1)
    AppCompatTextView mTv1;
    @BindView(R2.id.split_1)
    AppCompatTextView mSplit1;
    @BindView(R2.id.split_2)
    AppCompatTextView mSplit2;
    @BindView(R2.id.split_3)
    AppCompatTextView mSplit3;


    @OnClick(5314)
    public void onBackClick() {
        finish();
    }

    /**
     * The caller passes the returned Intent to startActivity; userInfo travels as the "wxcode"
     * extra.
     */
    public static Intent newInstance(Context mContext, String userInfo) {
        Intent intent = new Intent(mContext, SignUpDelegateOld.class);
        intent.putExtra("wxcode", userInfo);
        return intent;
    }

    private boolean isShowPassword = false;
    private ISignListener mISignListener = null;
    private String authValue;
    private String auths = "已阅读并且同意以下协议《用户服务协议》《注册协议》";
    /**
     * Not null only while the countdown runs; onTimer and onBackPressed cancel it and set it back
     * to null.
     */
    private Timer mTimer = null;
    /**
     * Label countdown value, reset to 60 for each send and counted down through 0.
     */
    private int mCount = 60;
    private String wxcode = "";
    private boolean isSelected = true;
    private String authValue2 = "";


    /**
     * Shows the "submitted, please wait for review" message and closes after one second, but only
     * if checkForm passes.
     */
    @OnClick(R2.id.btn_sign_up)
    public void onClickSignUp() {
        if (checkForm()) {
            showMessage("提交成功，请耐心等待审核结果。");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);

        }
    }

    @OnClick(R2.id.tv_send)
    public void onSendClick() {
        sendCode();
    }

    @OnClick(R2.id.icon_password)
    public void onPassworidClick() {
        // Switches between password and plain text input types and swaps the icon so it matches
        // the new state.
        if (isShowPassword) {
            mIconPassword.setText("{icon-645}");
            isShowPassword = false;
            mEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            mIconPassword.setText("{icon-646}");
            isShowPassword = true;
            mEdtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        String pwd = mEdtPassword.getText().toString();
        // Changing the input type can move the cursor, so it is placed at the end of the text, or
        // at 0 when the field is empty.
        int pos = 0;
        if (!TextUtils.isEmpty(pwd)) {
            pos = pwd.length();
        }
        mEdtPassword.setSelection(pos);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message appears. For
     * example, an empty name and an empty phone give only the user-name message. The password must
     * only be non-empty; it is not trimmed and has no length limit.
     */
    private boolean checkForm() {
        final String password = mEdtPassword.getText().toString();
        final String userName = mEdtUserName.getText().toString();
        final String phone = mEdtPhone.getText().toString();
        final String code = mEdtCode.getText().toString();

        if (TextUtils.isEmpty(userName)) {
            showMessage("用户名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            showMessage("手机号码不能为空");
            return false;
        }
        // Patterns.PHONE is a broad phone matcher, so inputs with separators can pass as well as
        // plain digits.
        Pattern p = Patterns.PHONE;
        if (!p.matcher(phone).matches()) {
            showMessage("手机号码格式错误");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            showMessage("验证码不能为空");
            return false;
        }

        if (password.isEmpty()) {
            showMessage("请填写密码");
            return false;
        }

        return true;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_sign_up;
    }

    /**
     * Only adds status bar padding to the toolbar; all other behaviour comes from the bindings and
     * click handlers.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
    }


    /**
     * 发送验证码
     */
    private void sendCode() {
        // Sends type 3 with a user_key that UserKeyUtils derives from the phone number. This
        // screen has no send counter and no picture check.
        String phone = mEdtPhone.getText().toString();
        Pattern p = Patterns.PHONE;
        if (p.matcher(phone).matches()) {

            Call call = RestClient.builder()
                    .url("v1/member/sms")
                    .loader(mContext)
                    .params("phone", phone)
                    .params("type", 3)
                    .params("api_version", "1.0")
                    .params("user_key", UserKeyUtils.getUserKey(phone))
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            ToastUtils.show("发送成功");
                            // The countdown starts only after a successful response; errors are
                            // handled by GlobleError.
                            initTimer();
                        }
                    })
                    .error(new GlobleError())
                    .build()
                    .get();
            mCalls.add(call);
        } else {


            showMessage("手机号码格式不正确！");
        }
    }


    // 定时器
    private void initTimer() {

        // Each successful send resets the count to 60 and schedules an immediate tick and then one
        // every 1000 ms.
        mCount = 60;
        mTimer = new Timer();
        final BaseTimerTask task = new BaseTimerTask(this);
        mTimer.schedule(task, 0, 1000);
    }

    @Override
    public void onTimer() {
        // Ticks arrive on the Timer thread, so the label changes are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBtnSend != null) {
                    mBtnSend.setClickable(false);
                    mBtnSend.setText(MessageFormat.format("重新发送{0}s", mCount));
                    mBtnSend.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
                    mCount--;
                    // After the tick that shows 0, the count becomes -1, which stops the timer and
                    // restores the label text, clickability and main color.
                    if (mCount < 0) {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                            mBtnSend.setText("发送验证码");
                            mBtnSend.setClickable(true);
                            mBtnSend.setTextColor(ContextCompat.getColor(mContext, R.color.app_main));
                        }
                    }
                }
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Cancels any running countdown so no ticks touch the label after leaving.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onBackPressed();
    }
}
