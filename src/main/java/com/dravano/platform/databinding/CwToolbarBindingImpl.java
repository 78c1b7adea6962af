/*
 * Binding for cw_toolbar. mapBindings fills six slots, where slot 0 is the root and slots 1 to 5
 * are the views listed in viewsWithIds, and the constructor passes them to the base class as typed
 * fields. The layout has no variables, so setVariable refuses every id and no field change is ever
 * handled.
 */
package com.dravano.platform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravano.platform.AppResources;

/**
 * Binding of cw_toolbar. The layout binds no expressions, so there is nothing to execute.
 */
public class CwToolbarBindingImpl extends CwToolbarBinding {
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(AppResources.ViewIds.container, 1);
    viewsWithIds.put(AppResources.ViewIds.back_icon, 2);
    viewsWithIds.put(AppResources.ViewIds.title_text, 3);
    viewsWithIds.put(AppResources.ViewIds.action_text, 4);
    viewsWithIds.put(AppResources.ViewIds.divider, 5);
  }

  public CwToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five views with ids. Null means the layout has no includes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewsWithIds));
  }

  private CwToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[2], (View) bindings[5],
        (TextView) bindings[3], (TextView) bindings[4], (FrameLayout) bindings[1]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, because executeBindings has no work to do.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
