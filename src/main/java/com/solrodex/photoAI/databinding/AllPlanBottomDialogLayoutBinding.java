/*
 * Collects 27 child views of all_plan_bottom_dialog_layout under a LinearLayout root: 16
 * TextViews, 6 ImageViews, 3 ConstraintLayouts and 2 LinearLayouts. Both inflate overloads end in
 * bind, which walks the IDs in a fixed order and either returns a fully populated binding or
 * throws naming the first missing ID. Every field is public, final and set once. Code holding the
 * binding therefore reads the views as they were at bind time and must bind again after
 * re-inflating.
 */
package com.solrodex.photoAI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.solrodex.photoAI.R;
import androidx.viewbinding.ViewBindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AllPlanBottomDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buyNow;

  /**
   * Found by findChildViewById, which never returns the root, so this is always a different
   * LinearLayout from rootView.
   */
  @NonNull
  public final LinearLayout dialogMain;

  @NonNull
  public final ImageView imgDone;

  /**
   * ivHD through ivUnlimited are five ImageViews whose suffixes match the five TextViews tvHD
   * through tvUnlimited; each is looked up on its own, so bind fails if either half of a pair is
   * absent.
   */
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

  /**
   * llMonthPlan, llWeekPlan and llYearPlan are typed as ConstraintLayout; the views with these IDs
   * must be of that class, or the assignment in bind throws ClassCastException.
   */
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

  /**
   * perWeek1Txt to perWeek3Txt are three independent TextViews; nothing in this class ties a
   * number to one of the plan layouts.
   */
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

  private AllPlanBottomDialogLayoutBinding(@NonNull LinearLayout rootView,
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
    // Plain assignment with no checks; the constructor is private and is called only from bind,
    // after every view has been found.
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
    this.llMonthPlan = llMonthPlan;
    this.llWeekPlan = llWeekPlan;
    this.llYearPlan = llYearPlan;
    this.monthOffTxt = monthOffTxt;
    this.monthTxt = monthTxt;
    this.perWeek1Txt = perWeek1Txt;
    this.perWeek2Txt = perWeek2Txt;
    this.perWeek3Txt = perWeek3Txt;
    this.titleText = titleText;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllPlanBottomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent to derive layout parameters from and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllPlanBottomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is this layout's own root; when attachToParent
    // is set the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.all_plan_bottom_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllPlanBottomDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id at the first missing view; with
    // the order below, a tree lacking both monthTxt and yearTxt reports monthTxt.
    missingId: {
      id = R.id.buyNow;
      // The search covers descendants of the root only; a found view of the wrong class throws
      // ClassCastException at the assignment rather than breaking out.
      TextView buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }
      id = R.id.dialogMain;
      LinearLayout dialogMain = ViewBindings.findChildViewById(rootView, id);
      if (dialogMain == null) {
        break missingId;
      }
      id = R.id.imgDone;
      ImageView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }
      id = R.id.ivHD;
      ImageView ivHD = ViewBindings.findChildViewById(rootView, id);
      if (ivHD == null) {
        break missingId;
      }
      id = R.id.ivMultiple;
      ImageView ivMultiple = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiple == null) {
        break missingId;
      }
      id = R.id.ivNoAds;
      ImageView ivNoAds = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAds == null) {
        break missingId;
      }
      id = R.id.ivNoWaterMark;
      ImageView ivNoWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWaterMark == null) {
        break missingId;
      }
      id = R.id.ivUnlimited;
      ImageView ivUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlimited == null) {
        break missingId;
      }
      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }
      id = R.id.llMonthPlan;
      ConstraintLayout llMonthPlan = ViewBindings.findChildViewById(rootView, id);
      if (llMonthPlan == null) {
        break missingId;
      }
      id = R.id.llWeekPlan;
      ConstraintLayout llWeekPlan = ViewBindings.findChildViewById(rootView, id);
      if (llWeekPlan == null) {
        break missingId;
      }
      id = R.id.llYearPlan;
      ConstraintLayout llYearPlan = ViewBindings.findChildViewById(rootView, id);
      if (llYearPlan == null) {
        break missingId;
      }
      id = R.id.monthOffTxt;
      TextView monthOffTxt = ViewBindings.findChildViewById(rootView, id);
      if (monthOffTxt == null) {
        break missingId;
      }
      id = R.id.monthTxt;
      TextView monthTxt = ViewBindings.findChildViewById(rootView, id);
      if (monthTxt == null) {
        break missingId;
      }
      id = R.id.perWeek1Txt;
      TextView perWeek1Txt = ViewBindings.findChildViewById(rootView, id);
      if (perWeek1Txt == null) {
        break missingId;
      }
      id = R.id.perWeek2Txt;
      TextView perWeek2Txt = ViewBindings.findChildViewById(rootView, id);
      if (perWeek2Txt == null) {
        break missingId;
      }
      id = R.id.perWeek3Txt;
      TextView perWeek3Txt = ViewBindings.findChildViewById(rootView, id);
      if (perWeek3Txt == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.tvHD;
      TextView tvHD = ViewBindings.findChildViewById(rootView, id);
      if (tvHD == null) {
        break missingId;
      }
      id = R.id.tvMultiple;
      TextView tvMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiple == null) {
        break missingId;
      }
      id = R.id.tvNoAds;
      TextView tvNoAds = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAds == null) {
        break missingId;
      }
      id = R.id.tvNoWaterMark;
      TextView tvNoWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWaterMark == null) {
        break missingId;
      }
      id = R.id.tvUnlimited;
      TextView tvUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimited == null) {
        break missingId;
      }
      id = R.id.txtTryFreeAboveBtn;
      TextView txtTryFreeAboveBtn = ViewBindings.findChildViewById(rootView, id);
      if (txtTryFreeAboveBtn == null) {
        break missingId;
      }
      id = R.id.weekTxt;
      TextView weekTxt = ViewBindings.findChildViewById(rootView, id);
      if (weekTxt == null) {
        break missingId;
      }
      id = R.id.yearOffTxt;
      TextView yearOffTxt = ViewBindings.findChildViewById(rootView, id);
      if (yearOffTxt == null) {
        break missingId;
      }
      id = R.id.yearTxt;
      TextView yearTxt = ViewBindings.findChildViewById(rootView, id);
      if (yearTxt == null) {
        break missingId;
      }
      // The arguments must follow the constructor's parameter order; many neighbours share
      // TextView or ImageView, so a swap here would still compile but put the wrong view in a
      // field.
      return new AllPlanBottomDialogLayoutBinding((LinearLayout) rootView, buyNow, dialogMain, imgDone, ivHD, ivMultiple, ivNoAds, ivNoWaterMark, ivUnlimited, llButton, llMonthPlan, llWeekPlan, llYearPlan, monthOffTxt, monthTxt, perWeek1Txt, perWeek2Txt, perWeek3Txt, titleText, tvHD, tvMultiple, tvNoAds, tvNoWaterMark, tvUnlimited, txtTryFreeAboveBtn, weekTxt, yearOffTxt, yearTxt);
    }
    // Reached only by break; getResourceName gives the package-qualified name of the failed ID for
    // the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
