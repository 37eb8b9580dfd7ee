package com.solrodex.photoAI.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the result screen: navigation and delete images, edit, filter and view
 * buttons, a list and a title.
 */
public final class ActivityResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayout adBtnLayout;
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final AppCompatImageView btnDlt;
    @NonNull
    public final AppCompatImageView btnHome;
    @NonNull
    public final TextView btnReset;
    @NonNull
    public final LinearLayout editButton;
    @NonNull
    public final LinearLayout filterButton;
    @NonNull
    public final LinearLayout functionLayout;
    @NonNull
    public final AppCompatImageView imgRemoveWatermark;
    @NonNull
    public final RelativeLayout mainBackground;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout saveBtnLayout;
    @NonNull
    public final TextView txtBack;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final LinearLayout viewButton;

    /**
     * Fifteen bound views plus a layout argument. Four AppCompatImageViews and six LinearLayouts
     * sit among them, so argument order must match exactly, or buttons end up bound to the wrong
     * fields.
     */
    public ActivityResultBinding(@NonNull RelativeLayout layout, @NonNull LinearLayout adBtnLayout, @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnDlt, @NonNull AppCompatImageView btnHome, @NonNull TextView btnReset, @NonNull LinearLayout editButton, @NonNull LinearLayout filterButton, @NonNull LinearLayout functionLayout, @NonNull AppCompatImageView imgRemoveWatermark, @NonNull RelativeLayout mainBackground, @NonNull RecyclerView recyclerView, @NonNull LinearLayout saveBtnLayout, @NonNull TextView txtBack, @NonNull TextView txtTitle, @NonNull LinearLayout viewButton) {
        this.adBtnLayout = adBtnLayout;
        // btnBack, btnDlt and btnHome share a type. Confusing their arguments moves click targets
        // without any compile error.
        this.btnBack = btnBack;
        this.btnDlt = btnDlt;
        this.btnHome = btnHome;
        this.btnReset = btnReset;
        this.editButton = editButton;
        this.filterButton = filterButton;
        this.functionLayout = functionLayout;
        // imgRemoveWatermark is a separate AppCompatImageView field. It is only stored here, and
        // nothing in this class shows or hides it.
        this.imgRemoveWatermark = imgRemoveWatermark;
        this.mainBackground = mainBackground;
        this.recyclerView = recyclerView;
        this.saveBtnLayout = saveBtnLayout;
        this.txtBack = txtBack;
        this.txtTitle = txtTitle;
        this.viewButton = viewButton;
    }
}
