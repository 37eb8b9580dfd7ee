/*
 * Wraps an already inflated LinearLayout as the root of fragment_apps; no inflate method exists
 * and no children are looked up.
 */
package com.solrodex.photoAI.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root view of layout fragment_apps.xml.
 */
public final class FragmentAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentAppsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another type throws ClassCastException here.
    return new FragmentAppsBinding((LinearLayout) rootView);
  }
}
