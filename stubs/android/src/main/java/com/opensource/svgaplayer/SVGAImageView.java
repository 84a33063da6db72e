// Stand-in for SVGAPlayer: SVGAImageView (plays the SVGADrawable set on it frame by frame, looping as set,
// and reports each step, repeat and the end to its callback).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SVGACallback mCallback;
    private int mLoops;
    private boolean mClearsAfterStop = true;
    private int mFrame;
    private int mPlayed;
    private boolean mRunning;
    private final Runnable mTick = this::tick;

    public SVGAImageView(Context context) {
        super(context);
    }

    /**
     * The view in SVGAPlayer reads its own layout attributes, such as the loop count and the clip
     * source. This constructor reads none of them, so this stub takes those settings only through
     * the setters.
     */
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    /** How often the clip plays; 0 loops until stopped. */
    public void setLoops(int loops) {
        mLoops = loops;
    }

    public void setClearsAfterStop(boolean clears) {
        mClearsAfterStop = clears;
    }

    private SVGADrawable drawable() {
        return getDrawable() instanceof SVGADrawable ? (SVGADrawable) getDrawable() : null;
    }

    public void startAnimation() {
        if (drawable() == null) {
            return;
        }
        mRunning = true;
        mPlayed = 0;
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    public void stepToFrame(int frame, boolean andPlay) {
        mFrame = frame;
        if (andPlay) {
            startAnimation();
        }
    }

    private void tick() {
        SVGADrawable d = drawable();
        if (!mRunning || d == null) {
            return;
        }
        d.frame = mFrame;
        invalidate();
        if (mCallback != null) {
            mCallback.onStep(mFrame, (mFrame + 1) / (double) d.entity.frames);
        }
        mFrame++;
        if (mFrame >= d.entity.frames) {
            mFrame = 0;
            mPlayed++;
            if (mLoops > 0 && mPlayed >= mLoops) {
                stopAnimation(mClearsAfterStop);
                if (mCallback != null) {
                    mCallback.onFinished();
                }
                return;
            }
            if (mCallback != null) {
                mCallback.onRepeat();
            }
        }
        mHandler.postDelayed(mTick, 1000L / d.entity.fps);
    }

    public void stopAnimation() {
        stopAnimation(mClearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
        if (clear) {
            setImageDrawable(null);
        }
    }
}
