/*
 * Base fragment that may show an invite-code popup on every resume when stored profile flags say
 * the signed-in user has a bound phone but no bound invitation code. The inviteCodePopIsShow flag
 * keeps repeated resumes from stacking popups. Subclasses can opt out by overriding
 * checkInviteCode.
 */
package com.qualeza.latte.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.util.storage.LattePreference;

public abstract class BaseEcFragment extends BaseFragment{

    InviteCodePop pop;
    private boolean inviteCodePopIsShow;

    @Override
    public void onResume() {
        super.onResume();
        if(checkInviteCode()) {
            checkHighLevel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public InviteCodePop getInviteCodePop() {
        return pop;
    }
    public void checkHighLevel() {
        final String is_bing_generalize = LattePreference.getCustomAppProfile("is_bing_generalize");
        final String isBindPhone = LattePreference.getCustomAppProfile("isBindPhone");
        // The flags are compared as strings, so a missing profile value never matches and no popup
        // shows.
        if ("false".equals(is_bing_generalize) && AccountManager.isSignIn() && "true".equals(isBindPhone) && !inviteCodePopIsShow) {
            pop = new InviteCodePop(mContext);
            pop.setBackPressEnable(false);
            pop.setOutSideDismiss(false);
            pop.setListener(isBind -> {
                // A true result keeps the flag set. False, which InviteCodePop also reports after
                // a default-mode binding, dismisses and drops the popup so a later resume can
                // check again.
                inviteCodePopIsShow = isBind;
                if (!isBind) {
                    pop.dismiss();
                    pop = null;
                }
            });
            pop.showPopupWindow();
            inviteCodePopIsShow = true;
        }
    }

    public boolean isInviteCodePopIsShow() {
        return inviteCodePopIsShow;
    }

    /**
     * 每个子Fragment是否检测绑定邀请码
     * @return boolean
     */
    protected boolean checkInviteCode() {
        return true;
    }
}
