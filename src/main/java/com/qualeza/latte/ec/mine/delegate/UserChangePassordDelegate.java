/*
 * Runs a screen where the user either changes an existing password or sets a first one. onBindView
 * decides which mode applies, either from the "signIn" extra or by asking the server whether the
 * account has a password, and in set mode it hides the old-password row. Text watchers on the
 * three inputs keep per-field validity flags up to date, and changeStatus turns those flags into
 * the confirm button's status. Tapping confirm runs checkForm and then posts the three values.
 * Both requests are added to mCalls.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.widget.SingleButtonView;
import com.joanzapata.iconify.widget.IconTextView;

import retrofit2.Call;

/**
 * Views are injected by the generated binding class, so each field stays null until the binding
 * runs and becomes null again after unbind.
 */
public class UserChangePassordDelegate extends BaseEcActivity {
    @BindView(R2.id.iconBack)
    IconTextView mIconBack = null;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight = null;
    @BindView(R2.id.edtOldPwd)
    AppCompatEditText mEdtOldPwd = null;
    @BindView(R2.id.tvNewPwd)
    AppCompatEditText mTvNewPwd = null;
    @BindView(R2.id.edtConfirmPwd)
    AppCompatEditText mEdtConfirmPwd = null;
    @BindView(R2.id.tvSure)
    SingleButtonView mTvSure = null;
    @BindView(R2.id.iconRight)
    IconTextView mIconRight = null;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar = null;
    @BindView(R2.id.iconClearPwdNew)
    IconTextView mIconClearPwdNew = null;
    @BindView(R2.id.iconPwdNew)
    IconTextView mIconPwdNew = null;
    @BindView(R2.id.iconClearPwdConfirm)
    IconTextView mIconClearPwdConfirm = null;
    @BindView(R2.id.iconPwdConfirm)
    IconTextView mIconPwdConfirm = null;
    @BindView(R2.id.iconClearPwdOld)
    IconTextView mIconClearPwdOld = null;
    @BindView(R2.id.iconPwdOld)
    IconTextView mIconPwdOld = null;
    @BindView(R2.id.layoutOld)
    LinearLayoutCompat mLayoutOld = null;
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar = null;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvName = null;
    /**
     * Length-validity flags for each input, written by the text watchers and read only by
     * changeStatus.
     */
    private boolean isPwdOld;
    private boolean isPwdNew;
    private boolean isPwdConfirm;
    /**
     * Starts true, so until hasPassword answers, checkForm still requires the old password.
     */
    private boolean mHasPwd = true;
    /**
     * True means set-password mode, in which changeStatus ignores the old-password field.
     */
    private boolean isSign = false;

    /**
     * 创建一个 Intent
     */
    public static Intent newInstance(Context context) {
        // The intent carries no extras, so a screen started this way asks the server through
        // hasPassword unless the caller adds "signIn".
        return new Intent(context, UserChangePassordDelegate.class);
    }

    @OnClick(com.qualeza.latte.ec.R2.id.iconBack)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(com.qualeza.latte.ec.R2.id.tvSure)
    public void changePassword() {
        // The request is sent only when every form check passes.
        if (checkForm()) {
            changePwd();
        }
    }

    /**
     * The checks run in a fixed order and only the first failure shows a message. For example, new
     * "abc12" with the same confirm value passes the empty and equality checks and then fails the
     * length check, because 5 is below 6. Input is not trimmed here, unlike in the watchers.
     */
    private boolean checkForm() {
        String oldPwd = mEdtOldPwd.getText().toString();
        String newPwd = mTvNewPwd.getText().toString();
        String oldPwdAgain = mEdtConfirmPwd.getText().toString();

        // The old password is required only while mHasPwd is true, so in set mode an empty old
        // field is accepted.
        if (mHasPwd && oldPwd.isEmpty()) {
            showMessage("旧密码错误");
            return false;
        } else if (newPwd.isEmpty()) {
            showMessage("请填写新密码");
            return false;
        } else if (oldPwdAgain.isEmpty()) {
            showMessage("请填写确认密码");
            return false;
        } else if (!oldPwdAgain.equals(newPwd)) {
            showMessage("两次新密码不一致");
            return false;
        } else if (newPwd.length() < 6 || newPwd.length() > 20) {
            showMessage("新密码必须是6-20位数字或字母");
            return false;
        }

        return true;

    }

