package com.solrodex.photoAI.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Holds the views of the image editing screen, including a GPUImageView from the GPUImage library
 * and a Material Slider.
 */
public final class ActivityEditImageBinding implements ViewBinding {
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
     * The seekBar parameter is a Material Slider and not an android.widget.SeekBar, so code
     * written against SeekBar listeners will not compile against it.
     */
    public ActivityEditImageBinding(@NonNull RelativeLayout layout, @NonNull LinearLayout bottemLayout, @NonNull TextView bottomTitle, @NonNull ImageView btnClose, @NonNull ImageView btnSave, @NonNull GPUImageView gpuimage, @NonNull RelativeLayout mainBackground, @NonNull RecyclerView recyclerView, @NonNull Slider seekBar) {
        this.bottemLayout = bottemLayout;
        this.bottomTitle = bottomTitle;
        this.btnClose = btnClose;
        this.btnSave = btnSave;
        // The GPUImageView reference is stored as passed. This class creates no GPUImage filter
        // and sets no image.
        this.gpuimage = gpuimage;
        this.mainBackground = mainBackground;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
    }
}
