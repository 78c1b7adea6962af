package com.dravano.platform.h5;

/**
 * One call from the page: the route to open and where its result goes.
 */
public class JsEventData {
    public final String route;
    public final Callback callback;

    public JsEventData(String route, Callback callback) {
        this.route = route;
        this.callback = callback;
    }

    public interface Callback {
        /**
         * Hands the route's result, as JSON, back to the page.
         */
        void respond(String json);
    }
}
