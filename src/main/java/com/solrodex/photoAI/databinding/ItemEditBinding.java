/*
 * Binds a plain View, an ImageView and a TextView beneath the ConstraintLayout root of item_edit.
 * inflate always funnels into bind, which checks selectedView, toolImage and toolName in that
 * order and throws on the first one absent.
 */
package com.solrodex.photoAI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrodex.photoAI.R;

/**
 * Holds the tool item views and its root layout.
 */
public final class ItemEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this ID is accepted.
   */
  @NonNull
  public final View selectedView;

  @NonNull
  public final ImageView toolImage;

  @NonNull
  public final TextView toolName;

  private ItemEditBinding(@NonNull ConstraintLayout rootView, @NonNull View selectedView,
      @NonNull ImageView toolImage, @NonNull TextView toolName) {
    this.rootView = rootView;
    this.selectedView = selectedView;
    this.toolImage = toolImage;
    this.toolName = toolName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is this layout's root; attaching afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; e.g. with toolImage and toolName both missing, toolImage is
    // reported.
    missingId: {
      id = R.id.selectedView;
      // Only descendants of the root are searched, so this ID on the root itself would not be
      // found.
      View selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      id = R.id.toolImage;
      ImageView toolImage = ViewBindings.findChildViewById(rootView, id);
      if (toolImage == null) {
        break missingId;
      }

      id = R.id.toolName;
      TextView toolName = ViewBindings.findChildViewById(rootView, id);
      if (toolName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another type throws ClassCastException.
      return new ItemEditBinding((ConstraintLayout) rootView, selectedView, toolImage, toolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
