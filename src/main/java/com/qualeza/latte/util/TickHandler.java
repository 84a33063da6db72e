/*
 * Prints an increasing counter every five seconds on an RxJava io thread between resume() and
 * stop(). The count lives in an AtomicLong that stop() leaves alone, so a later resume() continues
 * from the last value instead of zero.
 */
package com.qualeza.latte.util;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class TickHandler {


    private Disposable mDisposable;
    private AtomicLong lastTick = new AtomicLong(0);

    void resume() {
        System.out.println("resumed");
        // This interval overload waits one full period before the first emission, so the first
        // tick appears five seconds after resume().
        mDisposable = Observable.interval(5, TimeUnit.SECONDS, Schedulers.io())

                .map(l -> lastTick.getAndIncrement())
                .subscribe(l -> System.out.println("tick = " + String.valueOf(l)));
    }

    void stop() {
        if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                System.out.println("stopped");
                mDisposable.dispose();
            }

        }


    }
}
