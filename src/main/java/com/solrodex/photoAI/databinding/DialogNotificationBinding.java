/*
 * Wraps any View as a ViewBinding root. The constructor is public and there is no inflate or bind,
 * so the caller supplies an already built view.
 */
package com.solrodex.photoAI.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Has no fields; stores its root view only.
 */
public final class DialogNotificationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public DialogNotificationBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
