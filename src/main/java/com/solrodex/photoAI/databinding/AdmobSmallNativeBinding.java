/*
 * Wraps an already inflated LinearLayout as the root of admob_small_native; the caller supplies
 * that root because no inflate method exists here.
 */
package com.solrodex.photoAI.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root view of layout admob_small_native.xml.
 */
public final class AdmobSmallNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdmobSmallNativeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobSmallNativeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any other root type makes this cast throw ClassCastException.
    return new AdmobSmallNativeBinding((LinearLayout) rootView);
  }
}
