package com.solrodex.photoAI.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the tool item views. The root layout is accepted but not stored.
 */
public final class ItemEditBinding implements ViewBinding {
  @NonNull
  public final View selectedView;

  @NonNull
  public final ImageView toolImage;

  @NonNull
  public final TextView toolName;

  /**
   * selectedView is typed only as View, so any view type may be passed for it.
   */
  public ItemEditBinding(@NonNull ConstraintLayout rootView, @NonNull View selectedView,
      @NonNull ImageView toolImage, @NonNull TextView toolName) {
    this.selectedView = selectedView;
    this.toolImage = toolImage;
    this.toolName = toolName;
  }
}
