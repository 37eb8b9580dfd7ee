package com.solrodex.photoAI.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A binding with no fields. Its constructor takes no views and stores nothing.
 */
public final class ActivityPermissionBinding implements ViewBinding {

    public ActivityPermissionBinding() {
    }

}
