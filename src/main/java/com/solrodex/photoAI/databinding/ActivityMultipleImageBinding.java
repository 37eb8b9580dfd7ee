/*
 * Binds the activity_multiple_image layout, rooted in a RelativeLayout, to typed fields for two
 * AppCompatImageViews, six ImageViews, a LinearLayout and two TextViews. Both inflate methods
 * defer to bind, which fetches every child with plain findViewById calls inside a single
 * constructor call. The root serves as both rootView and the public parent field.
 */
package com.solrodex.photoAI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.solrodex.photoAI.R;

public final class ActivityMultipleImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageView addImages;
    @NonNull
    public final ImageView ansImg1;
    @NonNull
    public final ImageView ansImg2;
    @NonNull
    public final ImageView ansImg3;
    @NonNull
    public final LinearLayout conLay;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final RelativeLayout parent;
    @NonNull
    public final ImageView qusImg1;
    @NonNull
    public final ImageView qusImg2;
    @NonNull
    public final ImageView qusImg3;
    @NonNull
    public final TextView txtConvertStart;
    @NonNull
    public final TextView txtTitle;

    /**
     * Parameter order must match the argument list in bind exactly. Because the parameters include
     * two runs of three ImageViews, a swapped pair compiles and only shows up as the wrong view
     * being used.
     */
    private ActivityMultipleImageBinding(@NonNull RelativeLayout layout, @NonNull AppCompatImageView addImages, @NonNull ImageView ansImg1, @NonNull ImageView ansImg2, @NonNull ImageView ansImg3, @NonNull LinearLayout conLay, @NonNull AppCompatImageView ivBack, @NonNull RelativeLayout parent, @NonNull ImageView qusImg1, @NonNull ImageView qusImg2, @NonNull ImageView qusImg3, @NonNull TextView txtConvertStart, @NonNull TextView txtTitle) {
        this.rootView = layout;
        this.addImages = addImages;
        this.ansImg1 = ansImg1;
        this.ansImg2 = ansImg2;
        this.ansImg3 = ansImg3;
        this.conLay = conLay;
        this.ivBack = ivBack;
        this.parent = parent;
        this.qusImg1 = qusImg1;
        this.qusImg2 = qusImg2;
        this.qusImg3 = qusImg3;
        this.txtConvertStart = txtConvertStart;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMultipleImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMultipleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with attachToParent true the root is added afterwards,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_multiple_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root RelativeLayout is itself the view with id parent.
     */
    @NonNull
    public static ActivityMultipleImageBinding bind(@NonNull View rootView) {
        // This cast fixes the root type: a layout whose root is not a RelativeLayout throws
        // ClassCastException before any child is read.
        RelativeLayout parent = (RelativeLayout) rootView;
        // findViewById is generic, so each result is cast to the parameter type in its position.
        // The arguments follow constructor order, and the resource ids use underscores, such as
        // add_images for addImages.
        return new ActivityMultipleImageBinding(parent,
                rootView.findViewById(R.id.add_images),
                rootView.findViewById(R.id.ans_img1),
                rootView.findViewById(R.id.ans_img2),
                rootView.findViewById(R.id.ans_img3),
                rootView.findViewById(R.id.con_lay),
                rootView.findViewById(R.id.iv_back),
                parent,
                rootView.findViewById(R.id.qus_img1),
                rootView.findViewById(R.id.qus_img2),
                rootView.findViewById(R.id.qus_img3),
                rootView.findViewById(R.id.txt_convert_start),
                rootView.findViewById(R.id.txt_title));
    }
}
