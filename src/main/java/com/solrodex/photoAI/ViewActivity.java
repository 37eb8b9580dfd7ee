/*
 * Shows a before/after comparison of one image: iv holds the "before" image, taken from an intent
 * URI or Constant.beforeBitmaps, and ivAfter holds Constant.afterBitmaps. Holding viewButton hides
 * ivAfter and shows iv, and releasing it swaps them back. Each swap moves the segmented button
 * group to match and logs an analytics event whose name is built from the "singleMulti",
 * "function" and "history" intent extras that onCreate stores in fields. onConfigurationChanged
 * reapplies fixed dark colours after a configuration change. BeforeAfterTouchListener repeats the
 * press/release swap for ViewActivity, or for any other classId toggles the chosen filter on a
 * FilterImageActivity.
 */
package com.solrodex.photoAI;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.solrodex.photoAI.custom.ZoomageViewAfter;
import com.solrodex.photoAI.databinding.ActivityViewBinding;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import ja.burhanrashid52.photoeditor.PhotoFilter;

public class ViewActivity extends AppCompatActivity {
    public ActivityViewBinding binding;
    public ViewActivity activity;

    public boolean isFromHistory=false;
    public String singleMulti;
    public String selectedFunctionEvent;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        binding.mainBackground.setBackgroundColor(getResources().getColor(R.color.black));
        binding.backImage.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        binding.txtTitle.setTextColor(getResources().getColor(R.color.grey));
        binding.buttonGroupLordOfTheRings.setBackgroundColor(getResources().getColor(R.color.grey_dark));
        binding.buttonGroupLordOfTheRings.setSelectedBackgroundColor(getResources().getColor(R.color.white));
        binding.buttonGroupLordOfTheRings.setBorder(2, getResources().getColor(R.color.grey), 0, 0);
        binding.btnBefore.setSelectedTextColor(getResources().getColor(R.color.grey));
        binding.btnBefore.setTextColor(getResources().getColor(R.color.grey));

        binding.btnAfter.setSelectedTextColor(getResources().getColor(R.color.grey));
        binding.btnAfter.setTextColor(getResources().getColor(R.color.grey));

        binding.viewButton.setImageResource(R.drawable.ic_view);

        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        // Masking keeps only the night bits of uiMode, so UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED both reach the default branch.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            default:
                // Night mode is not active, we're using the light theme
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                getWindow().getDecorView().setSystemUiVisibility(0);

                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The activity field lets the lambdas and BeforeAfterTouchListener pass this activity as
        // the context to FirebaseLogEvents.
        activity = ViewActivity.this;  getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        // Position 1 is the "after" segment and position 0 the "before" segment, matching the
        // swaps in the touch handlers.
        binding.buttonGroupLordOfTheRings.setPosition(1, true);
        // A missing "history" extra gives false, which selects the "_screen" event suffix instead
        // of "_history_screen".
        isFromHistory = getIntent().getBooleanExtra("history",false);

