/*
 * Unbinds a bank card in two steps checked by a verification code. onBindView reads the card id,
 * title and number from the "bundle" extra, shows them and requests a code at once. That response
 * supplies member_no, which the confirm request sends back with the card id and the typed code. A
 * java.util.Timer drives a 60-second resend countdown on the send button, switching to the UI
 * thread on each tick. After a successful unbind it posts a "bank_unbind" event, on which the bank
 * list screen reloads, and then closes.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.timer.BaseTimerTask;
import com.qualeza.latte.util.timer.ITimerListener;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.MessageFormat;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 解除绑定
 */
public class BankUnBindDelegate extends BaseEcActivity implements ITimerListener {
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView   mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.ivImage)
    AppCompatImageView  mIvImage;
    @BindView(R2.id.tvTitle2)
    AppCompatTextView mTvTitle2;
    @BindView(R2.id.tvNumber)
    AppCompatTextView mTvNumber;
    @BindView(R2.id.content)
    ConstraintLayout mContent;
    @BindView(R2.id.tv1)
    AppCompatTextView mTv1;
    @BindView(R2.id.edtCode)
    AppCompatEditText   mEdtCode;
    @BindView(R2.id.tvSendCode)
    AppCompatTextView mTvSendCode;
    @BindView(R2.id.tvNext)
    AppCompatTextView mTvNext;

    /**
     * Filled from the code request's response and sent with the confirm request; it stays empty if
     * confirm is pressed before any code response arrives.
     */
    private String member_no = "";

    @OnClick(R2.id.tvNext)
    void onNextClick(){
        // The check uses the untrimmed text, while unBind sends the trimmed value.
        if (!TextUtils.isEmpty(mEdtCode.getText().toString())){
            unBind();
        }else{
            showMessage("请填写验证码");
        }
    }
    /**
     * The button becomes unclickable only when the countdown's first tick runs, which follows a
     * successful code response.
     */
    @OnClick(R2.id.tvSendCode)
    public void onSendClick(){
        getCode();
    }
    @OnClick(R2.id.iconBack)
    void onBackClick() {
        this.finish();
    }
    private String id;
    /**
     * Packs the three strings into a nested Bundle under "bundle"; onBindView reads them back from
     * that key, so both places must change together.
     */
    public static Intent newInstance(Context context,String id,String title,String number) {
        Intent intent = new Intent(context, BankUnBindDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putString("number", number);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_bank_unbind;
    }


    @Override
    public void onBindView(Bundle savedInstanceState) {
        // Requires an intent built by newInstance; without the "bundle" extra there is nothing to
        // read from.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String title  = bundle.getString("title");
        String number  = bundle.getString("number");
        id   = bundle.getString("id");
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("解除绑定");
        mTvTitle2.setText(title);
        mTvNumber.setText(number);

        // A code is requested as soon as the screen opens, without a tap.
        getCode();
    }

    /**
     * Posts card_id as a raw body; on success it reads data.member_no from the JSON and starts the
     * countdown.
     */
    private void getCode(){
        Call call = RestClient.builder()
                .url("v1/pay/bank-card-unbind")
                .loader(mContext)
                .params("card_id",id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("验证码发送成功");
                        JSONObject jsonObject= JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        member_no = data.getString("member_no");
                        initTimer();
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Sends card_id, the member_no from the most recent code response, and the trimmed code.
     */
    private void unBind(){
        Call call = RestClient.builder()
                .url("v1/pay/bank-unbind-confirm")
                .loader(mContext)
                .params("card_id",id)
                .params("member_no",member_no)
                .params("code",mEdtCode.getText().toString().trim())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("解绑成功");
                        // BankListDelegate checks only the action, not this payload string.
                        EventBus.getDefault().post(new MessageEvent<String>("bank_unbind","jjjj"));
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
     * Non-null while a countdown is running; onTimer and onBackPressed set it back to null after
     * cancelling it.
     */
    private Timer mTimer = null;
    /**
     * Seconds left to display; each initTimer call resets it to 60.
     */
    private int mCount = 60;

    /**
     * BaseTimerTask is given this listener, whose onTimer handles every tick; the first tick runs
     * at once and then one runs every 1000 ms.
     */
    private void initTimer() {
        mCount = 60;
        mTimer = new Timer();
        BaseTimerTask mTask = new BaseTimerTask(this);
        mTimer.schedule(mTask, 0, 1000);
    }

    @Override
    public void onTimer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Needed because the binding's unbind sets the views to null while the timer
                // thread can still tick.
                if (mTvSendCode!=null){
                    mTvSendCode.setClickable(false);
                    // Shows the value before decrementing, so ticks show 60, 59 … 0. After the 0
                    // tick mCount is -1, so the timer is cancelled and the button restored, 61
                    // ticks in all.
                    mTvSendCode.setText(MessageFormat.format("重新发送{0}s", mCount));
                    mCount--;
                    if (mCount < 0 && mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                        mTvSendCode.setText("发送验证码");
                        mTvSendCode.setClickable(true);
                    }
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        // The toolbar back icon calls finish directly and does not pass through here.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onBackPressed();
    }
}
