/*
 * Wraps the FrameLayout root of before_after_item. Both inflate paths funnel into bind, which only
 * tests for null and casts, so no child view is looked up or exposed.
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
 * Binding of layout before_after_item.xml; the root view only; the row itself is the included layout home_changer_item_layout.xml.
 */
public final class BeforeAfterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BeforeAfterItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeforeAfterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeforeAfterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as this layout's own root; an attach request with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.before_after_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeforeAfterItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException.
    return new BeforeAfterItemBinding((FrameLayout) rootView);
  }
}
