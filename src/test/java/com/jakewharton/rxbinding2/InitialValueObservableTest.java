/*
 * Checks that an InitialValueObservable gives each new subscriber its current value first and that
 * skipInitialValue drops that value. The anonymous subclass keeps every observer it is handed, so
 * the test can push a later value to all subscribers as a listener would.
 */
package com.jakewharton.rxbinding2;

import io.reactivex.Observer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class InitialValueObservableTest {
    private final List<Observer<? super String>> listeners = new ArrayList<>();

    private final InitialValueObservable<String> text = new InitialValueObservable<String>() {
        @Override
        protected void subscribeListener(Observer<? super String> observer) {
            // Each subscription adds one entry, so after the two test() calls the list holds two
            // observers.
            listeners.add(observer);
        }

        @Override
        protected String getInitialValue() {
            return "current";
        }
    };

    @Test
    public void subscribersGetTheCurrentValueFirstAndSkipInitialValueSkipsIt() {
        io.reactivex.observers.TestObserver<String> all = text.test();
        // Both observers are subscribed before any listener fires, so "typed" reaches each of them
        // once.
        io.reactivex.observers.TestObserver<String> later = text.skipInitialValue().test();
        for (Observer<? super String> listener : listeners) {
            listener.onNext("typed");
        }
        all.assertValues("current", "typed");
        later.assertValues("typed");
    }
}
