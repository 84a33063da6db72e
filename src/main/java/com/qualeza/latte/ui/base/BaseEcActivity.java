package com.qualeza.latte.ui.base;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.alibaba.fastjson.JSON;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.util.storage.LattePreference;

import retrofit2.Call;

public abstract class BaseEcActivity extends BaseActivity {
    private InviteCodePop pop;
    private boolean inviteCodePopIsShow;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(checkInviteCode()) {
            checkHighLevel();
        }
        if (isGetMessageNumber()) {
            getMessage();
        }
    }

    private void checkHighLevel() {

        final String is_bing_generalize = LattePreference.getCustomAppProfile("is_bing_generalize");
        final String isBindPhone = LattePreference.getCustomAppProfile("isBindPhone");
        if ("false".equals(is_bing_generalize) && AccountManager.isSignIn() && "true".equals(isBindPhone)) {
            pop = new InviteCodePop(mContext);
            pop.setBackPressEnable(false);
            pop.setOutSideDismiss(false);
            pop.showPopupWindow();
            inviteCodePopIsShow = true;
            pop.setListener(isBind -> {
                inviteCodePopIsShow = isBind;
                if (!isBind) {
                    pop.dismiss();
                }
            });

        }

    }

    public boolean isInviteCodePopIsShow() {
        return inviteCodePopIsShow;
    }

    /**
     * 每个子Activity是否检测绑定邀请码
     * @return boolean
     */
    protected boolean checkInviteCode() {
        return true;
    }

    /**
     * 每个子Activity是否需要调用获取未读消息数，展示给小红点
     * @return boolean
     */
    protected boolean isGetMessageNumber() {
        return false;
    }

    protected void onMessageNumberShow(int messageNumber) {}

    public void showQuickToolsPop() {
        new QuickToolsPop(mContext).showPopupWindow();
    }

    //获取消息数
    private void getMessage() {
        final long user_key = DataBaseUtil.getUserId();
        if (user_key != 0) {
            Call call = RestClient.builder()
                    .url("v1/message/message-num")
                    .params("user_key", String.valueOf(user_key))
                    .params("platform", "app")
                    .raw()
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            int messageNumber = JSON.parseObject(response).getJSONObject("data").getIntValue("number");
                            onMessageNumberShow(messageNumber);
                        }
                    })
                    .build()
                    .postRaw();
            mCalls.add(call);
        }
    }
}
