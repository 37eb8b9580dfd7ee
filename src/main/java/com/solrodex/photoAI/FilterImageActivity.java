/*
 * Lets the user try ten PhotoFilter effects on the image in Constant.afterBitmaps and hand the
 * filtered result back. A thumbnail row and a title row both read the one filterArrayList; tapping
 * a thumbnail applies the effect to the PhotoEditor, enables done, and rewrites the list so only
 * that entry has selected == 1. A seek bar changes the shown image's opacity, and done saves the
 * editor content as a bitmap through MultiCallback. Close and system back both end in
 * onBackPressed. Analytics event names are built from the "singleMulti", "function" and "history"
 * intent extras, so those extras are read in onCreate before any listener can fire.
 */
package com.solrodex.photoAI;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrodex.photoAI.databinding.ActivityFilterImageBinding;
import com.solrodex.photoAI.databinding.ItemFilterTitleBinding;
import com.solrodex.photoAI.events.FirebaseLogEvents;
import com.solrodex.photoAI.helpers.BitmapEditor;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorImpl;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import ja.burhanrashid52.photoeditor.SaveSettings;

import java.util.ArrayList;

/**
 * Screen that previews filters on the current image and returns the filtered result to its caller.
 * Input comes through static fields on Constant; the output is written back there too.
 */
