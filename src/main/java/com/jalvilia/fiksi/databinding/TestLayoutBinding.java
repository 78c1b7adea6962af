/*
 * Binds the test_layout view tree. The inflate overloads load the layout, and bind resolves the
 * root LinearLayout plus three children into final fields, so later code reads fields instead of
 * searching the tree.
 */
package com.jalvilia.fiksi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvilia.fiksi.ResourceIds;

public final class TestLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText edit;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final Button openH5;

  private TestLayoutBinding(@NonNull LinearLayout root, @NonNull EditText edit,
      @NonNull LinearLayout llContainer, @NonNull Button openH5) {
    this.root = root;
    this.edit = edit;
    this.llContainer = llContainer;
    this.openH5 = openH5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root returned is the layout itself rather than the
    // parent; attaching is done by addView afterward. With attachToParent true, a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(ResourceIds.LayoutIds.test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id that failed.
    // For example, if openH5 is absent, the message names ResourceIds.ViewIds.openH5.
    missingId: {
      id = ResourceIds.ViewIds.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.openH5;
      Button openH5 = ViewBindings.findChildViewById(rootView, id);
      if (openH5 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new TestLayoutBinding((LinearLayout) rootView, edit, llContainer, openH5);
    }
    // getResourceName turns the numeric id into a readable name; it throws
    // Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
