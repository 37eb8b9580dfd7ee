package com.solrodex.photoAI.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Has no fields and stores no views.
 */
public final class ItemLinearCardBinding implements ViewBinding {
  public ItemLinearCardBinding() {
  }
}
