/*
 * Wraps the FrameLayout root of before_and_after_layout. Both inflate overloads end in bind, which
 * tests for null and casts without looking up any child, so the binding exposes only that root.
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
 * Binding of layout before_and_after_layout.xml; the root view only; the row itself is the included layout before_and_after_layout2.xml.
 */
public final class BeforeAndAfterLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BeforeAndAfterLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeforeAndAfterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeforeAndAfterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned View is this layout's root; the manual attach
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.before_and_after_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeforeAndAfterLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not a FrameLayout throws ClassCastException.
    return new BeforeAndAfterLayoutBinding((FrameLayout) rootView);
  }
}
