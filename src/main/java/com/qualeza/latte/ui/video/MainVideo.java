/*
 * Adds a centred ProgressBar, hidden at first, on top of the list player's views; the page shows
 * and hides it through setLoadViewVisibity, and onVideoResume(boolean) forwards to the player's
 * own resume.
 */
package com.qualeza.latte.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * Full-page player of the short-video tab: cover picture, play button and a loading circle the
 * page shows while it waits (setLoadViewVisibity).
 */
public class MainVideo extends ListJzvdStdV {
    /**
     * Added last in init, so it is drawn above the cover and the controls.
     */
    private ProgressBar mLoadingView;

    public MainVideo(Context context) {
        super(context);
    }

    public MainVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mLoadingView = new ProgressBar(context);
        // Starts GONE, so no spinner shows until the page asks for one.
        mLoadingView.setVisibility(GONE);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLoadViewVisibity(boolean visible) {
        mLoadingView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Resumes a paused video; it goes on from where it was paused either way.
     */
    public void onVideoResume(boolean seek) {
        onVideoResume();
    }
}
