/*
 * Wraps the root of a layout with no typed children. No inflate method is offered, so callers
 * inflate the view on their own and pass it to bind.
 */
package com.solrodex.photoAI.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root view of its layout.
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ActivitySplashBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // A null root throws with the message rootView; a root that is not a RelativeLayout fails
        // at the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivitySplashBinding((RelativeLayout) rootView);
    }
}