public class FilterImageActivity extends AppCompatActivity {
    public final String TAG = FilterImageActivity.class.getSimpleName();
    /**
     * Set to this in onCreate along with activity; onConfigurationChanged uses it to load
     * drawables, so it is null until onCreate has run.
     */
    public FilterImageActivity context;
    public FilterImageActivity activity;
    public ActivityFilterImageBinding binding;
    public PhotoEditorImpl photoEditor;
    public final ArrayList<Filter> filterArrayList = new ArrayList<>();
    public TitleAdapter adapter;
    /**
     * Latest output of the opacity bar; it is replaced on each user-driven change.
     */
    public Bitmap adjustedBitmap;
    /**
     * Last filter tapped in the thumbnail row; stays null until the first tap.
     */
    public Filter photoFilter = null;
    /**
     * Taken from the "singleMulti" extra; used in event names.
     */
    public String singleMulti;
    /**
     * Read from the "function" extra and spliced into every analytics event name.
     */
    public String selectedFunctionEvent;
    /**
     * From the "history" extra, default false; when true, event names end in "_history_screen",
     * otherwise in "_screen".
     */
    public boolean isFromHistory = false;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        binding.mainBackground.setBackgroundColor(getResources().getColor(R.color.app_bg_color));
        binding.viewButton.setImageResource(R.drawable.ic_view);
        binding.close.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.filter_active_tint)));
        binding.done.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.filter_active_tint)));
        binding.bottomTitle.setTextColor(getResources().getColor(R.color.filter_selected));
        Drawable drawable_top = ContextCompat.getDrawable(context, R.drawable.filter_bottom_bg);
        drawable_top.setChangingConfigurations(newConfig.uiMode);
        binding.bottemLayout.setBackground(drawable_top);
        adapter.notifyDataSetChanged();
        getWindow().setStatusBarColor(getResources().getColor(R.color.app_bg_color));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.filter_nav_bar_changed));

        // uiMode masked with UI_MODE_NIGHT_MASK equals UI_MODE_NIGHT_YES only in dark mode; there
        // flags 0 keep light bar icons, otherwise the light-bar flags make the icons dark.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            getWindow().getDecorView().setSystemUiVisibility(0);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (Build.VERSION.SDK_INT >= 26) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFilterImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        activity = this;

        // On Android 13 and later, back is delivered through the dispatcher, so this routes it to
        // the same onBackPressed that the close button calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, new OnBackInvokedCallback() {
                @Override
                public void onBackInvoked() {
                    onBackPressed();
                }
            });
        }

        singleMulti = getIntent().getStringExtra("singleMulti");
        selectedFunctionEvent = getIntent().getStringExtra("function");
        isFromHistory = getIntent().getBooleanExtra("history", false);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.filter_nav_bar));
        // Done starts greyed out and disabled; the first thumbnail tap turns it on, so apply can't
        // run before a filter is picked.
        binding.done.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.filter_disabled_tint)));
        binding.done.setEnabled(false);
        binding.seekBarLuminosite.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (Constant.filterBitmap != null) {
                        adjustedBitmap = BitmapEditor.adjustOpacity(Constant.filterBitmap, progress);
                        binding.image.getSource().setImageBitmap(adjustedBitmap);
                    } else {
                        adjustedBitmap = BitmapEditor.adjustOpacity(Constant.afterBitmaps, progress);
                        binding.image.getSource().setImageBitmap(adjustedBitmap);
                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.image.getSource().setImageBitmap(Constant.afterBitmaps);
        binding.image.getSource().setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A filtered bitmap left by an earlier filter or edit apply (of this or another photo) is
        // not this screen's image; the opacity bar starts from the image shown here.
        Constant.filterBitmap = null;

        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromHistory) {
                    FirebaseLogEvents.getInstance(activity).newEvent("close_tapped_from_filter_from_" + singleMulti + "_" + selectedFunctionEvent + "_history_screen");
                } else {
                    FirebaseLogEvents.getInstance(activity).newEvent("close_tapped_from_filter_from_" + singleMulti + "_" + selectedFunctionEvent + "_screen");
                }
                onBackPressed();
            }
        });

        // Touches on the view button are handled by ViewActivity's BeforeAfterTouchListener, given
        // this activity.
        binding.viewButton.setOnTouchListener(new ViewActivity.BeforeAfterTouchListener(this, 1));

        binding.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromHistory) {
                    FirebaseLogEvents.getInstance(activity).newEvent("apply_tapped_from_filter_from_" + singleMulti + "_" + selectedFunctionEvent + "_history_screen");
                } else {
                    FirebaseLogEvents.getInstance(activity).newEvent("apply_tapped_from_filter_from_" + singleMulti + "_" + selectedFunctionEvent + "_screen");
                }
                // PNG is lossless, so the quality value of 100 has no effect on the output;
                // transparency is kept in the saved bitmap.
                SaveSettings saveSettings = new SaveSettings.Builder()
                        .setClearViewsEnabled(true)
                        .setTransparencyEnabled(true)
                        .withFormat(Bitmap.CompressFormat.PNG)
                        .withQuality(100)
                        .setClearViewsEnabled(true)
                        .setTransparencyEnabled(true)
                        .build();
                // The filtered bitmap goes back to the caller through Constant.filterBitmap with
                // RESULT_OK (request 8).
                photoEditor.saveAsBitmap(saveSettings, new MultiCallback(0, FilterImageActivity.this));
            }
        });
        binding.image.getSource().setImageBitmap(Constant.afterBitmaps);

        // The editor wraps binding.image after its source bitmap is set; NONE starts it
        // unfiltered. The done and thumbnail handlers use this field, and they can only run after
        // onCreate returns.
        photoEditor = (PhotoEditorImpl) new PhotoEditor.Builder(this, binding.image).build(); // build photo editor sdk
        photoEditor.setFilterEffect(PhotoFilter.NONE);
        binding.image.getSource().setScaleType(ImageView.ScaleType.FIT_CENTER);


        // Only "Original" starts with selected 1, matching the NONE effect set just above; all
        // other entries start at 0.
        filterArrayList.add(new Filter(1, "Original", PhotoFilter.NONE));
        filterArrayList.add(new Filter(0, "Auto Fix", PhotoFilter.AUTO_FIX));
        filterArrayList.add(new Filter(0, "Black White", PhotoFilter.BLACK_WHITE));
        filterArrayList.add(new Filter(0, "Cross Process", PhotoFilter.CROSS_PROCESS));
        filterArrayList.add(new Filter(0, "Documentary", PhotoFilter.DOCUMENTARY));
        filterArrayList.add(new Filter(0, "Due Tone", PhotoFilter.DUE_TONE));
        filterArrayList.add(new Filter(0, "Fill Light", PhotoFilter.FILL_LIGHT));
        filterArrayList.add(new Filter(0, "Fish Eye", PhotoFilter.FISH_EYE));
        filterArrayList.add(new Filter(0, "Grain", PhotoFilter.GRAIN));
        filterArrayList.add(new Filter(0, "Gray Scale", PhotoFilter.GRAY_SCALE));

        // Title taps do nothing; the title row only mirrors the selection made in the thumbnail
        // row.
        OnTitleClick onTitleClick = new OnTitleClick() {
            @Override
            public void onTitleClick(RemoveObject item) {
            }
        };
        adapter = new TitleAdapter(onTitleClick, filterArrayList);
        binding.recyclerTitle.setAdapter(adapter);

        binding.recycler.setAdapter(new FilterAdapter(filterArrayList, this, new FilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Filter photoFilter, int pos) {
                // The event name starts with the lowercased enum name, e.g. PhotoFilter.GRAIN
                // gives "grain_tapped_from_filter_from_..."; the history branch puts the fixed
                // text "single_photo_" where the other puts singleMulti.
                if (isFromHistory) {
                    FirebaseLogEvents.getInstance(activity).newEvent(photoFilter.photoFilter.toString().toLowerCase() + "_tapped_from_filter_from_single_photo_" + selectedFunctionEvent + "_history_screen");
                } else {
                    FirebaseLogEvents.getInstance(activity).newEvent(photoFilter.photoFilter.toString().toLowerCase() + "_tapped_from_filter_from_" + singleMulti + selectedFunctionEvent + "_screen");
                }
                binding.done.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.filter_active_tint)));
                binding.done.setEnabled(true);
                // The parameter shadows the field of the same name, so the activity's field is
                // reached through FilterImageActivity.this.
                FilterImageActivity.this.photoFilter = photoFilter;
                photoEditor.setFilterEffect(photoFilter.photoFilter);
                // mark only the tapped filter as selected in the title row
                for (int i = 0; i < filterArrayList.size(); i++) {
                    if (pos == i) {
                        // Entries are swapped for new Filter objects and not changed in place; the
                        // list itself is the instance both adapters hold. Tapping position 3
                        // leaves only "Cross Process" at 1 and the other nine at 0.
                        filterArrayList.set(i, new Filter(1, filterArrayList.get(i).name, filterArrayList.get(i).photoFilter));
                    } else {
                        filterArrayList.set(i, new Filter(0, filterArrayList.get(i).name, filterArrayList.get(i).photoFilter));
                    }
                }
                // Rebinds the title row so its colours follow the new selected flags.
                adapter.notifyDataSetChanged();
            }
        }, Constant.afterBitmaps));

        // keep the title row scrolling together with the thumbnails
        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                binding.recyclerTitle.scrollBy(dx, dy);
            }
        });
    }

    /**
     * Binds each filter's name with a colour picked from its selected flag; it keeps the
     * activity's list instance, so the tap handler's changes show up after a notify.
     */
    public class TitleAdapter extends RecyclerView.Adapter {
        public final ArrayList<Filter> filterArrayList;
        public final OnTitleClick onTitleClick;

        public TitleAdapter(OnTitleClick onTitleClick, ArrayList<Filter> filterArrayList) {
            this.onTitleClick = onTitleClick;
            this.filterArrayList = filterArrayList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            ItemFilterTitleBinding titleBinding = ItemFilterTitleBinding.inflate(LayoutInflater.from(FilterImageActivity.this), parent, false);
            TitleViewHolder viewHolder = new TitleViewHolder(titleBinding.getRoot());
            // The holder keeps its binding so onBindViewHolder can reach the name view without a
            // lookup.
            viewHolder.titleBinding = titleBinding;
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TitleViewHolder) holder).titleBinding.name.setText(filterArrayList.get(position).name);
            // Exactly 1 gets the selected colour; any other value gets the unselected colour.
            if (filterArrayList.get(position).selected == 1) {
                ((TitleViewHolder) holder).titleBinding.name.setTextColor(getResources().getColor(R.color.filter_selected));
            } else {
                ((TitleViewHolder) holder).titleBinding.name.setTextColor(getResources().getColor(R.color.un_selected_color));
            }
        }

        @Override
        public int getItemCount() {
            return filterArrayList.size();
        }

        public class TitleViewHolder extends RecyclerView.ViewHolder {
            public ItemFilterTitleBinding titleBinding;


            public TitleViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
