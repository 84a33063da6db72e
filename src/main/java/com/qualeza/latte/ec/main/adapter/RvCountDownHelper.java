/*
 * Keeps a list of adapter positions and, while at least one is registered and the helper is
 * running, posts a tick on the main looper every second that calls notifyItemChanged for each
 * position still inside the adapter. The first registered position starts the ticks. A tick stops
 * rescheduling itself once the list is empty or stopCountDown has run, and startCountDown restarts
 * the ticks.
 */
package com.qualeza.latte.ec.main.adapter;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebinds the rows of a list that show a countdown once a second: rows register while their time
 * runs and leave when it is up; the ticking stops and starts with the screen.
 */
public class RvCountDownHelper {
    private final RecyclerView.Adapter<?> mAdapter;
    private final RecyclerView mRecyclerView;
    private final List<Integer> mPositions = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mRunning;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            for (Integer position : new ArrayList<>(mPositions)) {
                // A position past the end, after the data has shrunk, is skipped but stays
                // registered.
                if (position < mAdapter.getItemCount()) {
                    mAdapter.notifyItemChanged(position);
                }
            }
            if (mRunning && !mPositions.isEmpty()) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public RvCountDownHelper(RecyclerView.Adapter<?> adapter, RecyclerView recyclerView) {
        mAdapter = adapter;
        mRecyclerView = recyclerView;
        mRunning = true;
    }

    public void addPosition2CountDown(int position) {
        if (!mPositions.contains(position)) {
            mPositions.add(position);
            if (mRunning && mPositions.size() == 1) {
                mHandler.postDelayed(mTick, 1000);
            }
        }
    }

    public void removeCountDownPosition(int position) {
        mPositions.remove(Integer.valueOf(position));
    }

    public void startCountDown() {
        if (!mRunning) {
            mRunning = true;
            // Removing any pending tick first keeps exactly one tick chain running.
            mHandler.removeCallbacks(mTick);
            mHandler.postDelayed(mTick, 1000);
        }
    }

    public void stopCountDown() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public void destroy() {
        stopCountDown();
        mPositions.clear();
    }
}
