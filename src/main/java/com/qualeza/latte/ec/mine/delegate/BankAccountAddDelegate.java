/*
 * Screen for opening a bank member account in two network steps. Tapping the send label posts the
 * typed name and phone, keeps the member_no from the reply and starts a 60-second resend
 * countdown. The confirm button validates the form, then posts the SMS code with that member_no. A
 * successful confirm broadcasts a "bank_add" MessageEvent through EventBus and closes the screen.
 * The send step must succeed first, since member_no is the only link between the two requests.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.RegexUtils;
import com.qualeza.latte.util.timer.BaseTimerTask;
import com.qualeza.latte.util.timer.ITimerListener;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.MessageFormat;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 创建开户
 */
public class BankAccountAddDelegate extends BaseEcActivity implements ITimerListener {
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.split)
    AppCompatTextView mSplit;
    @BindView(R2.id.tvName)
    AppCompatTextView mTvName;
    @BindView(R2.id.edtName)
    AppCompatEditText mEdtName;
    @BindView(R2.id.edtPhone)
    AppCompatEditText mEdtPhone;
    @BindView(R2.id.tvSend)
    AppCompatTextView mTvSend;
    @BindView(R2.id.edtCode)
    AppCompatEditText mEdtCode;
    @BindView(R2.id.btnSure)
    AppCompatButton mBtnSure;
    /**
     * Non-null only while a countdown runs; onTimer and onBackPressed cancel it and set it back to
     * null.
     */
    private Timer mTimer;
    /**
     * Seconds shown on the resend label; initTimer resets it to 60, and each tick shows it and
     * then decrements it.
     */
    private int mCount = 60;
    Unbinder unbinder;
    /**
     * Member number from the send-code reply, sent back by accountConfirm; null until that request
     * succeeds.
     */
    private String member_no;
    private String auth_no;

    public static Intent newInstance(Context context) {
        BankAccountAddDelegate delegate = new BankAccountAddDelegate();
        Intent intent = new Intent(context, BankAccountAddDelegate.class);
        return intent;
    }


    @Override
    public int setLayout() {
        return R.layout.delegate_bank_account_add;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("确认开户");
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @OnClick(R2.id.btnSure)
    void onSureClick(View view) {
        if (checkForm()) {
            accountConfirm();
        }
    }

    @OnClick(R2.id.tvSend)
    void onSendCode() {
        sendCode();
    }

    /**
     * Checks name, then phone, then code, and stops at the first failure with its own message. For
     * example, a valid name with phone "123" shows the phone message and never reaches the code
     * check.
     */
    private boolean checkForm() {
        String name = mEdtName.getText().toString();
        String phone = mEdtPhone.getText().toString();
        String code = mEdtCode.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showMessage("请填写真实姓名");
            return false;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            showMessage("请填写手机号");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            showMessage("请填写验证码");
            return false;
        }
        return true;
    }


    /**
     * Posts the current name and phone without running checkForm, so the values are sent exactly
     * as typed.
     */
    private void sendCode() {
        final Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/pay/create-bank-member")
                .params("phone", mEdtPhone.getText().toString())
                .params("name", mEdtName.getText().toString())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("验证码已发送，请注意查收");
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the label clickable.
                        initTimer();
                        // The member number sits under data and then data again; a reply missing
                        // either level makes this chain throw.
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data").getJSONObject("data");
                        member_no = jsonObject.getString("member_no");
                    }
                })
                .error(new GlobleError())
                .raw().build().postRaw();
        mCalls.add(call);
    }

    /**
     * Sends the trimmed code with the member_no captured by sendCode; on success the "bank_add"
     * event goes out before the screen closes.
     */
    private void accountConfirm() {
        final Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/pay/create-confirm")
                .params("code", mEdtCode.getText().toString().trim())
                .params("member_no", member_no)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("开户成功");
                        EventBus.getDefault().post(new MessageEvent<String>("bank_add", "开户成功"));
                        finish();
                    }
                })
                .error(new GlobleError())
                .raw().build().postRaw();
        mCalls.add(call);
    }


    /**
     * Runs the task at once and then every 1000 ms; the task is given this activity as its
     * ITimerListener.
     */
    private void initTimer() {
        mCount = 60;
        mTimer = new Timer();
        final BaseTimerTask task = new BaseTimerTask(this);
        mTimer.schedule(task, 0, 1000);
    }

    /**
     * Timer ticks run on the Timer's own thread, so the view work is moved to the UI thread.
     * Trace: with mCount at 60, the first tick shows 60s and leaves 59. The tick that shows 0s
     * drops it to -1, which cancels the timer and makes the label clickable again.
     */
    @Override
    public void onTimer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Once the bindings are cleared mTvSend is null, and a late tick then does
                // nothing.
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
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onBackPressed();
    }
}
