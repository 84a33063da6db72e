/*
 * Runs auto play on top of PagerSnapHelper's one-card snapping. A single Runnable is posted to a
 * main-thread Handler: start() schedules it once, and each run of next() scrolls one card and
 * posts itself again, so the loop keeps going until pause() or a failed check stops it. The
 * running flag and the attached RecyclerView are shared state that next() checks before every
 * step. attachToRecyclerView, setCanAutoPlay, start and pause all cancel any pending tick first,
 * so only one tick is ever queued.
 */
package com.qualeza.latte.ui.widget.viewpagerlayout;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the cards of an AutoPlayRecyclerView one page at a time and, while auto play is on, moves
 * to the next card (direction 2) or the previous one (direction 1) every time interval, going round
 * at the ends.
 */
public class AutoPlaySnapHelper extends PagerSnapHelper {
    /**
     * Only this value turns the step backwards; any other direction value moves forward.
     */
    private static final int LEFT = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One fixed Runnable instance, so removeCallbacks cancels exactly the tick that was posted
     * earlier.
     */
    private final Runnable autoPlay = this::next;
    private RecyclerView recyclerView;
    private int timeInterval;
    private final int direction;
    private boolean canAutoPlay;
    private boolean running;

    public AutoPlaySnapHelper(int timeInterval, int direction, boolean canAutoPlay) {
        this.timeInterval = timeInterval;
        this.direction = direction;
        this.canAutoPlay = canAutoPlay;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        // Reattaching the same view returns early, so it neither restarts the timer nor re-runs
        // the snap setup.
        if (this.recyclerView == recyclerView) {
            return;
        }
        // Stops the old view's timer before switching, so no tick runs against the previous list.
        pause();
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        start();
    }

    public void setCanAutoPlay(boolean canAutoPlay) {
        this.canAutoPlay = canAutoPlay;
        if (canAutoPlay) {
            start();
        } else {
            pause();
        }
    }

    public void setTimeInterval(int timeInterval) {
        // Takes effect at the next post; a tick already queued keeps its old delay.
        this.timeInterval = timeInterval;
    }

    public void start() {
        // Clears any queued tick first, so repeated start() calls never stack parallel timers.
        handler.removeCallbacks(autoPlay);
        // Plays only when it is enabled and a view is attached; attaching null leaves running
        // false.
        running = canAutoPlay && recyclerView != null;
        if (running) {
            handler.postDelayed(autoPlay, timeInterval);
        }
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(autoPlay);
    }

    private void next() {
        // Plays only while the list is on screen: a closed screen's list stops its timer.
        if (!running || !recyclerView.isAttachedToWindow()) {
            running = false;
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        View current = layoutManager == null ? null : findSnapView(layoutManager);
        if (current != null && adapter != null && adapter.getItemCount() > 1) {
            int count = adapter.getItemCount();
            int position = layoutManager.getPosition(current);
            // Wraps at the ends through the modulo. Example with 5 cards: forward from 4 gives
            // (4+1)%5 = 0, and backward from 0 adds count-1, giving (0+4)%5 = 4.
            recyclerView.smoothScrollToPosition((position + (direction == LEFT ? count - 1 : 1)) % count);
        }
        // Reposts even when no scroll happened (no snap view, or fewer than two items), so playing
        // resumes once the items arrive.
        handler.postDelayed(autoPlay, timeInterval);
    }
}
