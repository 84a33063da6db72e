/*
 * Screen for recovering a password: the user enters a phone number, requests an SMS code, types
 * the code, a nickname and a new password, and then submits. initWatch, called from onBindView,
 * attaches watchers to every field. Each watcher updates one of four validity flags and then calls
 * loginBtnChangeStatus, which makes the submit button clickable only when all four flags are true.
 * Code requests go through checkCode, which starts asking for a picture check after the user has
 * already had four successful sends. Every request's Call is added to mCalls, and onDestroy
 * removes the text watchers.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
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
import com.qualeza.latte.ec.sign.PhoneTextWatcher;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.navigation.PictureCodePop;
import com.qualeza.latte.ui.widget.VerifyCodeTextView;
import com.qualeza.latte.util.RegexUtils;
import com.qualeza.latte.util.UserKeyUtils;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.Timer;

import retrofit2.Call;

public class UserResetPasswordDelegate extends BaseEcActivity {
    //左边返回键
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    //标题内容
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    //toolbar主布局
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.icon_right)
    IconTextView mIconRight;
    //倒计时
    private Timer mTimer = null;
    private int mCount = 60;
    //验证码
    @BindView(R2.id.tv_send)
    VerifyCodeTextView mTvSend;
    private boolean isShowPassword = false;
    /**
     * Counts SMS sends that succeeded on this screen; after four of them, codeCount is 4 and 4 >
     * 3, so checkCode shows the picture popup before every later send.
     */
    private int codeCount = 0;
    @BindView(R2.id.login_edPhone)
    AppCompatEditText mLoginEdPhone;
    @BindView(R2.id.login_phone)
    LinearLayoutCompat mLoginPhoneLly;
    @BindView(R2.id.login_edCode)
    AppCompatEditText mLoginEdCode;
    @BindView(R2.id.login_edPwd)
    AppCompatEditText mLoginEdPwd;
    @BindView(R2.id.login_pwd)
    LinearLayoutCompat mLoginPwdLly;
    @BindView(R2.id.login_sure)
    AppCompatTextView mLoginSureLly;
    @BindView(R2.id.et_username)
    AppCompatEditText mEdtNickName;
    @BindView(R2.id.login_username)
    LinearLayoutCompat mLoginUserNameLly;
    @BindView(R2.id.login_setPwd)
    LinearLayoutCompat mLoginSetPwdLly;
    //手机号码的清除
    @BindView(R2.id.iconClearPhone)
    IconTextView mIconClearPhone;
    @BindView(R2.id.iconClearNickName)
    IconTextView mIconClearNickName;
    @BindView(R2.id.iconClearPwd)
    IconTextView mIconClearPwd;
    @BindView(R2.id.iconPwd)
    IconTextView mIconPwd;

    /**
     * The watchers are kept in fields so onDestroy can remove exactly the instances that were
     * added.
     */
    TextWatcher codeWatcher;
    TextWatcher phoneWatcher;
    /**
     * A second watcher on the phone field; it validates the number, while phoneWatcher is the
     * PhoneTextWatcher added first.
     */
    TextWatcher phoneWatcher2;
    TextWatcher pwdWatcher;
    TextWatcher nickNameWatcher;

    /**
     * All four flags start false and are only changed by the watchers; loginBtnChangeStatus needs
     * all of them to be true.
     */
    private boolean isPhoneEffective; //手机号码是否有效
    private boolean isCodeEffective; //验证码是否有效
    private boolean isPwdEffective; //密码是否有效
    private boolean isNicknameEffective; //昵称是否是有效

    @OnClick(R2.id.icon_right)
    public void onIconRightClick() {
        showQuickToolsPop();
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        onBackPressed();
    }

    //获取验证码
    @OnClick(R2.id.tv_send)
    public void onSendClick(View view) {
        checkCode(view);
    }

    //设置按钮
    @OnClick(R2.id.login_sure)
    public void onSureClick() {
        resetPassword();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_reset_password;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // The submit button starts disabled, because every validity flag is false until the user
        // types.
        mLoginSureLly.setClickable(false);
        mTvTitle.setText("找回密码");
        // The right icon is hidden on this screen, so its click handler is normally unreachable
        // here.
        mIconRight.setVisibility(View.GONE);
        initWatch();
    }

    private void initWatch() {
        // Registered before phoneWatcher2, so it sees each edit first; later code removes spaces
        // before validating, since the field text can contain them.
        phoneWatcher = new PhoneTextWatcher(mLoginEdPhone);
        mLoginEdPhone.addTextChangedListener(phoneWatcher);

        // When a countdown ends, sending is re-enabled only if the phone field still holds a valid
        // number; this check uses the field text without removing spaces.
        mTvSend.setOnTimeEndListener(new VerifyCodeTextView.OnTimeEndListener() {
            @Override
            public void onTimeEnd(VerifyCodeTextView verifyCodeTextView) {
                if (RegexUtils.isMobileSimple(mLoginEdPhone.getText().toString())) {
                    verifyCodeTextView.enableClick(true);
                }
            }
        });

        // The three focus listeners show a field's clear icon only while that field has focus and
        // is non-empty; leaving the field hides the icon.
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

        nickNameWatcher = getNickNameWatcher();
        mEdtNickName.addTextChangedListener(nickNameWatcher);
        phoneWatcher2 = getPhoneWatcher();
        codeWatcher = getCodeWatcher();
        pwdWatcher = getPwdWatcher();

        mLoginEdPhone.addTextChangedListener(phoneWatcher2);
        mLoginEdCode.addTextChangedListener(codeWatcher);
        mLoginEdPwd.addTextChangedListener(pwdWatcher);

        // Setting the text to "" fires the field's watchers, which hide the icons and reset that
        // field's validity flag.
        mIconClearPhone.setOnClickListener(view -> mLoginEdPhone.setText(""));
        mIconClearNickName.setOnClickListener(view -> mEdtNickName.setText(""));
        mIconClearPwd.setOnClickListener(view -> mLoginEdPwd.setText(""));
        // The tag records whether the password is currently shown as plain text; it starts false,
        // matching the default masked input.
        mIconPwd.setTag(false);
        mIconPwd.setOnClickListener(view -> {
            boolean ishow = (boolean) mIconPwd.getTag();
            if (ishow) {
                //设置不显示明文
                mLoginEdPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIconPwd.setText("{icon-7a3}");
            } else {
                //设置显示明文
                mLoginEdPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIconPwd.setText("{icon-7a2}");
            }
            String pwd = mLoginEdPwd.getText().toString();
            if (!TextUtils.isEmpty(pwd)) {
                // Moves the cursor back to the end after the display mode changes, so continued
                // typing appends to the password.
                mLoginEdPwd.setSelection(pwd.length());
            }
            mIconPwd.setTag(!ishow);
        });
    }

    private TextWatcher getNickNameWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so a nickname made only of spaces counts as empty and
                // invalid.
                String inputPhone = s.toString().trim();
                if (!TextUtils.isEmpty(inputPhone)) {
                    mIconClearNickName.setVisibility(View.VISIBLE);
                } else {
                    mIconClearNickName.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(inputPhone) && inputPhone.length() >= 1) {
                    isNicknameEffective = true;
                } else {
                    isNicknameEffective = false;
                }
                loginBtnChangeStatus();
            }
        };
    }

    private TextWatcher getPwdWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputPwd = s.toString().trim();
                // The clear icon and the show-password icon appear and disappear together,
                // depending on whether the trimmed password is non-empty.
                if (!TextUtils.isEmpty(inputPwd)) {
                    mIconClearPwd.setVisibility(View.VISIBLE);
                    mIconPwd.setVisibility(View.VISIBLE);
                } else {
                    mIconClearPwd.setVisibility(View.GONE);
                    mIconPwd.setVisibility(View.GONE);
                }
                // Both length bounds come from integer resources and are inclusive; the trimmed
                // length is what gets checked.
                if (!TextUtils.isEmpty(inputPwd)
                        && inputPwd.length() >= getResources().getInteger(R.integer.ec_pwd_least_number)
                        && inputPwd.length() <= getResources().getInteger(R.integer.ec_pwd_most_number)) {
                    isPwdEffective = true;
                } else {
                    isPwdEffective = false;
                }
                loginBtnChangeStatus();
            }
        };
    }

    private TextWatcher getCodeWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputCode = s.toString().trim();
                if (!TextUtils.isEmpty(inputCode) && inputCode.length() >= 1) {
                    isCodeEffective = true;
                } else {
                    isCodeEffective = false;
                }
                loginBtnChangeStatus();
            }
        };
    }

    private TextWatcher getPhoneWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are removed before the mobile-number check, so both "138 0000 0000" and
                // "13800000000" are tested as the same digits.
                String inputPhone = s.toString().trim().replaceAll(" ", "");
                if (!TextUtils.isEmpty(inputPhone)) {
                    mIconClearPhone.setVisibility(View.VISIBLE);
                } else {
                    mIconClearPhone.setVisibility(View.GONE);
                }
                if (RegexUtils.isMobileSimple(inputPhone)) {

                    // isPhoneEffective becomes true only when the send view is disabled at that
                    // moment; if the view is already enabled, the flag keeps its previous value.
                    if (!mTvSend.isEnabled()) {
                        mTvSend.enableClick(true);
                        isPhoneEffective = true;
                    }
                } else {
                    // An invalid number always disables the send view and clears the flag.
                    mTvSend.enableClick(false);
                    isPhoneEffective = false;
                }
                loginBtnChangeStatus();
            }
        };
    }


    //判断设置按钮是否可点
    private void loginBtnChangeStatus() {
        // The enabled look and clickability are set together, so the button's appearance always
        // matches whether it accepts clicks.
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

    //找回密码
    private void resetPassword() {
        // Only the phone value has spaces removed; the code, password and nickname are sent as
        // typed, without trimming.
        String phone = mLoginEdPhone.getText().toString().trim().replaceAll(" ", "");
        // Sent as a raw-body POST. On success the screen shows a message and closes itself, and
        // errors go to GlobleError. The Call is stored in mCalls, a collection that belongs to the
        // base activity.
        Call call = RestClient.builder()
                .url("v1/setting/reset-password")
                .loader(mContext)
                .params("phone", phone)
                .params("code", mLoginEdCode.getText().toString())
                .params("pwd", mLoginEdPwd.getText().toString())
                .params("nickname", mEdtNickName.getText().toString())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        UserResetPasswordDelegate.this.showMessage("找回密码成功");
                        UserResetPasswordDelegate.this.finish();
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    //发送验证码
    private void sendCode(View v) {
        // Validated here with Patterns.PHONE, which is a different check from
        // RegexUtils.isMobileSimple used by the watchers.
        final String phone = mLoginEdPhone.getText().toString().trim().replaceAll(" ", "");
        if (Patterns.PHONE.matcher(phone).matches()) {
            // The user_key parameter is derived from the phone number by UserKeyUtils, and the
            // request is sent as a GET.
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
                            ((VerifyCodeTextView) v).startCountDown();
                            // Only a successful response increases the counter, so failed requests
                            // never bring the picture check closer.
                            codeCount++;
                            ToastUtils.show("发送成功");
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

    private void checkCode(View view) {
        // Once the count is over three, the SMS request is sent only from onCheckPass, after the
        // picture popup reports a pass.
        if (codeCount > 3) {
            new PictureCodePop(mContext, new PictureCodePop.OnViewClickListener() {
                @Override
                public void onCheckPass() {
                    sendCode(view);
                }
            }).showPopupWindow();
        } else {
            sendCode(view);
        }
    }

    @Override
    public void onDestroy() {
        // Both phone watchers have to be removed, because two separate instances were added to
        // mLoginEdPhone.
        mLoginEdPhone.removeTextChangedListener(phoneWatcher);
        mLoginEdPhone.removeTextChangedListener(phoneWatcher2);
        mLoginEdCode.removeTextChangedListener(codeWatcher);
        mLoginEdPwd.removeTextChangedListener(pwdWatcher);
        mEdtNickName.removeTextChangedListener(nickNameWatcher);
        super.onDestroy();
    }
}
