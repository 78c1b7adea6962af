/*
 * Base result callback whose onResult does nothing; subclasses override it to receive a route's
 * outcome.
 */
package com.dravano.platform.router;

import com.dravano.platform.jsondata.Result;

public class ResultCallback {
    public void onResult(Result result) {
    }
}
