/*
 * Pay settings screen whose two rows depend on whether a payment password exists. onBindView seeds
 * two flags from the cached values "is_setting_pwd" and "is_secret_fee", where 1 means set. The
 * click handlers branch on hasSettingPWD: without a password, either row opens the
 * password-setting popup. With one, the rows navigate or open the input popup. onMessageEvent
 * updates the flags and views when the matching actions arrive, so the screen changes without
 * reloading.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.MidCache;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.dialog.PayPwdInputPop;
import com.qualeza.latte.ec.mine.dialog.PayPwdSettingPop;
import com.qualeza.latte.ui.base.BaseEcActivity;

public class SettingPwdHomeActivity extends BaseEcActivity {

    @BindView(R2.id.layoutToolbar)
    View layoutToolBar;
    @BindView(R2.id.tvTitle2)
    TextView tvTitle;
    @BindView(R2.id.tvPayPwdInfo)
    TextView tvPayPwdInfo;
    @BindView(R2.id.switchVoice)
    SwitchCompat switchVoice;
    boolean hasSettingPWD = false;
    boolean hasSecretFree = false;

    @Override
    public int setLayout() {
        return R.layout.activity_setting_pwd_home;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(layoutToolBar);
        tvTitle.setText("支付设置");
        hasSecretFree = MidCache.getSharedInt("is_secret_fee") == 1;
        hasSettingPWD = MidCache.getSharedInt("is_setting_pwd") == 1;
        // The switch only displays state. Being unclickable, it changes only through the
        // "secret_fee" event.
        switchVoice.setChecked(hasSecretFree);
        switchVoice.setClickable(false);
        // The hint shows only while no pay password is set.
        tvPayPwdInfo.setVisibility(hasSettingPWD ? View.GONE : View.VISIBLE);
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }

    @OnClick(R2.id.layoutPayPwd)
    public void onLayoutPayPwdClick() {
        if (!hasSettingPWD) {
            showSettingDialog();
        }else {
            ARouter.getInstance().build("/mine/new/pay/pwd/select").navigation();
        }
    }

    @OnClick(R2.id.layoutPwdFree)
    public void onLayoutPwdFreeClick() {
        if (!hasSettingPWD) {
            showSettingDialog();
        }else {
            int hasFreeSecret = MidCache.getSharedInt("is_secret_fee");
            // Reads the cache afresh rather than hasSecretFree. A cached 1 passes 2 to the popup,
            // and any other value passes 1.
            PayPwdInputPop inputPop = new PayPwdInputPop(mContext, hasFreeSecret == 1 ? 2 : 1, "", null);
            // Outside taps do not close the popup, and it follows the soft keyboard.
            // showSettingDialog configures its popup the same way.
            inputPop.setOutSideDismiss(false);
            inputPop.setKeyboardAdaptive(true);
            inputPop.setKeyboardAdaptionMode(131072);
            inputPop.showPopupWindow();
        }
    }

    private void showSettingDialog() {
        PayPwdSettingPop settingPop = new PayPwdSettingPop(mContext);
        settingPop.setOutSideDismiss(false);
        settingPop.setKeyboardAdaptive(true);
        settingPop.setKeyboardAdaptionMode(131072);
        settingPop.showPopupWindow();
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        String action = messageEvent.getAction();
        if ("set_pay_pwd".equals(action)) {
            // Both the flag and the hint update only while the view is still bound. Once the
            // binding has cleared the field, the event is ignored.
            if (tvPayPwdInfo != null){
                hasSettingPWD = true;
                tvPayPwdInfo.setVisibility(View.GONE);
            }
        }else if ("secret_fee".equals(action)) {
            // The data is cast to int, so it must hold an Integer. A value of 1 turns the switch
            // on, and anything else turns it off.
            hasSecretFree = (int)messageEvent.getData() == 1;
            switchVoice.setChecked(hasSecretFree);
        }
    }
}
