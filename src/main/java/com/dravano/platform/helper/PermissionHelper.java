package com.dravano.platform.helper;

import android.content.Context;
import android.text.TextUtils;

import com.dravano.platform.AppResources;
import com.dravano.platform.utils.DeviceUtils;
import com.dravano.platform.view.ConfirmDialog;

/**
 * Prompts that send the user to the system settings when a permission or location is off.
 */
public class PermissionHelper {
    private final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * A permission was refused: offers the app's settings. An empty message shows the default one.
     */
    public void showPermissionDenied(String message) {
        show(message, AppResources.StringRes.cw_permission_please_enable, () -> DeviceUtils.openAppSettings(context));
    }

    /**
     * Location is off: offers the location settings. An empty message shows the default one.
     */
    public void showLocationDisabled(String message) {
        show(message, AppResources.StringRes.cw_location_please_enable, () -> DeviceUtils.openLocationSettings(context));
    }

    private void show(String message, int defaultMessage, Runnable openSettings) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessage(TextUtils.isEmpty(message) ? context.getString(defaultMessage) : message);
        dialog.setAffirmClickListener(v -> openSettings.run());
        dialog.show();
    }
}
