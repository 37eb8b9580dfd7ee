/*
 * Binds the activity_details layout, whose root is a ConstraintLayout, to typed fields: six image
 * views, a back ImageView, a bottom LinearLayout, a title TextView and the root. Callers either
 * inflate through inflate or pass an existing root to bind, and both paths end in bind. bind
 * resolves the children one by one and throws if any is absent. The root appears twice in the
 * result, as the private rootView returned by getRoot and as the public mainBackground field, so
 * both references point at the same object.
 */
package com.solrodex.photoAI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrodex.photoAI.R;

public final class ActivityDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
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
     * Stores references only. bind is the one caller, so every child argument has already been
     * checked for null, and the root has been cast from the caller's view.
     */
    private ActivityDetailsBinding(@NonNull ConstraintLayout layout, @NonNull ImageView ansImg1, @NonNull ImageView ansImg2, @NonNull ImageView ansImg3, @NonNull ImageView backBtn, @NonNull LinearLayout bottemLayout, @NonNull ConstraintLayout mainBackground, @NonNull ImageView qusImg1, @NonNull ImageView qusImg2, @NonNull ImageView qusImg3, @NonNull TextView txtTitle) {
        this.rootView = layout;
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. When attachToParent is true the root is added afterwards,
        // which needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.activity_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so breaking out leaves it set to the missing
        // view's id, which becomes its resource name in the exception message. Because the lookups
        // run in declaration order, the reported id is the first missing one.
        missingId: {
            id = R.id.ansImg1;
            ImageView ansImg1 = ViewBindings.findChildViewById(rootView, id);
            if (ansImg1 == null) {
                break missingId;
            }
            id = R.id.ansImg2;
            ImageView ansImg2 = ViewBindings.findChildViewById(rootView, id);
            if (ansImg2 == null) {
                break missingId;
            }
            id = R.id.ansImg3;
            ImageView ansImg3 = ViewBindings.findChildViewById(rootView, id);
            if (ansImg3 == null) {
                break missingId;
            }
            id = R.id.backBtn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }
            id = R.id.bottemLayout;
            LinearLayout bottemLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottemLayout == null) {
                break missingId;
            }
            // The root view itself carries the mainBackground id.
            ConstraintLayout mainBackground = (ConstraintLayout) rootView;
            // mainBackground has no lookup or null check, so it can never be the reported missing
            // id. A root that is not a ConstraintLayout fails at the cast just above with
            // ClassCastException instead.
            id = R.id.qusImg1;
            ImageView qusImg1 = ViewBindings.findChildViewById(rootView, id);
            if (qusImg1 == null) {
                break missingId;
            }
            id = R.id.qusImg2;
            ImageView qusImg2 = ViewBindings.findChildViewById(rootView, id);
            if (qusImg2 == null) {
                break missingId;
            }
            id = R.id.qusImg3;
            ImageView qusImg3 = ViewBindings.findChildViewById(rootView, id);
            if (qusImg3 == null) {
                break missingId;
            }
            // The field is named txtTitle while the layout id is txt_title; renaming either side
            // means editing this line.
            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }
            // The root is cast again here, and the same object is passed as both the root and
            // mainBackground.
            return new ActivityDetailsBinding((ConstraintLayout) rootView, ansImg1, ansImg2, ansImg3, backBtn, bottemLayout, mainBackground, qusImg1, qusImg2, qusImg3, txtTitle);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
