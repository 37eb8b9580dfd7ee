/*
 * Wraps the LinearLayout root of boarding_item7; without an inflate method, callers inflate first
 * and then call bind.
 */
package com.solrodex.photoAI.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root view of layout boarding_item7.xml.
 */
public final class BoardingItem7Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BoardingItem7Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardingItem7Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not a LinearLayout fails this cast.
    return new BoardingItem7Binding((LinearLayout) rootView);
  }
}
