/*
 * Lets the data binding runtime build the platform's bindings. A layout id first goes through
 * localLayoutIds to a local number, and the root view's tag must then equal that layout's expected
 * tag before a binding is built. getLayoutId does the reverse lookup, from a tag to a layout id.
 * convertBrIdToString names the binding variable ids. collectDependencies adds the base adapters
 * mapper, so its layouts are found as well.
 */
package com.dravano.platform;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravano.platform.databinding.CwBrowseActivityBindingImpl;
import com.dravano.platform.databinding.CwToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the platform's two data binding layouts, cw_browse_activity and cw_toolbar.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this mapper does not own.
   */
  private static final int LAYOUT_CWBROWSEACTIVITY = 1;

  private static final int LAYOUT_CWTOOLBAR = 2;

  private static final SparseIntArray localLayoutIds = new SparseIntArray(2);

  /**
   * Tag to layout id, read only by getLayoutId; the tags are the same strings that getDataBinder
   * compares against.
   */
  private static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(2);

  private static final SparseArray<String> brNames = new SparseArray<>(2);

  static {
    localLayoutIds.put(AppResources.LayoutIds.cw_browse_activity, LAYOUT_CWBROWSEACTIVITY);
    localLayoutIds.put(AppResources.LayoutIds.cw_toolbar, LAYOUT_CWTOOLBAR);
    layoutIdsByTag.put("layout/cw_browse_activity_0", AppResources.LayoutIds.cw_browse_activity);
    layoutIdsByTag.put("layout/cw_toolbar_0", AppResources.LayoutIds.cw_toolbar);
    // Key 0 is the name of the all-variables id, and key 1 is BindingIds.H5_VIEW_MODEL.
    brNames.put(0, "_all");
    brNames.put(BindingIds.H5_VIEW_MODEL, "h5ViewModel");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is not in localLayoutIds, so get yields 0 and the
    // method returns null, leaving that layout to other mappers.
    int localizedLayoutId = localLayoutIds.get(layoutId);
    if (localizedLayoutId == 0) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Both the local number and the tag must match. A layout of this module whose root carries any
    // other tag falls through to the exception below.
    if (localizedLayoutId == LAYOUT_CWBROWSEACTIVITY && "layout/cw_browse_activity_0".equals(tag)) {
      return new CwBrowseActivityBindingImpl(component, view);
    }
    if (localizedLayoutId == LAYOUT_CWTOOLBAR && "layout/cw_toolbar_0".equals(tag)) {
      return new CwToolbarBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Neither layout has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    Integer layoutId = tag == null ? null : layoutIdsByTag.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return brNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
