package com.solrodex.photoAI.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Has no fields. The constructor takes nothing and holds no view references.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
  public ActivityWelcomeBinding() {
  }
}
