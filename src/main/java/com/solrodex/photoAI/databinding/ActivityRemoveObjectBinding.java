/*
 * Binds the activity_remove_object layout, rooted in a RelativeLayout, to typed fields for
 * nineteen child views. Among them are an AutoAdjustImageView from this app's mask package and a
 * platform SeekBar, along with several ImageViews, TextViews and LinearLayouts. Both inflate
 * methods defer to bind, which fetches every child with findViewById directly inside the
 * constructor call.
 */
package com.solrodex.photoAI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrodex.photoAI.R;
import com.solrodex.photoAI.custom.mask.AutoAdjustImageView;

public final class ActivityRemoveObjectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout bottemLayout;
    @NonNull
    public final TextView bottomTitle;
    @NonNull
    public final ImageView btnBackward;
    @NonNull
    public final TextView btnDone;
    @NonNull
    public final ImageView btnForward;
    @NonNull
    public final TextView btnReset;
    @NonNull
    public final ImageView close;
    @NonNull
    public final ImageView done;
    @NonNull
    public final LinearLayout eraser;
    @NonNull
    public final ImageView eraserImage;
    @NonNull
    public final TextView eraserText;
    /**
     * Fetched with findViewById from the root, which also tests the root itself, so this can be
     * the root or a descendant carrying the mainBackground id.
     */
    @NonNull
    public final RelativeLayout mainBackground;
    @NonNull
    public final LinearLayout pen;
    @NonNull
    public final ImageView penImage;
    @NonNull
    public final TextView penText;
    /**
     * Typed as AutoAdjustImageView, so the layout's scratch_pad view must be that class, or the
     * cast in bind's call fails.
     */
    @NonNull
    public final AutoAdjustImageView scratchPad;
    @NonNull
    public final SeekBar seekBarLuminosite;
    @NonNull
    public final TextView txtSelectedFunction;
    @NonNull
    public final TextView txtTitle;

    /**
     * Parameter order must match bind's argument list. Runs of same-typed parameters, such as the
     * ImageViews and TextViews, still compile if two are swapped.
     */
    private ActivityRemoveObjectBinding(@NonNull RelativeLayout layout, @NonNull LinearLayout bottemLayout, @NonNull TextView bottomTitle, @NonNull ImageView btnBackward, @NonNull TextView btnDone, @NonNull ImageView btnForward, @NonNull TextView btnReset, @NonNull ImageView close, @NonNull ImageView done, @NonNull LinearLayout eraser, @NonNull ImageView eraserImage, @NonNull TextView eraserText, @NonNull RelativeLayout mainBackground, @NonNull LinearLayout pen, @NonNull ImageView penImage, @NonNull TextView penText, @NonNull AutoAdjustImageView scratchPad, @NonNull SeekBar seekBarLuminosite, @NonNull TextView txtSelectedFunction, @NonNull TextView txtTitle) {
        this.rootView = layout;
        this.bottemLayout = bottemLayout;
        this.bottomTitle = bottomTitle;
        this.btnBackward = btnBackward;
        this.btnDone = btnDone;
        this.btnForward = btnForward;
        this.btnReset = btnReset;
        this.close = close;
        this.done = done;
        this.eraser = eraser;
        this.eraserImage = eraserImage;
        this.eraserText = eraserText;
        this.mainBackground = mainBackground;
        this.pen = pen;
        this.penImage = penImage;
        this.penText = penText;
        this.scratchPad = scratchPad;
        this.seekBarLuminosite = seekBarLuminosite;
        this.txtSelectedFunction = txtSelectedFunction;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRemoveObjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRemoveObjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with attachToParent true the root is added by hand, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_remove_object, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRemoveObjectBinding bind(@NonNull View rootView) {
        // Each findViewById result takes the parameter type in its position and is cast there, so
        // a widget of the wrong class under one of these ids raises ClassCastException during
        // bind. The ids follow the field names, except scratch_pad for scratchPad.
        return new ActivityRemoveObjectBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.bottemLayout),
                rootView.findViewById(R.id.bottomTitle),
                rootView.findViewById(R.id.btnBackward),
                rootView.findViewById(R.id.btnDone),
                rootView.findViewById(R.id.btnForward),
                rootView.findViewById(R.id.btnReset),
                rootView.findViewById(R.id.close),
                rootView.findViewById(R.id.done),
                rootView.findViewById(R.id.eraser),
                rootView.findViewById(R.id.eraserImage),
                rootView.findViewById(R.id.eraserText),
                rootView.findViewById(R.id.mainBackground),
                rootView.findViewById(R.id.pen),
                rootView.findViewById(R.id.penImage),
                rootView.findViewById(R.id.penText),
                rootView.findViewById(R.id.scratch_pad),
                rootView.findViewById(R.id.seekBarLuminosite),
                rootView.findViewById(R.id.txtSelectedFunction),
                rootView.findViewById(R.id.txtTitle));
    }
}
