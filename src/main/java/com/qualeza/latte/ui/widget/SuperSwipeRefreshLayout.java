/*
 * Adds no behaviour to SwipeRefreshLayout; its two constructors give the stock pull-to-refresh,
 * whether made in code or inflated from a layout.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh layout of list screens whose header scrolls with an app bar: a
 * SwipeRefreshLayout that the screen enables only while the bar is fully expanded.
 */
public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {

    public SuperSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
