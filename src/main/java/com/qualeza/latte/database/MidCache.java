/*
 * Two stores behind static methods: an in-memory HashMap that lasts only as long as the process,
 * and one SharedPreferences file for typed key-value pairs. init must run before any
 * shared-preference method, since mShared starts null and those methods dereference it; the memory
 * cache needs no init. Writes use commit, so each put or remove reaches disk synchronously on the
 * calling thread. Only init is synchronized, so threads sharing the memory map must coordinate
 * themselves.
 */
package com.qualeza.latte.database;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/********************************************************************************
 * <p>类名：MidCache
 * <p>功能：缓存管理模块（内存缓存与 SharedPreferences 键值对）
 *********************************************************************************/
public class MidCache {

    /**
     * <p>变量：FILE_NAME
     * <p>功能：SharedPreferences 文件名
     * <p>缺省值："midsdk_cache"
     */
    private static final String FILE_NAME="midsdk_cache";

    /**
     * <p>变量：cacheMap
     * <p>功能：缓存内存
     * <p>缺省值：new HashMap<>()
     */
    private static final Map<String, Object> cacheMap = new HashMap<>();

    /**
     * <p>变量：mShared
     * <p>功能：SharedPreferences键值对文件
     * <p>缺省值：null
     */
    private static SharedPreferences mShared = null;

    /**
     * <p>变量：MID_ACCESS_TOKEN
     * <p>功能：缓存令牌名
     * <p>缺省值："mid_access_token"
     */
    public static final String MID_ACCESS_TOKEN = "mid_access_token";

    /**
     * <p>变量：MID_CONFIG_INFO_KEY
     * <p>功能：缓存配置名
     * <p>缺省值："mid_config_info"
     */
    public static final String MID_CONFIG_INFO_KEY="mid_config_info";

    /**
     * <p>变量：MID_LOGIN_INFO
     * <p>功能：缓存登录信息名
     * <p>缺省值：mid_login_info
     */
    public static final String MID_LOGIN_INFO="mid_login_info";

    /**
     * <p>变量：MID_REAL_NAME_INFO_KEY
     * <p>功能：缓存实名名
     * <p>缺省值：mid_real_name_info
     */
    public static final String MID_REAL_NAME_INFO_KEY="mid_real_name_info";

    /**
     * <p>变量：MID_EVENT_INFO
     * <p>功能：事件名
     * <p>缺省值：mid_event_info
     */
    public static final String MID_EVENT_INFO="mid_event_info";

    /**
     * <p>变量：MID_OAID_IDFA
     * <p>功能：缓存 OAID/IDFA 名
     * <p>缺省值："mid.oaid.odfa"
     */
    public static final String MID_OAID_IDFA="mid.oaid.odfa";

    /**
     * <p>变量：MID_CONFIG_UUID
     * <p>功能：配置UUID名
     * <p>缺省值："mid.config.uuid"
     */
    public static final String MID_CONFIG_UUID="mid.config.uuid";

    /**
     * <p>方法：MidCache
     * <p>功能：构造方法
     */
    private MidCache(){}

    /**
     * A second call replaces the preferences handle. MODE_MULTI_PROCESS is deprecated on current
     * Android and asks the platform to reload the file when another process may have changed it.
     */
    public static void init(Context context) {
        synchronized (MidCache.class) {
            mShared = context.getSharedPreferences(FILE_NAME,
                    Context.MODE_MULTI_PROCESS);
        }
    }
    /*******************************************************************************
     * <p>方法：getCache
     * <p>功能：获取内存缓存
     * <p>参数：key值、期望的类型
     * <p>返回：缓存对象，不存在或类型不符时为 null
     ******************************************************************************/
    @SuppressWarnings("unchecked")
    public static <O> O getCache(String keyword,Class<O> oclazz) {
        // isAssignableFrom accepts the stored class or any subtype. For example, a stored Integer
        // 5 comes back for Number.class but gives null for String.class, so a type mismatch yields
        // null rather than a ClassCastException.
        if (cacheMap.containsKey(keyword)) {
            Object obj=cacheMap.get(keyword);
            Class<?> uclazz=obj.getClass();
            if(oclazz.isAssignableFrom(uclazz))return (O)obj;
        }
        return null;
    }

    /*******************************************************************************
     * <p>方法：getCache
     * <p>功能：获取内存缓存
     * <p>参数：key值
     * <p>返回：缓存对象
     ******************************************************************************/
    public static Object getCache(String keyword) {
        // Null both for a missing key and for a key stored with a null value.
        if (cacheMap.containsKey(keyword)) {
            return cacheMap.get(keyword);
        }
        return null;
    }

