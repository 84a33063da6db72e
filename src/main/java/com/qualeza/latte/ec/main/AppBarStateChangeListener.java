/*
 * Sorts every vertical offset the AppBarLayout reports into a state and keeps the last one in
 * mCurrentState, so subclasses get one state callback per change plus the raw offset on every
 * call. Because the field starts as IDLE, a first report that falls between the two ends fires no
 * state callback.
 */
package com.qualeza.latte.ec.main;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns AppBarLayout offsets into three states: fully expanded, fully collapsed, or in between
 * (IDLE). onStateChanged runs only when the state changes, before onOffsetChanged_New, which runs
 * on every offset change.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (mCurrentState != state) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
        onOffsetChanged_New(appBarLayout, verticalOffset);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public abstract void onOffsetChanged_New(AppBarLayout appBarLayout, int verticalOffset);
}
