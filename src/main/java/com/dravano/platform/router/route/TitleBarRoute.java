/*
 * Passes every query parameter to the BaseActivity view model's setTitleBar, leaving the handling
 * of the keys to the view model. It reports NOT_IMPLEMENT when no such view model exists, and
 * nothing on success.
 */
package com.dravano.platform.router.route;

import android.content.Context;

import com.dravano.platform.base.BaseActivity;
import com.dravano.platform.base.BaseViewModel;
import com.dravano.platform.jsondata.Result;
import com.dravano.platform.router.ResultCallback;
import com.dravano.platform.router.RouteAction;

import java.io.Serializable;
import java.util.Map;

public class TitleBarRoute implements RouteAction {
    @Override
    public void execute(Context activity, String cmd, Map<String, Serializable> params, ResultCallback callback) {
        if (activity instanceof BaseActivity) {
            BaseViewModel<?> viewModel = ((BaseActivity<?, ?>) activity).getViewModel();
            if (viewModel != null) {
                viewModel.setTitleBar(params);
                return;
            }
        }
        callback.onResult(Result.NOT_IMPLEMENT);
    }
}
