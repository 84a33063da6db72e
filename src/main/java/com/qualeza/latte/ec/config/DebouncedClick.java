/*
 * Keeps the uptime of the last accepted tap and compares each new tap against it, so the
 * subclass's onDebouncedClick runs only for taps spaced far enough apart.
 */
package com.qualeza.latte.ec.config;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores taps coming sooner than the given number of milliseconds after
 * the last accepted one.
 */
public abstract class DebouncedClick implements View.OnClickListener {
    private final long minimumIntervalMillis;
    private long lastClickTime = 0;

    public DebouncedClick(long minimumIntervalMillis) {
        this.minimumIntervalMillis = minimumIntervalMillis;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // A stored time of 0 means no tap has been accepted yet, so the first tap always passes.
        // With a 500 ms interval, taps at 1000 and 1300 ms run only the first, and a tap at 1500
        // ms passes again.
        if (lastClickTime == 0 || now - lastClickTime >= minimumIntervalMillis) {
            lastClickTime = now;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