    /*******************************************************************************
     * <p>方法：setCache
     * <p>功能：设置内存缓存
     * <p>参数：key值、缓存对象
     ******************************************************************************/
    public static <O> void setCache(String keyword,O obj) {
        // Replaces any earlier value under the same key.
        cacheMap.put(keyword, obj);
    }

    /*******************************************************************************
     * <p>方法：putSharedString
     * <p>功能：设置键值对
     * <p>参数：key,值
     ******************************************************************************/
    public static void putSharedString(String keyword,String obj) {
        // commit writes synchronously before returning, so this blocks the calling thread on disk
        // I/O.
        mShared.edit().putString(keyword, obj).commit();
    }

    /*******************************************************************************
     * <p>方法：putSharedBoolean
     * <p>功能：设置键值对
     * <p>参数：key,值
     ******************************************************************************/
    public static void putSharedBoolean(String keyword,boolean obj) {
        mShared.edit().putBoolean(keyword, obj).commit();
    }

    /*******************************************************************************
     * <p>方法：putSharedInt
     * <p>功能：设置键值对
     * <p>参数：key,值
     ******************************************************************************/
    public static void putSharedInt(String keyword,int obj) {
        // A value stored as int must be read back with getSharedInt; another typed getter on the
        // same key makes SharedPreferences throw ClassCastException.
        mShared.edit().putInt(keyword, obj).commit();
    }

    /*******************************************************************************
     * <p>方法：putSharedFloat
     * <p>功能：设置键值对
     * <p>参数：key,值
     ******************************************************************************/
    public static void putSharedFloat(String keyword,float obj) {
        mShared.edit().putFloat(keyword, obj).commit();
    }

    /*******************************************************************************
     * <p>方法：putSharedLong
     * <p>功能：设置键值对
     * <p>参数：key,值
     ******************************************************************************/
    public static void putSharedLong(String keyword,long obj) {
        mShared.edit().putLong(keyword, obj).commit();
    }

    /*******************************************************************************
     * <p>方法：getSharedString
     * <p>功能：获取缓存
     * <p>参数：key值
     * <p>返回：null 不存在  其他：信息
     ******************************************************************************/
    public static String getSharedString(String keyword) {
        // A stored empty string comes back as empty, not null.
        return mShared.getString(keyword, null);
    }

    /*******************************************************************************
     * <p>方法：getSharedBoolean
     * <p>功能：获取缓存信息
     * <p>参数：key值
     * <p>返回：不存在时为 false
     ******************************************************************************/
    public static boolean getSharedBoolean(String keyword) {
        // A stored false and a missing key both give false.
        return mShared.getBoolean(keyword, false);
    }

    /*******************************************************************************
     * <p>方法：getSharedBoolean
     * <p>功能：获取缓存信息
     * <p>参数：key值、默认值
     ******************************************************************************/
    public static boolean getSharedBoolean(String keyword,boolean defaultv) {
        return mShared.getBoolean(keyword, defaultv);
    }

    /*******************************************************************************
     * <p>方法：getSharedInt
     * <p>功能：获取缓存信息
     * <p>参数：key值
     * <p>返回：-1：不存在 其他：信息
     ******************************************************************************/
    public static int getSharedInt(String keyword) {
        // -1 is the missing marker, so a stored -1 cannot be told apart from a missing key; the
        // float and long getters below behave the same way.
        return mShared.getInt(keyword, -1);
    }

    /*******************************************************************************
     * <p>方法：getSharedFloat
     * <p>功能：获取信息
     * <p>参数：key值
     * <p>返回：-1：不存在 其他：信息
     ******************************************************************************/
    public static float getSharedFloat(String keyword) {
        return mShared.getFloat(keyword, -1f);
    }

    /*******************************************************************************
     * <p>方法：getSharedLong
     * <p>功能：获取信息
     * <p>参数：key
     * <p>返回：-1：不存在 其他：信息
     ******************************************************************************/
    public static long getSharedLong(String keyword) {
        return mShared.getLong(keyword, -1);
    }


    /*******************************************************************************
     * <p>方法：removeShared
     * <p>功能：删除缓存
     * <p>参数：key值
     ******************************************************************************/
    public static void removeShared(String keyword) {
        // Removes only the shared-preference entry; a memory entry under the same key stays in
        // cacheMap.
        mShared.edit().remove(keyword).commit();
    }
}
