package com.dravano.platform.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.dravano.platform.bus.event.SingleLiveEvent;

import java.io.Serializable;
import java.util.Map;

/**
 * View model of a BaseActivity. Loading requests go to the activity as single events.
 *
 * @param <M> the model a subclass works on
 */
public class BaseViewModel<M> extends AndroidViewModel {
    final SingleLiveEvent<String> showLoadingEvent = new SingleLiveEvent<>();
    final SingleLiveEvent<Void> hideLoadingEvent = new SingleLiveEvent<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String title) {
        showLoadingEvent.setValue(title);
    }

    public void hideLoading() {
        hideLoadingEvent.setValue(null);
    }

    /**
     * Applies the title bar settings that a page sends; a page view model overrides it.
     */
    public void setTitleBar(Map<String, Serializable> params) {
    }
}
