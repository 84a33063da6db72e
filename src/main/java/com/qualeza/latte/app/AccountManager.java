/*
 * Keeps account flags in LattePreference under three fixed keys. Any code can read or change them
 * through static calls, without an instance. Sign state and alias go through LattePreference's own
 * helpers.
 */
package com.qualeza.latte.app;

import com.qualeza.latte.util.storage.LattePreference;

/**
 * Sign-in state, push alias and bind-phone flag, kept in the app preferences.
 */
public class AccountManager {
    private static final String SIGN_TAG = "sign_tag";
    private static final String PUSH_ALIAS = "push_alias";
    private static final String BIND_PHONE = "bind_phone";

    public static void setSignState(boolean state) {
        LattePreference.setAppFlag(SIGN_TAG, state);
    }

    public static boolean isSignIn() {
        return LattePreference.getAppFlag(SIGN_TAG);
    }

    public static void setPushAlias(String alias) {
        LattePreference.addCustomAppProfile(PUSH_ALIAS, alias);
    }

    public static String getPushAlias() {
        return LattePreference.getCustomAppProfile(PUSH_ALIAS);
    }

    /**
     * Writes the int straight into the app preference. apply() updates memory at once and saves to
     * disk in the background.
     */
    public static void setBindPhone(int bindPhone) {
        LattePreference.getAppPreference().edit().putInt(BIND_PHONE, bindPhone).apply();
    }
}
