/*
 * Gives typed access to the views of the activity_view layout under a ConstraintLayout root. Both
 * inflate overloads end in bind, which resolves each child by resource ID in a fixed order and
 * throws on the first one it cannot find. Otherwise bind builds a binding whose fields are set
 * once and never change. A binding therefore reflects the tree as it was at bind time, and
 * re-inflating needs a new binding.
 */
package com.solrodex.photoAI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.solrodex.photoAI.R;
import com.solrodex.photoAI.custom.ZoomageViewAfter;
import com.solrodex.photoAI.custom.ZoomageViewBefore;

public final class ActivityViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Not looked up by ID: bind passes the root here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout mainBackground;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ImageView viewButton;

  private ActivityViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout backBtn,
      @NonNull AppCompatImageView backImage, @NonNull SegmentedButton btnAfter,
      @NonNull SegmentedButton btnBefore, @NonNull SegmentedButtonGroup buttonGroupLordOfTheRings,
      @NonNull ZoomageViewBefore iv, @NonNull ZoomageViewAfter ivAfter,
      @NonNull ConstraintLayout mainBackground, @NonNull TextView txtTitle,
      @NonNull ImageView viewButton) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backImage = backImage;
    this.btnAfter = btnAfter;
    this.btnBefore = btnBefore;
    this.buttonGroupLordOfTheRings = buttonGroupLordOfTheRings;
    this.iv = iv;
    this.ivAfter = ivAfter;
    this.mainBackground = mainBackground;
    this.txtTitle = txtTitle;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is this layout's own root, which bind needs; a
    // parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id at the first missing
    // view; e.g. if btnAfter and txtTitle are both absent, btnAfter is reported.
    missingId: {
      id = R.id.backBtn;
      // findChildViewById searches below the root only, and a found view of another class throws
      // ClassCastException at this assignment instead of breaking out.
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.backImage;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.btnAfter;
      SegmentedButton btnAfter = ViewBindings.findChildViewById(rootView, id);
      if (btnAfter == null) {
        break missingId;
      }

      id = R.id.btnBefore;
      SegmentedButton btnBefore = ViewBindings.findChildViewById(rootView, id);
      if (btnBefore == null) {
        break missingId;
      }

      id = R.id.buttonGroupLordOfTheRings;
      SegmentedButtonGroup buttonGroupLordOfTheRings = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroupLordOfTheRings == null) {
        break missingId;
      }

      id = R.id.iv;
      ZoomageViewBefore iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivAfter;
      ZoomageViewAfter ivAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewButton;
      ImageView viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout for both the root and mainBackground arguments; any
      // other root type throws ClassCastException.
      return new ActivityViewBinding((ConstraintLayout) rootView, backBtn, backImage, btnAfter, btnBefore, buttonGroupLordOfTheRings, iv, ivAfter, (ConstraintLayout) rootView, txtTitle, viewButton);
    }
    // Reached only by break; getResourceName turns the integer into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
