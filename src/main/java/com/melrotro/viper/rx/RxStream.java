package com.melrotro.viper.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Two never-ending streams, one of successes and one of failures, so a source's results and
 * errors can be delivered to long-lived subscribers without the error terminating anything.
 */
public class RxStream<T, E> {
    private final Subject<T, T> successes = new SerializedSubject<>(PublishSubject.<T>create());
    private final Subject<E, E> failures = new SerializedSubject<>(PublishSubject.<E>create());

    public void onSuccess(T value) {
        successes.onNext(value);
    }

    public void onFailure(E error) {
        failures.onNext(error);
    }

    public Observable<T> succeeds() {
        return successes.asObservable();
    }

    public Observable<E> fails() {
        return failures.asObservable();
    }
}
