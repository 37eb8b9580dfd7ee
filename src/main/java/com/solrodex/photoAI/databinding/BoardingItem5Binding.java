package com.solrodex.photoAI.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Has no fields and stores no views.
 */
public final class BoardingItem5Binding implements ViewBinding {
  public BoardingItem5Binding() {
  }
}
