/*
 * Builds a ThirdInfo from three GlobalConfig static fields and the device's android id, and
 * returns it synchronously through the callback; link and params are ignored.
 */
package com.jalvilia.fiksi.route;

import android.content.Context;

import com.dravano.platform.config.GlobalConfig;
import com.dravano.platform.entity.ThirdInfo;
import com.dravano.platform.jsondata.Result;
import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.RouteAction;
import com.dravano.platform.utils.DeviceUtils;

import java.io.Serializable;
import java.util.Map;

public class ThirdInfoRouteHandler implements RouteAction {
    @Override
    public void execute(Context context, String link, Map<String, Serializable> params, ResultCallback callback) {

        // GlobalConfig is read at the moment of each call, so every reply shows its current
        // values; context is used only for DeviceUtils.getAndroidId.
        ThirdInfo thirdInfo = ThirdInfo.builder()
              .afID(GlobalConfig.appsFlyerUid)
              .adid(GlobalConfig.advertisingId)
              .kochavaId(GlobalConfig.kochavaDeviceId)
              .androidId(DeviceUtils.getAndroidId(context))
              .build();
        callback.onResult(Result.success(thirdInfo));
    }

}
