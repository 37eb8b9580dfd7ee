/*
 * Binds the activity_filter_image layout, rooted in a RelativeLayout, to typed fields. These are a
 * PhotoEditorView from the PhotoEditor library and its FrameLayout, two RecyclerViews, a SeekBar,
 * a plain View, four ImageViews, a title TextView and a bottom LinearLayout. Both inflate
 * overloads end in bind, which resolves the twelve children in a fixed order. It either builds the
 * binding or throws an exception naming the first id it could not find. The root is exposed twice,
 * through getRoot and as mainBackground.
 */
package com.solrodex.photoAI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrodex.photoAI.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public final class ActivityFilterImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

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
     * Takes fourteen references, all required. Several parameters share a type, such as the four
     * ImageViews and the two RecyclerViews, so the compiler cannot catch a swapped pair in the
     * call from bind.
     */
    private ActivityFilterImageBinding(@NonNull RelativeLayout layout, @NonNull LinearLayout bottemLayout, @NonNull TextView bottomTitle, @NonNull ImageView close, @NonNull ImageView done, @NonNull PhotoEditorView image, @NonNull FrameLayout imageLayout, @NonNull RelativeLayout mainBackground, @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerTitle, @NonNull SeekBar seekBarLuminosite, @NonNull View squareView, @NonNull ImageView temp, @NonNull ImageView viewButton) {
        this.rootView = layout;
        this.bottemLayout = bottemLayout;
        this.bottomTitle = bottomTitle;
        this.close = close;
        this.done = done;
        this.image = image;
        this.imageLayout = imageLayout;
        this.mainBackground = mainBackground;
        this.recycler = recycler;
        this.recyclerTitle = recyclerTitle;
        this.seekBarLuminosite = seekBarLuminosite;
        this.squareView = squareView;
        this.temp = temp;
        this.viewButton = viewButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFilterImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFilterImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with attachToParent true the root is added afterwards, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_filter_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFilterImageBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the view being searched, so after a break it names the first child, in this
        // order, that is absent.
        missingId: {
            id = R.id.bottemLayout;
            LinearLayout bottemLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottemLayout == null) {
                break missingId;
            }

            id = R.id.bottomTitle;
            TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
            if (bottomTitle == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.done;
            ImageView done = ViewBindings.findChildViewById(rootView, id);
            if (done == null) {
                break missingId;
            }

            id = R.id.image;
            // The view with id image must be a PhotoEditorView; the generic result is cast at this
            // assignment, so another widget type fails with ClassCastException.
            PhotoEditorView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imageLayout;
            FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.recyclerTitle;
            // recycler and recyclerTitle are checked separately, so a layout that lacks only the
            // second still fails, and the message then names recyclerTitle.
            RecyclerView recyclerTitle = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTitle == null) {
                break missingId;
            }

            id = R.id.seekBarLuminosite;
            // This field is the platform SeekBar, so its listeners use the SeekBar callback API.
            SeekBar seekBarLuminosite = ViewBindings.findChildViewById(rootView, id);
            if (seekBarLuminosite == null) {
                break missingId;
            }

            id = R.id.squareView;
            // squareView is typed only as View, so any widget class under this id is accepted
            // without a cast failure.
            View squareView = ViewBindings.findChildViewById(rootView, id);
            if (squareView == null) {
                break missingId;
            }

            id = R.id.temp;
            ImageView temp = ViewBindings.findChildViewById(rootView, id);
            if (temp == null) {
                break missingId;
            }

            id = R.id.viewButton;
            ImageView viewButton = ViewBindings.findChildViewById(rootView, id);
            if (viewButton == null) {
                break missingId;
            }

            // mainBackground is the root itself, cast a second time. It is never looked up among
            // the children, so it cannot be the id named in the exception.
            return new ActivityFilterImageBinding((RelativeLayout) rootView, bottemLayout, bottomTitle, close, done, image, imageLayout, (RelativeLayout) rootView, recycler, recyclerTitle, seekBarLuminosite, squareView, temp, viewButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
