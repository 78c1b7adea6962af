/*
 * View model of the web page screen. It keeps the page's title bar and window settings as LiveData
 * inside one PageConfig, which setTitleBar updates from the map the page sends. It also carries
 * each bridge call to the activity through jsEvents, whose callback answers the page.
 */
package com.dravano.platform.h5;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.bus.event.SingleLiveEvent;
import com.dravano.platform.utils.ValueConverter;
import com.dravano.platform.utils.WindowUrlConfig;

import java.io.Serializable;
import java.util.Map;

/**
 * Its model type is PageConfig, the object getPageConfig returns.
 */
public class H5ViewModel extends BaseViewModel<H5ViewModel.PageConfig> {
    /**
     * Calls from the page's JS bridge, in the order they arrive.
     */
    public final SingleLiveEvent<JsEventData> jsEvents = new SingleLiveEvent<>();
    private final PageConfig pageConfig = new PageConfig();

    public H5ViewModel(@NonNull Application application) {
        super(application);
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }

    /**
     * Sets each title bar setting that params names and leaves the others as they are.
     */
    @Override
    public void setTitleBar(Map<String, Serializable> params) {
        // Keys are tested with containsKey, so a key that is present always writes its LiveData,
        // whatever its value; conversion is left to ValueConverter. Example: a map holding only
        // "title" changes the title and leaves navHidden and the other settings as they were.
        if (params.containsKey("title")) {
            // setValue requires the main thread, so setTitleBar must be called there.
            pageConfig.title.setValue(ValueConverter.getMapString(params, "title"));
        }
        if (params.containsKey("titleBarColor")) {
            pageConfig.titleBarColor.setValue(ValueConverter.getMapString(params, "titleBarColor"));
        }
        if (params.containsKey("titleTextColor")) {
            pageConfig.titleTextColor.setValue(ValueConverter.getMapString(params, "titleTextColor"));
        }
        if (params.containsKey("navHidden")) {
            // navHidden and delegateBack are read as primitive booleans, while the other settings
            // are read as strings.
            pageConfig.navHidden.setValue(ValueConverter.getMapBooleanPrimitive(params, "navHidden"));
        }
        if (params.containsKey("delegateBack")) {
            pageConfig.delegateBack.setValue(ValueConverter.getMapBooleanPrimitive(params, "delegateBack"));
        }
        if (params.containsKey(WindowUrlConfig.WINDOW_TYPE_KEY)) {
            pageConfig.windowType.setValue(ValueConverter.getMapString(params, WindowUrlConfig.WINDOW_TYPE_KEY));
        }
    }

    /**
     * What the page has asked of its window and title bar.
     */
    public static class PageConfig {
        final MutableLiveData<String> title = new MutableLiveData<>();
        final MutableLiveData<String> titleBarColor = new MutableLiveData<>();
        final MutableLiveData<String> titleTextColor = new MutableLiveData<>();
        final MutableLiveData<Boolean> navHidden = new MutableLiveData<>();
        final MutableLiveData<String> windowType = new MutableLiveData<>();
        final MutableLiveData<Boolean> delegateBack = new MutableLiveData<>();

        /**
         * Each getter returns the LiveData itself, so callers observe it directly.
         */
        public MutableLiveData<String> getTitle() {
            return title;
        }

        public MutableLiveData<String> getTitleBarColor() {
            return titleBarColor;
        }

        public MutableLiveData<String> getTitleTextColor() {
            return titleTextColor;
        }

        public MutableLiveData<Boolean> getNavHidden() {
            return navHidden;
        }

        public MutableLiveData<String> getWindowType() {
            return windowType;
        }

        public MutableLiveData<Boolean> getDelegateBack() {
            return delegateBack;
        }
    }
}
