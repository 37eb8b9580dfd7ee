/*
 * Wraps a caller-supplied LinearLayout as the root of boarding_item3; no inflate method exists and
 * no children are looked up.
 */
package com.solrodex.photoAI.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root view of layout boarding_item3.xml.
 */
public final class BoardingItem3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BoardingItem3Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardingItem3Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any other root type fails this cast with ClassCastException.
    return new BoardingItem3Binding((LinearLayout) rootView);
  }
}
