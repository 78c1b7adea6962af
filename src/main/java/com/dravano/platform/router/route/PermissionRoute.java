/*
 * Requests a runtime permission named by the "scope" query parameter; "record" (microphone) is the
 * only scope handled. An unknown scope, or a context that is not a FragmentActivity, gets a
 * success result whose data is a text naming this class.
 */
package com.dravano.platform.router.route;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.dravano.platform.jsondata.Result;
import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.RouteAction;
import com.dravano.platform.utils.ValueConverter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.util.Map;

public class PermissionRoute implements RouteAction {
    public static final String RECORD_SCOPE = "record";

    /**
     * Granted permission reports success with null data; denial reports a Result built with code
     * "1001".
     */
    private static void onRecordGranted(ResultCallback callback, Boolean succeed) throws Exception {
        if (succeed) {
            callback.onResult(Result.success(null));
        } else {
            callback.onResult(new Result("1001"));
        }

    }

    /**
     * An error in the permission stream reports code "1000".
     */
    private static void onRecordError(ResultCallback callback, Throwable error) throws Exception {
        callback.onResult(new Result("1000"));
    }

    @Override
    public void execute(Context activity, String cmd, Map<String, Serializable> params, ResultCallback callback) {
        String scope = ValueConverter.getMapString(params, "scope");
        // RxPermissions needs a FragmentActivity, so other contexts fall through to the generic
        // success reply.
        if (activity instanceof FragmentActivity) {
            final RxPermissions permissions = new RxPermissions((FragmentActivity) activity);
            if (RECORD_SCOPE.equals(scope)) {
                permissions.request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(
                                succeed -> onRecordGranted(callback, succeed),
                                error -> onRecordError(callback, error)
                        );
                // Returns here so the caller receives only the asynchronous permission result, not
                // the generic reply as well.
                return;
            }
        }
        callback.onResult(Result.success("response in " + PermissionRoute.class));
    }
}
