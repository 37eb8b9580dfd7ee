/*
 * Wraps the LinearLayout root of dialog_download_option. inflate funnels into bind, which casts
 * the root and resolves no child ID, so only the root is reachable.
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
 * Binding of its layout; the root view only.
 */
public final class DialogDownloadOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogDownloadOptionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's own root; attaching afterwards requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_download_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadOptionBinding bind(@NonNull View rootView) {
    // No child lookups happen, so any LinearLayout root is accepted; another root type throws
    // ClassCastException.
    return new DialogDownloadOptionBinding((LinearLayout) rootView);
  }
}
