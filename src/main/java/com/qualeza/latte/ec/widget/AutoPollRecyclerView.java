/*
 * Scrolls itself by a fixed step through a task that reposts itself after each tick. start and
 * stop set two flags: canRun is the owner's wish to scroll, running whether the task is currently
 * meant to be scheduled. Touch toggles only running, so a touch can pause but never restart a list
 * the owner stopped. The task holds the view weakly, so a pending post does not by itself keep a
 * discarded view alive.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * RecyclerView that keeps scrolling its content slowly by itself after start(), until stop().
 * A finger on the list pauses the scrolling; lifting it resumes.
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * About one frame at 60 Hz, so a step lands roughly once per frame.
     */
    private static final long TIME_AUTO_POLL = 16;
    /**
     * Pixels per tick on both axes; scrollBy drops the axis the layout manager cannot scroll, so a
     * horizontal list moves 2 px per tick, about 125 px a second.
     */
    private static final int STEP = 2;
    private final AutoPollTask autoPollTask;
    public boolean running;
    private boolean canRun;

    public AutoPollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        autoPollTask = new AutoPollTask(this);
    }

    private static class AutoPollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView> mReference;

        AutoPollTask(AutoPollRecyclerView reference) {
            this.mReference = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = mReference.get();
            // Each tick checks both flags, so a stop or a touch that lands between posts ends the
            // chain even if its post was already queued.
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                recyclerView.scrollBy(STEP, STEP);
                // Reposting itself is what keeps the scroll going; there is no loop.
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }

    public void start() {
        // Stopping first removes any pending post, so a restart never leaves two chains running at
        // twice the speed.
        if (running) {
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        canRun = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only running is cleared, leaving canRun set so lifting the finger can resume.
                if (running) {
                    running = false;
                    removeCallbacks(autoPollTask);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // canRun false means stop() was called, so lifting a finger after stop does
                // nothing.
                if (canRun && !running) {
                    running = true;
                    postDelayed(autoPollTask, TIME_AUTO_POLL);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached view drops its pending post; running stays true so reattaching restarts the
        // chain.
        removeCallbacks(autoPollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            // Removed first so a post that survived detaching is not doubled.
            removeCallbacks(autoPollTask);
            postDelayed(autoPollTask, TIME_AUTO_POLL);
        }
    }
}
