/*
 * Binds the confirm/cancel dialog layout to typed fields. inflate builds the view tree, and bind
 * looks up the four required children by id, failing fast if any is absent.
 */
package com.dravano.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravano.platform.AppResources;

public final class CommonDialogConfirmCancelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout buttonWrap;

  @NonNull
  public final TextView messageText;

  /**
   * Private: instances come only from bind, after every child has been found.
   */
  private CommonDialogConfirmCancelBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull LinearLayout buttonWrap, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.buttonWrap = buttonWrap;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout params. Attaching is
    // done by hand below, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(AppResources.LayoutIds.common_dialog_confirm_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogConfirmCancelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. For example, a layout without msg_tv reaches the throw with id set to msg_tv.
    missingId: {
      id = AppResources.ViewIds.cancel_tv;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confirm_tv;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_btn_wrap;
      LinearLayout buttonWrap = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrap == null) {
        break missingId;
      }

      id = AppResources.ViewIds.msg_tv;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type throws ClassCastException
      // rather than the missing-view error.
      return new CommonDialogConfirmCancelBinding((FrameLayout) rootView, cancelButton,
          confirmButton, buttonWrap, messageText);
    }
    // Reached only through a break; turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
