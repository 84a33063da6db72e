/*
 * Runs a sign-up screen that collects a nickname, phone number, SMS code and password, and enables
 * the submit button only when all four fields pass their checks. A text watcher on each field
 * updates one validity flag and then calls loginBtnChangeStatus, which restyles the button and
 * toggles whether it can be clicked. Sending a code goes through checkCode, which inserts a
 * picture check once more than three sends have succeeded, and then through sendCode. Each
 * successful send starts a one-second Timer whose ticks are moved onto the UI thread in onTimer
 * and count the send label down from 60. Submitting shows a message and closes the screen one
 * second later.
 */
package com.qualeza.latte.ec.sign;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.navigation.PictureCodePop;
import com.qualeza.latte.ui.widget.VerifyCodeTextView;
import com.qualeza.latte.util.RegexUtils;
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
 * Implements ITimerListener so the BaseTimerTask created in initTimer can call back into onTimer
 * on every tick.
 */
public class SignUpDelegate extends BaseEcActivity implements ITimerListener {
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tv_send)
    VerifyCodeTextView mTvSend;
    @BindView(R2.id.edt_nickName)
    AppCompatEditText mEdtNickName;
    @BindView(5314)
    IconTextView mIconBack;
    @BindView(R2.id.icon_login_clear_phone)
    IconTextView mIconClearPhone;
    @BindView(R2.id.icon_login_clear_nickName)
    IconTextView mIconClearNickName;
    @BindView(R2.id.icon_login_clear_pwd)
    IconTextView mIconClearPwd;
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(5383)
    IconTextView mIconPwd;

    @BindView(R2.id.login_ed_pwd)
    AppCompatEditText mLoginEdPwd;
    @BindView(R2.id.login_ed_code)
    AppCompatEditText mLoginEdCode;
    @BindView(R2.id.login_ed_phone)
    AppCompatEditText mLoginEdPhone;
    @BindView(R2.id.login_sure_lly)
    AppCompatTextView mLoginSureLly;
    @BindView(R2.id.login_phone_lly)
    LinearLayoutCompat mLoginPhoneLly;
    @BindView(R2.id.login_pwd_lly)
    LinearLayoutCompat mLoginPwdLly;
    @BindView(R2.id.login_username_lly)
    LinearLayoutCompat mLoginUserNameLly;
    @BindView(R2.id.login_set_pwd_lly)
    LinearLayoutCompat mLoginSetPwdLly;


    /**
     * Not null only while a countdown runs; onTimer and onBackPressed cancel it and reset it to
     * null.
     */
    private Timer mTimer = null;
    /**
     * Value shown on the send label; it starts at 60 and drops by one per tick, and the countdown
     * ends after the tick that shows 0, which is 61 ticks in all.
     */
    private int mCount = 60;
    private boolean isShowPassword = false;
    /**
     * Counts successful SMS sends. With four successes it becomes 4, which is above 3, so the
     * fifth request needs the picture check in checkCode.
     */
    private int codeCount = 0;
    /**
     * Each flag is written only by its field's text watcher and read together in
     * loginBtnChangeStatus.
     */
    private boolean isPwdEffective;
    private boolean isCodeEffective;
    private boolean isPhoneEffective;
    private boolean isNicknameEffective;

    @OnClick(5314)
    public void onBackClick() {
        finish();
    }

    @OnClick(R2.id.tv_send)
    public void onSendClick(View view) {
        checkCode(view);
    }

    /**
     * Only shows a "submitted, please wait for the review result" message and schedules finish()
     * one second later.
     */
    @OnClick(R2.id.login_sure_lly)
    public void onSureClick() {
        showMessage("提交成功，请耐心等待审核结果。");
        // The Handler is created on the UI thread, so finish() runs on that thread after the 1000
        // ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_reset_password;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The layout is shared with password reset, so the title, button text and password hint
        // are set here for sign-up. The submit button starts out not clickable until the watchers
        // report all fields valid.
        setStatusBarHeight(mLayoutToolbar);
        mLoginSureLly.setClickable(false);
        mTvTitle.setText("账号注册");
        mLoginSureLly.setText("提交审核");
        mLoginEdPwd.setHint("请输入密码");
        initWatch();
    }

    private void initWatch() {

        // When the widget's own countdown ends, sending is enabled again only if the phone field
        // still holds a mobile number.
        mTvSend.setOnTimeEndListener(new VerifyCodeTextView.OnTimeEndListener() {
            @Override
            public void onTimeEnd(VerifyCodeTextView v) {
                if (RegexUtils.isMobileSimple(mLoginEdPhone.getText().toString())) {
                    v.enableClick(true);
                }
            }
        });
        // The focus listeners and text watchers both apply the rule that a clear icon shows only
        // when its field has focus and is not empty, so the icon stays right whether focus or text
        // changes first.
        mEdtNickName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(mEdtNickName.getText().toString())) {
                    mIconClearNickName.setVisibility(View.VISIBLE);
                } else {

                    mIconClearNickName.setVisibility(View.GONE);
                }
            }
        });
        mLoginEdPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(mLoginEdPwd.getText().toString())) {
                    mIconClearPwd.setVisibility(View.VISIBLE);
                } else {

                    mIconClearPwd.setVisibility(View.GONE);
                }
            }
        });
        mLoginEdPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(mLoginEdPhone.getText().toString())) {
                    mIconClearPhone.setVisibility(View.VISIBLE);
                } else {

                    mIconClearPhone.setVisibility(View.GONE);
                }
            }
        });

        mEdtNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString().trim();
                if (!TextUtils.isEmpty(string) && mEdtNickName.hasFocus()) {
                    mIconClearNickName.setVisibility(View.VISIBLE);
                } else {

                    mIconClearNickName.setVisibility(View.GONE);
                }

                // The nickname counts as valid as soon as its trimmed text has at least one
                // character; no other format is checked.
                if (TextUtils.isEmpty(string) || string.length() < 1) {
                    isNicknameEffective = false;
                } else {
                    isNicknameEffective = true;
                }
                loginBtnChangeStatus();
            }
        });

        mLoginEdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString().trim();
                if (!TextUtils.isEmpty(string) && mLoginEdPhone.hasFocus()) {
                    mIconClearPhone.setVisibility(View.VISIBLE);
                } else {

                    mIconClearPhone.setVisibility(View.GONE);
                }
                // A failing number always disables the send button and clears the phone flag.
                if (RegexUtils.isMobileSimple(string)) {
                    if (!mTvSend.isEnabled()) {
                        mTvSend.enableClick(true);
                        isPhoneEffective = true;
                    }
                } else {
                    mTvSend.enableClick(false);
                    isPhoneEffective = false;
                }
                loginBtnChangeStatus();
            }
        });
        mLoginEdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString().trim();
                // The code counts as valid once the trimmed text has at least one character; its
                // length and digits are not checked.
                if (string == null || string.length() < 1) {
                    isCodeEffective = false;
                } else {
                    isCodeEffective = true;
                }
                loginBtnChangeStatus();
            }
        });
        mLoginEdPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString().trim();
                // Unlike the other fields, the password's clear and show icons depend only on the
                // text, not on focus.
                if (!TextUtils.isEmpty(string)) {
                    mIconClearPwd.setVisibility(View.VISIBLE);
                    mIconPwd.setVisibility(View.VISIBLE);
                } else {
                    mIconClearPwd.setVisibility(View.GONE);
                    mIconPwd.setVisibility(View.GONE);
                }
                // Valid only when the trimmed length lies inclusively between the
                // ec_pwd_least_number and ec_pwd_most_number resources. Surrounding spaces do not
                // count toward the length.
                if (TextUtils.isEmpty(string) || string.length() < getResources().getInteger(R.integer.ec_pwd_least_number) || string.length() > getResources().getInteger(R.integer.ec_pwd_most_number)) {
                    isPwdEffective = false;
                } else {
                    isPwdEffective = true;
                }
                loginBtnChangeStatus();
            }
        });

        mIconClearPhone.setOnClickListener(view -> mLoginEdPhone.setText(""));
        mIconClearNickName.setOnClickListener(view -> mEdtNickName.setText(""));
        mIconClearPwd.setOnClickListener(view -> mLoginEdPwd.setText(""));
        // The tag stores whether the password is currently shown, starting as false (masked). It
        // must be set before the click listener unboxes it.
        mIconPwd.setTag(false);
        mIconPwd.setOnClickListener(view -> {
            boolean isSelect = (boolean) mIconPwd.getTag();
            // If the password is shown, mask it again; otherwise reveal it by turning off the
            // password transformation.
            if (isSelect) {
                mLoginEdPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIconPwd.setText("{icon-7a3}");
            } else {
                mLoginEdPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIconPwd.setText("{icon-7a2}");
            }
            String pwd = mLoginEdPwd.getText().toString();
            if (!TextUtils.isEmpty(pwd)) {
                // Puts the cursor back at the end of the text after the display mode changes.
                mLoginEdPwd.setSelection(pwd.length());
            }
            // Flips the stored state so the next click reverses this one.
            mIconPwd.setTag(!isSelect);

        });

        // The widget's own send callback also goes through checkCode, so the send counter and
        // picture check apply here as well.
        mTvSend.setOnSendClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCode(v);
            }
        });
    }

    /**
     * Called after every watcher update. The button is white on the "use" background and clickable
     * only when all four flags are true; otherwise it is greyed out and not clickable.
     */
    private void loginBtnChangeStatus() {

        if (isCodeEffective && isPhoneEffective && isNicknameEffective && isPwdEffective) {
            mLoginSureLly.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            mLoginSureLly.setBackgroundResource(R.drawable.ec_shape_login_sure_use);
            mLoginSureLly.setClickable(true);
        } else {
            mLoginSureLly.setClickable(false);
            mLoginSureLly.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
            mLoginSureLly.setBackgroundResource(R.drawable.ec_shape_login_sure_unuse);
        }

    }

    private void resetPassword() {

        Call call = RestClient.builder()
                .url("v1/setting/reset-password")
                .loader(mContext)
                .params("phone", mLoginEdPhone.getText().toString())
                .params("code", mLoginEdCode.getText().toString())
                .params("pwd", mLoginEdPwd.getText().toString())
                .params("nickname", mEdtNickName.getText().toString())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("找回密码成功");
                        finish();
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * 发送验证码
     */
    private void sendCode(View v) {
        // Uses the general Patterns.PHONE matcher, not the RegexUtils mobile check that the phone
        // watcher uses. Sends type 4 together with a user_key that UserKeyUtils derives from the
        // phone number.
        String phone = mLoginEdPhone.getText().toString();
        Pattern p = Patterns.PHONE;
        if (p.matcher(phone).matches()) {

            Call call = RestClient.builder()
                    .url("v1/member/sms")
                    .loader(mContext)
                    .params("phone", phone)
                    .params("type", 4)
                    .params("api_version", "1.0")
                    .params("user_key", UserKeyUtils.getUserKey(phone))
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            ToastUtils.show("发送成功");
                            // Only a successful response starts the countdown and adds to
                            // codeCount. Failures go to GlobleError and are not counted.
                            initTimer();
                            codeCount++;
                        }
                    })
                    .error(new GlobleError())
                    .build()
                    .get();
            // Added to mCalls, the shared list of this screen's requests.
            mCalls.add(call);
        } else {


            showMessage("手机号码格式不正确！");
        }
    }

    private void checkCode(View view) {
        // For example, with codeCount at 4 the PictureCodePop is shown, and sendCode runs only
        // from its onCheckPass callback.
        if (codeCount > 3) {
            PictureCodePop pictureCodePop = new PictureCodePop(mContext, new PictureCodePop.OnViewClickListener() {
                @Override
                public void onCheckPass() {
                    sendCode(view);
                }
            });
            pictureCodePop.showPopupWindow();
        } else {
            sendCode(view);
        }
    }

    // 定时器
    private void initTimer() {

        // Resets the count and creates a new Timer whose first tick comes at once and later ticks
        // every 1000 ms.
        mCount = 60;
        mTimer = new Timer();
        final BaseTimerTask task = new BaseTimerTask(this);
        mTimer.schedule(task, 0, 1000);
    }

    @Override
    public void onTimer() {
        // Timer callbacks arrive on the timer's background thread, so the label updates are posted
        // to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the current count first and then decrements it. When the count drops below
                // zero, the timer is cancelled and the label and clickability are restored.
                if (mTvSend != null) {
                    mTvSend.setClickable(false);
                    mTvSend.setText(MessageFormat.format("重新发送{0}s", mCount));
                    mCount--;
                    if (mCount < 0) {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                            mTvSend.setText("发送验证码");
                            mTvSend.setClickable(true);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Stops the countdown before leaving, so no ticks update the label after the back press.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onBackPressed();
    }
}
