/*
 * Wraps the parent's tap toggle: it notes the folded state, lets the parent toggle, and calls the
 * listener only if the state really changed, passing true when the text is now unfolded.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * An ExpandableTextView that tells its listener each time a tap unfolds or folds the text.
 */
public class ExpandableDissmissTextView extends ExpandableTextView {
    private OnExpandStateChangeListener mListener;

    public ExpandableDissmissTextView(Context context) {
        super(context);
    }

    public ExpandableDissmissTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        boolean collapsed = isCollapsed();
        super.onClick(v);
        // Taps the parent ignores, such as on text that already fits or with no line limit, change
        // nothing and so report nothing.
        if (mListener != null && collapsed != isCollapsed()) {
            mListener.onExpandStateChanged(this, !isCollapsed());
        }
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
