/*
 * Keeps one process-wide registry of activities, keyed by class name plus hash code, and a weak
 * reference to the current activity. put and remove must receive the same object, because the key
 * is rebuilt from it. finishAllActivities finishes and drops every registered activity except
 * those of the given classes.
 */
package com.qualeza.latte.util;

import android.app.Activity;

import androidx.collection.ArrayMap;

import java.lang.ref.WeakReference;

/**
 * Activity 类管理
 */
public class ActivityUtils {

    /**
     * The reference is weak, so getCurrentActivity can return null once the activity has been
     * collected.
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;

    /**
     * Activity 集合
     */
    private final ArrayMap<String, Activity> mActivitySet = new ArrayMap<>();

    private ActivityUtils() {

    }

    public void put(Activity activity){
        mActivitySet.put(getObjectTag(activity), activity);
    }

    public boolean isAppStart(){
        // Returns true only when more than one activity is registered.
        if (mActivitySet.size() > 1){
            return true;
        }
        return false;
    }

    /**
     * Example: a MainActivity with hash code 0x1a2b gets its full class name followed by 1a2b.
     */
    private static String getObjectTag(Object object) {
        // 使用全限定类名 + 十六进制hashcode 拼接成一个 Activity 对象标记
        return object.getClass().getName() + Integer.toHexString(object.hashCode());
    }

    public static ActivityUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily.
     */
    private static class SingletonHolder {
        private static final ActivityUtils INSTANCE = new ActivityUtils();
    }

    /**
     * 获取当前 Activity 对象
     */
    public Activity getCurrentActivity() {
        if (sCurrentActivityWeakRef != null) {
            return sCurrentActivityWeakRef.get();
        }
        return null;
    }

    /**
     * 设置当前 Activity 对象
     *
     * @param activity
     */
    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<>(activity);
    }

    /**
     * 销毁指定 activity 以外所有地 Activity
     *
     * @param cls
     */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity> ... cls) {
        // 获取 ArrayMap 集合的键集，并转换为字符串数组
        String[] keys = mActivitySet.keySet().toArray(new String[0]);
        // The loop walks a copy of the keys, so entries can be removed inside it.
        for (String key : keys) {
            Activity value = mActivitySet.get(key);
            // Null or already finishing entries are skipped and stay in the map.
            if (value == null || value.isFinishing()) {
                continue;
            }
            boolean flag = false;
            if (cls != null){
                for (Class<? extends Activity>  tcls : cls){
                    // Only an exact class match is kept, so a subclass is still finished. With no
                    // arguments, every activity is finished.
                    if (value.getClass().equals(tcls)){
                        flag = true;
                    }
                }
            }
            if (!flag){
                value.finish();
                mActivitySet.remove(key);
            }
        }
    }

    /**
     * 在 ArrayMap 中移除指定 activity
     * @param activity
     */
    public void remove(Activity activity) {
        mActivitySet.remove(getObjectTag(activity));
    }
}
