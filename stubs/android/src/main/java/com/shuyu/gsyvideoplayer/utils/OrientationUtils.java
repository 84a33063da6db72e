// Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity between portrait and landscape for
// a player (no sensor listening).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity mActivity;
    private int mScreenType;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        mActivity = activity;
    }

    /** 0 portrait, 1 landscape. */
    public int getScreenType() {
        return mScreenType;
    }

    /** Turns to the other orientation. */
    public void resolveByClick() {
        mScreenType = mScreenType == 0 ? 1 : 0;
        mActivity.setRequestedOrientation(mScreenType == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Does nothing here; the library's version stops its orientation listener.
     */
    public void releaseListener() {
    }
}
