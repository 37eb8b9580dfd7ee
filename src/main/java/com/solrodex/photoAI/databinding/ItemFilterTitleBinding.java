package com.solrodex.photoAI.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the name label. The root layout passed in is not stored.
 */
public final class ItemFilterTitleBinding implements ViewBinding {
  @NonNull
  public final TextView name;

  public ItemFilterTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView name) {
    this.name = name;
  }
}
