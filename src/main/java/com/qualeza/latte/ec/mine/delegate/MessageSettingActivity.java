/*
 * Lets the user change the voice push setting on the server and keeps it consistent with the app's
 * system notification permission. onBindView fetches the stored setting and then wires the
 * switches. Changes to the voice switch are posted back, except when notifications are off: in
 * that case the switch unchecks itself and the system notification settings open two seconds
 * later. The mIgnoreVoiceChange flag stops the fetched value from being posted straight back.
 * onResume turns voice off, both locally and on the server, when permission was lost while the
 * switch was on.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.NotificationUtils;
import com.joanzapata.iconify.widget.IconTextView;

import retrofit2.Call;

public class MessageSettingActivity extends BaseEcActivity {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.switchNotify)
    SwitchCompat mSwitchNotify;
    @BindView(R2.id.switchVoice)
    SwitchCompat mSwitchVoice;
    /**
     * True only while the fetch callback sets the switch, so the listener does not treat that
     * change as a user action.
     */
    private boolean mIgnoreVoiceChange = false;

    @Override
    public int setLayout() {
        return R.layout.activity_message_setting;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The fetch starts before the switch listener is set. The listener ignores the
        // setChecked made when its response arrives.
        getMesaageSetting();
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("消息推送设置");
        mIconRight.setVisibility(View.VISIBLE);
        // The right-hand badge icon becomes visible and opens the inherited quick-tools popup.
        mIconRight.setOnClickListener(view -> showQuickToolsPop());
        mSwitchNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });
        mSwitchVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mIgnoreVoiceChange) {
                    return;
                }
                // Turning the switch on without permission shows a message and unchecks it. That
                // setChecked(false) re-enters this listener with b false, and because the flag is
                // not set, it posts status 2 to the server.
                if (b && !NotificationUtils.isNotificationsEnabled(mContext)) {
                    showMessage("请先开启应用通知中的通知权限");
                    mSwitchVoice.setChecked(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed open is skipped if the context is null by the time the
                            // two seconds pass.
                            if (mContext != null) {
                                NotificationUtils.showNotificationsSetting(mContext);
                            }
                        }
                    }, 2000);
                } else {
                    onMesaageSetting(b);
                }
            }
        });
    }

    @Override
    protected void onMessageNumberShow(int messageNumber) {
        // Any positive count shows a plain dot rather than a number; zero or a negative count
        // hides the badge.
        if (messageNumber > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @OnClick(R2.id.layoutMessageSetting)
    void onMessageSettingClick() {
        NotificationUtils.showNotificationsSetting(mContext);
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        onBackPressed();
    }

    /**
     * Posts type "voice_status" with status 1 for on and 2 for off, showing the loader during the
     * request. On success it only shows a message.
     */
    private void onMesaageSetting(boolean status) {
        final Call call = RestClient.builder()
                .url("v1/push/set-user-push-status")
                .loader(mContext)
                .params("type", "voice_status")
                .params("status", status ? 1 : 2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("设置成功");
                    }
                })
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Reads data.voice_status from the response. Only the value 1 checks the switch; any other
     * value, including a missing one (which getIntValue reads as 0), leaves it unchecked.
     */
    private void getMesaageSetting() {
        final Call call = RestClient.builder()
                .url("v1/push/get-user-push-status")
                .loader(mContext)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject jsonObject = JSON.parseObject(response);
                        final JSONObject data = jsonObject.getJSONObject("data");
                        final int voice_status = data.getIntValue("voice_status");
                        // Setting the flag before setChecked and clearing it afterwards makes the
                        // listener return early for this change.
                        mIgnoreVoiceChange = true;
                        mSwitchVoice.setChecked(voice_status == 1);
                        mIgnoreVoiceChange = false;
                    }
                })
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only when permission and switch disagree and permission is off, meaning the switch
        // is on without permission. It posts status 2, and then setChecked(false) fires the
        // listener with b false, which posts status 2 a second time.
        boolean notificationsEnabled = NotificationUtils.isNotificationsEnabled(mContext);
        boolean checked = mSwitchVoice.isChecked();
        if (!String.valueOf(notificationsEnabled).equals(String.valueOf(checked))) {
            if (!notificationsEnabled) {
                onMesaageSetting(notificationsEnabled);
                mSwitchVoice.setChecked(false);
            }
        }

    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }


}
