package com.solrodex.photoAI.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the explore screen: a close image, a button row and one text view.
 */
public final class ActivityExploreBinding implements ViewBinding {
    @NonNull
    public final ImageView close;
    @NonNull
    public final LinearLayout llButton;
    @NonNull
    public final TextView txtData;

    /**
     * Three views are stored. The layout argument is accepted but kept in no field.
     */
    public ActivityExploreBinding(@NonNull RelativeLayout layout, @NonNull ImageView close, @NonNull LinearLayout llButton, @NonNull TextView txtData) {
        this.close = close;
        this.llButton = llButton;
        this.txtData = txtData;
    }
}
