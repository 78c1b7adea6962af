package com.jakewharton.rxbinding2;

import io.reactivex.Observer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class a_2Test {
    private final List<Observer<? super String>> listeners = new ArrayList<>();

    private final a_2<String> text = new a_2<String>() {
        @Override
        protected void e(Observer<? super String> observer) {
            listeners.add(observer);
        }

        @Override
        protected String b() {
            return "current";
        }
    };

    @Test
    public void subscribersGetTheCurrentValueFirstAndDSkipsIt() {
        io.reactivex.observers.TestObserver<String> all = text.test();
        io.reactivex.observers.TestObserver<String> later = text.d().test();
        for (Observer<? super String> listener : listeners) {
            listener.onNext("typed");
        }
        all.assertValues("current", "typed");
        later.assertValues("typed");
    }
}
