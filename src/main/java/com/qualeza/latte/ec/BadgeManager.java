/*
 * Sets or clears the app icon badge count by picking a badge mechanism from the device
 * manufacturer and brand. setBadge first resolves the launcher activity class if none is given,
 * then tries the vendor checks in order and uses the first that matches. Vendor methods either
 * send a launcher broadcast, call a badge content provider, delegate to JPush or ShortcutBadger,
 * or post a notification whose number drives the badge. If a vendor path throws, the
 * ShortcutBadger-plus-notification default runs instead. One instance is shared through
 * getInstance.
 */
package com.qualeza.latte.ec;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 角标管理器
 */
public class BadgeManager {
    private static final String TAG = "BadgeManager";
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static BadgeManager instance;

    private BadgeManager() {
    }

    /**
     * Synchronized on the class, so concurrent first calls still create just one instance.
     */
    public static synchronized BadgeManager getInstance() {
        if (instance == null) {
            instance = new BadgeManager();
        }
        return instance;
    }

    /**
     * 设置角标数量
     */
    public void setBadge(Context context, int count) {
        setBadge(context, count, null);
    }

    /**
     * 设置角标数量
     */
    public void setBadge(Context context, int count, String launcherClass) {
        // A null launcherClass is replaced with the first MAIN/LAUNCHER activity of this package,
        // or with packageName + ".MainActivity" when none resolves.
        if (launcherClass == null) {
            launcherClass = getLauncherClassName(context);
        }

        // Lower-cased so the vendor checks can compare against lower-case names; each check also
        // looks at Build.BRAND.
        String manufacturer = Build.MANUFACTURER.toLowerCase();

        // Order matters: a device whose manufacturer or brand matches more than one check is
        // handled only by the first match, Xiaomi before Huawei before OPPO before vivo before
        // Samsung.
        try {
            if (isXiaomi(manufacturer)) {
                setXiaomiBadge(context, count, launcherClass);
            } else if (isHuawei(manufacturer)) {
                setHuaweiBadge(context, count, launcherClass);
            } else if (isOppo(manufacturer)) {
                setOppoBadge(context, count, launcherClass);
            } else if (isVivo(manufacturer)) {
                setVivoBadge(context, count, launcherClass);
            } else if (isSamsung(manufacturer)) {
                setSamsungBadge(context, count);
            } else {
                setDefaultBadge(context, count);
            }
        } catch (Exception e) {
            // Any exception from a vendor path falls back to the default path, so the count is
            // still applied through ShortcutBadger and, on 8.0+, a notification.
            Log.e(TAG, "Set badge error: ", e);
            setDefaultBadge(context, count);
        }
    }

    /**
     * 清除角标
     */
    public void clearBadge(Context context) {
        clearBadge(context, null);
    }

    /**
     * 清除角标
     */
    public void clearBadge(Context context, String launcherClass) {
        // Clearing is setting the count to 0; each vendor path decides how 0 is shown, for example
        // an empty message text in the pre-8.0 Xiaomi broadcast.
        setBadge(context, 0, launcherClass);
    }

    // ==================== 品牌判断 ====================
    private boolean isXiaomi(String manufacturer) {
        // Matches "xiaomi" or "redmi" on either manufacturer or brand, exactly and after
        // lower-casing.
        return manufacturer.equals("xiaomi") ||
                manufacturer.equals("redmi") ||
                Build.BRAND.toLowerCase().equals("xiaomi") ||
                Build.BRAND.toLowerCase().equals("redmi");
    }

    private boolean isHuawei(String manufacturer) {
        return manufacturer.equals("huawei") ||
                manufacturer.equals("honor") ||
                Build.BRAND.toLowerCase().equals("huawei") ||
                Build.BRAND.toLowerCase().equals("honor");
    }

    private boolean isOppo(String manufacturer) {
        // The contains checks also match names that only include "oppo", and the brand "realme" is
        // routed to the OPPO path too.
        return manufacturer.equals("oppo") ||
                manufacturer.contains("oppo") ||
                Build.BRAND.toLowerCase().equals("oppo") ||
                Build.BRAND.toLowerCase().equals("realme") ||
                Build.BRAND.toLowerCase().contains("oppo");
    }

    private boolean isVivo(String manufacturer) {
        // Treats the brand "iqoo" and any manufacturer or brand containing "vivo" as vivo.
        return manufacturer.equals("vivo") ||
                manufacturer.contains("vivo") ||
                Build.BRAND.toLowerCase().equals("vivo") ||
                Build.BRAND.toLowerCase().equals("iqoo") ||
                Build.BRAND.toLowerCase().contains("vivo");
    }

    private boolean isSamsung(String manufacturer) {
        return manufacturer.equals("samsung") ||
                Build.BRAND.toLowerCase().equals("samsung");
    }

    // ==================== 各厂商具体实现 ====================

