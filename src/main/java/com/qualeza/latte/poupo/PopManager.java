/*
 * Singleton that owns one priority queue of Popi and a reference to the popup now showing.
 * pushToQueue only stores a popup. showNextPopi polls the entry with the lowest priority value
 * once nothing is on screen. show wraps the popup's dismiss listener so that dismissing it polls
 * the next one, which chains queued popups one after another.
 */
package com.qualeza.latte.poupo;

import java.util.PriorityQueue;

import razerdp.basepopup.BasePopupWindow;

/**
 * Shows queued popups one at a time, by priority: the next one opens when the current one is
 * dismissed or when a caller asks for the next. A popup id already queued is not queued twice.
 */
public class PopManager {
    /**
     * Ascending priority order: priority 1 is polled before 5. Equal priorities come out in no
     * guaranteed order.
     */
    private final PriorityQueue<Popi> mQueue = new PriorityQueue<>(11, (a, b) -> a.getPriority() - b.getPriority());
    /**
     * The popup last passed to show. It is cleared when that popup is dismissed, or when
     * showNextPopi finds it no longer showing.
     */
    private Popi mShowing;

    public interface NextAction {
        /**
         * Called when no queued popup is left to show.
         */
        void onNextStep();
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class loading ensures
     * there is only one.
     */
    private static final class Holder {
        private static final PopManager INSTANCE = new PopManager();
    }

    public static PopManager getInstance() {
        return Holder.INSTANCE;
    }

    void pushToQueue(Popi popi) {
        // Linear scan by id. A popup whose id is already queued is dropped even if its priority
        // differs. An id that has already been polled and shown can be queued again.
        for (Popi queued : mQueue) {
            if (queued.getPopId() == popi.getPopId()) {
                return;
            }
        }
        mQueue.offer(popi);
    }

    /**
     * show does not check mShowing, so a direct call opens the popup even while another is
     * showing, and the newer one becomes mShowing.
     */
    void show(Popi popi) {
        mShowing = popi;
        final BasePopupWindow view = popi.getLayerView();
        // Chains any existing listener, so the caller's own dismiss handling still runs before the
        // queue advances.
        final BasePopupWindow.OnDismissListener old = view.getOnDismissListener();
        view.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (old != null) {
                    old.onDismiss();
                }
                // Advances only if this popup is still the current one, so dismissing an older
                // popup that was replaced by a direct show() starts nothing.
                if (mShowing == popi) {
                    mShowing = null;
                    showNextPopi();
                }
            }
        });
        view.showPopupWindow();
    }

    public void showNextPopi() {
        showNextPopi(null);
    }

    public void showNextPopi(NextAction action) {
        // Does nothing while the current popup is still on screen; the action is not called in
        // that case.
        if (mShowing != null && mShowing.getLayerView().isShowing()) {
            return;
        }
        mShowing = null;
        final Popi next = mQueue.poll();
        if (next == null) {
            if (action != null) {
                action.onNextStep();
            }
            return;
        }
        show(next);
    }
}
