// Stand-in for the push SDK's JPushInterface. There is no push service here: the calls register
// nothing, so no alias or tag reaches a server and no push arrives.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public final class JPushInterface {

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    /**
     * setBadgeNumber sets no launcher badge in this stub, unlike the JPush SDK, which sets it on
     * launchers that support badges.
     */
    public static void setBadgeNumber(Context context, int number) {
    }
}
