/*
 * Declares the data-binding contract for the toolbar layout: back icon, divider, title text,
 * action text and a container frame. The class is abstract and has no bindable variables.
 * ViewDataBinding's inflateInternal and bind produce the concrete instance for the cw_toolbar
 * layout.
 */
package com.dravano.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravano.platform.AppResources;

public abstract class CwToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final FrameLayout container;

  protected CwToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, View divider, TextView titleText, TextView actionText,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.divider = divider;
    this.titleText = titleText;
    this.actionText = actionText;
    this.container = container;
  }

  @NonNull
  public static CwToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Overloads without a component forward DataBindingUtil's default component to the deprecated
    // variants.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CwToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CwToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Attachment to the parent is handled inside inflateInternal, not by a manual addView.
    return ViewDataBinding.<CwToolbarBinding>inflateInternal(inflater, AppResources.LayoutIds.cw_toolbar, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CwToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CwToolbarBinding>inflateInternal(inflater, AppResources.LayoutIds.cw_toolbar, null, false, component);
  }

  /**
   * Named bindLayout rather than bind; it forwards to ViewDataBinding's static bind with this
   * layout's id and the default component.
   */
  public static CwToolbarBinding bindLayout(@NonNull View view) {
    return bindLayout(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CwToolbarBinding bindLayout(@NonNull View view, @Nullable Object component) {
    // The result is cast to this abstract type; the data-binding component supplies the concrete
    // subclass.
    return (CwToolbarBinding)bind(component, view, AppResources.LayoutIds.cw_toolbar);
  }
}
