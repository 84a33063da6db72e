/*
 * Collects a reason, a WeChat id and a phone number, checks them, and posts them. On success it
 * broadcasts SHOP_AUDIT_REFRESH and closes. The status extra only controls whether the submit
 * button is shown; onSureClick does not read it. A counter under the reason field shows its length
 * against MAX_CASE as the user types.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * A member's application to open a store under its owner (/shop/order/audit/apply): the reason,
 * WeChat and phone go to the owner's audit list; "status" is the member's verify_progress, and only
 * a member who has not applied yet (1) may send one.
 */
public class ShopAuditApplyActivity extends BaseEcActivity {
    /**
     * The counter displays this limit, and onSureClick cuts the reason to it before sending.
     */
    private static final int MAX_CASE = 200;
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    AppCompatTextView mTvRight;
    RelativeLayout mLayoutToolbar;
    AppCompatEditText mEdtCase;
    AppCompatTextView mTvWxTitle;
    AppCompatEditText mEdtWx;
    AppCompatTextView mSplit1;
    AppCompatTextView mTvPhoneTitle;
    AppCompatEditText mEdtPhone;
    AppCompatTextView mTvSure;
    AppCompatTextView mTvContentNumber;
    Toolbar mToolbar;
    /**
     * Read from the status extra, which defaults to 1, so an intent without it leaves the submit
     * button visible.
     */
    private int status;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_audit_apply;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        status = getIntent().getIntExtra("status", 1);
        mTvTitle.setText("申请开店");
        setStatusBarHeight(mLayoutToolbar);
        // Set before the watcher is attached, so an empty field shows 0/200.
        mTvContentNumber.setText("0/" + MAX_CASE);
        mEdtCase.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count can go past the limit, for example 205/200, because the text is
                // shortened only when it is sent.
                mTvContentNumber.setText(s.length() + "/" + MAX_CASE);
            }
        });
        // Any status other than 1 hides the submit button.
        if (status != 1) {
            mTvSure.setVisibility(View.GONE);
        }
    }

    public void onBackClick() {
        finish();
    }

    public void onSureClick() {
        // Each field is trimmed, so input made only of spaces counts as empty.
        String reason = mEdtCase.getText() == null ? "" : mEdtCase.getText().toString().trim();
        String wechat = mEdtWx.getText() == null ? "" : mEdtWx.getText().toString().trim();
        String phone = mEdtPhone.getText() == null ? "" : mEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showMessage("请填写申请理由");
            return;
        }
        // One contact method is enough; for example, with only a phone number filled in, the
        // request sends an empty wechat value.
        if (TextUtils.isEmpty(wechat) && TextUtils.isEmpty(phone)) {
            showMessage("请填写微信号或手机号");
            return;
        }
        Call call = RestClient.builder()
                .url("v1/member-store/apply")
                .loader(mContext)
                .params("reason", reason.length() > MAX_CASE ? reason.substring(0, MAX_CASE) : reason)
                .params("wechat", wechat)
                .params("phone", phone)
                .raw()
                .success(response -> {
                    showMessage("申请已提交，请等待店主审核");
                    // Posts SHOP_AUDIT_REFRESH with an empty payload for any screen subscribed to
                    // that action.
                    EventBus.getDefault().post(new MessageEvent<String>("SHOP_AUDIT_REFRESH", ""));
                    // finish runs only on success, so after an error the form stays filled in.
                    finish();
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }
}
