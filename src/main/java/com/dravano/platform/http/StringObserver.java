package com.dravano.platform.http;

import com.dravano.platform.utils.DebugLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a text response; a failed request is logged and handed on as no response (null).
 */
public abstract class StringObserver implements Observer<String> {
    private static final String TAG = "StringObserver";

    public abstract void onSuccess(String t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.error(TAG, "-->request failed: " + e);
        onSuccess(null);
    }

    @Override
    public void onComplete() {
    }
}
