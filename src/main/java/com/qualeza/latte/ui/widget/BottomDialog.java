/*
 * Adds only a callback type to the bottom dialog; the window placement comes from
 * BaseBottomDialog.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.view.View;

/**
 * Bottom dialog whose content view is filled by a {@link ViewListener}.
 */
public class BottomDialog extends BaseBottomDialog {

    /** Fills the dialog's content view once it is made. */
    public interface ViewListener {
        void bindView(View v);
    }

    public BottomDialog(Context context) {
        super(context);
    }
}
