/*
 * Binds the activity_edit_image layout, rooted in a RelativeLayout, to typed fields: a
 * GPUImageView from the GPUImage library, a RecyclerView, a Material Slider, two ImageViews, a
 * title TextView and a bottom LinearLayout. inflate builds the tree and defers to bind. bind finds
 * each child in a fixed order and either returns a new instance or throws, naming the first
 * missing id. The root is stored twice, as rootView behind getRoot and as the public
 * mainBackground.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.solrodex.photoAI.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class ActivityEditImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottemLayout;
    @NonNull
    public final TextView bottomTitle;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final ImageView btnSave;
    @NonNull
    public final GPUImageView gpuimage;
    @NonNull
    public final RelativeLayout mainBackground;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Slider seekBar;

    /**
     * Arguments map one to one to fields. bind passes the root for both layout and mainBackground,
     * so those two fields always refer to one object.
     */
    private ActivityEditImageBinding(@NonNull RelativeLayout layout, @NonNull LinearLayout bottemLayout, @NonNull TextView bottomTitle, @NonNull ImageView btnClose, @NonNull ImageView btnSave, @NonNull GPUImageView gpuimage, @NonNull RelativeLayout mainBackground, @NonNull RecyclerView recyclerView, @NonNull Slider seekBar) {
        this.rootView = layout;
        this.bottemLayout = bottemLayout;
        this.bottomTitle = bottomTitle;
        this.btnClose = btnClose;
        this.btnSave = btnSave;
        this.gpuimage = gpuimage;
        this.mainBackground = mainBackground;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; when attachToParent is true the root is added by hand
        // afterwards, and parent must then be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_edit_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditImageBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so a break leaves id naming the first child in this
        // order that could not be found.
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

            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnSave;
            ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.gpuimage;
            // The generic lookup result is cast at this assignment, so a view of another class
            // under the gpuimage id fails with ClassCastException.
            GPUImageView gpuimage = ViewBindings.findChildViewById(rootView, id);
            if (gpuimage == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.seekBar;
            // This is the Material Components Slider, not the platform SeekBar, so code using
            // seekBar works through the Slider API.
            Slider seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            // mainBackground is not looked up: the root itself fills that slot. The children need
            // no mainBackground id, and that id can never be reported missing.
            return new ActivityEditImageBinding((RelativeLayout) rootView, bottemLayout, bottomTitle, btnClose, btnSave, gpuimage, (RelativeLayout) rootView, recyclerView, seekBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
