/*
 * Adds nothing to ListJzvdStdV; comment rows get their own type that behaves exactly like the list
 * player.
 */
package com.qualeza.latte.ui.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Small player of comment rows: the cover picture with a play button, playing in place.
 */
public class SmallVideoPlayerV extends ListJzvdStdV {

    public SmallVideoPlayerV(Context context) {
        super(context);
    }

    public SmallVideoPlayerV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallVideoPlayerV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
