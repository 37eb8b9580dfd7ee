package com.solrodex.photoAI.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and three child views of the weekly offer screen. All fields are final.
 */
public final class ActivityWeekOfferBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout getStarted;

  @NonNull
  public final TextView txtTryMonthly;

  /**
   * The caller supplies every view already inflated. None may be null.
   */
  public ActivityWeekOfferBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout getStarted, @NonNull TextView txtTryMonthly) {
    this.rootView = rootView;
    this.close = close;
    this.getStarted = getStarted;
    this.txtTryMonthly = txtTryMonthly;
  }
}
