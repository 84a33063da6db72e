package com.qualeza.latte.ec;

import android.app.Activity;
import android.content.Context;

/**
 * 角标工具类
 */
public class BadgeUtils {

    /**
     * 设置角标
     *
     * @param context 上下文
     * @param count   角标数量（0为清除）
     */
    public static void setBadgeCount(Context context, int count) {
        BadgeManager.getInstance().setBadge(context, count);
    }

    /**
     * 设置角标（指定Activity）
     *
     * @param context       上下文
     * @param count         角标数量
     * @param launcherClass 目标Activity的完整类名
     */
    public static void setBadgeCount(Context context, int count, String launcherClass) {
        BadgeManager.getInstance().setBadge(context, count, launcherClass);
    }

    /**
     * 在Activity中设置角标（自动获取Activity类名）
     *
     * @param activity Activity实例
     * @param count    角标数量
     */
    public static void setBadgeInActivity(Activity activity, int count) {
        // The activity's own class name is passed as the launcher class instead of the resolved
        // launcher activity.
        BadgeManager.getInstance().setBadge(activity, count, activity.getClass().getName());
    }

    /**
     * 清除角标
     *
     * @param context 上下文
     */
    public static void clearBadge(Context context) {
        // A null launcher class is passed, so BadgeManager resolves the launcher activity itself.
        BadgeManager.getInstance().clearBadge(context);
    }

    /**
     * 清除角标（指定Activity）
     *
     * @param context       上下文
     * @param launcherClass 目标Activity的完整类名
     */
    public static void clearBadge(Context context, String launcherClass) {
        BadgeManager.getInstance().clearBadge(context, launcherClass);
    }
}
