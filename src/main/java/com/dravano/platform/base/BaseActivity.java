/*
 * Base for the platform's activities. Each subclass supplies its layout id, the binding variable
 * id and the view model through the abstract methods, and onCreate wires them together before the
 * three init hooks run. The view model's loading events drive a single dialog that is built on
 * first use, reused afterwards, and closed when the activity is destroyed.
 */
package com.dravano.platform.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravano.platform.AppResources;
import com.dravano.platform.databinding.CwLoadingDialogBinding;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Activity base: binds the layout to the view model, then runs initParams, initView and
 * initListeners in that order, and shows the view model's loading dialog.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel<?>> extends RxAppCompatActivity {
    protected V binding;
    protected VM viewModel;
    /**
     * Handed back to the activity that opened this one when it finishes.
     */
    protected Intent resultIntent;
    private Dialog loadingDialog;
    private CwLoadingDialogBinding loadingBinding;

    public abstract int getLayoutId(Bundle savedInstanceState);

    public abstract int getVariableId();

    public abstract VM provideViewModel();

    public abstract void initParams();

    public abstract void initView();

    public abstract void initListeners();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is null until this returns, so the setVariable and setLifecycleOwner calls below
        // must come after it.
        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
        viewModel = provideViewModel();
        // The id must be a variable of this activity's layout, such as BindingIds.H5_VIEW_MODEL
        // for cw_browse_activity. For any other id, setVariable returns false and the view model
        // stays unbound.
        binding.setVariable(getVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        // The event's value is the title, and null gives the default loading text.
        viewModel.showLoadingEvent.observe(this, this::showLoading);
        viewModel.hideLoadingEvent.observe(this, value -> dismissLoading());
        initParams();
        initView();
        initListeners();
    }

    public VM getViewModel() {
        return viewModel;
    }

    public void setResultIntent(Intent intent) {
        resultIntent = intent;
        setResult(RESULT_OK, intent);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String title) {
        // The dialog and its binding are built on the first call only. It cannot be cancelled by
        // the user, so only dismissLoading closes it.
        if (loadingDialog == null) {
            loadingBinding = CwLoadingDialogBinding.inflate(getLayoutInflater());
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(loadingBinding.getRoot());
            loadingDialog.getWindow().setBackgroundDrawableResource(AppResources.DrawableRes.transparent);
            loadingDialog.setCancelable(false);
        }
        // Example: showLoading(null) and showLoading("") both show the text of cw_loading.
        loadingBinding.loadingText.setText(TextUtils.isEmpty(title) ? getString(AppResources.StringRes.cw_loading) : title);
        // A finishing activity gets no dialog shown. If the dialog is already up, only its text
        // changes.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so that a dialog still showing is closed along with the
        // activity.
        dismissLoading();
        super.onDestroy();
    }
}
