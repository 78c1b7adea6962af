/*
 * Delivers each setValue at most once: setValue raises a shared pending flag, and observe wraps
 * every observer so it forwards a value only after atomically clearing that flag.
 */
package com.dravano.platform.bus.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 每次 setValue 之后只分发一次的 LiveData
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";

    private final AtomicBoolean pending = new AtomicBoolean(false)  ;

    @MainThread
    public void clear() {
        setValue(null);
    }

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {

        // 包装观察者，仅在有待处理的事件时分发
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {

                // Only the first wrapper to run clears the flag, so among several observers just
                // one gets each value. Replays after a lifecycle restart find the flag false and
                // are dropped.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // Raised before super.setValue, which dispatches to active observers at once; raising it
        // afterwards would let them see false and drop the value.
        pending.set(true)  ;
        super.setValue(t);
    }
}
