/*
 * Binds nine views of bottom_sheet_dialog_multiple_photo_pro under a ConstraintLayout root: two
 * LinearLayouts, three ImageViews and four TextViews. Both inflate overloads end in bind, which
 * resolves the IDs one at a time and either returns a complete binding or throws on the first ID
 * it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrodex.photoAI.R;

public final class BottomSheetDialogMultiplePhotoProBinding implements ViewBinding {
  /**
   * Kept private; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottemLayout;

  /**
   * Typed as LinearLayout, so only View and ViewGroup methods are available through this field.
   */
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

  private BottomSheetDialogMultiplePhotoProBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottemLayout, @NonNull LinearLayout btnStart,
      @NonNull ImageView closeDia, @NonNull ImageView ivHD, @NonNull ImageView ivNoWaterMark,
      @NonNull TextView subTitle, @NonNull TextView titleMain, @NonNull TextView txtHD,
      @NonNull TextView txtNoWaterMark) {
    // Plain assignment; the constructor is private and its only caller, bind, has already found
    // every view.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogMultiplePhotoProBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no layout parameters are derived from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogMultiplePhotoProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToRoot false gives the root layout parameters from that parent
    // without adding it; the add below happens only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_multiple_photo_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogMultiplePhotoProBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and the order below decides which name is reported when
    // several are missing; e.g. losing both closeDia and txtHD reports closeDia.
    missingId: {
      id = R.id.bottemLayout;
      // The search covers descendants only; a found view of another class than the local's type
      // throws ClassCastException at the assignment.
      LinearLayout bottemLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottemLayout == null) {
        break missingId;
      }
      id = R.id.btnStart;
      LinearLayout btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }
      id = R.id.closeDia;
      ImageView closeDia = ViewBindings.findChildViewById(rootView, id);
      if (closeDia == null) {
        break missingId;
      }
      id = R.id.ivHD;
      ImageView ivHD = ViewBindings.findChildViewById(rootView, id);
      if (ivHD == null) {
        break missingId;
      }
      id = R.id.ivNoWaterMark;
      ImageView ivNoWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWaterMark == null) {
        break missingId;
      }
      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }
      id = R.id.titleMain;
      TextView titleMain = ViewBindings.findChildViewById(rootView, id);
      if (titleMain == null) {
        break missingId;
      }
      id = R.id.txtHD;
      TextView txtHD = ViewBindings.findChildViewById(rootView, id);
      if (txtHD == null) {
        break missingId;
      }
      id = R.id.txtNoWaterMark;
      TextView txtNoWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (txtNoWaterMark == null) {
        break missingId;
      }
      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new BottomSheetDialogMultiplePhotoProBinding((ConstraintLayout) rootView, bottemLayout,
          btnStart, closeDia, ivHD, ivNoWaterMark, subTitle, titleMain, txtHD, txtNoWaterMark);
    }
    // Reached only by break; getResourceName yields the package-qualified name of the failed ID.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
