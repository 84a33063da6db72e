/*
 * Turns a view's clicks into an RxJava stream and passes the consumer only the first click in each
 * one-second window.
 */
package com.qualeza.latte.ec.config.util;

import android.view.View;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Click handling that ignores repeated taps within one second.
 */
public final class RxViewUtil {
    private static final long WINDOW_SECONDS = 1;

    /**
     * Replaces the view's click listener; disposing the result removes it.
     */
    public static Disposable timeClicks(View view, Consumer<Object> onClick) {
        // throttleFirst starts its window at each click it lets through. Taps at 0, 400 and 1200
        // ms deliver the first and the third.
        return Observable.create(emitter -> {
            view.setOnClickListener(emitter::onNext);
            // Disposing removes the click listener, so the view keeps no reference to the emitter.
            emitter.setCancellable(() -> view.setOnClickListener(null));
        }).throttleFirst(WINDOW_SECONDS, TimeUnit.SECONDS).subscribe(onClick);
    }
}
