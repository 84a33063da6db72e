/*
 * A lazy singleton: the nested Holder class creates the instance on the first getInstence call,
 * which class loading makes thread-safe. register adds an ActivityLifecycleCallbacks to the
 * application in which only onActivityPaused acts, closing the soft keyboard from the view focused
 * in that activity. Each register call adds another callback, so calling it twice closes the
 * keyboard twice on every pause.
 */
package com.qualeza.latte.ui.widget.keyboard;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps the soft keyboard from staying up when the user leaves a screen: once registered with
 * the application, it closes the keyboard of every screen that goes to the background.
 */
public class SystemUiControll {

    /**
     * Private so the Holder instance is the only one.
     */
    private SystemUiControll() {
    }

    public static SystemUiControll getInstence() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final SystemUiControll INSTANCE = new SystemUiControll();
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            // Pause runs on every departure, whether to another screen of the app or away from it,
            // so the keyboard closes in all those cases.
            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                hideKeyboard(activity);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    private void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to close the keyboard for, so nothing is
        // done.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Flag 0 closes the keyboard however it was opened.
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
