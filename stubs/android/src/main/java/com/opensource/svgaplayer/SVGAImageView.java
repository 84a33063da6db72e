// Stand-in for the SVGA player's SVGAImageView: an ImageView that plays a clip. The stand-in's clips
// have no frames, so a started animation finishes at once (onFinished).
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
    }

    public void setClearsAfterStop(boolean clears) {
    }

    public void startAnimation() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    public void stopAnimation() {
    }

    public void stopAnimation(boolean clear) {
    }

    public void stepToFrame(int frame, boolean andPlay) {
    }
}
