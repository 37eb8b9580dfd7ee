/*
 * Lets the user paint a mask over an image taken from Constant.afterBitmaps, sends the image and
 * mask to a remote object-removal service, and shows the returned picture in the same drawing
 * view. Tapping the done icon snapshots the mask, writes the on-screen image and the mask to temp
 * files, recompresses them and posts both to the primary URL. A JSON reply carrying a base64 image
 * is decoded; an HTTP failure or unreadable reply falls through to a backup endpoint that answers
 * with raw image bytes. A success stores the result in tempBitmap and sets isDone, which lets
 * btnDone publish it through Constant.afterBitmaps. Pen and eraser sizes persist in preferences
 * and are restored by selectTool.
 */
package com.solrodex.photoAI.removeobject;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solrodex.photoAI.Constant;
import com.solrodex.photoAI.R;
import com.solrodex.photoAI.ResultActivity;
import com.solrodex.photoAI.ads.BitmapUtils;
import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.custom.mask.AutoAdjustImageView;
import com.solrodex.photoAI.databinding.ActivityRemoveObjectBinding;
import com.solrodex.photoAI.events.FirebaseLogEvents;

import cz.msebera.android.httpclient.Header;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class RemoveObjectActivity extends AppCompatActivity {
    /**
     * originalBitmap is the input kept for Reset, maskBitmap is the stroke snapshot taken at each
     * apply, and tempBitmap holds the latest server result until Done hands it off.
     */
    private Bitmap originalBitmap, maskBitmap, tempBitmap;
    /**
     * isEraserMode decides which preference key and size setter the seek bar drives; isDone gates
     * btnDone and is set only by a successful response.
     */
    private boolean isEraserMode = false, isDone = false ;
    private ActivityRemoveObjectBinding x;
    private AutoAdjustImageView drawingView;
    /**
     * client and params are rebuilt for every request; the primary failure callback reassigns both
     * for the backup call.
     */
    private AsyncHttpClient client;
    private RequestParams params;
    /**
     * One loader dialog, built in onCreate, is shared by every request; it is dismissed on a
     * success or on the backup's failure.
     */
    private Dialog dialog;
    private PreferenceManager preferenceManager;
    /**
     * Holds this activity so anonymous listeners, where this means the listener, can pass it as a
     * Context.
     */
    private RemoveObjectActivity activity;
    /**
     * Stays null when the "type" extra is absent.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        x = ActivityRemoveObjectBinding.inflate(getLayoutInflater());
        setContentView(x.getRoot());
        activity = this;
        preferenceManager = new PreferenceManager(this);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.background_color_main));
        if(getIntent().hasExtra("type")){
            type = getIntent().getStringExtra("type");
        }

        // Lets content draw behind the status bar, which is made transparent on the next line.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.ad_bg));

        // The same view the binding exposes as scratchPad; it both displays the image and records
        // the mask strokes.
        drawingView = findViewById(R.id.scratch_pad);

        // The result is set before the confirm dialog, so it stays RESULT_CANCELED even if the
        // user picks No and stays on screen.
        x.close.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            onBackPressed();
        });


        // The shared static Bitmap is used directly, not copied.
        originalBitmap = Constant.afterBitmaps;
        drawingView.setImageBitmap(originalBitmap);


        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loader_change_background_activity);
        ((TextView) dialog.findViewById(R.id.txtNames)).setText("Remove Object...");
        // Being cancelable, the loader can be dismissed by back while the request keeps running;
        // its callbacks still update the view.
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // From API 33 back events go through this dispatcher, so it routes them to onBackPressed
        // to show the same exit confirmation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new OnBackInvokedCallback() {
                @Override
                public void onBackInvoked() {
                    onBackPressed();
                }
            });
        }


        x.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.show();

                // The mask is captured once here and reused by the backup request, so both calls
                // send the same strokes.
                maskBitmap = drawingView.getBitmap();

                        FirebaseLogEvents.getInstance(activity).setEvent("remove_object_apply_from_remove_object_screen");
                        params = new RequestParams();
                        FirebaseLogEvents.getInstance(activity).setEvent("api_call_from_remove_object_screen");
                        // Uploads the view as rendered on screen, sized to its visible rectangle,
                        // rather than originalBitmap's own pixels.
                        String filePath = BitmapUtils.createTempImage(activity, getVisibleBitmap(x.scratchPad));
                        File file = new File(filePath);


                        String filePathBrush = BitmapUtils.createTempImage(activity, maskBitmap);
                        File fileBrush = new File(filePathBrush);


                        // The image is recompressed as JPEG at quality 100 and the mask as PNG,
                        // which keeps the mask lossless, in both the branch for files over 100,000
                        // bytes and the other one.
                        if (file.length() > 100000) {
                            try {

                                Compressor compressor = new Compressor(RemoveObjectActivity.this);

                                compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                                compressor.setQuality(100);

                                File compressedImageFile = compressor.compressToFile(file, file.getName());

                                Compressor compressorAfter = new Compressor(RemoveObjectActivity.this);

                                compressorAfter.setCompressFormat(Bitmap.CompressFormat.PNG);
                                compressorAfter.setQuality(100);

                                File compressedImageFileBrush = compressorAfter.compressToFile(fileBrush, fileBrush.getName());

                                // Primary endpoint field names; the backup request uses "image"
                                // and "mask" instead.
                                params.put("original_preview_image", compressedImageFile);
                                params.put("mask_brush", compressedImageFileBrush);
                            } catch (FileNotFoundException e) {
                                // I/O failures are rethrown unchecked and nothing in this click
                                // handler catches them, so the loader has no dismiss path for
                                // them.
                                throw new RuntimeException(e);
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }

                        } else {

                            try {
                                Compressor compressor = new Compressor(RemoveObjectActivity.this);

                                compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                                compressor.setQuality(100);

                                File compressedImageFile = compressor.compressToFile(file, file.getName());


                                Compressor compressorAfter = new Compressor(RemoveObjectActivity.this);
                                compressorAfter.setCompressFormat(Bitmap.CompressFormat.PNG);
                                compressorAfter.setQuality(100);

                                File compressedImageFileBrush = compressorAfter.compressToFile(fileBrush, fileBrush.getName());

                                params.put("original_preview_image", compressedImageFile);
                                params.put("mask_brush", compressedImageFileBrush);

                            } catch (FileNotFoundException e) {
                                throw new RuntimeException(e);
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }

                        }

                        client = new AsyncHttpClient();
                        client.setTimeout(9999999);
                        client.addHeader("Accept", "application/json");
                        // Only the primary request sends the Accept and bearer Authorization
                        // headers; the backup client sends neither.
                        client.addHeader("Authorization", "Bearer " + Constant.EnhanceAuthorization);
                        client.post(Constant.Remove_Object_URL, params, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] response) {


                                byte[] decodedString;
                                try {
                                    // The reply is read as UTF-8 JSON into RemoveObjectModel,
                                    // whose edited_image.image is a base64 string that may carry a
                                    // data URI prefix.
                                    String json = new String(response, StandardCharsets.UTF_8);
                                    Gson gson = new Gson();
                                    RemoveObjectModel removeObjectModel = gson.fromJson(json, RemoveObjectModel.class);
                                    String image = removeObjectModel.edited_image.image;
                                    // Strips a PNG or JPEG data URI prefix, e.g.
                                    // "data:image/png;base64,ABCD" becomes "ABCD"; any other
                                    // prefix is left and fails decoding.
                                    if (image.startsWith("data:image/png;base64,")) {
                                        image = image.replace("data:image/png;base64,", "");

                                    } else
                                    if (image.startsWith("data:image/jpeg;base64,")) {
                                        image = image.replace("data:image/jpeg;base64,", "");

                                    }

                                    // Base64.DEFAULT accepts line breaks; invalid input throws
                                    // IllegalArgumentException, a RuntimeException caught below,
                                    // as are a null field or a JSON syntax error.
                                    decodedString = Base64.decode(image, Base64.DEFAULT);
                                } catch (RuntimeException e) {
                                    // Not JSON, no edited_image.image, or not base64: a failure.
                                    onFailure(statusCode, headers, response, e);
                                    // Returning keeps the success steps from running after
                                    // onFailure has started the backup request.
                                    return;
                                }

                                // Strokes are cleared before the result is shown so the next apply
                                // starts with an empty mask.
                                drawingView.clear();
                                isDone = true;
                                // If the bytes are not a decodable image, tempBitmap becomes null
                                // while isDone is already true.
                                tempBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                drawingView.setImageBitmap(tempBitmap);

                                dialog.dismiss();
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                // Any primary failure, HTTP or parsing, is logged and then retried
                                // once against the backup endpoint.
                                Log.e("Response Final: ", String.valueOf(error.getMessage()));


                                FirebaseLogEvents.getInstance(activity).setEvent("backup_api_call_from_remove_object_screen");
                                params = new RequestParams();
                                // The view is rendered again here, while the mask reuses the
                                // snapshot taken in the click handler.
                                String filePath = BitmapUtils.createTempImage(activity, getVisibleBitmap(x.scratchPad));
                                File file = new File(filePath);

                                String filePathBrush = BitmapUtils.createTempImage(activity, maskBitmap);
                                File fileBrush = new File(filePathBrush);


                                // Same recompression as the primary path: JPEG at quality 100 for
                                // the image, PNG for the mask.
                                if (file.length() > 100000) {
                                    try {

                                        Compressor compressor = new Compressor(RemoveObjectActivity.this);

                                        compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                                        compressor.setQuality(100);

                                        File compressedImageFile = compressor.compressToFile(file, file.getName());

                                        Compressor compressorAfter = new Compressor(RemoveObjectActivity.this);
                                        compressorAfter.setCompressFormat(Bitmap.CompressFormat.PNG);
                                        compressorAfter.setQuality(100);

                                        File compressedImageFileMask = compressorAfter.compressToFile(fileBrush, fileBrush.getName());

                                        params.put("image", compressedImageFile);
                                        params.put("mask", compressedImageFileMask);

                                    } catch (FileNotFoundException e) {
                                        // As in the primary path, these unchecked rethrows are not
                                        // caught in this callback.
                                        throw new RuntimeException(e);
                                    } catch (IOException e) {
                                        throw new RuntimeException(e);
                                    }

                                } else {

                                    try {
                                        Compressor compressor = new Compressor(RemoveObjectActivity.this);

                                        compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                                        compressor.setQuality(100);

                                        File compressedImageFile = compressor.compressToFile(file, file.getName());
                                        Compressor compressorAfter = new Compressor(RemoveObjectActivity.this);
                                        compressorAfter.setCompressFormat(Bitmap.CompressFormat.PNG);
                                        compressorAfter.setQuality(100);

                                        File compressedImageFileMask = compressorAfter.compressToFile(fileBrush, fileBrush.getName());

                                        params.put("image", compressedImageFile);
                                        params.put("mask", compressedImageFileMask);

                                    } catch (FileNotFoundException e) {
                                        throw new RuntimeException(e);
                                    } catch (IOException e) {
                                        throw new RuntimeException(e);
                                    }

                                }

                                // A fresh client is created, so the primary request's headers are
                                // not carried over.
                                client = new AsyncHttpClient();
                                client.setTimeout(9999999);

                                client.post(Constant.RemoveObjectBackupApi, params, new AsyncHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                                        FirebaseLogEvents.getInstance(activity).setEvent("backup_api_success_from_remove_object_screen");
                                        // The backup endpoint returns raw image bytes, decoded
                                        // directly without JSON or base64.
                                        tempBitmap = BitmapFactory.decodeByteArray(response, 0, response.length);

                                        drawingView.clear();
                                        isDone = true;
                                        drawingView.setImageBitmap(tempBitmap);

                                        dialog.dismiss();

                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                        Log.e("Response Final: ", String.valueOf(error.getMessage()));
                                        FirebaseLogEvents.getInstance(activity).setEvent("backup_api_fail_from_remove_object_screen");
                                        // On the backup's failure only the loader closes; the
                                        // image, strokes and isDone stay as they were.
                                        dialog.dismiss();
                                    }
                                });


                            }
                        });


            }
        });

        // Taps do nothing until a request has succeeded and set isDone.
        x.btnDone.setOnClickListener(v -> {

            if (isDone == true) {
                FirebaseLogEvents.getInstance(this).setEvent("done_tapped_from_from_remove_object_screen");
                // With a "type" extra the flow continues to ResultActivity, forwarding type and
                // beforepath; without it the result returns to the caller as RESULT_OK.
                if (getIntent().hasExtra("type")) {
                    Constant.afterBitmaps = tempBitmap;
                    setResult(RESULT_CANCELED);
                    // The field is cleared after handing the bitmap over; Constant.afterBitmaps
                    // still refers to it.
                    tempBitmap = null;
                    startActivity(new Intent(this, ResultActivity.class).putExtra("type", type).putExtra("beforepath", getIntent().getStringExtra("beforepath")));
                    finish();
                } else {
                    Constant.afterBitmaps = tempBitmap;
                    setResult(RESULT_OK);
                    tempBitmap = null;
                    finish();
                }
            }

        });


        // Pen is selected first, before the seek bar listener exists, so restoring its size here
        // writes nothing back to preferences.
        selectTool("Pen");
        x.pen.setOnClickListener(v -> {
            x.txtSelectedFunction.setText("Pen Size");
            selectTool("Pen");
        });
        x.eraser.setOnClickListener(v -> {
            x.txtSelectedFunction.setText("Eraser Size");
            selectTool("Eraser");
        });

        // Progress is saved under the key of the active tool, so switching tools restores each
        // tool's own last size.
        x.seekBarLuminosite.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (isEraserMode) {
                    // commit writes the preference synchronously on each progress change.
                    preferenceManager.editor.putFloat("EraserSize", progress).commit();
                    drawingView.setEraserSize(progress);
                } else {
                    preferenceManager.editor.putFloat("PenSize", progress).commit();
                    drawingView.setPenSize(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Reset restores the original image and clears strokes but leaves isDone and tempBitmap
        // untouched, so Done still hands over the last result.
        x.btnReset.setOnClickListener(v -> {
            drawingView.clear();
            drawingView.setImageBitmap(originalBitmap);
        });
        // Undo and redo are left to the drawing view's own history.
        x.btnBackward.setOnClickListener(v ->
                drawingView.undo());

        x.btnForward.setOnClickListener(v ->
                drawingView.redo());


    }


    /* Switch between pen and eraser mode and update the bottom panel */
    private void selectTool(String tool) {

        // Any string other than "Pen" selects the eraser. isEraserMode is set before setProgress
        // so that, if the listener fires, it writes to the key of the tool being selected.
        if (tool.equals("Pen")) {
            isEraserMode = false;
            // A tool with no stored size starts at 50; the float is truncated to an int for the
            // seek bar, e.g. 37.0 becomes 37.
            x.seekBarLuminosite.setProgress((int) preferenceManager.pref.getFloat("PenSize", 50));
            x.penImage.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            x.penText.setTextColor(getResources().getColor(R.color.white));
            x.eraserImage.setColorFilter(getResources().getColor(R.color.Thumbcolor1), PorterDuff.Mode.SRC_IN);
            x.eraserText.setTextColor(getResources().getColor(R.color.Thumbcolor1));

            // The pen is initialized before its size and color are applied; the eraser path
            // follows the same order.
            drawingView.initializePen();
            drawingView.setPenSize(preferenceManager.pref.getFloat("PenSize", 50));
            drawingView.setPenColor(getResources().getColor(R.color.white1));
        } else {
            isEraserMode = true;
            x.seekBarLuminosite.setProgress((int) preferenceManager.pref.getFloat("EraserSize", 50));
            x.penImage.setColorFilter(getResources().getColor(R.color.Thumbcolor1), PorterDuff.Mode.SRC_IN);
            x.penText.setTextColor(getResources().getColor(R.color.Thumbcolor1));
            x.eraserImage.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            x.eraserText.setTextColor(getResources().getColor(R.color.white));

            drawingView.initializeEraser();
            drawingView.setEraserSize(preferenceManager.pref.getFloat("EraserSize", 50));
        }
    }

    /**
     * Returns null when the view has no drawable. The bitmap takes the size of the view's visible
     * rectangle, so a 1080x1200 view with 200 pixels off screen gives a 1080x1000 bitmap, and draw
     * paints from the view's origin, cutting off the hidden 200 rows. A fully hidden view yields a
     * zero-sized rectangle, for which Bitmap.createBitmap throws IllegalArgumentException.
     */
    public static Bitmap getVisibleBitmap(ImageView imageView) {
        // Check if there is a drawable
        if (imageView.getDrawable() == null) {
            return null; // Return null if there is no drawable
        }

        // Get the visible bounds of the ImageView
        Rect bounds = new Rect();
        imageView.getGlobalVisibleRect(bounds);

        // Draw the view into a bitmap of the visible size
        Bitmap bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        imageView.draw(canvas);

        return bitmap;
    }

    /**
     * Runs only for configuration changes the activity handles itself; it reapplies theme colors
     * from resources that may have changed, such as on a day or night switch.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig)



    {
        super.onConfigurationChanged(newConfig);

        // Set background color dynamically based on the current theme
        x.mainBackground.setBackgroundColor(getResources().getColor(R.color.background_color));


        x.txtTitle.setTextColor(getResources().getColor(R.color.Thumbcolor1));
        x.bottomTitle.setTextColor(getResources().getColor(R.color.Thumbcolor1));
        x.btnDone.setTextColor(getResources().getColor(R.color.white));
        x.txtSelectedFunction.setTextColor(getResources().getColor(R.color.Thumbcolor1));

        x.btnBackward.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        x.btnForward.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        x.close.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        x.done.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));


        // The bottom panel background is fetched again so it resolves against the new
        // configuration.
        Drawable background = ContextCompat.getDrawable(activity, R.drawable.new_box_edittext);
        background.setChangingConfigurations(newConfig.uiMode);
        x.bottemLayout.setBackground(background);


        // Repeats selectTool's highlight for the current tool so the new theme colors apply
        // without resetting sizes or the drawing mode.
        if (isEraserMode) {
            x.penImage.setColorFilter(getResources().getColor(R.color.Thumbcolor1), PorterDuff.Mode.SRC_IN);
            x.penText.setTextColor(getResources().getColor(R.color.Thumbcolor1));
            x.eraserImage.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            x.eraserText.setTextColor(getResources().getColor(R.color.white));
        } else {
            x.penImage.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            x.penText.setTextColor(getResources().getColor(R.color.white));
            x.eraserImage.setColorFilter(getResources().getColor(R.color.Thumbcolor1), PorterDuff.Mode.SRC_IN);
            x.eraserText.setTextColor(getResources().getColor(R.color.Thumbcolor1));
        }

        x.seekBarLuminosite.setThumb(ResourcesCompat.getDrawable(getResources(), R.drawable.progress_thumb, null));   // Thumb drawable
        // Assumes the seek bar's progress drawable is a LayerDrawable; only its progress layer is
        // tinted white.
        LayerDrawable progressDrawable = (LayerDrawable) x.seekBarLuminosite.getProgressDrawable();
        Drawable progress = progressDrawable.findDrawableByLayerId(android.R.id.progress);
        progress.setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN);


        // Set status bar color dynamically based on the current theme
        getWindow().setStatusBarColor(getResources().getColor(R.color.background_color));
        // Set navigation bar color dynamically based on the current theme
        getWindow().setNavigationBarColor(getResources().getColor(R.color.background_color_main));


        // Each setSystemUiVisibility call replaces the whole flag set, so the layout flags from
        // onCreate are not carried over; in light mode, API 26+ also asks for dark navigation bar
        // icons.
        int currentNightMode = getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            // Night mode is active, use dark mode
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            // Night mode is not active, use light mode
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }


    }

    /**
     * References are dropped so the bitmaps and pending request objects can be collected;
     * tempBitmap is not cleared here, and the gc call is only a hint to the runtime.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onDestroy() {

        originalBitmap = null;
        maskBitmap = null;

        params = null;
        client = null;

        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Every back route shows this confirmation; it cannot be dismissed by touch or back, so the
     * user must pick Yes or No.
     */
    @Override
    public void onBackPressed() {

        // This local dialog hides the loader field; the loader is not touched here.
        Dialog dialog = new Dialog(this, R.style.ThemeOverlay_App_MaterialAlertDialog);
        dialog.setContentView(R.layout.fragment_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.btnYes).setOnClickListener(v -> {
            FirebaseLogEvents.getInstance(activity).setEvent("back_from_remove_object_screen");
            dialog.dismiss();
            // Only Yes runs the default back handling, which finishes the activity.
            super.onBackPressed();
        });
        dialog.findViewById(R.id.btnNo).setOnClickListener(v -> dialog.dismiss());
        dialog.show();


    }
}
