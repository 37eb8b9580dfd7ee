/*
 * Binds the activity_offer layout, whose root is a ConstraintLayout, to typed fields for ten child
 * views: seven TextViews, an ImageView, a FrameLayout and a LinearLayout. Both inflate methods
 * defer to bind. bind reads all ten ids first and then tests them together, so a failure reports
 * that a view is missing without saying which one.
 */
package com.solrodex.photoAI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrodex.photoAI.R;

public final class ActivityOfferBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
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
     * Arguments map one to one to fields in declaration order. The seven TextView parameters mean
     * the compiler cannot catch two of them swapped in bind.
     */
    private ActivityOfferBinding(@NonNull ConstraintLayout layout, @NonNull TextView aiPhotoText, @NonNull ImageView closeImage, @NonNull FrameLayout frameLayout2, @NonNull LinearLayout llButton, @NonNull TextView monthText, @NonNull TextView privacyText, @NonNull TextView restoreText, @NonNull TextView subText, @NonNull TextView termsText, @NonNull TextView timeCountText) {
        this.rootView = layout;
        this.aiPhotoText = aiPhotoText;
        this.closeImage = closeImage;
        this.frameLayout2 = frameLayout2;
        this.llButton = llButton;
        this.monthText = monthText;
        this.privacyText = privacyText;
        this.restoreText = restoreText;
        this.subText = subText;
        this.termsText = termsText;
        this.timeCountText = timeCountText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with attachToParent true the root is added by hand, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOfferBinding bind(@NonNull View rootView) {
        // Uses the view's own findViewById rather than the child-only ViewBindings lookup, so the
        // root itself is also matched if it carries one of these ids.
        TextView aiPhotoText = rootView.findViewById(R.id.aiPhotoText);
        ImageView closeImage = rootView.findViewById(R.id.closeImage);
        FrameLayout frameLayout2 = rootView.findViewById(R.id.frameLayout2);
        LinearLayout llButton = rootView.findViewById(R.id.llButton);
        TextView monthText = rootView.findViewById(R.id.monthText);
        TextView privacyText = rootView.findViewById(R.id.privacyText);
        TextView restoreText = rootView.findViewById(R.id.restoreText);
        TextView subText = rootView.findViewById(R.id.subText);
        TextView termsText = rootView.findViewById(R.id.termsText);
        TextView timeCountText = rootView.findViewById(R.id.timeCountText);
        // Every lookup has already run by this point. The message names the layout, not an id, so
        // finding the absent view means checking each of the ten ids against activity_offer.
        if (aiPhotoText == null || closeImage == null || frameLayout2 == null || llButton == null || monthText == null
                || privacyText == null || restoreText == null || subText == null || termsText == null || timeCountText == null) {
            throw new NullPointerException("Missing required view in activity_offer");
        }
        // The root is cast only after the null test, so a non-ConstraintLayout root fails here
        // with ClassCastException.
        return new ActivityOfferBinding((ConstraintLayout) rootView, aiPhotoText, closeImage, frameLayout2, llButton,
                monthText, privacyText, restoreText, subText, termsText, timeCountText);
    }
}