        // From API 33 the system back gesture goes through OnBackInvokedDispatcher, so it is
        // routed to onBackPressed here, just like backBtn below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT,()->{
               onBackPressed();
            });
        }
        binding.backBtn.setOnClickListener(v -> {
            onBackPressed();

        });
        // Sets the bitmap first; the branch below can replace it with a URI image.
        binding.iv.setImageBitmap(Constant.beforeBitmaps);


        // Source precedence is "imgurl", then "path", then Constant.beforeBitmaps.
        if(getIntent().hasExtra("imgurl")){

            binding.iv.setImageURI(Uri.parse(getIntent().getStringExtra("imgurl")));
        }else if(getIntent().hasExtra("path")){
            binding.iv.setImageURI(Uri.parse(getIntent().getStringExtra("path")));
        }else{
            binding.iv.setImageBitmap(Constant.beforeBitmaps);
        }
        binding.ivAfter.setImageBitmap(Constant.afterBitmaps);



       // Absent extras leave these null, and string concatenation then puts "null" into the event
       // names.
       singleMulti= getIntent().getStringExtra("singleMulti");
        selectedFunctionEvent= getIntent().getStringExtra("function");

        // Zooming the "after" image forwards the touch to the "before" image
        binding.ivAfter.onZoomUpdate = new ZoomageViewAfter.OnZoomUpdate() {
            @Override
            public void onTouch(MotionEvent event) {
                binding.iv.TouchEvent(event);

            }
        };
        // With singleMulti "a" and function "b", pressing logs
        // "before_tapped_from_preview_a_b_screen" and releasing logs
        // "after_tapped_from_preview_a_b_screen"; returning true on ACTION_DOWN is what makes the
        // view keep receiving the rest of the gesture, including ACTION_UP.
        binding.viewButton.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: // View button pressed
                    if (isFromHistory) {
                        FirebaseLogEvents.getInstance(activity).logEvent("before_tapped_from_preview_" + singleMulti + "_" + selectedFunctionEvent + "_history_screen");
                    } else {
                        FirebaseLogEvents.getInstance(activity).logEvent("before_tapped_from_preview_" + singleMulti + "_" + selectedFunctionEvent + "_screen");
                    }
                    binding.ivAfter.setVisibility(View.INVISIBLE);
                    binding.iv.setVisibility(View.VISIBLE);
                    binding.buttonGroupLordOfTheRings.setPosition(0, true);

                    break;
                // Only ACTION_UP restores the after view; other actions such as ACTION_MOVE or
                // ACTION_CANCEL reach the default branch, return false and leave the views
                // unchanged.
                case MotionEvent.ACTION_UP: // View button released
                    if (isFromHistory) {
                        FirebaseLogEvents.getInstance(activity).logEvent("after_tapped_from_preview_" + singleMulti + "_" + selectedFunctionEvent + "_history_screen");
                    } else {
                        FirebaseLogEvents.getInstance(activity).logEvent("after_tapped_from_preview_" + singleMulti + "_" + selectedFunctionEvent + "_screen");
                    }
                        binding.buttonGroupLordOfTheRings.setPosition(1, true);

                    binding.ivAfter.setVisibility(View.VISIBLE);
                    binding.iv.setVisibility(View.INVISIBLE);

                    break;
                default:
                    return false;
            }
            return true;
        });
    }

    /**
     * classId 0 requires the activity to be a ViewActivity and any other value requires a
     * FilterImageActivity; the casts in onTouch throw ClassCastException if the wrong type is
     * given.
     */
    public static final class BeforeAfterTouchListener implements View.OnTouchListener {
        public final int classId;
        public final AppCompatActivity activity;

        public BeforeAfterTouchListener(AppCompatActivity activity, int classId) {
            this.classId = classId;
            this.activity = activity;
        }

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            AppCompatActivity appCompatActivity = this.activity;
            // Stays false and is returned only when classId is 0 and the action is neither
            // ACTION_DOWN nor ACTION_UP, reaching the break below.
            boolean handled = false;
            switch (this.classId) {
                case 0:
                    ViewActivity viewActivity = (ViewActivity) appCompatActivity;
                    int action = motionEvent.getAction();
                    // Builds the same event names as the viewButton lambda in onCreate, reading
                    // the ViewActivity fields that onCreate set from the intent.
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_UP) {
                            if (viewActivity.isFromHistory) {
                                FirebaseLogEvents firebaseLogEvents = FirebaseLogEvents.getInstance(viewActivity.activity);
                                StringBuilder sb = new StringBuilder("after_tapped_from_preview_");
                                sb.append(viewActivity.singleMulti);
                                sb.append("_");
                                firebaseLogEvents.logEvent(sb.append(viewActivity.selectedFunctionEvent).append("_history_screen").toString());
                            } else {
                                FirebaseLogEvents firebaseLogEvents2 = FirebaseLogEvents.getInstance(viewActivity.activity);
                                StringBuilder sb2 = new StringBuilder("after_tapped_from_preview_");
                                sb2.append(viewActivity.singleMulti);
                                sb2.append("_");
                                firebaseLogEvents2.logEvent(sb2.append(viewActivity.selectedFunctionEvent).append("_screen").toString());
                            }
                            // The release path sets the button group before changing visibility,
                            // while the press path below sets it afterwards; either order gives
                            // the same final state.
                            viewActivity.binding.buttonGroupLordOfTheRings.setPosition(1, true);
                            viewActivity.binding.ivAfter.setVisibility(View.VISIBLE);
                            viewActivity.binding.iv.setVisibility(View.INVISIBLE);
                            return true;
                        }
                    } else {
                        if (viewActivity.isFromHistory) {
                            FirebaseLogEvents firebaseLogEvents3 = FirebaseLogEvents.getInstance(viewActivity.activity);
                            StringBuilder sb3 = new StringBuilder("before_tapped_from_preview_");
                            sb3.append(viewActivity.singleMulti);
                            sb3.append("_");
                            firebaseLogEvents3.logEvent(sb3.append(viewActivity.selectedFunctionEvent).append("_history_screen").toString());
                        } else {
                            FirebaseLogEvents firebaseLogEvents4 = FirebaseLogEvents.getInstance(viewActivity.activity);
                            StringBuilder sb4 = new StringBuilder("before_tapped_from_preview_");
                            sb4.append(viewActivity.singleMulti);
                            sb4.append("_");
                            firebaseLogEvents4.logEvent(sb4.append(viewActivity.selectedFunctionEvent).append("_screen").toString());
                        }
                        viewActivity.binding.ivAfter.setVisibility(View.INVISIBLE);
                        viewActivity.binding.iv.setVisibility(View.VISIBLE);
                        viewActivity.binding.buttonGroupLordOfTheRings.setPosition(0, true);
                        return true;
                    }
                    break;
                default:
                    // Press shows the photo unfiltered with PhotoFilter.NONE, and release restores
                    // the filter stored in photoFilter.
                    FilterImageActivity filterImageActivity = (FilterImageActivity) appCompatActivity;
                    int action2 = motionEvent.getAction();
                    if (action2 != MotionEvent.ACTION_DOWN) {
                        if (action2 != MotionEvent.ACTION_UP) {
                            return false;
                        }
                        Filter filter = filterImageActivity.photoFilter;
                        // When no filter has been chosen, photoFilter is null and release leaves
                        // PhotoFilter.NONE in place, but the event is still reported as handled.
                        if (filter != null) {
                            filterImageActivity.photoEditor.setFilterEffect(filter.photoFilter);
                            // The scale type is reset to FIT_CENTER after each filter change so
                            // both states are framed the same way.
                            filterImageActivity.binding.image.getSource().setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                    } else {
                        filterImageActivity.photoEditor.setFilterEffect(PhotoFilter.NONE);
                        filterImageActivity.binding.image.getSource().setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                    return true;
            }
            return handled;
        }
    }
}
