/*
 * Shows the result of an AI photo tool as a before/after comparison and lets the user run more
 * tools, reset, filter, save and share. Two entry paths exist: a fresh result, described by the
 * "type", "beforepath" and optional "pos" extras, and a history entry, given by "imgpath", which
 * loads the saved file and its database row. Images move between this screen, the filter screen
 * and the remove-object screen through the static Constant bitmaps. Each tool tap in onItemClick
 * starts an upload task that posts the current bitmap with AsyncHttpClient, loads the returned
 * image URL with Glide and passes it to setLatestImage, which makes it the new result. Saving goes
 * viewButton, then showSaveScreen, then createCacheFile, which writes a PNG and returns a
 * FileProvider URI that sharePhoto sends to the chosen app.
 */
package com.solrodex.photoAI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.solrodex.photoAI.helpers.TextHttpResponseHandler;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.BitmapUtils;
import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.beforeandafter.custom_view.BeforeAndAfterView;
import com.solrodex.photoAI.databinding.ActivityResultBinding;
import com.solrodex.photoAI.events.FirebaseLogEvents;
import com.solrodex.photoAI.removeobject.RemoveObjectActivity;

import cz.msebera.android.httpclient.Header;
import id.zelory.compressor.Compressor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Receives tool-strip taps through onItemClick, which gets the tapped tool's display name from
 * ToolAdapter.
 */
public class ResultActivity extends AppCompatActivity implements ToolAdapter.OnItemClickListener {
    /**
     * context and activity are both set to this in onCreate; the inner tasks, listeners and
     * analytics calls read them.
     */
    public ResultActivity context;
    public ActivityResultBinding binding;
    public ResultActivity activity;
    public BeforeAndAfterView compareview;
    /**
     * singleMulti and selectedFunctionEvent are joined into analytics event names. For example,
     * "back_from_" + "single_photo_" + "enhance" + "_screen" gives
     * back_from_single_photo_enhance_screen. type receives a Constant tool id in onItemClick, and
     * selectedFunction names the tool that the strip opens checked.
     */
    public String filename, beforePath, type, selectedFunction, singleMulti, selectedFunctionEvent;
    public Bitmap firstBitmap;
    /**
     * Each upload task replaces client with a fresh AsyncHttpClient. params is created once in
     * onCreate, and every task puts its form fields into this same object before posting.
     */
    public AsyncHttpClient client;
    public RequestParams params;
    public RelativeLayout rrSave;
    public AppCompatImageView imgSave, imgRemoveWatermark;
    /**
     * Filled in onCreate with seven tools. ToolAdapter draws them and reads isCheck, which
     * setLatestImage sets on the tool whose result is shown.
     */
    public ArrayList<ToolModel> toolList;
    public ToolAdapter adapter;
    public PreferenceManager preferenceManager;
    public TextView title;
    /**
     * Set to true in onCreate when the intent has "imgpath". It picks the "_history" form of each
     * event name, and it makes setLatestImage hide btnDlt.
     */
    public boolean isFromHistory = false;
    /**
     * The output PNG in the app's external Pictures folder. It stays null until the first
     * viewButton tap, and both showSaveScreen and createCacheFile dereference it.
     */
    public File file;
    // The image the file was named for; a changed image gets a new file.
    public Bitmap fileBitmap;
    /**
     * Package names that sharePhoto targets; sharePhoto also compares them to choose the message
     * shown when the app is missing.
     */
    public final String FACE = "com.facebook.katana", INSTA = "com.instagram.android", WHATSAPP = "com.whatsapp";
    /**
     * Database bound to this activity. On the history path it looks up rows by the result file's
     * name.
     */
    public final Database db = new Database(this);
    /**
     * Created on the main thread together with the activity, so runnables posted here run on the
     * UI thread. It carries the automatic Remove Object click and the saveResult runnables.
     */
    public final Handler handler = new Handler();
    public boolean isScalingUp = true;
    // The tool of the last tool-strip tap; setLatestImage marks it once its result is shown.
    public String appliedTool;

