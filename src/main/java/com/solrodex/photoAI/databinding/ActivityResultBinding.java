/*
 * Binds the activity_result layout, rooted in a RelativeLayout, to typed fields for fourteen child
 * views: four AppCompatImageViews, six LinearLayouts, three TextViews and a RecyclerView. Both
 * inflate overloads pass the new root to bind. bind resolves the children in a fixed order, breaks
 * out at the first one missing and throws with that id's resource name. The root fills two
 * constructor slots, rootView and mainBackground.
 */
package com.solrodex.photoAI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrodex.photoAI.R;

public final class ActivityResultBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout adBtnLayout;
    /**
     * Fields of type AppCompatImageView need the layout to declare that class or a subclass under
     * their ids, or the cast in bind fails.
     */
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final AppCompatImageView btnDlt;
    @NonNull
    public final AppCompatImageView btnHome;
    /**
     * btnReset is typed as TextView, so only TextView methods are available on it.
     */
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
    /**
     * Holds the same object as rootView, since bind passes the root for both.
     */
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
     * Takes sixteen parameters; six share the LinearLayout type and four share AppCompatImageView.
     * bind's argument order must follow this list exactly for each field to receive its own view.
     */
    private ActivityResultBinding(@NonNull RelativeLayout layout, @NonNull LinearLayout adBtnLayout, @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnDlt, @NonNull AppCompatImageView btnHome, @NonNull TextView btnReset, @NonNull LinearLayout editButton, @NonNull LinearLayout filterButton, @NonNull LinearLayout functionLayout, @NonNull AppCompatImageView imgRemoveWatermark, @NonNull RelativeLayout mainBackground, @NonNull RecyclerView recyclerView, @NonNull LinearLayout saveBtnLayout, @NonNull TextView txtBack, @NonNull TextView txtTitle, @NonNull LinearLayout viewButton) {
        this.rootView = layout;
        this.adBtnLayout = adBtnLayout;
        this.btnBack = btnBack;
        this.btnDlt = btnDlt;
        this.btnHome = btnHome;
        this.btnReset = btnReset;
        this.editButton = editButton;
        this.filterButton = filterButton;
        this.functionLayout = functionLayout;
        this.imgRemoveWatermark = imgRemoveWatermark;
        this.mainBackground = mainBackground;
        this.recyclerView = recyclerView;
        this.saveBtnLayout = saveBtnLayout;
        this.txtBack = txtBack;
        this.txtTitle = txtTitle;
        this.viewButton = viewButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with attachToParent true the root is added afterwards, and
        // a null parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResultBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every search, so after a break it holds the first child, in this order,
        // that could not be found.
        missingId: {
            id = R.id.adBtnLayout;
            LinearLayout adBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (adBtnLayout == null) {
                break missingId;
            }

            id = R.id.btnBack;
            AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnDlt;
            AppCompatImageView btnDlt = ViewBindings.findChildViewById(rootView, id);
            if (btnDlt == null) {
                break missingId;
            }

            id = R.id.btnHome;
            AppCompatImageView btnHome = ViewBindings.findChildViewById(rootView, id);
            if (btnHome == null) {
                break missingId;
            }

            id = R.id.btnReset;
            TextView btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.editButton;
            LinearLayout editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.filterButton;
            LinearLayout filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }

            id = R.id.functionLayout;
            LinearLayout functionLayout = ViewBindings.findChildViewById(rootView, id);
            if (functionLayout == null) {
                break missingId;
            }

            id = R.id.imgRemoveWatermark;
            AppCompatImageView imgRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
            if (imgRemoveWatermark == null) {
                break missingId;
            }

            // There is no mainBackground lookup between imgRemoveWatermark and recyclerView, even
            // though the fields follow that order; the root fills that slot in the return
            // statement.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.saveBtnLayout;
            LinearLayout saveBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (saveBtnLayout == null) {
                break missingId;
            }

            id = R.id.txtBack;
            TextView txtBack = ViewBindings.findChildViewById(rootView, id);
            if (txtBack == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewButton;
            LinearLayout viewButton = ViewBindings.findChildViewById(rootView, id);
            if (viewButton == null) {
                break missingId;
            }

            // The root is cast twice, for rootView and mainBackground. A non-RelativeLayout root
            // throws ClassCastException only here, after every child lookup has succeeded.
            return new ActivityResultBinding((RelativeLayout) rootView, adBtnLayout, btnBack, btnDlt, btnHome, btnReset, editButton, filterButton, functionLayout, imgRemoveWatermark, (RelativeLayout) rootView, recyclerView, saveBtnLayout, txtBack, txtTitle, viewButton);
        }
        // Reached only by a break, with id still set to the child just searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
