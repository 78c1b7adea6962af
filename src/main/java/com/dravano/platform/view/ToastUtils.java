/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.dravano.platform.view;

import android.widget.Toast;

import com.dravano.platform.base.BaseApplication;

public class ToastUtils {
    public static void show(String message) {
        Toast.makeText(BaseApplication.getApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
