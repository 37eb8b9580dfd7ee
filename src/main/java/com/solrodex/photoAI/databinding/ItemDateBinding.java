/*
 * Wraps the FrameLayout root of item_date. Both inflate paths end in bind, which tests for null
 * and casts without resolving any child, so only that root is reachable through the binding.
 */
package com.solrodex.photoAI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrodex.photoAI.R;

/**
 * Binding of layout item_date.xml; the root view only; the row itself is the included layout layout_history_image_date.xml.
 */
public final class ItemDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemDateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's own root; the attach below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException.
    return new ItemDateBinding((FrameLayout) rootView);
  }
}
