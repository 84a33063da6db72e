/*
 * Runs the screen that resets the payment password with an SMS code. On bind it fills the phone
 * field with a masked copy of the stored phone and locks the field. Three text watchers keep one
 * validity flag each for phone, code and password, and every change re-runs loginBtnChangeStatus,
 * which makes the confirm view clickable only when all three flags hold. A send tap goes through
 * checkCode, then sendCode; a confirm tap posts the reset. Both requests send originPhone whenever
 * the field still shows maskNumber, and both add their Call to mCalls.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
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

import retrofit2.Call;

public class PayPwdForgetActivity extends BaseEcActivity {
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.login_ed_phone)
    AppCompatEditText mLoginEdPhone;
    @BindView(R2.id.iconClearPhone)
    IconTextView mIconClearPhone;
    @BindView(R2.id.login_phone_lly)
    LinearLayoutCompat mLoginPhoneLly;
    @BindView(R2.id.login_ed_code)
    AppCompatEditText mLoginEdCode;
    @BindView(R2.id.tvSend)
    VerifyCodeTextView mTvSend;
    @BindView(R2.id.login_pwd_lly)
    LinearLayoutCompat mLoginPwdLly;
    @BindView(R2.id.login_ed_pwd)
    AppCompatEditText mLoginEdPwd;
    @BindView(R2.id.iconClearPwd)
    IconTextView mIconClearPwd;
    @BindView(R2.id.iconPwd)
    IconTextView mIconPwd;
    @BindView(R2.id.login_set_pwd_lly)
    LinearLayoutCompat mLoginSetPwdLly;
    @BindView(R2.id.login_sure_lly)
    AppCompatTextView mLoginSureLly;
    /**
     * Validity flags read only by loginBtnChangeStatus; each watcher sets one of them and then
     * re-evaluates the confirm view.
     */
    private boolean isPhoneEffective;
    private boolean isCodeEffective;
    private boolean isPwdEffective;
    /**
     * The watchers are kept in fields so that onDestroy can detach the same instances that were
     * attached.
     */
    TextWatcher phoneWatcher;
    TextWatcher phoneWatcher2;
    TextWatcher codeWatcher;
    TextWatcher pwdWatcher;
    @Override
    public int setLayout() {
        return R.layout.activity_forget_pay_pwd;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState) {
        this.setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("找回密码");
        // Watchers must be attached before the phone field is filled below, so that filling it
        // runs them too.
        initWatch();
        // All three flags start false, so the confirm view starts unclickable and styled as
        // disabled.
        loginBtnChangeStatus();
        originPhone = DataBaseUtil.getUserInfo().getPhone();
        try {
            // Masking keeps the first three and the last characters from index 7, e.g.
            // "12345678901" becomes "123****8901". A number of seven characters or fewer, or an
            // empty or null one, leaves the field empty and editable.
            if (!TextUtils.isEmpty(originPhone) && originPhone.length() > 7) {
                String part1 = originPhone.substring(0, 3);
                String part2 = originPhone.substring(7, originPhone.length());
                maskNumber = part1 + "****" + part2;
                mLoginEdPhone.setText(maskNumber);
                mLoginEdPhone.setSelection(maskNumber.length());
                // setText has just run the phone watchers on the masked text, so the send button
                // and isPhoneEffective are set here, after them, to override what they computed.
                // The confirm view is not re-evaluated until the next code or password edit.
                mTvSend.enableClick(true);
                isPhoneEffective = true;
                // The field is locked, so the masked text stays unchanged and the mask comparisons
                // in sendCode and resetPassword keep matching.
                mLoginEdPhone.setEnabled(false);

            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a failure while masking, maskNumber becomes the plain number, so the mask
            // comparisons still map the field back to originPhone.
            maskNumber = originPhone;
            mLoginEdPhone.setText(originPhone);
            mLoginEdPhone.setSelection(originPhone.length());
        }
        mIconClearPwd.setOnClickListener(v -> {
            // Clearing the text fires pwdWatcher, which hides both password icons and clears
            // isPwdEffective.
            mLoginEdPwd.setText("");
        });
    }

    private void initWatch() {
        // Separate from phoneWatcher2; both listen on the same field, and both are removed in
        // onDestroy.
        phoneWatcher = new PhoneTextWatcher(mLoginEdPhone);
        mLoginEdPhone.addTextChangedListener(phoneWatcher);
        // When the countdown ends, VerifyCodeTextView enables sending again after this check in
        // any case, so a masked number, which fails it, can still request a new code.
        mTvSend.setOnTimeEndListener(new VerifyCodeTextView.OnTimeEndListener() {
            @Override
            public void onTimeEnd(@NonNull VerifyCodeTextView verifyCodeTextView) {
                boolean mobileSimple = RegexUtils.isMobileSimple(mLoginEdPhone.getText().toString());
                if (mobileSimple) {
                    verifyCodeTextView.enableClick(true);
                }
            }
        });
        phoneWatcher2 = getPhoneWatcher();
        codeWatcher = getCodeWatcher();
        pwdWatcher = getPwdWatcher();
        mLoginEdPhone.addTextChangedListener(phoneWatcher2);
        mLoginEdCode.addTextChangedListener(codeWatcher);
        mLoginEdPwd.addTextChangedListener(pwdWatcher);
        // The tag holds whether the password is shown in plain text; it starts false, meaning
        // hidden.
        mIconPwd.setTag(false);
        mIconPwd.setOnClickListener(v -> {
            // Each tap switches between masked and plain display, changes the icon, then flips the
            // tag.
            boolean tag = (boolean) mIconPwd.getTag();
            if (tag) {
                mLoginEdPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIconPwd.setText("{icon-7a3}");
            } else {
                mLoginEdPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIconPwd.setText("{icon-7a2}");
            }
            String pwdString = mLoginEdPwd.getText().toString();
            // Moves the cursor back to the end after the display mode changes; this is skipped for
            // empty text.
            if (!TextUtils.isEmpty(pwdString)) {
                mLoginEdPwd.setSelection(pwdString.length());
            }
            mIconPwd.setTag(!tag);
        });
    }

    @NonNull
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
                // The icons appear for any non-blank password. Validity also needs a trimmed
                // length inside the inclusive range of ec_pwd_least_number to ec_pwd_most_number.
                String pwd = s.toString().trim();
                if (!TextUtils.isEmpty(pwd)) {
                    mIconClearPwd.setVisibility(View.VISIBLE);
                    mIconPwd.setVisibility(View.VISIBLE);
                } else {
                    mIconClearPwd.setVisibility(View.GONE);
                    mIconPwd.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(pwd) || pwd.length() < getResources().getInteger(R.integer.ec_pwd_least_number) || pwd.length() > getResources().getInteger(R.integer.ec_pwd_most_number)) {
                    isPwdEffective = false;
                } else {
                    isPwdEffective = true;
                }
                loginBtnChangeStatus();
            }
        };
    }

    @NonNull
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
                String code = s.toString().trim();
                // Any non-blank code counts as valid; no length or digit check is made here.
                if (TextUtils.isEmpty(code) || code.length() < 1) {
                    isCodeEffective = false;
                } else {
                    isCodeEffective = true;
                }
                loginBtnChangeStatus();
            }
        };
    }

    @NonNull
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
                // Spaces are stripped first, so a number split into groups with spaces is checked
                // as one run of digits.
                String phone = s.toString().trim().replaceAll(" ", "");
                boolean mobileSimple = RegexUtils.isMobileSimple(phone);
                if (mobileSimple) {
                    // With a valid number, the button and flag change only if the button is
                    // currently disabled; an already enabled button leaves isPhoneEffective as it
                    // was.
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
        };
    }

    /**
     * Applies the combined state: clickable with the active colours only when all three flags are
     * true; otherwise unclickable with the inactive colours.
     */
    private void loginBtnChangeStatus() {
        if (isCodeEffective && isPhoneEffective && isPwdEffective) {
            mLoginSureLly.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            mLoginSureLly.setBackgroundResource(R.drawable.ec_shape_login_sure_use);
            mLoginSureLly.setClickable(true);
        } else {
            mLoginSureLly.setClickable(false);
            mLoginSureLly.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
            mLoginSureLly.setBackgroundResource(R.drawable.ec_shape_login_sure_unuse);
        }
    }

    /**
     * Both are set in onBindView; maskNumber stays "" when no mask was made, which a non-empty
     * field text never equals.
     */
    String originPhone = "";
    String maskNumber = "";

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }

    @OnClick(R2.id.login_sure_lly)
    public void onSureClick() {
        resetPassword();
    }

    private void resetPassword() {
        // Sends the field number, or the stored unmasked number when the field shows the mask.
        // Code and password are sent untrimmed, though they were validated in trimmed form.
        String phone = mLoginEdPhone.getText().toString().trim().replaceAll(" ", "");
        if (maskNumber.equals(phone)) {
            phone = originPhone;
        }
        // Posts a raw body with type 2. On success it shows a message and closes the screen;
        // failures go to GlobleError.
        Call call = RestClient.builder()
                .url("v1/member/edit-pay-pwd")
                .loader(mContext)
                .params("phone", phone)
                .params("type", 2)
                .params("msg_code", mLoginEdCode.getText().toString())
                .params("pay_pwd", mLoginEdPwd.getText().toString())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("找回密码成功");
                        finish();
                    }
                }).error(new GlobleError())
                .raw()
                .build().postRaw();
        // The call is added to the activity's mCalls list, which belongs to the base class.
        mCalls.add(call);
    }

    @OnClick(R2.id.tvSend)
    public void onSendClick(View view) {
        checkCode(view);
    }

    /**
     * Counts successful SMS sends only; checkCode uses it to decide when a picture check is
     * needed.
     */
    private int codeCount = 0;

    private void sendCode(View view) {
        String phone = mLoginEdPhone.getText().toString().trim().replaceAll(" ", "");
        // the field shows the masked number; send the real one instead
        if (maskNumber.equals(phone)) {
            phone = originPhone;
        }
        // The check uses the unmasked number, so a pre-filled masked field still passes when
        // originPhone matches.
        if (Patterns.PHONE.matcher(phone).matches()) {
            Call call = RestClient.builder()
                    .url("v1/member/sms")
                    .loader(mContext)
                    .params("phone", phone)
                    .params("type", 5)
                    .params("api_version", "1.0")
                    .params("user_key", UserKeyUtils.getUserKey(phone))
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            ((VerifyCodeTextView) view).startCountDown();
                            // The countdown and the counter change only after the server reports
                            // success, so a failed send does not count toward the picture check.
                            codeCount++;
                            ToastUtils.show("发送成功");
                        }
                    }).error(new GlobleError())
                    .build().get();
            mCalls.add(call);
        } else {
            showMessage("手机号码格式不正确！");
        }
    }

    private void checkCode(View view) {
        // after several sends, require a picture captcha first
        if (codeCount > 3) {
            // codeCount > 3 means four successful sends have happened, so the picture check
            // appears from the fifth tap on. The send runs only from onCheckPass, after the check
            // passes.
            PictureCodePop popupWindow = new PictureCodePop(mContext, new PictureCodePop.OnViewClickListener() {
                @Override
                public void onCheckPass() {
                    sendCode(view);
                }
            });
            popupWindow.showPopupWindow();
        } else {
            sendCode(view);
        }
    }

    @Override
    public void onDestroy() {
        // Detaching all four watchers before super.onDestroy keeps them from firing on text
        // changes during teardown.
        mLoginEdPhone.removeTextChangedListener(phoneWatcher);
        mLoginEdPhone.removeTextChangedListener(phoneWatcher2);
        mLoginEdCode.removeTextChangedListener(codeWatcher);
        mLoginEdPwd.removeTextChangedListener(pwdWatcher);
        super.onDestroy();
    }
}
