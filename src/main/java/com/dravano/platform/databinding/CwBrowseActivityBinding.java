/*
 * Declares the data-binding contract for the browse screen: view fields for the root, a nested
 * toolbar binding, the loading view and the web view, plus a bindable H5ViewModel. The class is
 * abstract. The ViewDataBinding inflateInternal and bind calls return the concrete implementation,
 * which fills these fields and implements setViewModel.
 */
package com.dravano.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravano.platform.AppResources;
import com.dravano.platform.h5.H5ViewModel;
import com.dravano.platform.h5.WebLoadingView;
import com.dravano.platform.jsbridge.VWebView;

public abstract class CwBrowseActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A nested binding rather than a view, so toolbar children are reached through its own fields.
   */
  @NonNull
  public final CwToolbarBinding toolbar;

  @NonNull
  public final WebLoadingView loadingView;

  @NonNull
  public final VWebView webView;

  /**
   * Read through getViewModel and written by the subclass's setViewModel; it may be null until one
   * is set.
   */
  @Bindable
  protected H5ViewModel viewModel;

  protected CwBrowseActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, CwToolbarBinding toolbar, WebLoadingView loadingView,
      VWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.loadingView = loadingView;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable H5ViewModel viewModel);

  @Nullable
  public H5ViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static CwBrowseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Overloads without a component pass DataBindingUtil's default component to the deprecated
    // variants.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CwBrowseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CwBrowseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the view-binding classes, attaching to the parent is left to inflateInternal instead
    // of a manual addView.
    return ViewDataBinding.<CwBrowseActivityBinding>inflateInternal(inflater, AppResources.LayoutIds.cw_browse_activity, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CwBrowseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CwBrowseActivityBinding>inflateInternal(inflater, AppResources.LayoutIds.cw_browse_activity, null, false, component);
  }

  public static CwBrowseActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CwBrowseActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast to this abstract type; the object itself comes from the data-binding component for the
    // cw_browse_activity layout.
    return (CwBrowseActivityBinding)bind(component, view, AppResources.LayoutIds.cw_browse_activity);
  }
}
