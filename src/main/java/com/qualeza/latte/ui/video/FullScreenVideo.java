/*
 * Makes the standard GSY player's playing position readable through getCurrentPosition. Apart from
 * the two constructors it adds nothing, so the controls and full-screen handling are the library's
 * own.
 */
package com.qualeza.latte.ui.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The full-screen player of /mine/video/screen/play: the standard player with its default controls,
 * reporting where playback stands so the caller can resume there.
 */
public class FullScreenVideo extends StandardGSYVideoPlayer {

    public FullScreenVideo(Context context) {
        super(context);
    }

    public FullScreenVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getCurrentPosition() {
        return getCurrentPositionWhenPlaying();
    }
}
