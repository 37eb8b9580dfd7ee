package com.solrodex.photoAI.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the plan-selection bottom dialog. It has three plan containers and five feature rows, and
 * each feature row pairs an icon with a label.
 */
public final class AllPlanBottomDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buyNow;

  @NonNull
  public final LinearLayout dialogMain;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ImageView ivHD;

  @NonNull
  public final ImageView ivMultiple;

  @NonNull
  public final ImageView ivNoAds;

  @NonNull
  public final ImageView ivNoWaterMark;

  @NonNull
  public final ImageView ivUnlimited;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final ConstraintLayout llMonthPlan;

  @NonNull
  public final ConstraintLayout llWeekPlan;

  @NonNull
  public final ConstraintLayout llYearPlan;

  @NonNull
  public final TextView monthOffTxt;

  @NonNull
  public final TextView monthTxt;

  @NonNull
  public final TextView perWeek1Txt;

  @NonNull
  public final TextView perWeek2Txt;

  @NonNull
  public final TextView perWeek3Txt;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvHD;

  @NonNull
  public final TextView tvMultiple;

  @NonNull
  public final TextView tvNoAds;

  @NonNull
  public final TextView tvNoWaterMark;

  @NonNull
  public final TextView tvUnlimited;

  @NonNull
  public final TextView txtTryFreeAboveBtn;

  @NonNull
  public final TextView weekTxt;

  @NonNull
  public final TextView yearOffTxt;

  @NonNull
  public final TextView yearTxt;

  /**
   * The argument order matches the field order. Views of the same type sit next to each other, so
   * a swapped argument compiles without error and wires the wrong view.
   */
  public AllPlanBottomDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyNow, @NonNull LinearLayout dialogMain, @NonNull ImageView imgDone,
      @NonNull ImageView ivHD, @NonNull ImageView ivMultiple, @NonNull ImageView ivNoAds,
      @NonNull ImageView ivNoWaterMark, @NonNull ImageView ivUnlimited,
      @NonNull LinearLayout llButton, @NonNull ConstraintLayout llMonthPlan,
      @NonNull ConstraintLayout llWeekPlan, @NonNull ConstraintLayout llYearPlan,
      @NonNull TextView monthOffTxt, @NonNull TextView monthTxt, @NonNull TextView perWeek1Txt,
      @NonNull TextView perWeek2Txt, @NonNull TextView perWeek3Txt, @NonNull TextView titleText,
      @NonNull TextView tvHD, @NonNull TextView tvMultiple, @NonNull TextView tvNoAds,
      @NonNull TextView tvNoWaterMark, @NonNull TextView tvUnlimited,
      @NonNull TextView txtTryFreeAboveBtn, @NonNull TextView weekTxt,
      @NonNull TextView yearOffTxt, @NonNull TextView yearTxt) {
    this.rootView = rootView;
    this.buyNow = buyNow;
    this.dialogMain = dialogMain;
    this.imgDone = imgDone;
    this.ivHD = ivHD;
    this.ivMultiple = ivMultiple;
    this.ivNoAds = ivNoAds;
    this.ivNoWaterMark = ivNoWaterMark;
    this.ivUnlimited = ivUnlimited;
    this.llButton = llButton;
    // The week, month and year plan containers are all ConstraintLayouts, so they can be swapped
    // without a compile error.
    this.llMonthPlan = llMonthPlan;
    this.llWeekPlan = llWeekPlan;
    this.llYearPlan = llYearPlan;
    this.monthOffTxt = monthOffTxt;
    this.monthTxt = monthTxt;
    // The three per-week labels are all TextViews. Passing them out of order still compiles but
    // shows text in the wrong plan.
    this.perWeek1Txt = perWeek1Txt;
    this.perWeek2Txt = perWeek2Txt;
    this.perWeek3Txt = perWeek3Txt;
    this.titleText = titleText;
    // The tv* labels match the iv* icons by suffix: HD, Multiple, NoAds, NoWaterMark and
    // Unlimited.
    this.tvHD = tvHD;
    this.tvMultiple = tvMultiple;
    this.tvNoAds = tvNoAds;
    this.tvNoWaterMark = tvNoWaterMark;
    this.tvUnlimited = tvUnlimited;
    this.txtTryFreeAboveBtn = txtTryFreeAboveBtn;
    this.weekTxt = weekTxt;
    this.yearOffTxt = yearOffTxt;
    this.yearTxt = yearTxt;
  }
}
