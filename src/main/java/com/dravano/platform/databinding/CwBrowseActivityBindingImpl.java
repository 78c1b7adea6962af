/*
 * Binding for cw_browse_activity. mapBindings fills four slots from the root view: slot 0 is the
 * root, slot 1 is the included cw_toolbar binding, and slots 2 and 3 are the web view and loading
 * view found by id. The private constructor hands those slots to the base class as typed fields.
 * Only the H5_VIEW_MODEL variable is accepted, and it is stored without being read, so each rebind
 * only passes through to the toolbar.
 */
package com.dravano.platform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.dravano.platform.AppResources;
import com.dravano.platform.BindingIds;
import com.dravano.platform.h5.H5ViewModel;
import com.dravano.platform.h5.WebLoadingView;
import com.dravano.platform.jsbridge.VWebView;

/**
 * Binding of cw_browse_activity: the root, the included cw_toolbar and the two views with ids.
 */
public class CwBrowseActivityBindingImpl extends CwBrowseActivityBinding {
  private static final IncludedLayouts includes = new IncludedLayouts(4);

  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // Slot 0 holds one include named cw_toolbar; its binding goes in slot 1 and is inflated from
    // that layout.
    includes.setIncludes(0, new String[] {"cw_toolbar"}, new int[] {1},
        new int[] {AppResources.LayoutIds.cw_toolbar});
    viewsWithIds.put(AppResources.ViewIds.web_view, 2);
    viewsWithIds.put(AppResources.ViewIds.loading_view, 3);
  }

  public CwBrowseActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the slot count, which must cover the indices 0 to 3 cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private CwBrowseActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[0], (CwToolbarBinding) bindings[1],
        (WebLoadingView) bindings[3], (VWebView) bindings[2]);
    rootLayout.setTag(null);
    // Registers the toolbar as a child binding of this one.
    setContainedBinding(toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // This binding has no expressions of its own, so only the toolbar can have pending work.
    return toolbar.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id is refused with false, which tells the caller the layout has no such variable.
    if (variableId != BindingIds.H5_VIEW_MODEL) {
      return false;
    }
    // A value that is not an H5ViewModel throws ClassCastException here.
    setViewModel((H5ViewModel) variable);
    return true;
  }

  @Override
  public void setViewModel(@Nullable H5ViewModel viewModel) {
    // The view model is only stored: no rebind is requested, and executeBindings never reads it.
    this.viewModel = viewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    executeBindingsOn(toolbar);
  }
}
