/*
 * Runs a repeating action on the Android main thread through RxJava's Observable.interval. Each
 * timer object holds at most one subscription: every start method cancels the previous one first,
 * and cancel() or isRun() act on the current one.
 */
package com.qualeza.latte.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Repeating timer on the main thread (RxJava interval).
 */
public class Rxtimer {
    /**
     * The current subscription; it stays set after it is disposed, so isRun checks isDisposed as
     * well as null.
     */
    private Disposable mDisposable;

    public interface RxAction {
        /**
         * @param number ticks so far, from 0
         */
        void action(long number);
    }

    public void interval(long milliseconds, final RxAction rxAction) {
        // Cancels first, so starting again replaces the running timer instead of adding a second
        // one.
        cancel();
        mDisposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (rxAction != null) {
                        rxAction.action(number);
                    }
                });
    }

    /** Like {@link #interval}, with the first tick at once. */
    public void interval_start(long milliseconds, final RxAction rxAction) {
        cancel();
        // An initial delay of 0 makes the ticks come at 0, p, 2p and so on for a period p.
        mDisposable = Observable.interval(0, milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (rxAction != null) {
                        rxAction.action(number);
                    }
                });
    }

    /** Polling: like {@link #interval}, the first tick one period after the call that started it. */
    public void interval_open(long milliseconds, final RxAction rxAction) {
        interval(milliseconds, rxAction);
    }

    public boolean isRun() {
        return mDisposable != null && !mDisposable.isDisposed();
    }

    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            // Disposing ends the ticks; nothing stops the timer on its own, so the owner must call
            // cancel.
            mDisposable.dispose();
        }
    }
}
