package com.qualeza.latte.ui.widget.viewpagerlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Horizontal pager-like layout of cards; the current position is the card fully in view.
 */
public class ScaleLayoutManager extends LinearLayoutManager {

    public ScaleLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public int getCurrentPosition() {
        int position = findFirstCompletelyVisibleItemPosition();
        return position == -1 ? findFirstVisibleItemPosition() : position;
    }
}
