/*
 * Wraps the LinearLayout root of dialog_progress. Both inflate overloads end in bind, which tests
 * for null and casts without resolving any child, so the binding gives access to that root alone.
 */
package com.solrodex.photoAI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrodex.photoAI.R;

/**
 * Binding of layout dialog_progress.xml; the root view only.
 */
public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogProgressBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets this layout's root; the attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout throws ClassCastException.
    return new DialogProgressBinding((LinearLayout) rootView);
  }
}
