/*
 * Shows a loading indicator on a BaseActivity, using the "title" parameter as its message, which
 * may be null when absent. Only failure is reported, as NOT_IMPLEMENT, when there is no
 * BaseActivity or no view model.
 */
package com.dravano.platform.router.route;

import android.content.Context;

import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.jsondata.Result;
import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.RouteAction;
import com.dravano.platform.utils.ValueConverter;

import java.io.Serializable;
import java.util.Map;

public class ShowLoadingRoute implements RouteAction {

    @Override
    public void execute(Context activity, String cmd, Map<String, Serializable> params, ResultCallback callback) {
        String msg = ValueConverter.getMapString(params, "title");
        if (activity instanceof BaseActivity) {
            BaseViewModel<?> viewModel = ((BaseActivity<?, ?>) activity).getViewModel();
            if (viewModel != null) {
                viewModel.showLoading(msg);
                return;
            }
        }
        callback.onResult(Result.NOT_IMPLEMENT);
    }
}
