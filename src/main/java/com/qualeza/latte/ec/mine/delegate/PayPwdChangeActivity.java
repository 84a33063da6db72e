/*
 * Screen for changing a payment password, with three input fields for the old, new and confirm
 * values. Each field is checked on every edit against a length range read from integer resources,
 * and the submit button is enabled only while all three pass. Each field also gets an icon that
 * appears when the field holds non-blank text and toggles the field between masked and plain
 * display. Tapping submit posts the three strings to the edit-pay-pwd endpoint and closes the
 * screen on success. The back control closes the screen at once, and the forget link routes to
 * another screen through ARouter.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.widget.SingleButtonView;
import com.joanzapata.iconify.widget.IconTextView;

import retrofit2.Call;

public class PayPwdChangeActivity extends BaseEcActivity{

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.edtOldPwd)
    AppCompatEditText mEdtOldPwd;
    @BindView(R2.id.tvNewPwd)
    AppCompatEditText mTvNewPwd;
    @BindView(R2.id.edtConfirmPwd)
    AppCompatEditText mEdtConfirmPwd;
    @BindView(R2.id.layoutOld)
    View mLayoutOld;
    @BindView(R2.id.iconPwdOld)
    IconTextView mIconPwdOld;
    @BindView(R2.id.iconPwdNew)
    IconTextView mIconPwdNew;
    @BindView(R2.id.iconPwdConfirm)
    IconTextView mIconPwdConfirm;
    /**
     * Submit control; in this class its enabled state is set only here in onBindView and
     * afterwards by changeStatus.
     */
    @BindView(R2.id.tvSure)
    SingleButtonView mTvSure;

    @Override
    public int setLayout() {
        return R.layout.activity_change_pay_pwd;
    }

    @Override
    public void onBindView(Bundle savedInstanceData) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("修改密码");
        // Watchers are attached before the button is disabled; no watcher has fired yet and all
        // three flags start false, so the button begins disabled and stays so until every field is
        // valid.
        initWatch();
        mTvSure.setStatus(false);
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick(){
        finish();
    }

    @OnClick(R2.id.tvForget)
    public void onForgetClick(){
        // Opens the forgotten-password screen by its ARouter path; this screen stays open
        // underneath.
        ARouter.getInstance().build("/mine/new/pay/pwd/forget").navigation();
    }

    @OnClick(R2.id.tvSure)
    public void changePassword(){
        // The binding class wires this to tvSure clicks; the work is done in changePwd.
        changePwd();
    }

    /**
     * 修改密码
     */
    private void changePwd(){
        // Builds a raw-body POST with type 1 and the untrimmed text of all three fields; the
        // loader is tied to mContext, failures go to GlobleError, and on success a message is
        // shown and the screen finishes.
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/member/edit-pay-pwd")
                .params("type", 1)
                .params("old_pay_pwd", mEdtOldPwd.getText().toString())
                .params("pay_pwd", mTvNewPwd.getText().toString())
                .params("re_pay_pwd", mEdtConfirmPwd.getText().toString())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("密码修改成功");
                        finish();
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        // Keeps the Call in mCalls from BaseEcActivity, so the base class can still reach it after
        // this method returns.
        mCalls.add(call);
    }

    /**
     * One validity flag per field, set by the watchers in initWatch and read together by
     * changeStatus; all start false.
     */
    private boolean isPwdOld;
    private boolean isPwdNew;
    private boolean isPwdConfirm;

    /**
     * Each field first gets its visibility toggle, then its own watcher. A watcher re-evaluates
     * only its own field and then calls changeStatus, so after any edit the button reflects the
     * latest state of all three fields.
     */
    private void initWatch() {
        initEdt(mEdtOldPwd, mIconPwdOld);
        initEdt(mTvNewPwd, mIconPwdNew);
        initEdt(mEdtConfirmPwd, mIconPwdConfirm);
        mEdtOldPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text drives both the icon and the validity flag, so input made only
                // of spaces hides the icon and counts as invalid.
                String mobile = editable.toString().trim();
                if (!TextUtils.isEmpty(mobile)) {
                    mIconPwdOld.setVisibility(View.VISIBLE);
                } else {
                    mIconPwdOld.setVisibility(View.GONE);
                }
                // Valid means the trimmed length lies in the inclusive range from
                // ec_pwd_least_number to ec_pwd_most_number; for example, with bounds of 6 and 16,
                // "12345" (length 5) fails and "123456" (length 6) passes.
                if (!TextUtils.isEmpty(mobile) && mobile.length() >= getResources().getInteger(R.integer.ec_pwd_least_number) && mobile.length() <= getResources().getInteger(R.integer.ec_pwd_most_number)) {
                    isPwdOld = true;
                } else {
                    isPwdOld = false;
                }
                changeStatus();
            }
        });
        mEdtConfirmPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the old-password watcher, applied to the confirm field, its icon
                // and its flag.
                String mobile = editable.toString().trim();
                if (!TextUtils.isEmpty(mobile)) {
                    mIconPwdConfirm.setVisibility(View.VISIBLE);
                } else {
                    mIconPwdConfirm.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mobile) && mobile.length() >= getResources().getInteger(R.integer.ec_pwd_least_number) && mobile.length() <= getResources().getInteger(R.integer.ec_pwd_most_number)) {
                    isPwdConfirm = true;
                } else {
                    isPwdConfirm = false;
                }
                changeStatus();
            }
        });
        mTvNewPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule again, applied to the new-password field, its icon and its flag.
                String mobile = editable.toString().trim();
                if (!TextUtils.isEmpty(mobile)) {
                    mIconPwdNew.setVisibility(View.VISIBLE);
                } else {
                    mIconPwdNew.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mobile) && mobile.length() >= getResources().getInteger(R.integer.ec_pwd_least_number) && mobile.length() <= getResources().getInteger(R.integer.ec_pwd_most_number)) {
                    isPwdNew = true;
                } else {
                    isPwdNew = false;
                }
                changeStatus();
            }
        });
    }

    /**
     * A single invalid field is enough to disable the button; it is enabled only when all three
     * flags are true.
     */
    private void changeStatus(){
        if (isPwdConfirm && isPwdNew && isPwdOld){
            mTvSure.setStatus(true);
        } else {
            mTvSure.setStatus(false);
        }
    }

    /**
     * The parameters are whichever field and icon are passed in, not the fields with the same
     * names. The icon's tag holds a Boolean that starts at false and becomes true once the text
     * has been switched to plain display.
     */
    private void initEdt(AppCompatEditText mEdtOldPwd, IconTextView mIconPwdOld) {
        mIconPwdOld.setTag(false);
        mIconPwdOld.setOnClickListener(v -> {
            // The cast relies on the tag being a Boolean, which holds because within this class
            // only this method sets it.
            boolean pwdEyeTag = (boolean) mIconPwdOld.getTag();
            // A true tag switches the field back to masked dots and a false tag shows plain text;
            // each branch also swaps the icon glyph.
            if (pwdEyeTag) {
                mEdtOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIconPwdOld.setText("{icon-7a3}");
            } else {
                mEdtOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIconPwdOld.setText("{icon-7a2}");
            }
            // Changing the transformation method can move the caret, so it is put back at the end
            // of the text whenever there is any text.
            String content = mEdtOldPwd.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                mEdtOldPwd.setSelection(content.length());
            }
            // The tag is flipped last, so the next click takes the other branch.
            mIconPwdOld.setTag(!pwdEyeTag);
        });
    }
}
