/*
 * Switches a frame between its own children and a full-size notice view that is created on first
 * use; only visibility changes, so the children keep their state. showNoNetwork builds the notice
 * once and shows it alone, while showContent hides it and shows every other child. A tap on the
 * notice calls the OnRetryListener.
 */
package com.qualeza.latte.ec.config;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Frame around a screen's content that can swap it for a "no network" notice; tapping the notice
 * asks the retry listener to load again.
 */
public class StatusViewLayout extends FrameLayout {

    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * Null until the first showNoNetwork, which adds it as a child; it is then reused by every
     * later call.
     */
    private TextView mNoNetwork;
    private OnRetryListener mOnRetryListener;

    public StatusViewLayout(Context context) {
        super(context);
    }

    public StatusViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        mOnRetryListener = listener;
    }

    public void showContent() {
        // Also works before the notice exists: mNoNetwork is null then, so every child becomes
        // visible.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == mNoNetwork ? GONE : VISIBLE);
        }
    }

    public void showNoNetwork() {
        // Built only once, so repeated calls never stack notices; it is added matching the parent
        // in both directions, so it fills the frame.
        if (mNoNetwork == null) {
            mNoNetwork = new TextView(getContext());
            mNoNetwork.setGravity(Gravity.CENTER);
            mNoNetwork.setText(com.qualeza.latte.ec.R.string.ec_status_no_network);
            mNoNetwork.setOnClickListener(v -> {
                // The listener is read at tap time, so a listener set after the notice was built
                // is still called.
                if (mOnRetryListener != null) {
                    mOnRetryListener.onRetry();
                }
            });
            addView(mNoNetwork, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == mNoNetwork ? VISIBLE : GONE);
        }
    }
}
