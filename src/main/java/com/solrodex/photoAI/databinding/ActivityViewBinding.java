package com.solrodex.photoAI.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.solrodex.photoAI.custom.ZoomageViewAfter;
import com.solrodex.photoAI.custom.ZoomageViewBefore;

/**
 * Holds one reference per view of the before/after viewing screen, assigned once in the
 * constructor and never reassigned.
 */
public final class ActivityViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final SegmentedButton btnAfter;

  @NonNull
  public final SegmentedButton btnBefore;

  @NonNull
  public final SegmentedButtonGroup buttonGroupLordOfTheRings;

  @NonNull
  public final ZoomageViewBefore iv;

  @NonNull
  public final ZoomageViewAfter ivAfter;

  @NonNull
  public final ConstraintLayout mainBackground;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ImageView viewButton;

  /**
   * Every argument must be non-null. The views are kept exactly as passed, with no lookup or
   * copying.
   */
  public ActivityViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout backBtn,
      @NonNull AppCompatImageView backImage, @NonNull SegmentedButton btnAfter,
      @NonNull SegmentedButton btnBefore, @NonNull SegmentedButtonGroup buttonGroupLordOfTheRings,
      @NonNull ZoomageViewBefore iv, @NonNull ZoomageViewAfter ivAfter,
      @NonNull ConstraintLayout mainBackground, @NonNull TextView txtTitle,
      @NonNull ImageView viewButton) {
    this.backBtn = backBtn;
    this.backImage = backImage;
    this.btnAfter = btnAfter;
    this.btnBefore = btnBefore;
    this.buttonGroupLordOfTheRings = buttonGroupLordOfTheRings;
    // iv and ivAfter are separate custom zoom views for the before image and the after image.
    this.iv = iv;
    this.ivAfter = ivAfter;
    this.mainBackground = mainBackground;
    this.txtTitle = txtTitle;
    this.viewButton = viewButton;
  }
}
