package com.solrodex.photoAI.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the home screen. It has two separate RecyclerViews, one for filters and one for the main
 * list, plus the offer card views.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView filterRecycleview;

  @NonNull
  public final TextView lastChanceTxt;

  @NonNull
  public final LinearLayout mainBackground;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final CardView offerCard;

  @NonNull
  public final ImageView offerLayout;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final TextView timeCountText;

  /**
   * filterRecycleview and recycleview are both RecyclerViews. Swapping them compiles but binds
   * each list to the wrong view.
   */
  public FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView filterRecycleview, @NonNull TextView lastChanceTxt,
      @NonNull LinearLayout mainBackground, @NonNull TextView monthText,
      @NonNull CardView offerCard, @NonNull ImageView offerLayout,
      @NonNull RecyclerView recycleview, @NonNull TextView timeCountText) {
    this.rootView = rootView;
    this.filterRecycleview = filterRecycleview;
    this.lastChanceTxt = lastChanceTxt;
    this.mainBackground = mainBackground;
    this.monthText = monthText;
    this.offerCard = offerCard;
    this.offerLayout = offerLayout;
    this.recycleview = recycleview;
    this.timeCountText = timeCountText;
  }
}
