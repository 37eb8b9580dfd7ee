/*
 * Looks up the three controls of the activity_week_offer layout and holds them with its
 * FrameLayout root. inflate always ends in bind, which checks each ID in turn and throws naming
 * the first one missing, so a returned binding holds no null view.
 */
package com.solrodex.photoAI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.solrodex.photoAI.R;
import androidx.viewbinding.ViewBindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityWeekOfferBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout getStarted;

  @NonNull
  public final TextView txtTryMonthly;

  private ActivityWeekOfferBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout getStarted, @NonNull TextView txtTryMonthly) {
    this.rootView = rootView;
    this.close = close;
    this.getStarted = getStarted;
    this.txtTryMonthly = txtTryMonthly;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeekOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeekOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind gets the layout's own root; the optional
    // attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_week_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeekOfferBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on break it holds the ID that failed, which the
    // message below turns into a resource name.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.getStarted;
      LinearLayout getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }
      id = R.id.txtTryMonthly;
      TextView txtTryMonthly = ViewBindings.findChildViewById(rootView, id);
      if (txtTryMonthly == null) {
        break missingId;
      }
      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ActivityWeekOfferBinding((FrameLayout) rootView, close, getStarted, txtTryMonthly);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
