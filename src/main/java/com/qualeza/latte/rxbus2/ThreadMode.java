package com.qualeza.latte.rxbus2;

/**
 * Chooses which thread an rxbus2 subscriber is invoked on; CURRENT_THREAD does no thread switch.
 */
public enum ThreadMode {
    /**
     * Subscriber will be called in the same thread, which is posting the event.
     */
    CURRENT_THREAD,

    /**
     * Subscriber will be called in Android's main thread (sometimes referred to as UI thread).
     */
    MAIN,

    /**
     * Subscriber will be called in a new background thread.
     */
    NEW_THREAD
}
