/*
 * Keeps one CustomManager per string key in a static map, made on first request, so each key has
 * its own player state apart from the shared manager. releaseAllVideos removes the key's manager
 * and releases its media player, so the next getCustomManager for that key builds a fresh one.
 */
package com.qualeza.latte.ui.video.manager;

import android.content.Context;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.HashMap;
import java.util.Map;

/**
 * A video manager per key, so a player (the floating one) plays apart from the shared manager.
 */
public class CustomManager extends GSYVideoManager {
    public static final int SMALL_ID = 0x7f0a2f31;
    public static final int FULLSCREEN_ID = 0x7f0a2f32;

    /**
     * Guarded by the class lock, since both methods that touch it are static synchronized.
     */
    private static final Map<String, CustomManager> sMap = new HashMap<>();
    private Context mContext;

    /**
     * A null key is stored like any other, as HashMap allows it.
     */
    public static synchronized CustomManager getCustomManager(String key) {
        CustomManager manager = sMap.get(key);
        if (manager == null) {
            manager = new CustomManager();
            sMap.put(key, manager);
        }
        return manager;
    }

    public void initContext(Context context) {
        mContext = context;
    }

    /** No full-screen window is ever opened by these players, so there is none to leave. */
    public static boolean backFromWindowFull(Context context, String key) {
        return false;
    }

    public static synchronized void releaseAllVideos(String key) {
        // Removed before release, so a key never maps to a released manager.
        CustomManager manager = sMap.remove(key);
        if (manager != null) {
            manager.releaseMediaPlayer();
        }
    }
}
