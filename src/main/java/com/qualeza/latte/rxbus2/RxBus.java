/*
 * Process-wide event bus backed by one PublishSubject shared through getDefault().
 */
package com.qualeza.latte.rxbus2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An event bus over RxJava: what is posted reaches every observer of its type.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    /**
     * toSerialized serializes onNext calls made from several threads. A PublishSubject has no
     * replay, so subscribers only get events posted after they subscribe.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        // ofType filters with an instanceof check, so observing a superclass also receives events
        // of its subclasses.
        return bus.ofType(type);
    }
}
