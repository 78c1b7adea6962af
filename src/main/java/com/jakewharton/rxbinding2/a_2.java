package com.jakewharton.rxbinding2;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Subscribers get the current value from b() right after e() attaches them. d() skips that first
 * value.
 */
public abstract class a_2<T> extends Observable<T> {
    // Subscribes the observer, then emits the current value first.
    @Override protected final void subscribeActual(Observer<? super T> observer) {
        e(observer);
        observer.onNext(b());
    }

    protected abstract void e(Observer<? super T> observer);

    protected abstract T b();

    // An observable of later values only, without the current one.
    public final Observable<T> d() {
        return new a_3();
    }

    private final class a_3 extends Observable<T> {
        a_3() {
        }

        @Override protected void subscribeActual(Observer<? super T> observer) {
            a_2.this.e(observer);
        }
    }
}
