package com.solrodex.photoAI.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the single bound view of the main screen.
 */
public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    public final LinearLayout mainBackground;

    /**
     * Both parameters are LinearLayouts, so passing them swapped compiles unnoticed. Only the
     * second is stored.
     */
    public ActivityMainBinding(@NonNull LinearLayout layout, @NonNull LinearLayout mainBackground) {
        this.mainBackground = mainBackground;
    }
}
