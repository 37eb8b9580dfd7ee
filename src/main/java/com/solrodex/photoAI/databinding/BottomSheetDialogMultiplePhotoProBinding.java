package com.solrodex.photoAI.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the multiple-photo pro bottom sheet. HD and no-watermark each pair an icon with a label.
 */
public final class BottomSheetDialogMultiplePhotoProBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottemLayout;

  @NonNull
  public final LinearLayout btnStart;

  @NonNull
  public final ImageView closeDia;

  @NonNull
  public final ImageView ivHD;

  @NonNull
  public final ImageView ivNoWaterMark;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView titleMain;

  @NonNull
  public final TextView txtHD;

  @NonNull
  public final TextView txtNoWaterMark;

  /**
   * All arguments must be non-null. The three TextViews after subTitle and titleMain share a type,
   * so their order is not checked by the compiler.
   */
  public BottomSheetDialogMultiplePhotoProBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottemLayout, @NonNull LinearLayout btnStart,
      @NonNull ImageView closeDia, @NonNull ImageView ivHD, @NonNull ImageView ivNoWaterMark,
      @NonNull TextView subTitle, @NonNull TextView titleMain, @NonNull TextView txtHD,
      @NonNull TextView txtNoWaterMark) {
    this.rootView = rootView;
    this.bottemLayout = bottemLayout;
    this.btnStart = btnStart;
    this.closeDia = closeDia;
    this.ivHD = ivHD;
    this.ivNoWaterMark = ivNoWaterMark;
    this.subTitle = subTitle;
    this.titleMain = titleMain;
    this.txtHD = txtHD;
    this.txtNoWaterMark = txtNoWaterMark;
  }
}
