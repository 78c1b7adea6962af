package com.jakewharton.rxbinding2;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Subscribers get the current value from getInitialValue() right after subscribeListener()
 * attaches them. skipInitialValue() skips that first value.
 */
public abstract class InitialValueObservable<T> extends Observable<T> {
    // Subscribes the observer, then emits the current value first.
    @Override protected final void subscribeActual(Observer<? super T> observer) {
        subscribeListener(observer);
        observer.onNext(getInitialValue());
    }

    protected abstract void subscribeListener(Observer<? super T> observer);

    protected abstract T getInitialValue();

    // An observable of later values only, without the current one.
    public final Observable<T> skipInitialValue() {
        return new Skipped();
    }

    private final class Skipped extends Observable<T> {
        Skipped() {
        }

        @Override protected void subscribeActual(Observer<? super T> observer) {
            subscribeListener(observer);
        }
    }
}