    /**
     * 小米角标设置
     */
    private void setXiaomiBadge(Context context, int count, String targetClassName) {
        // 先设置通知角标

        setNotificationBadge(context, count);
        // From 8.0 the badge comes from the notification count; below 8.0 the launcher broadcast
        // carries the count instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0及以上使用通知角标
            setNotificationBadge(context, count);
        } else {
            // 8.0以下使用原有方式
            try {
                Intent intent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
                // The component is written as "package/class", for example "pkg/pkg.MainActivity",
                // so the launcher can tie the count to that activity.
                intent.putExtra("android.intent.extra.update_application_component_name",
                        context.getPackageName() + "/" + targetClassName);
                // A count of 0 is sent as an empty string, which is how this broadcast asks for
                // the badge to be cleared.
                intent.putExtra("android.intent.extra.update_application_message_text",
                        count == 0 ? "" : String.valueOf(count));
                context.sendBroadcast(intent);
                Log.d(TAG, "Xiaomi badge set: " + count);
            } catch (Exception e) {
                Log.e(TAG, "Xiaomi badge failed", e);
            }
        }


    }

    /**
     * 华为角标设置
     */
    private void setHuaweiBadge(Context context, int count, String targetClassName) {
        // Delegates entirely to JPush; targetClassName is not passed on.
        JPushInterface.setBadgeNumber(context, count);

    }

    /**
     * 华为角标二号接口
     */
    private void trySetHuaweiBadge2(Context context, int count, String targetClassName) {
        try {
            // Alternative Huawei path: a launcher broadcast carrying package, class and count as
            // separate extras; failures are logged and swallowed.
            Intent intent = new Intent("com.huawei.android.launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("className", targetClassName);
            intent.putExtra("notificationNum", count);
            context.sendBroadcast(intent);
            Log.d(TAG, "Huawei badge method 2 set: " + count);
        } catch (Exception e) {
            Log.e(TAG, "Huawei badge method 2 failed", e);
        }
    }

    /**
     * OPPO角标设置
     */
    private void setOppoBadge(Context context, int count, String targetClassName) {
        // 先通过ShortcutBadger设置
        ShortcutBadger.applyCount(context, count);
        // 方案1：OPPO 常用广播
        try {
            // Three attempts run one after another, ShortcutBadger, a broadcast and a provider
            // call, each in its own try, so one failing does not stop the next.
            Bundle extras = new Bundle();
            extras.putInt("app_badge_count", count);
            extras.putString("package", context.getPackageName());
            // The class extra here comes from a fresh launcher-activity query, not from
            // targetClassName.
            extras.putString("class", getLauncherClassName(context));
            Intent intent = new Intent("com.oppo.univerify.badge.action");
            intent.putExtras(extras);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 方案 2：通过 ContentProvider 设置
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("app_badge_count", count);
            bundle.putString("package_name", context.getPackageName());
            bundle.putString("activity_name", targetClassName);

            // Calls the provider method setAppBadgeCount with the count, package and activity in
            // the extras bundle; a missing provider throws and is only logged.
            context.getContentResolver().call(
                    Uri.parse("content://com.android.badge/badge"),
                    "setAppBadgeCount",
                    null,
                    bundle
            );
            Log.d(TAG, "OPPO badge set: " + count);
        } catch (Exception e) {
            Log.e(TAG, "OPPO badge failed", e);
        }
    }

    /**
     * VIVO角标设置
     */
    private void setVivoBadge(Context context, int count, String targetClassName) {
        // Delegates entirely to JPush, like the Huawei path.
        JPushInterface.setBadgeNumber(context, count);
    }

    /**
     * 三星角标设置
     */
    private void setSamsungBadge(Context context, int count) {
        try {
            ContentValues values = new ContentValues();
            values.put("badgecount", count);
            // Updates the badgecount column for the rows whose package equals this app's package
            // name.
            context.getContentResolver().update(Uri.parse("content://com.sec.badge/apps"), values, "package=?",
                    new String[]{context.getPackageName()});
            Log.d(TAG, "Samsung badge set: " + count);
        } catch (Exception e) {
            Log.e(TAG, "Samsung badge failed", e);
        }
    }

    /**
     * 默认角标设置（使用ShortcutBadger库）
     */
    private void setDefaultBadge(Context context, int count) {
        // The ShortcutBadger count is applied first; on 8.0 and later a notification is posted as
        // well, since many launchers badge from notifications.
        ShortcutBadger.applyCount(context, count);
        // Android 8.0+ 同时使用通知角标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setNotificationBadge(context, count);
        }
    }

    /**
     * 通知角标
     */
    private void setNotificationBadge(Context context, int count) {
        try {
            NotificationManager manager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) return;

            // The channel id is derived from the package name, so every call targets the same
            // channel.
            String badgeChannelId = "badge_channel_" + context.getPackageName();

            // 创建角标专用通道
            NotificationChannel channel = new NotificationChannel(
                    badgeChannelId,
                    "消息提醒",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // Re-creating a channel with an existing id does not create a second channel, so
            // calling this on each badge update is allowed.
            manager.createNotificationChannel(channel);

            // 构建通知，用于显示角标
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, badgeChannelId)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText("您有" + count + "条未读消息")
                    .setSmallIcon(getAppIcon(context))
                    .setNumber(count)
                    .setAutoCancel(true)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE);

            // 设置角标显示
            if (count > 0) {
                // The badge icon type is set only for positive counts; a count of 0 still posts
                // the notification, with "0" in its text and number.
                builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
            }

            // A fixed id makes each call replace the previous badge notification instead of adding
            // another one.
            int notificationId = 1001;
            manager.notify(notificationId, builder.build());

            Log.d(TAG, "Notification badge set: " + count);
        } catch (Exception e) {
            Log.e(TAG, "Notification badge failed", e);
        }
    }

    // ==================== 工具方法 ====================

    /**
     * 获取应用图标
     */
    private int getAppIcon(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            return appInfo.icon;
        } catch (PackageManager.NameNotFoundException e) {
            // If the own package cannot be found, the system default app icon is used so the
            // notification still has a small icon.
            return android.R.drawable.sym_def_app_icon;
        }

    }

    /**
     * 获取启动类
     */
    private String getLauncherClassName(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(context.getPackageName());

        // Only activities of this package that handle MAIN with the LAUNCHER category are
        // returned; when several exist the first one is taken.
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        if (resolveInfos != null && resolveInfos.size() > 0) {
            return resolveInfos.get(0).activityInfo.name;
        }
        return context.getPackageName() + ".MainActivity";
    }

}
