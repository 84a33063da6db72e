/*
 * Puts the window at the bottom edge at full width in onCreate, after the superclass has set the
 * window up; the height wraps whatever content the caller supplies.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog laid along the bottom edge of the screen at full width; the caller sets its content.
 */
public class BaseBottomDialog extends AppCompatDialog {

    public BaseBottomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // With no window the layout is left as it is.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
