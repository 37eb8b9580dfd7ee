package com.solrodex.photoAI.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Holds the views of the filter screen. It includes a PhotoEditorView from the PhotoEditor library
 * and two RecyclerViews.
 */
public final class ActivityFilterImageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout bottemLayout;
    @NonNull
    public final TextView bottomTitle;
    @NonNull
    public final ImageView close;
    @NonNull
    public final ImageView done;
    @NonNull
    public final PhotoEditorView image;
    @NonNull
    public final FrameLayout imageLayout;
    @NonNull
    public final RelativeLayout mainBackground;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final RecyclerView recyclerTitle;
    @NonNull
    public final SeekBar seekBarLuminosite;
    @NonNull
    public final View squareView;
    @NonNull
    public final ImageView temp;
    @NonNull
    public final ImageView viewButton;

    /**
     * Fourteen parameters, several of the same type: three ImageViews, two RecyclerViews and two
     * RelativeLayouts. A reordered call still compiles, so keep argument order in step with this
     * signature.
     */
    public ActivityFilterImageBinding(@NonNull RelativeLayout layout, @NonNull LinearLayout bottemLayout, @NonNull TextView bottomTitle, @NonNull ImageView close, @NonNull ImageView done, @NonNull PhotoEditorView image, @NonNull FrameLayout imageLayout, @NonNull RelativeLayout mainBackground, @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerTitle, @NonNull SeekBar seekBarLuminosite, @NonNull View squareView, @NonNull ImageView temp, @NonNull ImageView viewButton) {
        this.bottemLayout = bottemLayout;
        this.bottomTitle = bottomTitle;
        this.close = close;
        this.done = done;
        // The image field is a PhotoEditorView, not a plain ImageView, so code using it must go
        // through that library's view API.
        this.image = image;
        this.imageLayout = imageLayout;
        this.mainBackground = mainBackground;
        // recycler and recyclerTitle are distinct lists. They are only told apart by which
        // argument fills which slot.
        this.recycler = recycler;
        this.recyclerTitle = recyclerTitle;
        this.seekBarLuminosite = seekBarLuminosite;
        // squareView is typed as a plain View, so only View methods are available on it without a
        // cast.
        this.squareView = squareView;
        this.temp = temp;
        this.viewButton = viewButton;
    }
}
