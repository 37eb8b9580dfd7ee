/*
 * Wraps the LinearLayout root of progress_dialog_ads. Both inflate paths end in bind, which tests
 * for null and casts without resolving any child, so the binding exposes only that root.
 */
package com.solrodex.photoAI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrodex.photoAI.R;

/**
 * Binding of layout progress_dialog_ads.xml; the root view only.
 */
public final class ProgressDialogAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ProgressDialogAdsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets this layout's own root; the manual attach requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.progress_dialog_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogAdsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any other root type makes this cast throw ClassCastException.
    return new ProgressDialogAdsBinding((LinearLayout) rootView);
  }
}
