/*
 * Returns the device location as JSON, first checking that location is enabled and that permission
 * is granted on a BaseActivity. Other contexts skip both checks and locate directly. The three
 * fields are shared by every call on the same instance, and Router registers one instance. Error
 * code "1000" means location is disabled or the permission request failed; "1001" means permission
 * was denied.
 */
package com.dravano.platform.router.route;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.dravano.platform.AppResources;
import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.helper.PermissionHelper;
import com.dravano.platform.jsondata.Location;
import com.dravano.platform.jsondata.Result;
import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.RouteAction;
import com.dravano.platform.utils.DeviceUtils;
import com.dravano.platform.utils.JsonUtils;
import com.dravano.platform.utils.LocationHelper;
import com.dravano.platform.view.ViewUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.util.Map;

public class LocationRoute implements RouteAction {
    /**
     * Set in execute() and requestLocation() only for BaseActivity contexts, so for other contexts
     * it keeps whatever an earlier call left.
     */
    BaseViewModel<?> viewModel;
    Context context;
    PermissionHelper permissionHelper;

    /**
     * Shows loading before locating and hides it in both outcomes, so the indicator never stays up
     * after a result.
     */
    private void requestLocation(ResultCallback callback) {
        if (context instanceof BaseActivity) {
            viewModel = ((BaseActivity<?, ?>) context).getViewModel();
        }
        if (viewModel != null) {
            viewModel.showLoading();
        }
        LocationHelper helper = new LocationHelper();
        // The callback is attached before start(), so a result that arrives immediately is not
        // lost.
        helper.locate(new LocationHelper.LocationCallback() {
            @Override
            public void onFailure(String code, String message) {
                if (viewModel != null) {
                    viewModel.hideLoading();
                }
                callback.onResult(Result.failStr(code, message));
            }

            @Override
            public void onSuccess(double latitude, double longitude) {
                if (viewModel != null) {
                    viewModel.hideLoading();
                }
                callback.onResult(Result.success(JsonUtils.toJson(new Location(latitude, longitude))));
            }
        });
        helper.start();
    }

    @SuppressLint("CheckResult")
    @Override
    public void execute(Context context, String cmd, Map<String, Serializable> params, ResultCallback callback) {
        // Created on every call; the permission result handler reads this field later to show the
        // denied message.
        permissionHelper = new PermissionHelper(context);
        this.context = context;
        if (context instanceof BaseActivity) {
            viewModel = ((BaseActivity<?, ?>) context).getViewModel();
            // Location turned off fails right away with "1000", without asking for permissions.
            if (!DeviceUtils.isLocationEnabled(context)) {
                permissionHelper.showLocationDisabled("");
                callback.onResult(Result.failStr("1000", ViewUtils.getString(AppResources.StringRes.cw_location_please_enable)));
            } else {
                // Asks for fine and coarse location together; the lambda receives true only when
                // every requested permission is granted.
                new RxPermissions((FragmentActivity) context)
                        .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(
                                succeed -> onPermissionResult(callback, succeed), // success
                                error -> onPermissionError(callback, error) // failure
                        );
            }
        } else {
            // Contexts that are not a BaseActivity cannot be cast for RxPermissions, so they go
            // straight to locating.
            requestLocation(callback);
        }
    }

    /**
     * Denial shows the permission message and reports "1001"; granting continues to
     * requestLocation.
     */
    private void onPermissionResult(ResultCallback callback, Boolean succeed) throws Exception {
        if (succeed) {
            requestLocation(callback);
        } else {
            permissionHelper.showPermissionDenied("");
            callback.onResult(Result.failStr("1001", ViewUtils.getString(AppResources.StringRes.cw_permission_please_enable)));
        }
    }

    /**
     * A failed permission stream is reported as "1000", the same code used for disabled location.
     */
    private static void onPermissionError(ResultCallback callback, Throwable error) throws Exception {
        callback.onResult(Result.failStr("1000", ViewUtils.getString(AppResources.StringRes.cw_permission_please_enable)));
    }
}