    private void changePwd() {
        // Sends a raw POST with a loader shown in mContext. The new password is sent twice as
        // newpwd1 and newpwd2, and in set mode the old value is sent even though its row is
        // hidden.
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/setting/edit-password")
                .params("oldpwd", mEdtOldPwd.getText().toString())
                .params("newpwd1", mTvNewPwd.getText().toString())
                .params("newpwd2", mEdtConfirmPwd.getText().toString())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("密码修改成功");
                        // The activity closes only on success, and failures go to GlobleError with
                        // the screen left open.
                        finish();
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();

        // The call is handed to the base class's mCalls collection along with the other requests.
        mCalls.add(call);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_change_password;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // The toolbar container is passed to the base class so that it can fit under the status
        // bar.
        setStatusBarHeight(mLayoutToolbar);
        mTvName.setText("修改密码");
        final Intent intent = getIntent();
        // A present "signIn" extra decides the mode locally. A false value, or no extra at all,
        // falls back to asking the server.
        if (intent.hasExtra("signIn")) {
            isSign = intent.getBooleanExtra("signIn", false);
            if (isSign) {
                mLayoutOld.setVisibility(View.GONE);
                mTvName.setText("设置密码");
                // In this mode both flags are set together: isSign relaxes the button status and
                // mHasPwd relaxes checkForm.
                mHasPwd = false;
            } else {
                hasPassword();
            }
        } else {
            hasPassword();
        }
        // The right toolbar icon is hidden here, so onIconRightClick cannot be reached by tapping
        // it on this screen.
        mIconRight.setVisibility(View.GONE);
        initWatch();
    }

    @OnClick(R2.id.iconRight)
    public void onIconRightClick() {
        showQuickToolsPop();
    }

