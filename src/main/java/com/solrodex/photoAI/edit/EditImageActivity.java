/*
 * Sets up the adjustment screen in onCreate. It reads the launch extras, creates one instance of
 * each GPUImage filter type, loads Constant.afterBitmaps into the preview and fills tools with
 * eleven EditTool entries in strip order. selectTool is the one place that switches adjustment. It
 * sets type and selectedPosition, loads that tool's stored value into the slider and has
 * ToolAdapter rebind, so the strip highlight follows selectedPosition. The slider listener has to
 * exist before the first selectTool call, because selectTool may call it directly.
 */
package com.solrodex.photoAI.edit;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrodex.photoAI.Constant;
import com.solrodex.photoAI.R;
import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.databinding.ActivityEditImageBinding;
import com.solrodex.photoAI.databinding.ItemEditBinding;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Adjustment screen: shows the current result (Constant.afterBitmaps) in a GPUImageView, a strip of
 * eleven adjustments and one slider. The slider listener stores the value of the picked
 * adjustment and redraws the preview with it; apply returns the adjusted bitmap through
 * Constant.filterBitmap with RESULT_OK, cancel and back return nothing.
 */
public class EditImageActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate, so other classes given the activity can reach its fields through
     * one reference.
     */
    public EditImageActivity activity;
    /**
     * View binding for activity_edit_image, inflated in onCreate before anything else touches a
     * view.
     */
    public ActivityEditImageBinding x;
    public PreferenceManager preferenceManager;
    // The adjustment the slider drives; one of the names in tools.
    public String type;
    /**
     * The bitmap the preview was given; it is the same object as Constant.afterBitmaps.
     */
    public Bitmap tempBitmap;
    /**
     * Read from the "history" intent extra, which counts as false when it is missing.
     */
    public boolean isFromHistory = false;
    public String singleMulti;
    public String selectedFunctionEvent;

    public GPUImageExposureFilter gpuImageExposureFilter;
    public GPUImageContrastFilter gpuImageContrastFilter;
    public GPUImageWhiteBalanceFilter gpuImageWhiteBalanceFilter;
    public GPUImageBrightnessFilter gpuImageBrightnessFilter;
    public GPUImageVibranceFilter gpuImageVibranceFilter;
    public GPUImageSaturationFilter gpuImageSaturationFilter;
    public GPUImageHighlightShadowFilter gpuImageHighlightShadowFilter;
    public GPUImageSharpenFilter gpuImageSharpenFilter;

    /**
     * Strip order is list order, so selectedPosition and adapter positions index straight into
     * this list.
     */
    public final ArrayList<EditTool> tools = new ArrayList<>();
    /**
     * Index into tools of the highlighted row. It starts at 0, matching the selectTool(0) call at
     * the end of onCreate.
     */
    public int selectedPosition = 0;
    public EditImageActivitySliderListener sliderListener;

    /**
     * One adjustment: its name, icon, the preference key the slider listener stores it under, and
     * the slider range and neutral value.
     */
    public static class EditTool {
        public final String name;
        public final int icon;
        /**
         * Key that selectTool reads the stored value from, with neutral as the default when
         * nothing is stored yet.
         */
        public final String prefKey;
        public final float from;
        public final float to;
        /**
         * Slider value for "no change", shown the first time a tool is opened. For Contrast (0.5
         * to 2, neutral 1) the slider opens at 1.
         */
        public final float neutral;

        public EditTool(String name, int icon, String prefKey, float from, float to, float neutral) {
            this.name = name;
            this.icon = icon;
            this.prefKey = prefKey;
            this.from = from;
            this.to = to;
            this.neutral = neutral;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x = ActivityEditImageBinding.inflate(getLayoutInflater());
        setContentView(x.getRoot());
        activity = this;
        preferenceManager = new PreferenceManager(getApplicationContext());

        // From Android 13 on, back is routed through the dispatcher to
        // EditImageActivityBackCallback. Below that level no callback is registered here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new EditImageActivityBackCallback(this));
        }

        // Each launch extra is copied into a field, and a missing string extra leaves its field
        // null.
        singleMulti = getIntent().getStringExtra("singleMulti");
        selectedFunctionEvent = getIntent().getStringExtra("function");
        isFromHistory = getIntent().getBooleanExtra("history", false);

        // One filter of each type is created once for the whole screen and kept in the public
        // fields above.
        gpuImageExposureFilter = new GPUImageExposureFilter();
        gpuImageContrastFilter = new GPUImageContrastFilter();
        gpuImageWhiteBalanceFilter = new GPUImageWhiteBalanceFilter();
        gpuImageBrightnessFilter = new GPUImageBrightnessFilter();
        gpuImageVibranceFilter = new GPUImageVibranceFilter();
        gpuImageSaturationFilter = new GPUImageSaturationFilter();
        gpuImageHighlightShadowFilter = new GPUImageHighlightShadowFilter();
        gpuImageSharpenFilter = new GPUImageSharpenFilter();

        // The same input the filter screen uses: the result now shown on the result screen.
        tempBitmap = Constant.afterBitmaps;
        x.gpuimage.setImage(tempBitmap);

        // With no value stored, Exposure opens at 0 within -2 to 2, and Tint opens at 0 within
        // -200 to 200.
        tools.add(new EditTool("Exposure", R.drawable.ic_edit_exposure, "EXPOSURE", -2f, 2f, 0f));
        tools.add(new EditTool("Contrast", R.drawable.ic_edit_contrast, "CONTRAS", 0.5f, 2f, 1f));
        tools.add(new EditTool("Warmth", R.drawable.ic_edit_warmth, "WARMTH", -1f, 1f, 0f));
        tools.add(new EditTool("Brightness", R.drawable.ic_edit_brightness, "BRIGHTNESS", -0.5f, 0.5f, 0f));
        tools.add(new EditTool("Vibrance", R.drawable.ic_edit_vibrance, "VIBRANCE", -1f, 1f, 0f));
        tools.add(new EditTool("Fade", R.drawable.ic_edit_fade, "FADE", 0f, 1f, 0f));
        tools.add(new EditTool("Saturation", R.drawable.ic_edit_saturation, "SATURATION", 0f, 2f, 1f));
        // Highlights is the only tool here whose neutral value sits at the top of its range (1
        // within 0 to 1).
        tools.add(new EditTool("Highlights", R.drawable.ic_edit_highlights, "HIGHLIGHTS", 0f, 1f, 1f));
        tools.add(new EditTool("Shadows", R.drawable.ic_edit_shadows, "SHADOWS", 0f, 1f, 0f));
        tools.add(new EditTool("Sharpness", R.drawable.ic_edit_sharpness, "SHARPNESS", -2f, 2f, 0f));
        tools.add(new EditTool("Tint", R.drawable.ic_edit_tint, "TINT", -200f, 200f, 0f));

        // Must come before selectTool(0) below, which may call sliderListener.onValueChange
        // directly and would hit a null field otherwise.
        sliderListener = new EditImageActivitySliderListener(this);
        x.seekBar.addOnChangeListener(sliderListener);
        // The second argument tells the shared click listener class which button it serves: 0 for
        // save, 1 for close.
        x.btnSave.setOnClickListener(new EditImageActivityClickListener(this, 0));
        x.btnClose.setOnClickListener(new EditImageActivityClickListener(this, 1));

        // The adapter is set before selectTool(0), so that call finds an adapter to refresh.
        x.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        x.recyclerView.setAdapter(new ToolAdapter());
        selectTool(0);
    }

    /**
     * Makes the tool at position the one the slider drives: the title shows its name and the
     * slider its range and stored value (kept inside the range, which the slider requires).
     * The slider listener then runs once with that value, so the preview shows that adjustment
     * (the slider itself only reports a value that differs from the one it holds).
     */
    public void selectTool(int position) {
        // Updated before notifyDataSetChanged below, because onBindViewHolder compares each row
        // with this field to pick its colour.
        selectedPosition = position;
        EditTool tool = tools.get(position);
        type = tool.name;
        x.bottomTitle.setText(tool.name);
        // Example: a stored Exposure value of 3 becomes min(2, 3) = 2, then max(-2, 2) = 2, so the
        // slider shows the top of its range.
        float value = preferenceManager.pref.getFloat(tool.prefKey, tool.neutral);
        value = Math.max(tool.from, Math.min(tool.to, value));
        x.seekBar.setValueFrom(tool.from);
        x.seekBar.setValueTo(tool.to);
        // Example: moving from Exposure at 0 to Warmth with nothing stored gives the value 0 both
        // times. The slider would report no change, so the listener is called by hand.
        if (x.seekBar.getValue() == value) {
            sliderListener.onValueChange(x.seekBar, value, false);
        } else {
            x.seekBar.setValue(value);
        }
        // notifyDataSetChanged rebinds every row, so the old row loses its highlight and the new
        // one gains it.
        if (x.recyclerView.getAdapter() != null) {
            x.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolHolder> {

        @NonNull
        @Override
        public ToolHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ToolHolder(ItemEditBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ToolHolder holder, int position) {
            EditTool tool = tools.get(position);
            holder.itemBinding.toolImage.setImageResource(tool.icon);
            holder.itemBinding.toolName.setText(tool.name);
            boolean selected = position == selectedPosition;
            // The same colour tints the icon and the label, and selectedView is only visible on
            // the selected row.
            int color = getResources().getColor(selected ? R.color.edit_selected : R.color.un_selected_color);
            holder.itemBinding.selectedView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            holder.itemBinding.toolName.setTextColor(color);
            holder.itemBinding.toolImage.setImageTintList(ColorStateList.valueOf(color));
            // The position is read when the row is tapped, not when it is bound, so it stays
            // correct after the rebinds that selectTool triggers.
            holder.itemView.setOnClickListener(v -> selectTool(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return tools.size();
        }

        public class ToolHolder extends RecyclerView.ViewHolder {
            public final ItemEditBinding itemBinding;

            public ToolHolder(ItemEditBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }
        }
    }
}
