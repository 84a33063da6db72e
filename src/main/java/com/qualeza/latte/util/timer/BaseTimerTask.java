/*
 * Bridges java.util.Timer scheduling to an ITimerListener, so callers only implement onTimer; with
 * a null listener, every run does nothing.
 */
package com.qualeza.latte.util.timer;

import java.util.TimerTask;

/**
 * TimerTask that calls its listener on each run (on the Timer's thread).
 */
public class BaseTimerTask extends TimerTask {
    private final ITimerListener mITimerListener;

    public BaseTimerTask(ITimerListener timerListener) {
        this.mITimerListener = timerListener;
    }

    @Override
    public void run() {
        if (mITimerListener != null) {
            mITimerListener.onTimer();
        }
    }
}
