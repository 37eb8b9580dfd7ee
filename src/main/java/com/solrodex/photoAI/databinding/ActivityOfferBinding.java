package com.solrodex.photoAI.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the offer screen: a close image, a button row, a frame and several text
 * views.
 */
public final class ActivityOfferBinding implements ViewBinding {
    @NonNull
    public final TextView aiPhotoText;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final FrameLayout frameLayout2;
    @NonNull
    public final LinearLayout llButton;
    @NonNull
    public final TextView monthText;
    @NonNull
    public final TextView privacyText;
    @NonNull
    public final TextView restoreText;
    @NonNull
    public final TextView subText;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final TextView timeCountText;

    /**
     * Six of the parameters are TextViews in a row. Their order decides which text lands in which
     * field, and the compiler cannot catch a mix-up.
     */
    public ActivityOfferBinding(@NonNull ConstraintLayout layout, @NonNull TextView aiPhotoText, @NonNull ImageView closeImage, @NonNull FrameLayout frameLayout2, @NonNull LinearLayout llButton, @NonNull TextView monthText, @NonNull TextView privacyText, @NonNull TextView restoreText, @NonNull TextView subText, @NonNull TextView termsText, @NonNull TextView timeCountText) {
        this.aiPhotoText = aiPhotoText;
        this.closeImage = closeImage;
        // frameLayout2 is stored as a FrameLayout, so child views are placed by that layout's
        // rules and not by the constraint root's.
        this.frameLayout2 = frameLayout2;
        this.llButton = llButton;
        this.monthText = monthText;
        this.privacyText = privacyText;
        this.restoreText = restoreText;
        this.subText = subText;
        this.termsText = termsText;
        this.timeCountText = timeCountText;
    }
}
