/*
 * Wraps a LinearLayout root of boarding_item2 that the caller has already inflated, since no
 * inflate method exists here.
 */
package com.solrodex.photoAI.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root view of layout boarding_item2.xml.
 */
public final class BoardingItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BoardingItem2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardingItem2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new BoardingItem2Binding((LinearLayout) rootView);
  }
}
