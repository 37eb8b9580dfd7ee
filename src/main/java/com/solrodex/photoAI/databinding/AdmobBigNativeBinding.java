/*
 * Wraps an already inflated LinearLayout as the root of admob_big_native; with no inflate method
 * and no child lookups, the caller must supply the root.
 */
package com.solrodex.photoAI.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root view of layout admob_big_native.xml.
 */
public final class AdmobBigNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdmobBigNativeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobBigNativeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new AdmobBigNativeBinding((LinearLayout) rootView);
  }
}
