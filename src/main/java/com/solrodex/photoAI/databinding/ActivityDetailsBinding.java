package com.solrodex.photoAI.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the details screen. It has three numbered question and answer image pairs,
 * kept in separate fields rather than in an array.
 */
public final class ActivityDetailsBinding implements ViewBinding {
    @NonNull
    public final ImageView ansImg1;
    @NonNull
    public final ImageView ansImg2;
    @NonNull
    public final ImageView ansImg3;
    @NonNull
    public final ImageView backBtn;
    @NonNull
    public final LinearLayout bottemLayout;
    @NonNull
    public final ConstraintLayout mainBackground;
    @NonNull
    public final ImageView qusImg1;
    @NonNull
    public final ImageView qusImg2;
    @NonNull
    public final ImageView qusImg3;
    @NonNull
    public final TextView txtTitle;

    /**
     * The parameter order must match the order callers use. Many parameters share the type
     * ImageView, so swapping two of them still compiles but binds the wrong view.
     */
    public ActivityDetailsBinding(@NonNull ConstraintLayout layout, @NonNull ImageView ansImg1, @NonNull ImageView ansImg2, @NonNull ImageView ansImg3, @NonNull ImageView backBtn, @NonNull LinearLayout bottemLayout, @NonNull ConstraintLayout mainBackground, @NonNull ImageView qusImg1, @NonNull ImageView qusImg2, @NonNull ImageView qusImg3, @NonNull TextView txtTitle) {
        // Each numbered ansImg field takes the parameter with the same number. The qusImg fields
        // below follow the same rule, so index 1 always pairs with 1.
        this.ansImg1 = ansImg1;
        this.ansImg2 = ansImg2;
        this.ansImg3 = ansImg3;
        this.backBtn = backBtn;
        this.bottemLayout = bottemLayout;
        this.mainBackground = mainBackground;
        this.qusImg1 = qusImg1;
        this.qusImg2 = qusImg2;
        this.qusImg3 = qusImg3;
        this.txtTitle = txtTitle;
    }
}
