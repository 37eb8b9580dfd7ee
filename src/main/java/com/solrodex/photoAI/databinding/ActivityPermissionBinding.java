/*
 * Wraps the root of a layout that needs no typed children. There is no inflate method, so callers
 * inflate the view themselves and pass it to bind.
 */
package com.solrodex.photoAI.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root view of its layout.
 */
public final class ActivityPermissionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ActivityPermissionBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPermissionBinding bind(@NonNull View rootView) {
        // Rejects null explicitly, because the NonNull annotation is not enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityPermissionBinding((RelativeLayout) rootView);
    }
}