    /**
     * Builds the screen in a fixed order. It resolves the flow (single, multiple or history), sets
     * the title and derives the event parts from it, starts the image loads, wires the buttons and
     * then builds the tool strip. The tool strip's switch reads the title, so on the history path
     * it must run after the title has been replaced by the database row's name.
     */
    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        activity = this;
        // Initial bar colors. onConfigurationChanged sets them again from the theme colors.
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.modalbg));


        // From Android 13 the system back callback is routed to onBackPressed, so gesture back
        // also goes through its staged handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new OnBackInvokedCallback() {
                @Override
                public void onBackInvoked() {
                    onBackPressed();
                }
            });
        }

        // Only the presence of "pos" matters here: it marks the multiple-photo flow.
        // createCacheFile is the only place that reads its value.
        if (getIntent().hasExtra("pos")) {
            singleMulti = "multiple_photo_";
        } else {
            singleMulti = "single_photo_";
        }



        // The preference manager supplies the subscription flag, which controls the watermark,
        // banner and remove-watermark button, and the premium flag plus the ad counter used in
        // onItemClick.
        preferenceManager = new PreferenceManager(getApplicationContext());
        rrSave = findViewById(R.id.rrSave);
        // The save panel stays hidden until showSaveScreen shows it.
        rrSave.setVisibility(View.GONE);

        imgSave = findViewById(R.id.imgSave);

        imgRemoveWatermark = findViewById(R.id.imgRemoveWatermark);
        // Subscribers never see the remove-watermark button. onResume checks again, so a purchase
        // made from the dialog is reflected on return.
        if (preferenceManager.isSubscription()) {
            imgRemoveWatermark.setVisibility(View.GONE);
        }


        compareview = findViewById(R.id.compareview);

        // The unblur control is hidden by default and shown below only for Remove BG titles.
        findViewById(R.id.rmbgunblur).setVisibility(View.GONE);

        AdsUtility.loadBannerAd(this, findViewById(R.id.topBannerAd));
        LinearLayout btnSave = findViewById(R.id.btnSave);
        title = findViewById(R.id.txtTitle);

        // The path of the original photo on the fresh-result path. The history branch below
        // overwrites it with "imgpath".
        beforePath = getIntent().getStringExtra("beforepath");
        if (getIntent().hasExtra("pos")) {
            // A batch row hands over only its result; the before side is its picked photo.
            Glide.with(this).asBitmap().load(beforePath).into(new ResultBeforeImageTarget(this));
        }
        params = new RequestParams();
        // Keeps the after bitmap present when the screen opens. Later results replace
        // Constant.afterBitmaps but not this field.
        firstBitmap = Constant.afterBitmaps;

        // The trimmed title is matched against the case labels below. A type outside them leaves
        // selectedFunctionEvent null, and the tool strip falls to its default case.
        String tempType = getIntent().getStringExtra("type");
        title.setText(tempType);
        if (title.getText().toString().trim().equals("Remove BG")) {
            findViewById(R.id.rmbgunblur).setVisibility(View.VISIBLE);
        }
        // Maps the screen title to the event-name part. "Face Retouch" has an entry here but none
        // in the tool-strip switch, so its strip opens with no tool checked.
        switch (title.getText().toString().trim()) {
            case "Photo Enhance":
                selectedFunctionEvent = "enhance";
                break;

            case "Face Retouch":
                selectedFunctionEvent = "face_retouch";
                break;

            case "Cartoonize":
                selectedFunctionEvent = "cartoonize";
                break;

            case "Pencil Sketch":
                selectedFunctionEvent = "pencil_sketch";
                break;

            case "Coloring":
                selectedFunctionEvent = "coloring";
                break;

            case "Photo Restoration":
                selectedFunctionEvent = "restoration";
                break;

            case "Remove BG":
                selectedFunctionEvent = "remove_bg";
                break;

            // Remove Object clears singleMulti, so its events have no single or multiple part; for
            // example back_from_remove_object_screen.
            case "Remove Object":
                singleMulti = "";
                selectedFunctionEvent = "remove_object";
                break;

        }

        // History path. "imgpath" is the saved result file, and its file name is the key into the
        // database.
        if (getIntent().hasExtra("imgpath")) {
            isFromHistory = true;
            beforePath = getIntent().getStringExtra("imgpath");
            // Takes the text after the last "/". For example, ".../Pictures/IMG_1.png" gives
            // "IMG_1.png". With no slash, lastIndexOf returns -1 and the whole string is used.
            String newImageName = beforePath.substring(beforePath.lastIndexOf("/") + 1);
            // The title becomes the tool name stored in the row, so the switch below recomputes
            // the event part from it rather than from the "type" extra.
            title.setText("" + db.getFilter(newImageName).name);

            // Same mapping as above, repeated because the title has just changed.
            switch (title.getText().toString().trim()) {
                case "Photo Enhance":
                    selectedFunctionEvent = "enhance";
                    break;

                case "Face Retouch":
                    selectedFunctionEvent = "face_retouch";
                    break;

                case "Cartoonize":
                    selectedFunctionEvent = "cartoonize";
                    break;

                case "Pencil Sketch":
                    selectedFunctionEvent = "pencil_sketch";
                    break;

                case "Coloring":
                    selectedFunctionEvent = "coloring";
                    break;

                case "Photo Restoration":
                    selectedFunctionEvent = "restoration";
                    break;

                case "Remove BG":
                    selectedFunctionEvent = "remove_bg";
                    break;

                case "Remove Object":
                    singleMulti = "";
                    selectedFunctionEvent = "remove_object";
                    break;

            }

            // Reads the same row again; its stored name decides whether the unblur control
            // appears.
            if (db.getFilter(newImageName).name.equals("Remove BG")) {
                findViewById(R.id.rmbgunblur).setVisibility(View.VISIBLE);
            }
            // Loads the saved result from disk on the history path as the after bitmap, then the
            // original photo of its database row as the before bitmap; the comparison view is
            // refreshed once both are there.
            String rowBefore = db.getFilter(newImageName).before;
            // onItemClick passes Constant.newUrl as the image path on this path. Each task stores
            // the image URL it gets back here, so the next tool on a history entry starts from the
            // latest URL.
            Constant.newUrl = beforePath;
            // The loader view is shown only on the history path, with the delete handler attached
            // to it.
            findViewById(R.id.loaderView).setVisibility(View.VISIBLE);
            findViewById(R.id.loaderView).setOnClickListener(new ResultDeleteClickListener(this));
            Glide.with(this).asBitmap().load(beforePath).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
                    Constant.afterBitmaps = resource;
                    Constant.newBitmap = resource;
                    imgSave.setImageBitmap(resource);
                    // The before image is requested inside the after image's callback. Its load
                    // therefore always starts after Constant.afterBitmaps holds the saved result.
                    Glide.with(ResultActivity.this).asBitmap().load(rowBefore).into(new ResultBeforeImageTarget(ResultActivity.this));
                }
            });
        } else {
            isFromHistory = false;
        }

        // Runs 300 ms after onCreate on the main thread. On the history path beforePath now names
        // the saved result file, so that file is the one checked for existence. The comparison is
        // filled from whatever before and after bitmaps are stored at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                compareview.setOnProgressChangeListener(new BeforeAndAfterView.OnProgressChangeListener() {
                    @Override
                    public void onProgressChange(float f) {

                    }
                });
                if (new File(beforePath).exists()) {
                    compareview.setScalingfactor(0);
                    compareview.loadImageCustom(Constant.beforeBitmaps, Constant.afterBitmaps);
                    imgSave.setImageBitmap(Constant.afterBitmaps);
                    Constant.newBitmap = Constant.afterBitmaps;
                }
            }
        }, 300);

        // Opens the purchase dialog. onResume hides this button once the subscription flag is set.
        imgRemoveWatermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsUtility.showPurchaseDialog(activity);
            }
        });

        // For a Remove Object result, btnSave is clicked automatically 500 ms after creation
        // through performClick. For any other title this runnable does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (title.getText().toString().trim().equals("Remove Object")) {
                    btnSave.performClick();
                }
            }
        }, 500);

        // Edit swaps the bottom bar: the ad buttons, home and delete appear and the tool strip
        // hides. The first branch of onBackPressed detects this state through adBtnLayout and
        // undoes it.
        binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromHistory) {
                    // Examples: edit_tapped_from_photo_enhance_history on a history entry, and
                    // edit_from_single_photo_enhance_screen on a fresh single-photo result.
                    FirebaseLogEvents.getInstance(activity).sendLogEvent("edit_tapped_from_photo_" + selectedFunctionEvent + "_history");
                } else {
                    FirebaseLogEvents.getInstance(activity).sendLogEvent("edit_from_" + singleMulti + selectedFunctionEvent + "_screen");
                }



                findViewById(R.id.adBtnLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.firsthome).setVisibility(View.VISIBLE);
                binding.functionLayout.setVisibility(View.GONE);
                binding.btnHome.setVisibility(View.VISIBLE);
                binding.btnDlt.setVisibility(View.VISIBLE);

            }
        });
        binding.filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromHistory) {
                    FirebaseLogEvents.getInstance(activity).sendLogEvent("filter_tapped_from_photo_" + selectedFunctionEvent + "_history");
                } else {
                    FirebaseLogEvents.getInstance(activity).sendLogEvent("filter_from_" + singleMulti + selectedFunctionEvent + "_screen");
                }
                // Request code 8 is matched in onActivityResult, which on RESULT_OK takes
                // Constant.filterBitmap as the new result.
                startActivityForResult(new Intent(activity, FilterImageActivity.class).putExtra("navigation", "result").putExtra("beforepath", beforePath), 8);
            }
        });
        binding.btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromHistory) {
                    FirebaseLogEvents.getInstance(activity).sendLogEvent("back_tapped_from_photo_" + selectedFunctionEvent + "_history");
                } else {
                    FirebaseLogEvents.getInstance(activity).sendLogEvent("back_from_" + singleMulti + selectedFunctionEvent + "_screen");
                }
                // finish() runs before the home intent, so this activity leaves the back stack.
                // FLAG_ACTIVITY_NEW_TASK opens the launcher's home screen in its own task.
                finish();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // The output file name is fixed on the first tap, and again once the image has changed,
        // using the current time in milliseconds. Later taps with the same image reuse the same
        // file, so createCacheFile writes it once.
        binding.viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check compares object identity, so any new bitmap object counts as a change,
                // even with equal pixels. For example, after view the name is IMG_<time>.png; an
                // Enhance result replaces Constant.afterBitmaps through setLatestImage; the next
                // view tap then creates a new name and a new file.
                if (file == null || fileBitmap != Constant.afterBitmaps) {
                    fileBitmap = Constant.afterBitmaps;
                    filename = "IMG_" + System.currentTimeMillis() + ".png";
                    file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename);
                }
                showSaveScreen();
            }
        });

        // Initial bottom-bar state: the save bar is shown and the ad bar and firsthome are hidden.
        // Edit and back switch between these two states.
        findViewById(R.id.saveBtnLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.adBtnLayout).setVisibility(View.GONE);
        findViewById(R.id.firsthome).setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        binding.recyclerView.setLayoutManager(linearLayoutManager);

        toolList = new ArrayList<>();

        // The tool matching the title goes first, marked checked, with selectedFunction set; the
        // other six follow unchecked. Tool names differ from titles ("Pencil Sketch" becomes
        // "Sketch", "Coloring" becomes "Colorize"), and onItemClick matches on tool names. Any
        // other title lists all seven unchecked and leaves selectedFunction null.
        switch (title.getText().toString().trim()) {

            case "Remove BG":
                selectedFunction = "Remove BG";
                toolList.add(new ToolModel(R.drawable.ic_remove_bac, "Remove BG", true));
                toolList.add(new ToolModel(R.drawable.ic_enhance, "Enhance", false));
                toolList.add(new ToolModel(R.drawable.ic_restor, "Restoration", false));
                toolList.add(new ToolModel(R.drawable.ic_colored, "Colorize", false));
                toolList.add(new ToolModel(R.drawable.cartoonize, "Cartoonize", false));
                toolList.add(new ToolModel(R.drawable.sketch, "Sketch", false));
                toolList.add(new ToolModel(R.drawable.ic_remover, "Remove Object", false));
                break;

            case "Pencil Sketch":
                selectedFunction = "Sketch";
                toolList.add(new ToolModel(R.drawable.sketch, "Sketch", true));
                toolList.add(new ToolModel(R.drawable.ic_enhance, "Enhance", false));
                toolList.add(new ToolModel(R.drawable.ic_restor, "Restoration", false));
                toolList.add(new ToolModel(R.drawable.ic_colored, "Colorize", false));
                toolList.add(new ToolModel(R.drawable.ic_remove_bac, "Remove BG", false));
                toolList.add(new ToolModel(R.drawable.cartoonize, "Cartoonize", false));
                toolList.add(new ToolModel(R.drawable.ic_remover, "Remove Object", false));
                break;

            case "Coloring":
                selectedFunction = "Colorize";
                toolList.add(new ToolModel(R.drawable.ic_colored, "Colorize", true));
                toolList.add(new ToolModel(R.drawable.ic_enhance, "Enhance", false));
                toolList.add(new ToolModel(R.drawable.ic_restor, "Restoration", false));
                toolList.add(new ToolModel(R.drawable.ic_remove_bac, "Remove BG", false));
                toolList.add(new ToolModel(R.drawable.cartoonize, "Cartoonize", false));
                toolList.add(new ToolModel(R.drawable.sketch, "Sketch", false));
                toolList.add(new ToolModel(R.drawable.ic_remover, "Remove Object", false));
                break;

            case "Photo Restoration":
                selectedFunction = "Restoration";
                toolList.add(new ToolModel(R.drawable.ic_restor, "Restoration", true));
                toolList.add(new ToolModel(R.drawable.ic_enhance, "Enhance", false));
                toolList.add(new ToolModel(R.drawable.ic_colored, "Colorize", false));
                toolList.add(new ToolModel(R.drawable.ic_remove_bac, "Remove BG", false));
                toolList.add(new ToolModel(R.drawable.cartoonize, "Cartoonize", false));
                toolList.add(new ToolModel(R.drawable.sketch, "Sketch", false));
                toolList.add(new ToolModel(R.drawable.ic_remover, "Remove Object", false));
                break;

            case "Cartoonize":
                selectedFunction = "Cartoonize";
                toolList.add(new ToolModel(R.drawable.cartoonize, "Cartoonize", true));
                toolList.add(new ToolModel(R.drawable.ic_enhance, "Enhance", false));
                toolList.add(new ToolModel(R.drawable.ic_restor, "Restoration", false));
                toolList.add(new ToolModel(R.drawable.ic_colored, "Colorize", false));
                toolList.add(new ToolModel(R.drawable.ic_remove_bac, "Remove BG", false));
                toolList.add(new ToolModel(R.drawable.sketch, "Sketch", false));
                toolList.add(new ToolModel(R.drawable.ic_remover, "Remove Object", false));
                break;

            case "Photo Enhance":
                selectedFunction = "Enhance";
                toolList.add(new ToolModel(R.drawable.ic_enhance, "Enhance", true));
                toolList.add(new ToolModel(R.drawable.ic_restor, "Restoration", false));
                toolList.add(new ToolModel(R.drawable.ic_colored, "Colorize", false));
                toolList.add(new ToolModel(R.drawable.ic_remove_bac, "Remove BG", false));
                toolList.add(new ToolModel(R.drawable.cartoonize, "Cartoonize", false));
                toolList.add(new ToolModel(R.drawable.sketch, "Sketch", false));
                toolList.add(new ToolModel(R.drawable.ic_remover, "Remove Object", false));
                break;

            case "Remove Object":
                selectedFunction = "Remove Object";
                toolList.add(new ToolModel(R.drawable.ic_remover, "Remove Object", true));
                toolList.add(new ToolModel(R.drawable.ic_enhance, "Enhance", false));
                toolList.add(new ToolModel(R.drawable.ic_restor, "Restoration", false));
                toolList.add(new ToolModel(R.drawable.ic_colored, "Colorize", false));
                toolList.add(new ToolModel(R.drawable.ic_remove_bac, "Remove BG", false));
                toolList.add(new ToolModel(R.drawable.cartoonize, "Cartoonize", false));
                toolList.add(new ToolModel(R.drawable.sketch, "Sketch", false));
                break;
            default:
                toolList.add(new ToolModel(R.drawable.ic_enhance, "Enhance", false));
                toolList.add(new ToolModel(R.drawable.ic_restor, "Restoration", false));
                toolList.add(new ToolModel(R.drawable.ic_colored, "Colorize", false));
                toolList.add(new ToolModel(R.drawable.ic_remove_bac, "Remove BG", false));
                toolList.add(new ToolModel(R.drawable.cartoonize, "Cartoonize", false));
                toolList.add(new ToolModel(R.drawable.sketch, "Sketch", false));
                toolList.add(new ToolModel(R.drawable.ic_remover, "Remove Object", false));
                break;
        }

        // Setting the listener to this routes adapter taps to onItemClick.
        adapter = new ToolAdapter(toolList, this);
        adapter.listener = this;
        binding.recyclerView.setAdapter(adapter);

        // Back, adjust, full-screen view and the share targets of the save panel.
        findViewById(R.id.btnEdit).setOnClickListener(new ResultBackClickListener(this));
        findViewById(R.id.btnAdjust).setOnClickListener(new ResultActivityClickListener(this, 1));
        findViewById(R.id.btnFullView).setOnClickListener(new ResultActivityClickListener(this, 4));
        findViewById(R.id.share_facebook).setOnClickListener(new ResultFacebookShareListener(this));
        findViewById(R.id.share_whatsapp).setOnClickListener(new ResultWhatsAppShareListener(this));
        findViewById(R.id.share_instagram).setOnClickListener(new ResultInstagramShareListener(this));
        findViewById(R.id.home).setOnClickListener(new ResultShareClickListener(this));

        binding.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compareview.loadImageCustom(Constant.beforeBitmaps, Constant.beforeBitmaps);
                imgSave.setImageBitmap(Constant.beforeBitmaps);
                Constant.newBitmap = Constant.beforeBitmaps;
                Constant.filterBitmap = Constant.beforeBitmaps;

                binding.btnReset.setVisibility(View.GONE);
                binding.btnDlt.setVisibility(View.VISIBLE);
            }
        });
        // Reset goes through its confirmation dialog (this replaces the direct reset above);
        // confirming reloads the screen's first result.
        binding.btnReset.setOnClickListener(new ResultActivityClickListener(this, 5));

    }

    /**
     * Back works in three stages. If the ad bar is open, it returns to the tool bar. If the save
     * panel is open, it closes the panel. Otherwise it asks for confirmation before leaving. Every
     * stage except the confirmed exit keeps the activity open.
     */
    @Override
    public final void onBackPressed() {
        if (findViewById(R.id.adBtnLayout).getVisibility() == View.VISIBLE) {
            findViewById(R.id.adBtnLayout).setVisibility(View.GONE);
            findViewById(R.id.firsthome).setVisibility(View.GONE);
            findViewById(R.id.saveBtnLayout).setVisibility(View.VISIBLE);
            binding.functionLayout.setVisibility(View.VISIBLE);
            binding.btnHome.setVisibility(View.GONE);
            binding.btnDlt.setVisibility(View.GONE);

        } else if (findViewById(R.id.imageControlls).getVisibility() == View.VISIBLE) {
            // The save panel is open. Closing it restores the tool bar and puts the title back to
            // the "type" extra, replacing "Save & Share".
            findViewById(R.id.imageControlls).setVisibility(View.GONE);
            rrSave.setVisibility(View.GONE);
            findViewById(R.id.save_hide).setVisibility(View.VISIBLE);
            findViewById(R.id.saveBtnLayout).setVisibility(View.VISIBLE);
            binding.functionLayout.setVisibility(View.VISIBLE);
            binding.btnHome.setVisibility(View.GONE);
            binding.btnDlt.setVisibility(View.GONE);
            binding.txtTitle.setText(getIntent().getStringExtra("type"));

            // Example: a single-photo result logs
            // back_tapped_from_single_photo_photo_save_and_share_screen. A Remove Object result,
            // whose singleMulti is empty, logs back_tapped_from_photo_save_and_share_screen.
            if (isFromHistory) {
                FirebaseLogEvents.getInstance(activity).sendLogEvent("back_tapped_from_" + singleMulti + "photo_save_and_share_screen_history");
            } else {
                FirebaseLogEvents.getInstance(activity).sendLogEvent("back_tapped_from_" + singleMulti + "photo_save_and_share_screen");
            }
        } else {
            // The dialog uses the my_dialog layout with its title, yes and cancel views. Because
            // it is not cancelable and ignores outside touches, only its two buttons close it.
            final Dialog dialog = new Dialog(ResultActivity.this, R.style.MyCustomTheme);
            dialog.setContentView(R.layout.my_dialog);
            dialog.setCancelable(false);
            TextView title = dialog.findViewById(R.id.title);
            title.setText("Your photo is almost processed, are you sure you want to stop this process?");

            dialog.setCanceledOnTouchOutside(false);
            dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFromHistory) {
                        FirebaseLogEvents.getInstance(activity).sendLogEvent("back_tapped_from_photo_" + selectedFunctionEvent + "_history");
                    } else {
                        FirebaseLogEvents.getInstance(activity).sendLogEvent("back_from_" + singleMulti + selectedFunctionEvent + "_screen");
                    }
                    dialog.dismiss();
                    // Calls the AppCompatActivity default, which closes the screen. Calling
                    // onBackPressed() here instead would reach this override again and reopen the
                    // dialog.
                    ResultActivity.super.onBackPressed();
                }
            });
            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Switches the screen to the save panel, then makes sure the output file exists. It requires
     * the file field to be set, which the viewButton listener does before calling it.
     */
    private void showSaveScreen() {
        imgSave.setImageBitmap(Constant.newBitmap);
        imgSave.setVisibility(View.VISIBLE);
        // INVISIBLE keeps reset's layout space while the save panel is shown.
        binding.btnReset.setVisibility(View.INVISIBLE);
        findViewById(R.id.imageControlls).setVisibility(View.VISIBLE);
        findViewById(R.id.adBtnLayout).setVisibility(View.GONE);
        findViewById(R.id.firsthome).setVisibility(View.GONE);
        findViewById(R.id.save_hide).setVisibility(View.GONE);
        findViewById(R.id.btnDlt).setVisibility(View.GONE);
        rrSave.setVisibility(View.VISIBLE);
        title.setText("Save & Share");
        binding.functionLayout.setVisibility(View.GONE);
        binding.btnHome.setVisibility(View.VISIBLE);

        // When the file is already on disk, nothing is written and only the success toast appears.
        // Repeated views of the same image therefore do not rewrite it.
        if (!file.exists()) {
            // The multiple-photo and single-photo branches run the same steps: show the progress
            // dialog, write 100 ms later on the main thread, close the dialog and report.
            if (getIntent().hasExtra("pos")) {
                AdsUtility.showProgressDialog(activity);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Uri uri = createCacheFile();
                        if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                            AdsUtility.progressDialog.dismiss();
                        // A null URI means createCacheFile failed to write and has already deleted
                        // the partial file.
                        Toast.makeText(activity, uri != null ? "Image Saved Successfully." : "Image Not Saved. Please Retry or check storage permissions.", Toast.LENGTH_SHORT).show();
                    }
                }, 100);
            } else {
                AdsUtility.showProgressDialog(activity);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Uri uri = createCacheFile();
                        if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                            AdsUtility.progressDialog.dismiss();
                        Toast.makeText(activity, uri != null ? "Image Saved Successfully." : "Image Not Saved. Please Retry or check storage permissions.", Toast.LENGTH_SHORT).show();
                    }
                }, 100);
            }
        } else {
            Toast.makeText(activity, "Image Saved Successfully.", Toast.LENGTH_SHORT).show();
        }
    }

    // Shows a processed result image in place and closes the progress dialog.
    private void setLatestImage(Drawable resource) {
        // Glide may deliver any Drawable. A BitmapDrawable's own bitmap is used as is; any other
        // drawable is drawn onto a new ARGB_8888 bitmap of its intrinsic width and height.
        Bitmap bitmap;
        if (resource instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) resource).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            resource.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            resource.draw(canvas);
        }
        // Both static slots take the result. The next tool uploads Constant.newBitmap (Pencil
        // Sketch uses afterBitmaps), and saving writes afterBitmaps, so tools chain on the latest
        // output.
        Constant.afterBitmaps = bitmap;
        Constant.newBitmap = bitmap;
        compareview.loadImageCustom(Constant.beforeBitmaps, bitmap);
        imgSave.setImageBitmap(bitmap);
        // Marks only the first tool whose name equals appliedTool and refreshes the strip; earlier
        // checked tools stay checked. Reset becomes available, and on a history entry delete is
        // hidden while keeping its space.
        for (ToolModel model : toolList) {
            if (model.name.equals(appliedTool)) {
                model.isCheck = true;
                binding.btnReset.setVisibility(View.VISIBLE);
                if (isFromHistory) {
                    binding.btnDlt.setVisibility(View.INVISIBLE);
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
        // The progress dialog is closed after the image is on screen, whether or not a tool
        // matched.
        if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
            AdsUtility.progressDialog.dismiss();
    }

    /**
     * The banner is hidden for subscribers but is not shown again here for others. The watermark
     * button follows the subscription flag in both directions.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (preferenceManager.isSubscription()) {
            findViewById(R.id.topBannerAd).setVisibility(View.GONE);
            imgRemoveWatermark.setVisibility(View.GONE);
        } else {
            imgRemoveWatermark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both calls only request a garbage collection, which the runtime may defer.
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Reapplies the theme colors when the configuration changes, reading them from resources so
     * they take the new configuration's values, then redraws the tool strip.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        binding.mainBackground.setBackgroundColor(getResources().getColor(R.color.app_bg_color));

        binding.btnBack.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_color)));
        binding.btnHome.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_color)));
        binding.txtTitle.setTextColor(getResources().getColor(R.color.text_color));
        binding.btnReset.setTextColor(getResources().getColor(R.color.text_color));
        binding.txtBack.setTextColor(getResources().getColor(R.color.un_selected_color));

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_ad);
        drawable.setChangingConfigurations(newConfig.uiMode);

        // The same drawable instance becomes the background of both bottom bars.
        binding.saveBtnLayout.setBackground(drawable);
        binding.adBtnLayout.setBackground(drawable);

        getWindow().setStatusBarColor(getResources().getColor(R.color.app_bg_color));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.modalbg));
        adapter.notifyDataSetChanged();

        // Night mode keeps the default system bar flags. Otherwise it asks for dark status-bar
        // icons, and from Android O the second call replaces the flags with dark status-bar and
        // navigation-bar icons together.
        int flag = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (flag) {
            case Configuration.UI_MODE_NIGHT_YES:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                break;
            default:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                break;
        }
    }

    /**
     * Starts the tapped tool. It picks an input path, logs two analytics events, shows the loading
     * dialog and starts the matching upload task. For non-premium users it increments the ad
     * counter and starts the task 800 ms later. Remove Object opens its own screen instead of
     * uploading.
     */
    @Override
    public final void onItemClick(String title) {
        appliedTool = title;
        String imgPath;
        // Input path: on a history entry, Constant.newUrl (the saved file first, then the last
        // returned URL). On a fresh result, the original photo from "beforepath". Otherwise, a
        // JPEG of Constant.newBitmap written to the cache.
        if (getIntent().hasExtra("imgpath")) {
            imgPath = Constant.newUrl;
        } else if (getIntent().hasExtra("beforepath")) {
            imgPath = getIntent().getStringExtra("beforepath");
        } else {
            // The cache file name uses the current milliseconds and quality is 100. If the write
            // fails, imgPath stays null.
            Bitmap bitmap = Constant.newBitmap;
            File cacheDir = getCacheDir();
            String fileName = "cached_image_" + System.currentTimeMillis() + ".jpg";
            File file = new File(cacheDir, fileName);
            String cachedPath;
            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
                cachedPath = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                cachedPath = null;
            }
            imgPath = cachedPath;
        }

        // Each branch logs a tap event and an api_call event. For example, Colorize on a
        // single-photo enhance result logs coloring_tapped_from_single_photo_enhance_screen and
        // api_call_from_single_photo_coloring_screen.
        if (title.equals("Colorize")) {
            if (isFromHistory) {
                FirebaseLogEvents.getInstance(activity).sendLogEvent("coloring_tapped_from_" + singleMulti + selectedFunctionEvent + "_history_screen");
                FirebaseLogEvents.getInstance(activity).sendLogEvent("api_call_from_" + singleMulti + "coloring_history_screen");
            } else {
                FirebaseLogEvents.getInstance(activity).sendLogEvent("coloring_tapped_from_" + singleMulti + selectedFunctionEvent + "_screen");
                FirebaseLogEvents.getInstance(activity).sendLogEvent("api_call_from_" + singleMulti + "coloring_screen");
            }


            AdsUtility.showProgressLoadsDialog(this);
            type = Constant.Colorize;
            // Non-premium taps store the ad count plus one (for example 3 becomes 4). The task
            // starts 800 ms later, while the loading dialog is already showing.
            if (!preferenceManager.isPremium()) {
                preferenceManager.setAdsCount(preferenceManager.getAdsTotalCount() + 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Coloring().execute();
                    }
                }, 800);
            } else {
                new Coloring().execute();
            }
        } else if (title.equals("Remove BG")) {
            if (isFromHistory) {
                FirebaseLogEvents.getInstance(activity).sendLogEvent("remove_bg_tapped_from_" + singleMulti + selectedFunctionEvent + "_history_screen");
                FirebaseLogEvents.getInstance(activity).sendLogEvent("api_call_from_" + singleMulti + "remove_bg_history_screen");
            } else {
                FirebaseLogEvents.getInstance(activity).sendLogEvent("remove_bg_tapped_from_" + singleMulti + selectedFunctionEvent + "_screen");
                FirebaseLogEvents.getInstance(activity).sendLogEvent("api_call_from_" + singleMulti + "remove_bg_screen");
            }


            AdsUtility.showProgressLoadsDialog(this);
            type = Constant.Remove_bg;
            if (!preferenceManager.isPremium()) {
                preferenceManager.setAdsCount(preferenceManager.getAdsTotalCount() + 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new RemoveBgEnhance(imgPath).execute();
                    }
                }, 800);
            } else {
                new RemoveBgEnhance(imgPath).execute();
            }
        } else if (title.equals("Sketch")) {
            if (isFromHistory) {
                FirebaseLogEvents.getInstance(activity).sendLogEvent("sketch_tapped_from_" + singleMulti + selectedFunctionEvent + "_history_screen");
                FirebaseLogEvents.getInstance(activity).sendLogEvent("api_call_from_" + singleMulti + "sketch_history_screen");
            } else {
                FirebaseLogEvents.getInstance(activity).sendLogEvent("sketch_tapped_from_" + singleMulti + selectedFunctionEvent + "_screen");
                FirebaseLogEvents.getInstance(activity).sendLogEvent("api_call_from_" + singleMulti + "sketch_screen");
            }



            AdsUtility.showProgressLoadsDialog(this);
            type = Constant.PencilSketch;
            if (!preferenceManager.isPremium()) {
                preferenceManager.setAdsCount(preferenceManager.getAdsTotalCount() + 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new PencilSketch().execute();
                    }
                }, 800);
            } else {
                new PencilSketch().execute();
            }
        } else if (title.equals("Enhance")) {
            if (isFromHistory) {
                FirebaseLogEvents.getInstance(activity).sendLogEvent("enhance_tapped_from_" + singleMulti + selectedFunctionEvent + "_history_screen");
                FirebaseLogEvents.getInstance(activity).sendLogEvent("api_call_from_" + singleMulti + "enhance_history_screen");
            } else {
                FirebaseLogEvents.getInstance(activity).sendLogEvent("enhance_tapped_from_" + singleMulti + selectedFunctionEvent + "_screen");
                FirebaseLogEvents.getInstance(activity).sendLogEvent("api_call_from_" + singleMulti + "enhance_screen");
            }



            AdsUtility.showProgressLoadsDialog(this);
            type = Constant.EnhancePhoto;
            if (!preferenceManager.isPremium()) {
                preferenceManager.setAdsCount(preferenceManager.getAdsTotalCount() + 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new EnhanceImage(imgPath).execute();
                    }
                }, 800);
            } else {
                new EnhanceImage(imgPath).execute();
            }


        } else if (title.equals("Restoration")) {
            if (isFromHistory) {
                FirebaseLogEvents.getInstance(activity).sendLogEvent("restoration_tapped_from_" + singleMulti + selectedFunctionEvent + "_history_screen");
                FirebaseLogEvents.getInstance(activity).sendLogEvent("api_call_from_" + singleMulti + "restoration_history_screen");
            } else {
                FirebaseLogEvents.getInstance(activity).sendLogEvent("restoration_tapped_from_" + singleMulti + selectedFunctionEvent + "_screen");
                FirebaseLogEvents.getInstance(activity).sendLogEvent("api_call_from_" + singleMulti + "restoration_screen");
            }



            AdsUtility.showProgressLoadsDialog(this);
            type = Constant.PhotoRepair;
            if (!preferenceManager.isPremium()) {
                preferenceManager.setAdsCount(preferenceManager.getAdsTotalCount() + 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new PhotoRestore(imgPath).execute();
                    }
                }, 800);
            } else {
                new PhotoRestore(imgPath).execute();
            }
        } else if (title.equals("Remove Object")) {
            if (isFromHistory) {
                FirebaseLogEvents.getInstance(activity).sendLogEvent("remove_object_tapped_from_" + singleMulti + selectedFunctionEvent + "_history_screen");
                FirebaseLogEvents.getInstance(activity).sendLogEvent("api_call_from_" + singleMulti + "remove_object_history_screen");
            } else {
                FirebaseLogEvents.getInstance(activity).sendLogEvent("remove_object_tapped_from_" + singleMulti + selectedFunctionEvent + "_screen");
                FirebaseLogEvents.getInstance(activity).sendLogEvent("api_call_from_" + singleMulti + "remove_object_screen");
            }



            // Remove Object opens RemoveObjectActivity with request code 9976 and beforePath.
            // Non-premium users see the loading dialog for 800 ms, and it is hidden just before
            // the screen opens. Premium users go straight there without a dialog. type is not set
            // on this branch.
            if (!preferenceManager.isPremium()) {
                AdsUtility.showProgressLoadsDialog(this);
                preferenceManager.setAdsCount(preferenceManager.getAdsTotalCount() + 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdsUtility.hideProgressDialog();
                        startActivityForResult(
                                new Intent(activity, RemoveObjectActivity.class)
                                        .putExtra("beforepath", beforePath),
                                9976);
                    }
                }, 800);
            } else {
                startActivityForResult(
                        new Intent(activity, RemoveObjectActivity.class)
                                .putExtra("beforepath", beforePath),
                        9976);
            }
        } else {
            // Any name not matched above, which in the strip is "Cartoonize", lands here and
            // uploads through Cartoonize with imgPath.
            if (isFromHistory) {
                FirebaseLogEvents.getInstance(activity).sendLogEvent("cartoonize_tapped_from_" + singleMulti + selectedFunctionEvent + "_history_screen");
                FirebaseLogEvents.getInstance(activity).sendLogEvent("api_call_from_" + singleMulti + "cartoonize_history_screen");
            } else {
                FirebaseLogEvents.getInstance(activity).sendLogEvent("cartoonize_tapped_from_" + singleMulti + selectedFunctionEvent + "_screen");
                FirebaseLogEvents.getInstance(activity).sendLogEvent("api_call_from_" + singleMulti + "cartoonize_screen");
            }



            AdsUtility.showProgressLoadsDialog(this);
            type = Constant.CartoonFace;
            if (!preferenceManager.isPremium()) {
                preferenceManager.setAdsCount(preferenceManager.getAdsTotalCount() + 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Cartoonize(imgPath).execute();
                    }
                }, 800);
            } else {
                new Cartoonize(imgPath).execute();
            }
        }
    }

    /**
     * Request 8 (filter) makes Constant.filterBitmap the new result. Request 9976 (remove object)
     * takes Constant.afterBitmaps as the result and shows reset instead of delete. Any other code,
     * or a non-OK result, changes nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == 8) {
            compareview.loadImageCustom(Constant.beforeBitmaps, Constant.filterBitmap);
            imgSave.setImageBitmap(Constant.filterBitmap);
            Constant.afterBitmaps = Constant.filterBitmap;
            Constant.newBitmap = Constant.filterBitmap;

        } else if (resultCode == Activity.RESULT_OK && requestCode == 9976) {
            compareview.loadImageCustom(Constant.beforeBitmaps, Constant.afterBitmaps);
            imgSave.setImageBitmap(Constant.afterBitmaps);
            Constant.newBitmap = Constant.afterBitmaps;
            binding.btnReset.setVisibility(View.VISIBLE);
            binding.btnDlt.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a new ARGB_8888 copy of src with the watermark scaled to scale times src's height
     * and placed in the bottom-right corner, keeping its aspect ratio.
     */
    public static Bitmap addWatermark(Bitmap src, Bitmap watermark, float scale) {
        int srcWidth = src.getWidth(), srcHeight = src.getHeight();

        Bitmap bit = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bit);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(src, 0, 0, paint);

        // Example: src 1000x800, watermark 512x512, scale 0.1. The ratio is 800*0.1/512 = 0.15625,
        // so the mapped rect is 80x80.
        float ratio = (srcHeight * scale) / watermark.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);

        RectF rectF = new RectF(0, 0, watermark.getWidth(), watermark.getHeight());
        matrix.mapRect(rectF);
        // Continuing the example, the translation is (1000-80, 800-80) = (920, 720), so the mark
        // fills (920,720)-(1000,800) and touches both edges.
        matrix.postTranslate(srcWidth - rectF.width(), srcHeight - rectF.height());

        canvas.drawBitmap(watermark, matrix, paint);
        return bit;
    }

    /**
     * Applies a background-removal mask to src: DST_IN keeps only the pixels of src the mask
     * covers, so the result has the size of src with a transparent background.
     */
    public Bitmap mergeBitmaps(Bitmap src, Bitmap mask) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(src, 0.0f, 0.0f, null);
        // The mask is stretched to src's exact size, ignoring its aspect ratio; for example, a
        // 512x512 mask over a 1200x900 photo becomes 1200x900. The result alpha is src alpha times
        // mask alpha.
        canvas.drawBitmap(Bitmap.createScaledBitmap(mask, src.getWidth(), src.getHeight(), true), 0.0f, 0.0f, paint);
        return result;
    }

    /**
     * Saves Constant.afterBitmaps to file from the save popup. The write is posted after the
     * progress dialog shows; the multiple-photo save also clears the first-time flag.
     */
    static void saveResult(ResultActivity resultActivity) {
        AdsUtility.showProgressDialog(resultActivity);
        if (resultActivity.getIntent().hasExtra("pos")) {
            resultActivity.handler.postDelayed(new ResultBatchSaveRunnable(resultActivity), 100);
        } else {
            resultActivity.handler.postDelayed(new ResultSaveRunnable(resultActivity), 100);
        }
    }

    // Confirming the reset dialog runs the reset branch of its listener, which also dismisses it.
    static void resetDialogConfirm(ResultActivity resultActivity, Dialog dialog) {
        new ResultActivityResetListener(resultActivity, dialog, 1).onClick(resultActivity.binding.btnReset);
    }

    /**
     * Writes the image to the chosen PNG file only when it is not there yet, so later calls reuse
     * the first write. Without a subscription the written image carries the watermark. A failed
     * write removes the partial file and returns null, so the callers report the failure. The
     * field file must already be set; viewButton assigns it before showSaveScreen can reach this
     * method.
     */
    public final Uri createCacheFile() {
        // If the file already exists, this block is skipped and only its URI is returned.
        if (!file.exists()) {

            // Both branches write the after bitmap (the result) to the file.
            if (getIntent().hasExtra("pos")) {
                int extra = getIntent().getIntExtra("pos", 0);
                try {
                    FileOutputStream fOut = new FileOutputStream(file);
                    Bitmap toSaveBitmap;
                    if (!preferenceManager.isSubscription()) {
                        // decodeResource loads the app icon on every write. A scale of 0.1 makes
                        // the mark a tenth of the image height, as traced in addWatermark.
                        toSaveBitmap = addWatermark(Constant.afterBitmaps, BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), 0.1F);
                        toSaveBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    } else {
                        toSaveBitmap = Constant.afterBitmaps;
                        toSaveBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    }

                    // The stream is flushed and closed before the scan so the media scanner
                    // indexes the complete file. The scan lets gallery apps list it.
                    fOut.flush();
                    fOut.close();
                    MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    file.delete();
                    return null;
                }
            } else {
                try {
                    FileOutputStream fOut = new FileOutputStream(file);

                    Bitmap toSaveBitmap;
                    if (!preferenceManager.isSubscription()) {
                        toSaveBitmap = addWatermark(Constant.afterBitmaps, BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), 0.1F);
                        toSaveBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    } else {
                        toSaveBitmap = Constant.afterBitmaps;
                        toSaveBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    }


                    fOut.flush();
                    fOut.close();
                    MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    file.delete();
                    return null;
                }
            }

        }
        // The authority must match the FileProvider declared in the app manifest, and the file
        // must lie in a path that provider exposes; otherwise getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(getApplicationContext(), "com.solrodex.photoAI.provider", file);
    }

    /**
     * Shares the saved PNG with one app. It writes the file first if needed, then sends
     * ACTION_SEND limited to packageName with read permission on the URI.
     */
    public final void sharePhoto(String packageName) {
        try {
            Uri uri = createCacheFile();
            if (uri != null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage(packageName);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // FileProvider reports the type from the file extension, here image/png.
                intent.setDataAndType(uri, getContentResolver().getType(uri));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // ActivityNotFoundException means the target package has no matching activity.
                    // Known packages get their own message, and others show the exception text.
                    if (packageName.equalsIgnoreCase(FACE)) {
                        Toast.makeText(context, "Facebook have not been installed.", Toast.LENGTH_SHORT).show();
                    } else if (packageName.equalsIgnoreCase(INSTA)) {
                        Toast.makeText(context, "Instagram have not been installed.", Toast.LENGTH_SHORT).show();
                    } else if (packageName.equalsIgnoreCase(WHATSAPP)) {
                        Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            // Reached only when createCacheFile returned null, because a successful send path
            // returns above.
            Toast.makeText(this, "Fails to sharing", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any other failure shows the toast and is then rethrown wrapped in a
            // RuntimeException.
            Toast.makeText(this, "Fails to sharing", Toast.LENGTH_LONG).show();
            throw new RuntimeException(e);
        }
    }

    /**
     * Uploads the image as "files[]" and shows the first entry of "successes". In the
     * multiple-photo flow, or when the path is no local file (a result url on the history path),
     * the current bitmap is written to a temp file; otherwise the given path is used, recompressed
     * to JPEG quality 90 when it is larger than 100,000 bytes.
     */
    public class Cartoonize extends AsyncTask<Void, Void, Void> {
        public final ResultActivity resultActivity = ResultActivity.this;

        private final String path;

        public Cartoonize(String path) {
            this.path = path;
        }

        /**
         * client.post is asynchronous, so doInBackground returns as soon as the request is queued.
         * The response arrives later through the handler.
         */
        @Override
        protected Void doInBackground(Void... params) {
            client = new AsyncHttpClient();
            client.setTimeout(9999999);

            if (getIntent().hasExtra("pos") || !new File(path).isFile()) {
                try {
                    File file1 = new File(BitmapUtils.createTempImage(activity, Constant.newBitmap));
                    ResultActivity.this.params.put("files[]", file1);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                File file = new File(path);

                if (file.length() > 100 * 1000) {
                    try {
                        // The Compressor writes a JPEG copy at quality 90 named after the original
                        // file, and that copy is uploaded instead of the original.
                        Compressor compressor = new Compressor(context);
                        compressor.setQuality(90);
                        compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);

                        File file1 = compressor.compressToFile(file, file.getName());

                        ResultActivity.this.params.put("files[]", file1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        ResultActivity.this.params.put("files[]", new File(path));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
            // Form fields sent with the image. "download" and "available" each get a fresh value
            // from Constant.generateRandomNumber().
            ResultActivity.this.params.put("action", "processing_images");
            ResultActivity.this.params.put("function", "photo-to-cartoon");
            ResultActivity.this.params.put("nonce", Constant.nonce);
            ResultActivity.this.params.put("download", Constant.generateRandomNumber());
            ResultActivity.this.params.put("available", Constant.generateRandomNumber());

            // The handler is bound to the main looper, so its callbacks can show toasts, start
            // Glide loads and touch views.
            client.post(Constant.Cartoon_base_url, ResultActivity.this.params, new TextHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        JSONObject object = new JSONObject(responseString);
                        // Needs "success" true and a non-empty "successes" array. A missing key or
                        // an empty array throws JSONException, which the catch below reports.
                        if (object.getBoolean("success") == true) {
                            JSONArray jsonArray = object.getJSONArray("successes");
                            JSONObject object1 = jsonArray.getJSONObject(0);

                            String image = object1.getString("imagePath");

                            // On a history entry the returned URL becomes Constant.newUrl. A later
                            // Cartoonize then gets a URL that is not a local file and uploads the
                            // bitmap instead.
                            if (getIntent().hasExtra("imgpath")) {
                                Constant.newUrl = image;
                            }
                            // Glide is given the application context, so the load follows the
                            // application's lifecycle, not the activity's.
                            Glide.with(getApplicationContext()).load(image).into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    setLatestImage(resource);
                                }

                                // If Glide clears the target, the loading dialog is closed here so
                                // it does not stay open.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                        AdsUtility.progressDialog.dismiss();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    Toast.makeText(context, "Success false", Toast.LENGTH_SHORT).show();
                                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                        AdsUtility.progressDialog.dismiss();
                                }
                            });

                        } else {
                            Toast.makeText(context, "Success false", Toast.LENGTH_SHORT).show();
                            if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                AdsUtility.progressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                            AdsUtility.progressDialog.dismiss();

                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // The toast shows the raw response body; a null body shows as "null" because
                    // of the string concatenation.
                    Toast.makeText(context, "" + responseString, Toast.LENGTH_SHORT).show();
                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                        AdsUtility.progressDialog.dismiss();
                }
            });

            return null;
        }
    }

    /**
     * Colorizes: uploads Constant.newBitmap as "image" with "xhr" true, and on "success" loads the
     * URL in the "image" field.
     */
    public class Coloring extends AsyncTask<Void, Void, Void> {
        public final ResultActivity resultActivity = ResultActivity.this;
        @Override
        protected Void doInBackground(Void... params) {
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            try {


                ResultActivity.this.params.put("image",
                        new File(BitmapUtils.createTempImage(activity, Constant.newBitmap)));
                ResultActivity.this.params.put("xhr", true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            client.post(Constant.Color_Base_url, ResultActivity.this.params, new TextHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    try {
                        JSONObject object = new JSONObject(responseString);
                        // Failures follow the same pattern as Cartoonize: a success flag of false
                        // or a JSON error shows a toast and closes the dialog.
                        if (object.getBoolean("success") == true) {
                            String image = object.getString("image");

                            if (getIntent().hasExtra("imgpath")) {
                                Constant.newUrl = image;
                            }
                            Glide.with(getApplicationContext()).load(image).into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    setLatestImage(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                        AdsUtility.progressDialog.dismiss();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    Toast.makeText(context, "Success false", Toast.LENGTH_SHORT).show();
                                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                        AdsUtility.progressDialog.dismiss();
                                }
                            });


                        } else {
                            Toast.makeText(context, "Success false", Toast.LENGTH_SHORT).show();
                            if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                AdsUtility.progressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                            AdsUtility.progressDialog.dismiss();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                        AdsUtility.progressDialog.dismiss();
                    Toast.makeText(context, "" + responseString, Toast.LENGTH_SHORT).show();
                }
            });
            return null;
        }
    }

    /**
     * Fallback enhancement. It is started by EnhanceImage when the response has code 409. The
     * upload's answer is handled by ResultEnhanceSecondOptionUploadHandler.
     */
    public class EnhanceSecondOption extends AsyncTask<Void, Void, Void> {
        /**
         * EnhanceSecondOption passes itself to ResultEnhanceSecondOptionUploadHandler, which can
         * reach the activity through this field.
         */
        public final ResultActivity resultActivity = ResultActivity.this;
        @Override
        protected Void doInBackground(Void... params) {
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            try {

                // Uploads the current bitmap as "image". The handler runs on the main looper.
                ResultActivity.this.params.put("image", new File(BitmapUtils.createTempImage(activity, Constant.newBitmap)));

            } catch (IOException e) {
                e.printStackTrace();
            }
            client.post(Constant.Enhance_Backup_Upload_url, ResultActivity.this.params, new ResultEnhanceSecondOptionUploadHandler(this, Looper.getMainLooper()));
            return null;
        }
    }

    /**
     * Removes the background: uploads Constant.newBitmap as "input_image" with a bearer header. A
     * "status" of "success", in any case, gives data.image_url, which is loaded and shown.
     */
    public class RemoveBgEnhance extends AsyncTask<Void, Void, Void> {
        public final ResultActivity resultActivity = ResultActivity.this;
        private final String image;

        public RemoveBgEnhance(String image) {
            this.image = image;
        }

        @Override
        protected Void doInBackground(Void... params) {
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            try {
                ResultActivity.this.params.put("input_image", new File(BitmapUtils.createTempImage(activity, Constant.newBitmap)));

            } catch (IOException e) {
                e.printStackTrace();
            }
            // A fresh client is created by every task, so these headers do not pile up across
            // taps.
            client.addHeader("Accept", "application/json");
            client.addHeader("Authorization", "Bearer " + Constant.EnhanceAuthorization);
            client.post(Constant.RemoveBG, ResultActivity.this.params, new TextHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            String imageUrl = jsonObject.getJSONObject("data").getString("image_url");

                            if (getIntent().hasExtra("imgpath")) {
                                Constant.newUrl = imageUrl;
                            }
                            Glide.with(getApplicationContext()).load(imageUrl).into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    setLatestImage(resource);
                                }

                                // Left empty, so in this target only onResourceReady, through
                                // setLatestImage, and onLoadFailed close the loading dialog.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    Toast.makeText(context, "Success false", Toast.LENGTH_SHORT).show();
                                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                        AdsUtility.progressDialog.dismiss();
                                }
                            });

                        } else {
                            Toast.makeText(context, "Success false", Toast.LENGTH_SHORT).show();
                            if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                AdsUtility.progressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                            AdsUtility.progressDialog.dismiss();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                        AdsUtility.progressDialog.dismiss();
                    Toast.makeText(context, "" + responseString, Toast.LENGTH_SHORT).show();
                }
            });
            return null;
        }
    }

    /**
     * Second background-removal route: uploads Constant.newBitmap as "image" asking for PNG.
     * Success is a "response_code" string equal to "200", and the result is the URL in "data_url".
     */
    public class RemoveBgBackup extends AsyncTask<Void, Void, Void> {
        public final ResultActivity resultActivity = ResultActivity.this;

        @Override
        protected Void doInBackground(Void... params) {
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            try {
                ResultActivity.this.params.put("image", new File(BitmapUtils.createTempImage(activity, Constant.newBitmap)));
                ResultActivity.this.params.put("format", "png");
                ResultActivity.this.params.put("model ", "v1");

            } catch (IOException e) {
                e.printStackTrace();
            }
            client.post(Constant.RemoveBgBackupApi, ResultActivity.this.params, new TextHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        // The code is compared as a string, so a JSON number 200 also matches,
                        // because getString converts it.
                        if (jsonObject.getString("response_code").equalsIgnoreCase("200")) {
                            String imageUrl = jsonObject.getString("data_url");

                            if (getIntent().hasExtra("imgpath")) {
                                Constant.newUrl = imageUrl;
                            }

                            Glide.with(getApplicationContext()).load(imageUrl).into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    setLatestImage(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    Toast.makeText(context, "Success false", Toast.LENGTH_SHORT).show();
                                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                        AdsUtility.progressDialog.dismiss();
                                }
                            });

                        } else {
                            Toast.makeText(context, "Success false", Toast.LENGTH_SHORT).show();
                            if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                AdsUtility.progressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                            AdsUtility.progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing()) {
                        AdsUtility.progressDialog.dismiss();
                    }
                    Toast.makeText(context, "" + responseString, Toast.LENGTH_SHORT).show();
                }
            });
            return null;
        }
    }

    /**
     * Pencil sketch: uploads Constant.afterBitmaps rather than newBitmap as "file", and on
     * "success" loads the URL in "image".
     */
    public class PencilSketch extends AsyncTask<Void, Void, Void> {
        public final ResultActivity resultActivity = ResultActivity.this;
        @Override
        protected Void doInBackground(Void... params) {
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            try {
                ResultActivity.this.params.put("file",
                        new File(BitmapUtils.createTempImage(activity, Constant.afterBitmaps)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            client.post(Constant.Pencil_base_url, ResultActivity.this.params, new TextHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        JSONObject object = new JSONObject(responseString);
                        if (object.getBoolean("success") == true) {
                            String image = object.getString("image");

                            if (getIntent().hasExtra("imgpath")) {
                                Constant.newUrl = image;
                            }
                            Glide.with(getApplicationContext()).load(image).into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    setLatestImage(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                        AdsUtility.progressDialog.dismiss();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    Toast.makeText(context, "Success false", Toast.LENGTH_SHORT).show();
                                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                        AdsUtility.progressDialog.dismiss();
                                }
                            });
                        } else {
                            Toast.makeText(context, "Success false", Toast.LENGTH_SHORT).show();
                            if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                AdsUtility.progressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                            AdsUtility.progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                        AdsUtility.progressDialog.dismiss();
                    Toast.makeText(context, "" + s, Toast.LENGTH_SHORT).show();
                }

            });
            return null;
        }
    }

    /**
     * Restoration: the same request and response shape as RemoveBgEnhance, posted to
     * Constant.RestoreImageUrl, with the parsed response logged under the "PhotoRestore" tag.
     */
    public class PhotoRestore extends AsyncTask<Void, Void, Void> {
        public final ResultActivity resultActivity = ResultActivity.this;

        private final String imagePath;

        public PhotoRestore(String imagePath) {

            this.imagePath = imagePath;
        }

        @Override
        protected Void doInBackground(Void... params) {
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            try {
                ResultActivity.this.params.put("input_image", new File(BitmapUtils.createTempImage(activity, Constant.newBitmap)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            client.addHeader("Accept", "application/json");
            client.addHeader("Authorization", "Bearer " + Constant.EnhanceAuthorization);
            client.post(Constant.RestoreImageUrl, ResultActivity.this.params, new TextHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        JSONObject object = new JSONObject(responseString);
                        Log.d("PhotoRestore", "onSuccess: " + object);
                        if (object.getString("status").equalsIgnoreCase("success")) {
                            String imageUrl = object.getJSONObject("data").getString("image_url");
                            if (getIntent().hasExtra("imgpath")) {
                                Constant.newUrl = imageUrl;
                            }
                            Glide.with(getApplicationContext()).load(imageUrl).into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    setLatestImage(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                        AdsUtility.progressDialog.dismiss();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    Toast.makeText(context, "Success false", Toast.LENGTH_SHORT).show();
                                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                        AdsUtility.progressDialog.dismiss();
                                }
                            });
                        } else {
                            Toast.makeText(context, "Success false", Toast.LENGTH_SHORT).show();
                            if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                AdsUtility.progressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                            AdsUtility.progressDialog.dismiss();
                    }

                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                        AdsUtility.progressDialog.dismiss();
                    Toast.makeText(context, "" + s, Toast.LENGTH_SHORT).show();
                }
            });
            return null;
        }
    }

    /**
     * Enhancement: uploads Constant.newBitmap as "input_image" with zoom_factor 2 and a bearer
     * header, and reads data.url on success. Code 409 switches to EnhanceSecondOption.
     */
    public class EnhanceImage extends AsyncTask<Void, Void, Void> {
        public final ResultActivity resultActivity = ResultActivity.this;
        private final String imagePath;

        public EnhanceImage(String imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        protected Void doInBackground(Void... params) {
            client = new AsyncHttpClient();
            // The timeout is in milliseconds: 300000 ms is five minutes.
            client.setTimeout(300000);
            try {
                ResultActivity.this.params.put("input_image", new File(BitmapUtils.createTempImage(activity, Constant.newBitmap)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            ResultActivity.this.params.put("zoom_factor", 2);
            client.addHeader("Accept", "application/json");
            client.addHeader("Authorization", "Bearer " + Constant.EnhanceAuthorization);
            client.post(Constant.Enhance_Base_url, ResultActivity.this.params, new TextHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            String url = jsonObject.getJSONObject("data").getString("url");

                            if (getIntent().hasExtra("imgpath")) {
                                Constant.newUrl = url;
                            }
                            Glide.with(getApplicationContext()).load(url).into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    setLatestImage(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                        AdsUtility.progressDialog.dismiss();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    Toast.makeText(context, "Success false", Toast.LENGTH_SHORT).show();
                                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                        AdsUtility.progressDialog.dismiss();
                                }
                            });
                        } else if (jsonObject.getInt("code") == 409) {
                            // Reached when the status is not success and the "code" field is 409.
                            // The loading dialog stays open and the fallback upload takes over. A
                            // missing "code" throws JSONException, which the catch below reports.
                            new EnhanceSecondOption().execute();
                        } else {
                            // Any other code ends the attempt with a toast and closes the dialog.
                            Toast.makeText(context, "Success false", Toast.LENGTH_SHORT).show();
                            if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                                AdsUtility.progressDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                            AdsUtility.progressDialog.dismiss();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing())
                        AdsUtility.progressDialog.dismiss();
                    Toast.makeText(context, "" + responseString, Toast.LENGTH_SHORT).show();
                }
            });
            return null;
        }
    }

}
