package com.solrodex.photoAI;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.solrodex.photoAI.custom.ZoomageViewAfter;
import com.solrodex.photoAI.databinding.ActivityViewBinding;
import com.solrodex.photoAI.events.FirebaseLogEvents;

/**
 * Full-screen before/after preview: the "after" image shows by default and pressing the view
 * button reveals the "before" image until release.
 */
public class ViewActivity extends AppCompatActivity {
    public ActivityViewBinding binding;
    public ViewActivity activity;

    public boolean isFromHistory=false;
    public String singleMulti;
    public String selectedFunctionEvent;

    /**
     * Reapplies the fixed dark palette after a configuration change, since the activity keeps
     * running instead of being recreated.
     */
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
        // Only the night bit of uiMode is compared; any value other than UI_MODE_NIGHT_YES,
        // including undefined, falls to the light branch.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            default:
                // Night mode is not active, we're using the light theme
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    // This call replaces the flags set just above rather than adding to them, so
                    // on API 26+ only the light navigation bar flag remains.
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
        activity = ViewActivity.this;  getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        // Position 1 marks the "after" segment, matching ivAfter being the visible image at start.
        binding.buttonGroupLordOfTheRings.setPosition(1, true);
        isFromHistory = getIntent().getBooleanExtra("history",false);

        // On API 33+ system back goes through the dispatcher, so it is routed to the same back
        // handling as the on-screen button.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT,()->{
               onBackPressed();
            });
        }
        binding.backBtn.setOnClickListener(v -> {
            onBackPressed();

        });
        // This bitmap is replaced below when an image URI is supplied; an "imgurl" extra wins over
        // "path".
        binding.iv.setImageBitmap(Constant.beforeBitmaps);


        if(getIntent().hasExtra("imgurl")){

            binding.iv.setImageURI(Uri.parse(getIntent().getStringExtra("imgurl")));
        }else if(getIntent().hasExtra("path")){
            binding.iv.setImageURI(Uri.parse(getIntent().getStringExtra("path")));
        }else{
            binding.iv.setImageBitmap(Constant.beforeBitmaps);
        }
        binding.ivAfter.setImageBitmap(Constant.afterBitmaps);



       // Both values may be null when the extras are absent; they are then concatenated as "null"
       // into event names.
       singleMulti= getIntent().getStringExtra("singleMulti");
        selectedFunctionEvent= getIntent().getStringExtra("function");

        // Zooming the "after" image forwards the touch to the "before" image
        binding.ivAfter.onZoomUpdate = new ZoomageViewAfter.OnZoomUpdate() {
            @Override
            public void onTouch(MotionEvent event) {
                binding.iv.TouchEvent(event);

            }
        };
        // Press shows "before" and release shows "after"; returning true for ACTION_DOWN is what
        // keeps ACTION_UP coming to this listener.
        binding.viewButton.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: // View button pressed
                    if (isFromHistory) {
                        // Event name example: singleMulti "single" and function "x" give
                        // "before_tapped_from_preview_single_x_history_screen".
                        FirebaseLogEvents.getInstance(activity).logEvent("before_tapped_from_preview_" + singleMulti + "_" + selectedFunctionEvent + "_history_screen");
                    } else {
                        FirebaseLogEvents.getInstance(activity).logEvent("before_tapped_from_preview_" + singleMulti + "_" + selectedFunctionEvent + "_screen");
                    }
                    binding.ivAfter.setVisibility(View.INVISIBLE);
                    binding.iv.setVisibility(View.VISIBLE);
                    binding.buttonGroupLordOfTheRings.setPosition(0, true);

                    break;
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
                // Moves and cancels are not consumed, so a cancelled gesture can leave the
                // "before" image visible.
                default:
                    return false;
            }
            return true;
        });
    }



}
