/*
 * Callback that BaseTimerTask invokes each time its Timer fires.
 */
package com.qualeza.latte.util.timer;

public interface ITimerListener {
    void onTimer();
}