    /**
     * initEdt sets up focus, visibility and clear handling for each input, and the watchers below
     * add validation. Each watcher shows or hides that field's icons, recomputes its flag from the
     * trimmed length, and then refreshes the button.
     */
    private void initWatch() {
        initEdt(mEdtOldPwd, mIconClearPwdOld, mIconPwdOld);
        initEdt(mTvNewPwd, mIconClearPwdNew, mIconPwdNew);
        initEdt(mEdtConfirmPwd, mIconClearPwdConfirm, mIconPwdConfirm);
        mEdtOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String data = s.toString().trim();
                if (!TextUtils.isEmpty(data)) {
                    mIconClearPwdOld.setVisibility(View.VISIBLE);
                    mIconPwdOld.setVisibility(View.VISIBLE);
                } else {
                    mIconClearPwdOld.setVisibility(View.GONE);
                    mIconPwdOld.setVisibility(View.GONE);
                }
                // A field is valid only when its trimmed length lies within the integer resources
                // ec_pwd_least_number and ec_pwd_most_number, ends included. Leading and trailing
                // spaces therefore do not count here.
                if (TextUtils.isEmpty(data) || data.length() < getResources().getInteger(R.integer.ec_pwd_least_number) || data.length() > getResources().getInteger(R.integer.ec_pwd_most_number)) {
                    isPwdOld = false;
                } else {
                    isPwdOld = true;
                }
                changeStatus();
            }
        });
        mEdtConfirmPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String data = s.toString().trim();
                if (!TextUtils.isEmpty(data)) {
                    mIconClearPwdConfirm.setVisibility(View.VISIBLE);
                    mIconPwdConfirm.setVisibility(View.VISIBLE);
                } else {
                    mIconClearPwdConfirm.setVisibility(View.GONE);
                    mIconPwdConfirm.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(data) || data.length() < getResources().getInteger(R.integer.ec_pwd_least_number) || data.length() > getResources().getInteger(R.integer.ec_pwd_most_number)) {
                    isPwdConfirm = false;
                } else {
                    isPwdConfirm = true;
                }
                changeStatus();
            }
        });
        mTvNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String data = s.toString().trim();
                if (!TextUtils.isEmpty(data)) {
                    mIconClearPwdNew.setVisibility(View.VISIBLE);
                    mIconPwdNew.setVisibility(View.VISIBLE);
                } else {
                    mIconClearPwdNew.setVisibility(View.GONE);
                    mIconPwdNew.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(data) || data.length() < getResources().getInteger(R.integer.ec_pwd_least_number) || data.length() > getResources().getInteger(R.integer.ec_pwd_most_number)) {
                    isPwdNew = false;
                } else {
                    isPwdNew = true;
                }
                changeStatus();
            }
        });
    }

    /**
     * Calls setStatus(true) only when every field required in the current mode is valid. The new
     * and confirm fields are needed in set mode, and the old field is needed as well otherwise.
     */
    private void changeStatus() {
        if (isSign) {
            if (isPwdConfirm && isPwdNew) {
                mTvSure.setStatus(true);
            } else {
                mTvSure.setStatus(false);
            }
        } else {
            if (isPwdConfirm && isPwdNew && isPwdOld) {
                mTvSure.setStatus(true);
            } else {
                mTvSure.setStatus(false);
            }
        }
    }

    /**
     * The parameters shadow fields of the same names, and the method runs once for each of the
     * three input groups.
     */
    private void initEdt(final AppCompatEditText mEdtOldPwd, final IconTextView mIconClearPwdOld, final IconTextView mIconPwdOld) {
        mEdtOldPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the field has focus and holds text. The watchers
                // can show it again on later edits even without focus.
                if (hasFocus && !TextUtils.isEmpty(mEdtOldPwd.getText().toString())) {
                    mIconClearPwdOld.setVisibility(View.VISIBLE);
                } else {
                    mIconClearPwdOld.setVisibility(View.GONE);
                }
            }
        });
        // The tag stores whether the text is shown in plain form. It must be a Boolean before the
        // first click, because the cast below unboxes it.
        mIconPwdOld.setTag(false);
        mIconPwdOld.setOnClickListener(v -> {
            boolean isShowPwd = (boolean) mIconPwdOld.getTag();
            if (isShowPwd) {
                // The tag is true, so the text was visible and now gets masked again.
                mEdtOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIconPwdOld.setText("{icon-7a3}");
            } else {
                mEdtOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIconPwdOld.setText("{icon-7a2}");
            }
            String editable = mEdtOldPwd.getText().toString();
            if (!TextUtils.isEmpty(editable)) {
                // Puts the cursor after the last character once the display mode changes, so
                // typing continues at the end.
                mEdtOldPwd.setSelection(editable.length());
            }
            mIconPwdOld.setTag(!isShowPwd);
        });
        // Setting empty text fires that field's watcher, which hides the icons, clears its flag
        // and disables the button through changeStatus.
        mIconClearPwdOld.setOnClickListener(v -> mEdtOldPwd.setText(""));
    }

    private void hasPassword() {
        // A GET to the same path as the POST is used to read whether a password exists. The result
        // arrives after onBindView returns.
        final Call call = RestClient.builder()
                .url("v1/setting/edit-password")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        // getBooleanValue gives false for a missing key, so a response without
                        // has_pwd switches the screen to set mode.
                        boolean has_pwd = data.getBooleanValue("has_pwd");
                        if (!has_pwd) {
                            mLayoutOld.setVisibility(View.GONE);
                            mTvName.setText("设置密码");
                            isSign = true;
                        }
                        // Written in both cases, so checkForm follows the server's answer from
                        // here on.
                        mHasPwd = has_pwd;
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }
}
