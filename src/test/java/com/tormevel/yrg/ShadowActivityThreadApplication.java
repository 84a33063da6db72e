package com.tormevel.yrg;

import android.app.ActivityThread;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;

/**
 * The host's ActivityThread.currentApplication. As a test starts, Robolectric drops the last activity
 * thread and, before it has made the next, runs what waits on the main looper: a tick or an answer that
 * an earlier test's screens posted from their threads may then ask for the application (a text's layout
 * does) and would fail the new test. On a device the process keeps its application, so this answers
 * with the last one.
 */
@Implements(value = ActivityThread.class, isInAndroidSdk = false)
public class ShadowActivityThreadApplication extends ShadowActivityThread {
    private static Application last;

    @Implementation
    protected static Application currentApplication() {
        if (RuntimeEnvironment.getActivityThread() != null) {
            last = ShadowActivityThread.currentApplication();
        }
        return last;
    }
}
