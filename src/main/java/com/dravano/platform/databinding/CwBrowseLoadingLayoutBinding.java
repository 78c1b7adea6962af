/*
 * Binds the web loading overlay layout: a percent progress bar, a not-found error block, a loading
 * block with its text, and an error image. inflate builds the tree unattached and defers to bind,
 * which resolves all five children in a fixed order and throws naming the first one missing.
 */
package com.dravano.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravano.platform.AppResources;
import com.dravano.platform.view.BarPercentView;

public final class CwBrowseLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarPercentView percentProgress;

  @NonNull
  public final LinearLayout notFoundLayout;

  @NonNull
  public final LinearLayout webLoadingLayout;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final ImageView errorImage;

  /**
   * Private; only bind constructs it, so every field is non-null once an instance exists.
   */
  private CwBrowseLoadingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BarPercentView percentProgress, @NonNull LinearLayout notFoundLayout,
      @NonNull LinearLayout webLoadingLayout, @NonNull TextView loadText,
      @NonNull ImageView errorImage) {
    this.rootView = rootView;
    this.percentProgress = percentProgress;
    this.notFoundLayout = notFoundLayout;
    this.webLoadingLayout = webLoadingLayout;
    this.loadText = loadText;
    this.errorImage = errorImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CwBrowseLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CwBrowseLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. addView runs just when attachToParent is true,
    // and then the parent must be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.cw_browse_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CwBrowseLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw, with id still holding
    // the id it searched for.
    missingId: {
      id = AppResources.ViewIds.bar_percent_progress;
      BarPercentView percentProgress = ViewBindings.findChildViewById(rootView, id);
      if (percentProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_not_found_error;
      LinearLayout notFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (notFoundLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_web_loading;
      LinearLayout webLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingLayout == null) {
        break missingId;
      }

      // Example: if the layout had everything except load_text, the first three lookups pass, id
      // becomes load_text, the search returns null, and the exception names that resource.
      id = AppResources.ViewIds.load_text;
      TextView loadText = ViewBindings.findChildViewById(rootView, id);
      if (loadText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.web_img_error;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      // Only the root is cast; a root that is not a RelativeLayout throws ClassCastException here.
      return new CwBrowseLoadingLayoutBinding((RelativeLayout) rootView, percentProgress,
          notFoundLayout, webLoadingLayout, loadText, errorImage);
    }
    // Converts the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
