/*
 * Adds nothing but the three view constructors, each passing straight to ListJzvdStdV, so all
 * playback and layout behaviour comes from that class.
 */
package com.qualeza.latte.ui.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Full-page player of a community video: the cover picture with a play button, looping in place.
 */
public class CommunityVideo extends ListJzvdStdV {

    public CommunityVideo(Context context) {
        super(context);
    }

    public CommunityVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommunityVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
