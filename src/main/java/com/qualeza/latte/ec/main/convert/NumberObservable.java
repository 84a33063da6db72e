/*
 * Relays integer updates to any number of subscribers through a PublishSubject, and tracks their
 * subscriptions so dispose can cancel them together.
 */
package com.qualeza.latte.ec.main.convert;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public class NumberObservable {
    private PublishSubject<Integer> numberPublishSubject = PublishSubject.create();
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each call adds another subscriber, and a subscriber only sees numbers sent after it
     * subscribes.
     */
    public void observeNumberChanges(Consumer onNext) {
        disposables.add(numberPublishSubject.subscribe(onNext));
    }
    public void updateNumber(int newNumber) {
        numberPublishSubject.onNext(newNumber);
    }
    public void dispose() {
        disposables.clear();
    }
}
