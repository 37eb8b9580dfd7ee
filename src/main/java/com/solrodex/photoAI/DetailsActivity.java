/*
 * Shows the guide screen for one photo tool, chosen by the "type" extra, with suitable and
 * unsuitable example images, and opens a picker for one photo or, for subscribers and first-time
 * users, up to five after a media permission check. Each inner upload task posts the prepared
 * image through the shared params and client. It then hands the returned token or file name to
 * getImage, which polls a download URL, writes the result under Constant.filePath2 and calls
 * newActivity. RotateImage fills Constant.beforeBitmaps and beforepath before DetailsToolStarter
 * runs. onCreate must run first, since it builds the dialogs, the offer sheet and the click wiring
 * everything else uses.
 */
package com.solrodex.photoAI;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.BitmapUtils;
import com.solrodex.photoAI.ads.ColorResponse;
import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.databinding.ActivityDetailsBinding;
import com.solrodex.photoAI.databinding.BottomSheetDialogMultiplePhotoProBinding;
import com.solrodex.photoAI.events.FirebaseLogEvents;
import com.nguyenhoanglam.imagepicker.model.CustomColor;
import com.nguyenhoanglam.imagepicker.model.CustomMessage;
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerKt;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerLauncher;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;
import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The activity is its own click listener for action_btn and multiple_btn. Its many public fields
 * are shared state read by the anonymous listeners, by the inner AsyncTask classes and by the
 * helper objects built with this activity, such as ImagePickerHostProvider,
 * DetailsPickerResultCallback, DetailsSaveThread and DetailsToolStarter.
 */
public class DetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Headings above the two example rows, filled by setTextAns with the strings chosen in the
     * onCreate switch.
     */
    public TextView ans_suitable;
    public TextView ans_not_suitable;

    public LinearLayout action_btn;

    public LinearLayout multiple_btn;

    /**
     * Tool label from the "type" Intent extra. It sets the title, selects the example images in
     * onCreate, and picks the download URL and file suffix in getImage. A missing extra makes the
     * switch in onCreate throw a NullPointerException, because switching on a null String throws.
     */
    public String type;

    public TextView title;
    /**
     * One RequestParams created in onCreate and reused by every upload task and by getImage. It is
     * never cleared in this class, so entries put by one task are still present when the next task
     * or getImage sends it.
     */
    public RequestParams params;
    /**
     * Starts true. Leaving through back sets it false, and newActivity does nothing while it is
     * false. onActivityResult sets it true again for request code 101010.
     */
    public boolean backed = true;
    /**
     * Cancelled, when non-null, by either button of the back-confirmation dialog.
     */
    public RequestHandle requestHandle;
    /**
     * Full-screen loading dialog built in onCreate from R.layout.loading_dialog. Whether it is
     * showing decides what back does and whether getImage keeps polling after a 404.
     */
    public Dialog dialog;
    /**
     * Image inside the loading dialog. It blinks while an upload runs and shows the downloaded
     * result once getImage succeeds.
     */
    public ImageView prog_image;

    /**
     * Path of the temp file RotateImage writes from the rotated input. downloadFiles passes it to
     * saveFile as the source path of the history row.
     */
    public String beforepath;

    /**
     * Confirmation dialog, built anew on each back press while the loading dialog's progress
     * layout is visible.
     */
    public Dialog dialogs;
    public ActivityDetailsBinding binding;

    /**
     * Views inside the loading dialog, looked up once in onCreate after its content view is set.
     */
    public LinearLayout btn_start;
    public LinearLayout bottomLayout;

    /**
     * Both are set to this in onCreate and used by inner listeners and tasks. They are null until
     * onCreate runs.
     */
    public DetailsActivity context;
    public DetailsActivity activity;

    /**
     * Created in onCreate. A subscription skips the multiple-photo offer and hides the upgrade
     * text.
     */
    public PreferenceManager preferenceManager;

    /**
     * Holds "single_photo" or "multiple_photo", set by onClick before any permission request.
     * selectMultipleImage calls equals on it, so it must be set before that method runs, and there
     * it picks a picker limit of 5 or 1.
     */
    public String btnSelection;

    /**
     * Short key from the onCreate switch, appended to analytics event names and to the
     * PremiumActivity "from" extra, e.g. "enhance" gives "upgrade_now_from_enhance". Ageing and
     * Childish leave it null, which string concatenation renders as "null".
     */
    public String selectedFunction;

    /**
     * Ad container inside the loading dialog. EnhanceImage, PhotoRestore, Cartoonize and Denoising
     * make it visible when their upload starts.
     */
    public LinearLayout nativeAdDialog;

    /**
     * Made visible by getImage's onStart only for non-subscribers whose first-time flag is false,
     * and always hidden for the Remove_bg type.
     */
    public TextView upgradeTxt;

    /**
     * Current HTTP client. Every upload task and every getImage call assign a fresh instance, so
     * cancelAllRequests on this field reaches only requests made through the latest one.
     */
    public AsyncHttpClient client;

    /**
     * Offer sheet for multiple photos, built in onCreate with photoProBinding's root as content.
     * onClick shows it and wires its two buttons.
     */
    public BottomSheetDialog bottomSheetDialog;
    public BottomSheetDialogMultiplePhotoProBinding photoProBinding;
    /**
     * Registered as a field initializer, so registration happens while the activity is
     * constructed, before onCreate. Every picker launch in this class goes through this one
     * launcher, with a config built at the call site.
     */
    public final ImagePickerLauncher imagePickerLauncher = ImagePickerKt.registerImagePicker(
            this,
            new ImagePickerHostProvider(this, 1),
            new DetailsPickerResultCallback(this)
    );


    /**
     * Checks the media permission, then opens the picker for several photos (limit 5) when
     * btnSelection is "multiple_photo" and for one photo (limit 1) otherwise. onClick calls it for
     * subscribers, and the offer sheet's start button calls it for first-time users. A denied
     * permission shows a dialog that links to the app's settings instead.
     */
    public void selectMultipleImage() {
        // SDK_INT above 32 means API 33 or later, where READ_MEDIA_IMAGES replaces the storage
        // permissions. Older versions request read and write external storage instead.
        if (Build.VERSION.SDK_INT > 32) {
            // Dexter requests the permission set and reports the outcome once to the listener
            // below. Permissions that are already granted are reported without a system prompt.
            Dexter.withContext(this)
                    .withPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // The report covers every requested permission, so a single denied one
                            // falls into the settings dialog.
                            if (report.areAllPermissionsGranted()) {

                                if (btnSelection.equals("multiple_photo")) {
                                    // Output folder for the multiple-photo flow. mkdirs signals
                                    // failure by returning false rather than throwing, so the
                                    // catch only turns thrown exceptions, such as a
                                    // SecurityException, into an unchecked one.
                                    File src = new File(Constant.filePath3);
                                    try {
                                        if (!src.exists()) {
                                            src.mkdirs();
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                    // White bars and background with black toolbar icon, title and
                                    // done text. Every picker config in this class uses these same
                                    // colors.
                                    CustomColor customColor = new CustomColor();
                                    customColor.setStatusBar("#ffffff");
                                    customColor.setToolbar("#ffffff");
                                    customColor.setBackground("#ffffff");
                                    customColor.setToolbarIcon("#000000");
                                    customColor.setToolbarTitle("#000000");
                                    customColor.setDoneButtonTitle("#000000");

                                    CustomMessage customMessage = new CustomMessage();
                                    // Text shown when the user tries to pass the limit. It matches
                                    // setLimitSize(5) below.
                                    customMessage.setReachLimitSize("You can select up to 5 images");
                                    ImagePickerConfig config = new ImagePickerConfig();
                                    config.setCustomColor(customColor);
                                    config.setFolderMode(false);
                                    config.setFolderTitle("Gallery");
                                    config.setDoneButtonTitle("Done");
                                    config.setAlwaysShowDoneButton(true);
                                    // Multi-select mode stays on even where the limit is 1. In
                                    // that case the limit alone caps the selection.
                                    config.setSingleSelectMode(false);
                                    config.setShowCamera(false);
                                    config.setUnselectAllEnabled(false);
                                    config.setCustomMessage(customMessage);
                                    // Up to five images. Folder mode and the camera tile are off,
                                    // so the picker opens as one flat gallery grid.
                                    config.setLimitSize(5);
                                    // The result comes back to DetailsPickerResultCallback, given
                                    // at registration.
                                    imagePickerLauncher.launch(config);

                                } else {
                                    CustomColor customColor = new CustomColor();
                                    customColor.setStatusBar("#ffffff");
                                    customColor.setToolbar("#ffffff");
                                    customColor.setBackground("#ffffff");
                                    customColor.setToolbarIcon("#000000");
                                    customColor.setToolbarTitle("#000000");
                                    customColor.setDoneButtonTitle("#000000");

                                    CustomMessage customMessage = new CustomMessage();
                                    customMessage.setReachLimitSize("You can select up to 1 images");
                                    ImagePickerConfig config = new ImagePickerConfig();
                                    config.setCustomColor(customColor);
                                    config.setFolderMode(false);
                                    config.setFolderTitle("Gallery");
                                    config.setDoneButtonTitle("Done");
                                    config.setAlwaysShowDoneButton(true);
                                    config.setSingleSelectMode(false);
                                    config.setShowCamera(false);
                                    config.setUnselectAllEnabled(false);
                                    config.setCustomMessage(customMessage);
                                    // Same picker as above, capped at one image.
                                    config.setLimitSize(1);
                                    imagePickerLauncher.launch(config);
                                }

                            } else {
                                // Permissions denied, show dialog
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("Permissions required!");
                                builder.setMessage("Please grant the Photos permission to access photos in the Settings app.");

                                // Html.fromHtml only colors the button label blue. The button
                                // opens this app's details page in system settings, where the
                                // permission can be granted by hand. The picker is not reopened on
                                // return, so the user has to tap again.
                                builder.setPositiveButton(Html.fromHtml("<font color='#007AFF'>Goto Settings</font>"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Open app settings
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // The "package" scheme with this app's own package name
                                        // targets its settings page rather than a general settings
                                        // screen.
                                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                        intent.setData(uri);
                                        activity.startActivity(intent);
                                    }
                                });

                                builder.setNegativeButton(Html.fromHtml("<font color='#007AFF'>Cancel</font>"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancel only closes the dialog. Nothing else happens
                                        // until the next tap.
                                        dialog.dismiss();
                                    }
                                });

                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continuing at once shows the system prompt again, with no
                            // explanation screen first.
                            token.continuePermissionRequest(); // Continue with the permission requests
                        }
                    })
                    .check();

        } else {

            // Before API 33, both storage permissions are requested together, and both must be
            // granted.
            Dexter.withContext(this)
                    .withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {

                                // After the grant, this branch repeats the API 33 branch with the
                                // same folder, colors and limits.
                                if (btnSelection.equals("multiple_photo")) {
                                    File src = new File(Constant.filePath3);
                                    try {
                                        if (!src.exists()) {
                                            src.mkdirs();
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }

                                    CustomColor customColor = new CustomColor();
                                    customColor.setStatusBar("#ffffff");
                                    customColor.setToolbar("#ffffff");
                                    customColor.setBackground("#ffffff");
                                    customColor.setToolbarIcon("#000000");
                                    customColor.setToolbarTitle("#000000");
                                    customColor.setDoneButtonTitle("#000000");

                                    CustomMessage customMessage = new CustomMessage();
                                    customMessage.setReachLimitSize("You can select up to 5 images");
                                    ImagePickerConfig config = new ImagePickerConfig();
                                    config.setCustomColor(customColor);
                                    config.setFolderMode(false);
                                    config.setFolderTitle("Gallery");
                                    config.setDoneButtonTitle("Done");
                                    config.setAlwaysShowDoneButton(true);
                                    config.setSingleSelectMode(false);
                                    config.setShowCamera(false);
                                    config.setUnselectAllEnabled(false);
                                    config.setCustomMessage(customMessage);
                                    config.setLimitSize(5);
                                    imagePickerLauncher.launch(config);
                                } else {
                                    CustomColor customColor = new CustomColor();
                                    customColor.setStatusBar("#ffffff");
                                    customColor.setToolbar("#ffffff");
                                    customColor.setBackground("#ffffff");
                                    customColor.setToolbarIcon("#000000");
                                    customColor.setToolbarTitle("#000000");
                                    customColor.setDoneButtonTitle("#000000");

                                    CustomMessage customMessage = new CustomMessage();
                                    customMessage.setReachLimitSize("You can select up to 1 images");
                                    ImagePickerConfig config = new ImagePickerConfig();
                                    config.setCustomColor(customColor);
                                    config.setFolderMode(false);
                                    config.setFolderTitle("Gallery");
                                    config.setDoneButtonTitle("Done");
                                    config.setAlwaysShowDoneButton(true);
                                    config.setSingleSelectMode(false);
                                    config.setShowCamera(false);
                                    config.setUnselectAllEnabled(false);
                                    config.setCustomMessage(customMessage);
                                    config.setLimitSize(1);
                                    imagePickerLauncher.launch(config);
                                }

                            } else {
                                // Permissions denied, show dialog
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("Permissions required!");
                                builder.setMessage("Please grant the Photos permission to access photos in the Settings app.");

                                builder.setPositiveButton(Html.fromHtml("<font color='#007AFF'>Goto Settings</font>"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Open app settings
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                        intent.setData(uri);
                                        activity.startActivity(intent);
                                    }
                                });

                                builder.setNegativeButton(Html.fromHtml("<font color='#007AFF'>Cancel</font>"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest(); // Continue with the permission requests
                        }
                    })
                    .check();

        }


    }

    /**
     * Reads only the image header: inJustDecodeBounds fills outWidth and outHeight without
     * allocating pixels. Returns true when either side exceeds 1500, so 1600x900 is true while
     * 1500x1500 is false. If the file can't be decoded, both values are -1 and the result is
     * false. The upload tasks use it to decide whether to compress first.
     */
    public static boolean isImageHighResolution(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;

        int HIGH_RESOLUTION_THRESHOLD = 1500;

        return imageWidth > HIGH_RESOLUTION_THRESHOLD || imageHeight >HIGH_RESOLUTION_THRESHOLD;
    }

    /**
     * Handles both buttons. For a single photo it logs, makes the folders and opens the picker
     * capped at one. For multiple photos it logs and makes the folder, then sends subscribers to
     * selectMultipleImage, first-time users to the offer sheet and everyone else to
     * PremiumActivity. Each path first checks the media permission for the running API level.
     */
    @Override
    public void onClick(View view) {
        // Any view other than action_btn counts as the multiple button. onCreate registers this
        // listener on those two views only.
        if (view.getId() == R.id.action_btn) {

            // Set before the permission request, so code that later reads btnSelection sees the
            // single mode.
            btnSelection = "single_photo";

            if (Build.VERSION.SDK_INT > 32) {
                Dexter.withContext(this)
                        .withPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    // The event name ends with the tool key, e.g.
                                    // "single_photo_tapped_from_photo_enhance".
                                    FirebaseLogEvents.getInstance(activity).setEvent("single_photo_tapped_from_photo_" + selectedFunction);
                                    // filePath2 is where saveFile and getImage write results, so
                                    // it has to exist before any output is saved.
                                    File src = new File(Constant.filePath);
                                    File src2 = new File(Constant.filePath2);
                                    try {
                                        if (!src.exists()) {
                                            src.mkdirs();
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                    try {
                                        if (!src2.exists()) {
                                            src2.mkdirs();
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }

                                    CustomColor customColor = new CustomColor();
                                    customColor.setStatusBar("#ffffff");
                                    customColor.setToolbar("#ffffff");
                                    customColor.setBackground("#ffffff");
                                    customColor.setToolbarIcon("#000000");
                                    customColor.setToolbarTitle("#000000");
                                    customColor.setDoneButtonTitle("#000000");

                                    CustomMessage customMessage = new CustomMessage();
                                    customMessage.setReachLimitSize("You can select up to 1 images");
                                    ImagePickerConfig config = new ImagePickerConfig();
                                    config.setCustomColor(customColor);
                                    config.setFolderMode(false);
                                    config.setFolderTitle("Gallery");
                                    config.setDoneButtonTitle("Done");
                                    config.setAlwaysShowDoneButton(true);
                                    config.setSingleSelectMode(false);
                                    config.setShowCamera(false);
                                    config.setUnselectAllEnabled(false);
                                    config.setCustomMessage(customMessage);
                                    config.setLimitSize(1);
                                    // Single photos launch the picker from here rather than
                                    // through selectMultipleImage.
                                    imagePickerLauncher.launch(config);
                                } else {
                                    // Permissions denied, show dialog
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle("Permissions required!");
                                    builder.setMessage("Please grant the Photos permission to access photos in the Settings app.");

                                    builder.setPositiveButton(Html.fromHtml("<font color='#007AFF'>Goto Settings</font>"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Open app settings
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                            intent.setData(uri);
                                            activity.startActivity(intent);
                                        }
                                    });

                                    builder.setNegativeButton(Html.fromHtml("<font color='#007AFF'>Cancel</font>"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest(); // Continue with the permission requests
                            }
                        })
                        .check();

            } else {

                // Pre-API 33 version of the branch above, using the storage permissions. The flow
                // after the grant is the same.
                Dexter.withContext(this)
                        .withPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    FirebaseLogEvents.getInstance(activity).setEvent("single_photo_tapped_from_photo_" + selectedFunction);
                                    File src = new File(Constant.filePath);
                                    File src2 = new File(Constant.filePath2);
                                    try {
                                        if (!src.exists()) {
                                            src.mkdirs();
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                    try {
                                        if (!src2.exists()) {
                                            src2.mkdirs();
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                    CustomColor customColor = new CustomColor();
                                    customColor.setStatusBar("#ffffff");
                                    customColor.setToolbar("#ffffff");
                                    customColor.setBackground("#ffffff");
                                    customColor.setToolbarIcon("#000000");
                                    customColor.setToolbarTitle("#000000");
                                    customColor.setDoneButtonTitle("#000000");

                                    CustomMessage customMessage = new CustomMessage();
                                    customMessage.setReachLimitSize("You can select up to 1 images");
                                    ImagePickerConfig config = new ImagePickerConfig();
                                    config.setCustomColor(customColor);
                                    config.setFolderMode(false);
                                    config.setFolderTitle("Gallery");
                                    config.setDoneButtonTitle("Done");
                                    config.setAlwaysShowDoneButton(true);
                                    config.setSingleSelectMode(false);
                                    config.setShowCamera(false);
                                    config.setUnselectAllEnabled(false);
                                    config.setCustomMessage(customMessage);
                                    config.setLimitSize(1);
                                    imagePickerLauncher.launch(config);
                                } else {
                                    // Permissions denied, show dialog
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle("Permissions required!");
                                    builder.setMessage("Please grant the Photos permission to access photos in the Settings app.");

                                    builder.setPositiveButton(Html.fromHtml("<font color='#007AFF'>Goto Settings</font>"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Open app settings
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                            intent.setData(uri);
                                            activity.startActivity(intent);
                                        }
                                    });

                                    builder.setNegativeButton(Html.fromHtml("<font color='#007AFF'>Cancel</font>"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest(); // Continue with the permission requests
                            }
                        })
                        .check();

            }


        } else {
            // Set before the request, so selectMultipleImage later reads the multiple mode and
            // applies the limit of five.
            btnSelection = "multiple_photo";

            if (Build.VERSION.SDK_INT > 32) {
                Dexter.withContext(this)
                        .withPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    FirebaseLogEvents.getInstance(activity).setEvent("multiple_photo_tapped_from_photo_" + selectedFunction);
                                    File src = new File(Constant.filePath3);
                                    try {
                                        if (!src.exists()) {
                                            src.mkdirs();
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                    // A DatabaseUser is built on each tap. Its getIsFirstTime
                                    // result decides whether the free offer sheet appears.
                                    DatabaseUser user = new DatabaseUser(context);
                                    // Subscribers go straight to selectMultipleImage. That method
                                    // checks the same permissions again, and since they are
                                    // already granted, no second prompt appears.
                                    if (preferenceManager.isSubscription()) {
                                        selectMultipleImage();
                                    } else if (user.getIsFirstTime()) {
                                        // Only the sheet's two buttons close it from the user's
                                        // side, because it is not cancelable. A configuration
                                        // change also dismisses it. The listeners are set again on
                                        // every tap, replacing the previous ones rather than
                                        // adding more.
                                        bottomSheetDialog.show();
                                        photoProBinding.btnStart.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                bottomSheetDialog.dismiss();
                                                selectMultipleImage();
                                            }
                                        });
                                        photoProBinding.closeDia.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                bottomSheetDialog.dismiss();
                                            }
                                        });
                                    } else {
                                        // Everyone else goes to PremiumActivity with a "from"
                                        // extra such as "multiple_photo_cartoonize".
                                        FirebaseLogEvents.getInstance(activity).setEvent("pro_screen_tapped_multiple_photo_from_photo_" + selectedFunction);
                                        Intent i = new Intent(context, PremiumActivity.class);
                                        i.putExtra("from", "multiple_photo_" + selectedFunction);
                                        startActivity(i);
                                    }
                                } else {
                                    // Permissions denied, show dialog
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle("Permissions required!");
                                    builder.setMessage("Please grant the Photos permission to access photos in the Settings app.");

                                    builder.setPositiveButton(Html.fromHtml("<font color='#007AFF'>Goto Settings</font>"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Open app settings
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                            intent.setData(uri);
                                            activity.startActivity(intent);
                                        }
                                    });

                                    builder.setNegativeButton(Html.fromHtml("<font color='#007AFF'>Cancel</font>"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest(); // Continue with the permission requests
                            }
                        })
                        .check();

            } else {

                // Pre-API 33 version using the storage permissions. The routing after the grant is
                // the same as above.
                Dexter.withContext(this)
                        .withPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    FirebaseLogEvents.getInstance(activity).setEvent("multiple_photo_tapped_from_photo_" + selectedFunction);
                                    File src = new File(Constant.filePath3);
                                    try {
                                        if (!src.exists()) {
                                            src.mkdirs();
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                    DatabaseUser user = new DatabaseUser(context);
                                    if (preferenceManager.isSubscription()) {
                                        selectMultipleImage();
                                    } else if (user.getIsFirstTime()) {
                                        bottomSheetDialog.show();
                                        photoProBinding.btnStart.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                bottomSheetDialog.dismiss();
                                                selectMultipleImage();
                                            }
                                        });
                                        photoProBinding.closeDia.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                bottomSheetDialog.dismiss();
                                            }
                                        });
                                    } else {
                                        FirebaseLogEvents.getInstance(activity).setEvent("pro_screen_tapped_multiple_photo_from_" + selectedFunction);
                                        Intent i = new Intent(context, PremiumActivity.class);
                                        i.putExtra("from", "multiple_photo_" + selectedFunction);
                                        startActivity(i);
                                    }
                                } else {
                                    // Permissions denied, show dialog
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle("Permissions required!");
                                    builder.setMessage("Please grant the Photos permission to access photos in the Settings app.");

                                    builder.setPositiveButton(Html.fromHtml("<font color='#007AFF'>Goto Settings</font>"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Open app settings
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                            intent.setData(uri);
                                            activity.startActivity(intent);
                                        }
                                    });

                                    builder.setNegativeButton(Html.fromHtml("<font color='#007AFF'>Cancel</font>"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest(); // Continue with the permission requests
                            }
                        })
                        .check();

            }
        }


    }

    /**
     * Android calls this, instead of recreating the activity, only for configuration changes the
     * manifest declares as handled. The method re-reads each themed color and drawable, so a
     * day/night switch takes effect in the screen, the loading dialog and the offer sheet without
     * a restart. It uses dialog and photoProBinding, so it relies on onCreate having built them.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        binding.mainBackground.setBackgroundColor(getResources().getColor(R.color.backgroundColorNew));
        binding.backBtn.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.txtColor)));
        binding.txtTitle.setTextColor(getResources().getColor(R.color.btnColor));

        // The drawable is resolved again for the new configuration, then applied to the screen,
        // offer sheet and loading dialog backgrounds.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.white_bottem_layout_background);
        drawable.setChangingConfigurations(newConfig.uiMode);
        binding.bottemLayout.setBackground(drawable);

        photoProBinding.bottemLayout.setBackground(drawable);

        // findViewById works on the dialog even while it is hidden, because onCreate already set
        // its content.
        dialog.findViewById(R.id.bottemLayout).setBackground(drawable);

        ((ImageView) dialog.findViewById(R.id.iv1)).setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.btnColor)));
        ((ImageView) dialog.findViewById(R.id.iv2)).setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.btnColor)));
        ((ImageView) dialog.findViewById(R.id.iv3)).setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.btnColor)));
        ((ImageView) dialog.findViewById(R.id.iv4)).setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.btnColor)));

        ((TextView) dialog.findViewById(R.id.txt1)).setTextColor(getResources().getColor(R.color.btnColor));
        ((TextView) dialog.findViewById(R.id.txt2)).setTextColor(getResources().getColor(R.color.btnColor));
        ((TextView) dialog.findViewById(R.id.txt3)).setTextColor(getResources().getColor(R.color.btnColor));
        ((TextView) dialog.findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.btnColor));

        // The offer sheet's icons and texts take the same button color as the loading dialog, with
        // the main title in the text color.
        photoProBinding.closeDia.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.btnColor)));
        photoProBinding.ivNoWaterMark.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.btnColor)));
        photoProBinding.ivHD.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.btnColor)));
        photoProBinding.txtNoWaterMark.setTextColor(getResources().getColor(R.color.btnColor));
        photoProBinding.txtHD.setTextColor(getResources().getColor(R.color.btnColor));
        photoProBinding.subTitle.setTextColor(getResources().getColor(R.color.btnColor));
        photoProBinding.titleMain.setTextColor(getResources().getColor(R.color.txtColor));

        // The window's bar colors are refreshed from the new resources.
        getWindow().setStatusBarColor(getResources().getColor(R.color.backgroundColorNew));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.NavColorBg));
        // An open offer sheet is closed on the change. Its window still gets the new navigation
        // color and bar flags, ready for the next show. The isFinishing check keeps a closing
        // activity from touching the sheet's window.
        if (bottomSheetDialog != null) {
            if (!activity.isFinishing()) {
                bottomSheetDialog.getWindow().setNavigationBarColor(getResources().getColor(R.color.NavColorBg));
                bottomSheetDialog.dismiss();
                // In night mode the flags are cleared, so bar icons draw light. Otherwise
                // light-bar flags ask for dark icons, and the navigation flag is used only from
                // API 26, where it exists.
                if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES) {
                    bottomSheetDialog.getWindow().getDecorView().setSystemUiVisibility(0);
                } else {
                    bottomSheetDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        bottomSheetDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                    }
                }

            }

        }
        // The same day/night icon choice is applied to the activity's own window.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES) {
            getWindow().getDecorView().setSystemUiVisibility(0);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }
    }

    /**
     * Builds the screen in this order: binding and content view, the shared context fields, the
     * loading dialog, the offer sheet, the views and listeners, and finally the example images for
     * type. The other methods use the dialogs and listeners built here, so none of them can run
     * earlier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // context and activity must be set before the dialogs and listeners below, which use them.
        context = this;
        activity = this;

        getWindow().setStatusBarColor(getResources().getColor(R.color.backgroundColorNew));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.NavColorBg));

        // Loads a native banner into the screen's own nativeAdmob container. The loading dialog
        // has a separate container, nativeAdDialog.
        AdsUtility.loadNativeBannerAds(this, (LinearLayout) findViewById(R.id.nativeAdmob));

        preferenceManager = new PreferenceManager(this);

        type = getIntent().getStringExtra("type");
        params = new RequestParams();

        // The loading dialog has no title and can't be cancelled by back or outside taps. Its
        // background is transparent, and it fills the screen because its window width and height
        // are set to MATCH_PARENT.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loading_dialog);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }


        prog_image = dialog.findViewById(R.id.prog_image);
        nativeAdDialog = dialog.findViewById(R.id.nativeAdmob);
        // Subscribers start with the upgrade text hidden. getImage's onStart sets its visibility
        // again on each download.
        if (preferenceManager.isSubscription()) {
            dialog.findViewById(R.id.upgradeTxt).setVisibility(View.INVISIBLE);
        }
        // Closing the loading dialog cancels every request of the current client. The 404 retry
        // checks dialog.isShowing(), so this also ends the polling.
        dialog.findViewById(R.id.closeDia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (client != null) {
                    client.cancelAllRequests(true);
                }
            }
        });

        btn_start = dialog.findViewById(R.id.btn_start);
        bottomLayout = dialog.findViewById(R.id.bottemLayout);
        upgradeTxt = dialog.findViewById(R.id.upgradeTxt);

        // The dialog is not cancelable, so this listener is what lets back close it. It only
        // dismisses and leaves running requests alone, unlike the close button above.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Check if the back button was pressed
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Dismiss the dialog
                    dialog.dismiss();

                    // Consume the event so that the activity doesn't finish
                    return true;
                }
                return false; // Allow other keys to pass through
            }
        });

        // Offer sheet that onClick shows to first-time users. On each show it is forced fully
        // expanded, with the collapsed state skipped, so its whole content appears at once.
        bottomSheetDialog = new BottomSheetDialog(context, R.style.Theme_BottomSheetDialog);
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog dialogs = (BottomSheetDialog) dialog;
                FrameLayout frameLayout = dialogs.findViewById(com.google.android.material.R.id.design_bottom_sheet);

                BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
                assert frameLayout != null;

                bottomSheetBehavior.setSkipCollapsed(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            }
        });

        // Inflated with the sheet's own inflater, so the views take the sheet's theme.
        photoProBinding = BottomSheetDialogMultiplePhotoProBinding.inflate(bottomSheetDialog.getLayoutInflater());

        bottomSheetDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);


        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = bottomSheetDialog.getBehavior();
        // Set before the content is attached. The OnShowListener sets EXPANDED again on every
        // show.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.setContentView(photoProBinding.getRoot());

        bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Not cancelable, so back and outside taps are ignored and only the sheet's buttons close
        // it.
        bottomSheetDialog.setCancelable(false);

        action_btn = findViewById(R.id.action_btn);
        multiple_btn = findViewById(R.id.multiple_btn);
        title = findViewById(R.id.txt_title);
        ans_suitable = findViewById(R.id.ans_suitable);
        ans_not_suitable = findViewById(R.id.ans_not_suitable);

        // From API 33, back gestures arrive through this callback, which follows onBackPressed.
        // With progress visible it asks for confirmation. With the loading dialog open otherwise,
        // it just closes it. With no dialog, it logs, clears backed, cancels the client and
        // finishes.
        if (Build.VERSION.SDK_INT >= 33) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, () -> {
                if (dialog.isShowing()) {

                    // progress_layout belongs to the loading dialog. Its visibility decides
                    // between asking first and closing at once.
                    if (dialog.findViewById(R.id.progress_layout).getVisibility() == View.VISIBLE) {
                        dialogs = new Dialog(activity, R.style.alert_dialog);
                        dialogs.setContentView(R.layout.alert_dialog);
                        dialogs.setCancelable(false);
                        dialogs.setCanceledOnTouchOutside(false);

                        // "no" closes only the confirmation. It cancels requestHandle if set, but
                        // leaves the loading dialog and the client's requests running.
                        dialogs.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogs.dismiss();
                                if (requestHandle != null) {
                                    requestHandle.cancel(true);
                                }
                            }
                        });

                        // "yes" closes both dialogs and cancels every request. With the loading
                        // dialog gone, a pending 404 retry also stops.
                        dialogs.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogs.dismiss();
                                dialog.dismiss();
                                if (requestHandle != null) {
                                    requestHandle.cancel(true);
                                }
                                if (client != null) {
                                    client.cancelAllRequests(true);
                                }
                            }
                        });
                        dialogs.show();
                    } else {
                        dialog.dismiss();
                    }
                } else {
                    // The event name is "back_tapped_from_photo_" plus the tool key.
                    FirebaseLogEvents.getInstance(activity).setEvent("back_tapped_from_photo_" + selectedFunction);
                    // As in onBackPressed, leaving clears backed, cancels the requests and closes
                    // the screen.
                    backed = false;
                    if (client != null) {
                        client.cancelAllRequests(true);
                    }
                    finish();
                }
            });
        }
        // The on-screen back button goes through onBackPressed, so it shares the dialog and cancel
        // handling.
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The raw type string is shown as the title.
        title.setText(type);

        action_btn.setOnClickListener(this);
        multiple_btn.setOnClickListener(this);

        // Maps the tool label to its analytics key and example images, and every case uses the
        // ans1/ans2 headings. A type not listed here leaves the layout's default images and
        // selectedFunction null.
        switch (type) {
            case "Face Retouch":
                selectedFunction = "face_retouch";
                setTextAns(getResources().getString(R.string.ans1),
                        getResources().getString(R.string.ans2));
                setImageSuitable(R.drawable.ans1_suitable, R.drawable.ans2_suitable, R.drawable.ans3_suitable);
                setImageNotSuitable(R.drawable.ans1_not_suitable, R.drawable.ans2_not_suitable, R.drawable.ans3_not_suitable);
                break;
            case "Photo Enhance":
                selectedFunction = "enhance";
                setTextAns(getResources().getString(R.string.ans1),
                        getResources().getString(R.string.ans2));
                setImageSuitable(R.drawable.enhance_ans_1, R.drawable.enhance_ans_2, R.drawable.enhance_ans_3);
                setImageNotSuitable(R.drawable.enhance_ans_not_1, R.drawable.enhance_ans_not_2, R.drawable.enhance_ans_not_3);
                break;
            case "Cartoonize":
                selectedFunction = "cartoonize";
                setTextAns(getResources().getString(R.string.ans1),
                        getResources().getString(R.string.ans2));
                setImageSuitable(R.drawable.ans_1_suitable, R.drawable.ans_2_suitable, R.drawable.ans_3_suitable);
                setImageNotSuitable(R.drawable.ans_1_not_suitable, R.drawable.ans_2_not_suitable, R.drawable.ans_3_not_suitable);
                break;
            // Photo Restoration uses the same not-suitable images as Coloring.
            case "Photo Restoration":
                selectedFunction = "restoration";
                setTextAns(getResources().getString(R.string.ans1),
                        getResources().getString(R.string.ans2));
                setImageSuitable(R.drawable.repairanshop_1, R.drawable.repairanshop_2, R.drawable.repairanshop_3);
                setImageNotSuitable(R.drawable.ans4_not_suitable, R.drawable.ans5_not_suitable, R.drawable.ans6_not_suitable);
                break;
            case "Coloring":
                selectedFunction = "coloring";
                setTextAns(getResources().getString(R.string.ans1),
                        getResources().getString(R.string.ans2));
                setImageSuitable(R.drawable.ans4_suitable, R.drawable.ans5_suitable, R.drawable.ans6_suitable);
                setImageNotSuitable(R.drawable.ans4_not_suitable, R.drawable.ans5_not_suitable, R.drawable.ans6_not_suitable);
                break;
            case "Denoising":
                selectedFunction = "denoising";
                setTextAns(getResources().getString(R.string.ans1),
                        getResources().getString(R.string.ans2));
                setImageSuitable(R.drawable.ans10_suitable, R.drawable.ans11_suitable, R.drawable.ans12_suitable);
                setImageNotSuitable(R.drawable.ans13_not_suitable, R.drawable.ans14_not_suitable, R.drawable.ans15_not_suitable);
                break;
            case "Pencil Sketch":
                selectedFunction = "pencil_sketch";
                setTextAns(getResources().getString(R.string.ans1),
                        getResources().getString(R.string.ans2));
                setImageSuitable(R.drawable.pencil_alab_3, R.drawable.pencil_alab_4, R.drawable.pencil_alab_5);
                setImageNotSuitable(R.drawable.pencil_alab_9, R.drawable.pencil_alab_10, R.drawable.pencil_alab_11);
                break;
            case "Remove BG":
                selectedFunction = "remove_bg";
                setTextAns(getResources().getString(R.string.ans1),
                        getResources().getString(R.string.ans2));
                setImageSuitable(R.drawable.bg_alab_1, R.drawable.bg_alab_2, R.drawable.bg_alab_3);
                setImageNotSuitable(R.drawable.bg_alab_6, R.drawable.bg_alab_7, R.drawable.bg_alab_8);
                break;
            // Ageing and Childish set example images only, so their selectedFunction stays null.
            case "Ageing":
                setTextAns(getResources().getString(R.string.ans1),
                        getResources().getString(R.string.ans2));
                setImageSuitable(R.drawable.user_alab_1, R.drawable.user_alab_2, R.drawable.user_alab_3);
                setImageNotSuitable(R.drawable.user_alab_7, R.drawable.user_alab_8, R.drawable.user_alab_9);
                break;
            case "Childish":
                setTextAns(getResources().getString(R.string.ans1),
                        getResources().getString(R.string.ans2));
                setImageSuitable(R.drawable.child_alab_3, R.drawable.child_alab_4, R.drawable.child_alab_5);
                setImageNotSuitable(R.drawable.child_alab_9, R.drawable.child_alab_10, R.drawable.child_alab_11);
                break;

        }


        // The upgrade button in the loading dialog opens PremiumActivity with the tool key and
        // finishes this screen. getImage's success callback then sees isFinishing() and skips
        // saving the result.
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseLogEvents.getInstance(activity).setEvent("upgrade_now_from_" + selectedFunction);
                startActivity(new Intent(context, PremiumActivity.class).putExtra("from", selectedFunction));
                finish();
            }
        });
    }


    /**
     * Sets the headings of the suitable and not-suitable rows.
     */
    public void setTextAns(String ans1, String ans2) {
        ans_suitable.setText(ans1);
        ans_not_suitable.setText(ans2);
    }


    /**
     * Glide loads the three drawable ids asynchronously, tied to this activity's lifecycle. When
     * an upload starts, ansImg3 is replaced by the user's own photo.
     */
    public void setImageSuitable(int res1, int res2, int res3) {
        Glide.with(this).load(res1).into(binding.ansImg1);
        Glide.with(this).load(res2).into(binding.ansImg2);
        Glide.with(this).load(res3).into(binding.ansImg3);
    }

    /**
     * Same loading for the not-suitable row.
     */
    public void setImageNotSuitable(int res1, int res2, int res3) {
        Glide.with(this).load(res1).into(binding.qusImg1);
        Glide.with(this).load(res2).into(binding.qusImg2);
        Glide.with(this).load(res3).into(binding.qusImg3);
    }


    @Override
    public void onDestroy() {
        // Both calls only ask the runtime to collect garbage and release nothing themselves.
        // Requests of client are not cancelled here.
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }

    /**
     * Handles only request code 101010 with RESULT_OK. backed is reset so newActivity can run
     * again, and if Constant.afterBitmaps holds a result, downloadFiles saves it from a worker
     * thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 101010) {
            backed = true;
            // A null bitmap means there is nothing to save, so no thread is started.
            if (Constant.afterBitmaps != null) {
                new Thread() {
                    @Override
                    public void run() {
                        downloadFiles();
                    }
                }.start();
            }
        }
    }

    /**
     * Saves the result and then opens ResultActivity (DetailsSaveThread), only while backed is
     * true, meaning the user has not left with back.
     */
    public void newActivity() {
        if (backed) {
            Log.e("mylog", "newActivity: ");
            new DetailsSaveThread(this).start();
        }
    }

    // Saves the result image in the background
    void downloadFiles() {
        // Local AsyncTask whose background step saves Constant.afterBitmaps, using type as the
        // title and beforepath as the source path.
        class DownloadFilesTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                saveFile(context, type, beforepath);
                return null;
            }
        }
        new DownloadFilesTask().execute();
    }

    /**
     * Writes Constant.afterBitmaps as a PNG into Constant.filePath2, named "photo_ai_" plus the
     * current time in milliseconds. It then records a history row and asks the media scanner to
     * index the file. Any exception, including a null bitmap or a missing folder, is printed, and
     * the row is skipped because addFilter comes after the write.
     */
    public static void saveFile(Context context, String title, String path) {
        Database db = new Database(context);
        String filename = System.currentTimeMillis() + ".png";
        File image = new File(Constant.filePath2, "photo_ai_" + filename);
        Log.e("mylog_new", "saveFile: Single1");

        try {
            FileOutputStream fos2 = new FileOutputStream(image);
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            Constant.afterBitmaps.compress(Bitmap.CompressFormat.PNG, 100, fos2);
            fos2.flush();
            fos2.close();
            // The last argument is the name after the final "/", e.g. ".../photo_ai_123.png" gives
            // "photo_ai_123.png", the same as image.getName().
            db.addFilter(new FilterdbModel(title, path, image.getAbsolutePath(), image.getAbsolutePath().substring(image.getAbsolutePath().lastIndexOf("/") + 1)));
            // Scanning makes the new file visible to gallery apps through MediaStore.
            MediaScannerConnection.scanFile(context, new String[]{image.getAbsolutePath()}, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies a background-removal mask to original: DST_IN keeps only the pixels the mask covers,
     * so the result has the size of original with a transparent background.
     */
    public Bitmap combine(Bitmap original, Bitmap mask) {
        // The result is a new ARGB_8888 bitmap, so it can hold transparency even when original has
        // none.
        Bitmap result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // original is drawn first without a paint, so it becomes the destination that DST_IN
        // filters.
        canvas.drawBitmap(original, 0.0f, 0.0f, null);
        // The mask is stretched to original's size with filtering so the two line up; a 512x512
        // mask over a 1024x768 photo becomes 1024x768. DST_IN reads only the mask's alpha. Opaque
        // mask pixels of any color keep the photo pixel, and transparent ones clear it.
        canvas.drawBitmap(Bitmap.createScaledBitmap(mask, original.getWidth(), original.getHeight(), true), 0.0f, 0.0f, paint);
        return result;
    }

    /**
     * Looks up the "_data" column, MediaStore's file path column, for a content Uri. Returns null
     * when the query gives no cursor or no row. getColumnIndexOrThrow throws
     * IllegalArgumentException when the provider has no such column.
     */
    public String getPathFromUri(Context context, Uri uri) {
        String[] projection = {"_data"};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        String path;
        if (cursor != null && cursor.moveToFirst()) {
            path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            cursor.close();
        } else {
            path = null;
        }
        return path;
    }

    /**
     * Downloads the processed image. It builds base URL + token + suffix for the current type and
     * GETs it with a new client. On success it writes the bytes under Constant.filePath2 and calls
     * newActivity; a 404 is retried and other failures finish the screen. Each upload task calls
     * it once the server returns a token or file name, and it calls itself for retries.
     */
    public void getImage(String token) {
        String Final_url = "";
        String image_type = "";
        client = new AsyncHttpClient();
        // 9999999 ms is about 10,000 seconds, close to 2.8 hours, so slow servers are not cut off.
        client.setTimeout(9999999);

        // For example, type CartoonFace with token "abc" requests Face_Cartoon_Download + "abc" +
        // "_t" + Image_type. If no branch matches, both strings stay "" and the GET goes to the
        // bare token.
        if (type.equals(Constant.Colorize)) {
            Final_url = Constant.Color_Download_url_new;
            image_type = Constant.Image_type;
        } else if (type.equals(Constant.EnhancePhoto)) {
            Final_url = Constant.Enhance_Download;
            image_type = Constant.Image_type;
        } else if (type.equals(Constant.CartoonFace)) {
            Final_url = Constant.Face_Cartoon_Download;
            image_type = "_t" + Constant.Image_type;
        } else if (type.equals(Constant.DenoiseImage)) {
            Final_url = Constant.Denoise_Download;
            image_type = Constant.Image_type;
        } else if (type.equals(Constant.RetouchImage)) {
            Final_url = Constant.Retouch_download;
            // Retouch results carry a "_2x" suffix before the image extension.
            image_type = "_2x" + Constant.Image_type;
        } else if (type.equals(Constant.PhotoRepair)) {
            // Photo repair downloads from the same URL as Colorize.
            Final_url = Constant.Color_Download_url_new;
            image_type = Constant.Image_type;
        } else if (type.equals(Constant.Remove_bg)) {
            Final_url = Constant.RemoveBG_download;
            // Remove_bg results are fetched as PNG, which can keep a transparent background.
            image_type = ".png";
        } else if (type.equals(Constant.PencilSketch)) {
            Final_url = Constant.PencilDownload;
            // Pencil sketch downloads through its own client, constructed with explicit HTTP and
            // HTTPS ports 80 and 443, and a "_f_tn.jpg" suffix.
            client = new AsyncHttpClient(false, 80, 443);
            image_type = "_f_tn.jpg";
        }

        Log.e("mylog", "getImage: " + Final_url + token + image_type);
        // The shared params go out with this GET as well.
        client.get(context, Final_url + token + image_type, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // The upgrade text appears only when all three hold: type is not Remove_bg, the
                // user has no subscription, and getIsFirstTime is false. The dialog is shown only
                // if it is closed, so repeated 404 polls reuse the open one.
                if (!type.equals(Constant.Remove_bg)) {
                    if (!preferenceManager.isSubscription()) {
                        if (!(new DatabaseUser(context).getIsFirstTime())) {
                            upgradeTxt.setVisibility(View.VISIBLE);
                        } else {
                            upgradeTxt.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        upgradeTxt.setVisibility(View.INVISIBLE);
                    }
                } else {
                    upgradeTxt.setVisibility(View.INVISIBLE);
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Results that arrive after the activity started finishing are dropped.
                if (!isFinishing()) {
                    Log.e("mylog", "get: onSuccess " + statusCode + " || " + Arrays.toString(responseBody));
                    // decodeByteArray returns null for bytes that are not an image, leaving
                    // Constant.afterBitmaps null for saveFile.
                    Constant.afterBitmaps = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
                    // The result bytes go into prog_image with no memory or disk cache, so a new
                    // result never shows a stale cached one.
                    Glide.with(context).asBitmap().load(responseBody).placeholder(R.drawable.loading).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(prog_image);

                    // The dialog stays non-cancelable while the result is written and the next
                    // screen opens.
                    dialog.setCancelable(false);
                    // Ai_Remove_BG only writes the bytes and records afterRemoveBgPath. The other
                    // types also set afterRemoveBgPath2. The history row is added by newActivity.
                    if (type.equals(Constant.Ai_Remove_BG)) {
                        // The file is named FILE_NAME + token + ".png", e.g. token "xyz" gives
                        // FILE_NAME + "xyz.png".
                        File image = new File(Constant.filePath2, Constant.FILE_NAME + token + ".png");
                        Constant.afterRemoveBgPath = image.getAbsolutePath();
                        try {
                            FileOutputStream fos = new FileOutputStream(image);
                            fos.write(responseBody);
                            fos.flush();
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Denoise, Colorize and Remove_bg results are saved as .png, and every
                        // other type as .jpg. The bytes are written unchanged; only the extension
                        // differs.
                        if (type.equals(Constant.DenoiseImage) || type.equals(Constant.Colorize) || type.equals(Constant.Remove_bg)) {
                            File image = new File(Constant.filePath2, Constant.FILE_NAME + token + ".png");
                            Constant.afterRemoveBgPath = image.getAbsolutePath();
                            Constant.afterRemoveBgPath2 = image.getAbsolutePath();

                            try {
                                FileOutputStream fos2 = new FileOutputStream(image);
                                fos2.write(responseBody);
                                fos2.flush();
                                fos2.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            File image = new File(Constant.filePath2, Constant.FILE_NAME + token + ".jpg");
                            Constant.afterRemoveBgPath = image.getAbsolutePath();
                            Constant.afterRemoveBgPath2 = image.getAbsolutePath();

                            try {
                                FileOutputStream fos2 = new FileOutputStream(image);
                                fos2.write(responseBody);
                                fos2.flush();
                                fos2.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    }
                    // newActivity runs even when writing the file failed, since the catch blocks
                    // only print.
                    newActivity();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("mylog", "getImage: onFailure " + statusCode + " || " + error.getMessage());
                // When the screen was opened from history, any failure, a 404 included, closes it
                // without polling.
                if (getIntent().getBooleanExtra("fromHistory", false)) {
                    finish();
                    return;
                }
                // A 404 is treated as "result not ready yet" and polled again after one second,
                // with no retry limit, while the loading dialog is open (closing or cancelling it
                // stops the polling). Any other failure shows the error and finishes.
                if (statusCode == 404) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog.isShowing()) {
                                // The retry reuses the same token, and getImage builds a fresh
                                // client each time.
                                getImage(token);
                            }
                            Log.e("mylog", "run: here");
                        }
                    }, 1000);

                } else {
                    // Any other failure shows the error message and finishes.
                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                }


            }
        });
    }

    /**
     * Uploads the photo to Enhance_Base_url with a zoom_factor of 2 and bearer authorization, then
     * fetches the result through getImage with the returned token. A failed upload moves on to
     * EnhanceSecondOption with the same path instead of ending the screen.
     */
    public class EnhanceImage extends AsyncTask<Void, Void, Void> {
        public final String path;
        public final DetailsActivity detailsActivity = DetailsActivity.this;

        public EnhanceImage(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Each task assigns its new client to the shared field, so the close button and the
            // back dialogs can cancel this upload through it.
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            File file = new File(path);
            // Photos over 1500 pixels on a side are shrunk as JPEG to fit within 700x700 before
            // upload. Smaller ones are sent unchanged.
            if (isImageHighResolution(path)) {
                try {
                    Compressor compressor = new Compressor(context);
                    compressor.setMaxHeight(700);
                    compressor.setMaxWidth(700);
                    compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                    compressor.setQuality(100);
                    File file1 = compressor.compressToFile(file, file.getName());
                    // If compression throws, nothing is put under input_image and the post below
                    // still runs.
                    params.put("input_image", file1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    params.put("input_image", new File(path));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // zoom_factor 2 is sent as a form field along with the image.
            params.put("zoom_factor", 2);
            client.addHeader("Accept", "application/json");
            // Bearer token header taken from Constant. Accept asks for a JSON answer, which
            // onSuccess parses.
            client.addHeader("Authorization", "Bearer " + Constant.EnhanceAuthorization);

            // Passing the main looper makes every callback run on the UI thread, even though post
            // is called from doInBackground's worker thread, so the callbacks can touch views and
            // dialogs.
            client.post(context, Constant.Enhance_Base_url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onStart() {
                    // The loading dialog opens with the ad, the blinking progress image, and the
                    // user's photo placed into ansImg3 on the screen behind it.
                    dialog.show();
                    nativeAdDialog.setVisibility(View.VISIBLE);
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.blink);
                    prog_image.startAnimation(myAnim);
                    Glide.with(context).asBitmap().load(file).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ansImg3);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (!isFinishing()) {
                        String s = new String(responseBody);
                        Log.e("mylog", "onSuccess: " + statusCode + " | " + s);

                        try {
                            // JSONObject throws on text that isn't JSON, sending it to the catch.
                            // Gson then maps the same text onto EnhancephotoAPIModel for its
                            // token.
                            JSONObject jsonObject = new JSONObject(s);
                            EnhancephotoAPIModel model = new Gson().fromJson(s, EnhancephotoAPIModel.class);

                            getImage(model.token);
                        } catch (Exception e) {
                            Toast.makeText(context, "Something is missing...you have to give at-least one image!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // An enhancement upload failure starts the second enhance option with the
                    // same path.
                    new EnhanceSecondOption(path).execute();

                }

                @Override
                public void onFinish() {
                    Log.e("mylog", "onFinish: ");
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.blink);
                    myAnim.cancel();
                }
            });
            return null;
        }

    }

    /**
     * Uploads the photo to RestoreImageUrl with the same image field and headers as EnhanceImage
     * but no zoom_factor. Only a "success" status goes on to getImage. Any other status, a parse
     * error or a network failure shows a message and finishes.
     */
    public class PhotoRestore extends AsyncTask<Void, Void, Void> {
        public final String path;
        public final DetailsActivity detailsActivity = DetailsActivity.this;

        public PhotoRestore(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            File file = new File(path);
            if (isImageHighResolution(path)) {
                try {
                    Compressor compressor = new Compressor(context);
                    compressor.setMaxWidth(700);
                    compressor.setMaxHeight(700);
                    compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                    compressor.setQuality(100);
                    File file1 = compressor.compressToFile(file, file.getName());
                    params.put("input_image", file1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    params.put("input_image", new File(path));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            client.addHeader("Accept", "application/json");
            client.addHeader("Authorization", "Bearer " + Constant.EnhanceAuthorization);
            client.post(context, Constant.RestoreImageUrl, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onStart() {
                    dialog.show();
                    nativeAdDialog.setVisibility(View.VISIBLE);

                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.blink);
                    prog_image.startAnimation(myAnim);
                    Glide.with(context).asBitmap().load(file).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ansImg3);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (!isFinishing()) {
                        String s = new String(responseBody);
                        Log.e("mylog", "onSuccess: " + statusCode + " | " + s);
                        try {
                            EnhancephotoAPIModel model = new Gson().fromJson(s, EnhancephotoAPIModel.class);
                            // A null status throws here and lands in the catch, with the same
                            // result as a non-success status.
                            if (model.status.equals("success")) {
                                getImage(model.token);
                            } else {
                                Toast.makeText(context, "Something is missing...you have to give at-least one image!", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "Something is missing...you have to give at-least one image!", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Log.e("mylog", "onFailure: " + statusCode + " // " + error.getMessage());
                    Toast.makeText(context, "Something is missing...you have to give at-least one image!", Toast.LENGTH_SHORT).show();
                    finish();

                }

                @Override
                public void onFinish() {
                    Log.e("mylog", "onFinish: ");
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.blink);
                    myAnim.cancel();
                }
            });
            return null;
        }
    }

    /**
     * Fallback enhancement, started when EnhanceImage's upload fails. The image is recompressed as
     * JPEG in both branches and sent under "image" to Enhance_Backup_Upload_url without the auth
     * headers. On "success", the returned filename plus "_out" is the token for getImage. A
     * network failure here is only logged, which leaves the loading dialog open.
     */
    public class EnhanceSecondOption extends AsyncTask<Void, Void, Void> {
        public final String path;
        public final DetailsActivity detailsActivity = DetailsActivity.this;

        public EnhanceSecondOption(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            File file = new File(path);
            // Photos over 1500 pixels on a side are capped at 1000x1000. Smaller ones get a
            // 3000x3000 cap, which a photo of at most 1500 per side never exceeds, so they are
            // only re-encoded as JPEG.
            if (isImageHighResolution(path)) {
                try {
                    Compressor compressor = new Compressor(context);
                    compressor.setMaxHeight(1000);
                    compressor.setMaxWidth(1000);
                    compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                    compressor.setQuality(100);
                    File file1 = compressor.compressToFile(file, file.getName());
                    params.put("image", file1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Compressor compressor = new Compressor(context);
                    compressor.setMaxHeight(3000);
                    compressor.setMaxWidth(3000);
                    compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                    compressor.setQuality(100);
                    File file1 = compressor.compressToFile(file, file.getName());
                    params.put("image", file1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            client.post(context, Constant.Enhance_Backup_Upload_url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onStart() {
                    dialog.show();
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.blink);
                    prog_image.startAnimation(myAnim);
                    Glide.with(context).asBitmap().load(file).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ansImg3);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String s = new String(responseBody);
                    if (!isFinishing()) {

                        Log.e("mylog", "onSuccess: " + statusCode + " | " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            BackupAPiModel model = new Gson().fromJson(s, BackupAPiModel.class);
                            if (model.status.equals("success")) {
                                // For example, filename "abc" gives getImage("abc_out"), and
                                // getImage then adds the URL and suffix for the current type.
                                getImage(model.filename + "_out");
                            } else {
                                Toast.makeText(context, "Something is missing...you have to give at-least one image!", Toast.LENGTH_SHORT).show();
                                finish();
                            }

                        } catch (Exception e) {
                            // Parse errors show the exception's own text rather than the generic
                            // message.
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Log.e("mylog", "onFailure: " + statusCode + " // " + error.getMessage());

                }

                @Override
                public void onFinish() {
                    Log.e("mylog", "onFinish: ");
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.blink);
                    myAnim.cancel();
                }
            });
            return null;
        }
    }

    /**
     * Background-removal upload. The path argument is ignored: the image comes from
     * Constant.beforeBitmaps written to a temp file, so RotateImage must have set that bitmap
     * first. An HTTP 429 in either callback switches to RemoveBgBackup, and other failures end the
     * screen.
     */
    public class RemoveBgEnhance extends AsyncTask<Void, Void, Void> {
        public final DetailsActivity detailsActivity = DetailsActivity.this;

        public RemoveBgEnhance(String path) {

        }

        @Override
        protected Void doInBackground(Void... voids) {
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            try {
                // createTempImage returns the path of a temp file holding the bitmap, which is
                // uploaded as input_image.
                params.put("input_image", new File(BitmapUtils.createTempImage(context, Constant.beforeBitmaps)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            client.addHeader("Accept", "application/json");
            client.addHeader("Authorization", "Bearer " + Constant.EnhanceAuthorization);
            client.post(context, Constant.RemoveBG, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onStart() {
                    dialog.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // A 429 reply goes to the backup service without its body being read.
                    if (statusCode == 429) {
                        new RemoveBgBackup().execute();
                        return;
                    }
                    if (!isFinishing()) {
                        String s = new String(responseBody);
                        Log.e("mylog", "onSuccess: " + statusCode + " | " + s);

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            EnhancephotoAPIModel model = new Gson().fromJson(s, EnhancephotoAPIModel.class);

                            // The token from the JSON reply goes to getImage.
                            getImage(model.token);
                        } catch (Exception e) {
                            Toast.makeText(context, "Something is missing...you have to give at-least one image!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Log.e("mylog", "onFailure: " + statusCode + " // " + error.getMessage());

                    if (statusCode == 429) {
                        new RemoveBgBackup().execute();
                    } else {
                        Toast.makeText(context, "Something is missing...you have to give at-least one image!", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                }

                @Override
                public void onFinish() {
                    Log.e("mylog", "onFinish: ");
                }
            });
            return null;
        }

    }

    /**
     * Posts the photo as the form field "files[]" to Cartoon_base_url, along with action and
     * function names, Constant.nonce and two values from Constant.generateRandomNumber. A true
     * status sends the first returned file name to getImage. A false status or a parse error shows
     * file_not_found and finishes, and network failures are only logged.
     */
    public class Cartoonize extends AsyncTask<Void, Void, Void> {
        public final String path;
        public final DetailsActivity activity = DetailsActivity.this;

        public Cartoonize(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            File file = new File(path);
            if (isImageHighResolution(path)) {
                try {
                    Compressor compressor = new Compressor(context);
                    compressor.setMaxWidth(700);
                    compressor.setMaxHeight(700);
                    compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                    compressor.setQuality(100);
                    File file1 = compressor.compressToFile(file, file.getName());
                    params.put("files[]", file1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    params.put("files[]", new File(path));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Form fields sent with each cartoon upload. generateRandomNumber is called again for
            // every run of this task.
            params.put("action", "processing_images");
            params.put("function", "photo-to-cartoon");
            params.put("nonce", Constant.nonce);
            params.put("download", Constant.generateRandomNumber());
            params.put("available", Constant.generateRandomNumber());
            client.post(context, Constant.Cartoon_base_url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onStart() {
                    dialog.show();
                    nativeAdDialog.setVisibility(View.VISIBLE);
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.blink);
                    prog_image.startAnimation(myAnim);
                    Glide.with(context).asBitmap().load(file).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ansImg3);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (!isFinishing()) {
                        String s = new String(responseBody);
                        Log.e("mylog", "onSuccess: Cartoonize " + statusCode + " | " + s);
                        try {
                            Cartoon_AI_API_Model model = new Gson().fromJson(s, Cartoon_AI_API_Model.class);
                            if (model.getStatus()) {
                                // This assumes at least one entry in files; an empty array ends
                                // in the catch below.
                                getImage(model.getData().getFiles()[0]);
                            } else {
                                Toast.makeText(context, R.string.file_not_found, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, R.string.file_not_found, Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Log.e("mylog", "onFailure: Cartoonize" + statusCode + " // " + error.getMessage());

                }

                @Override
                public void onFinish() {
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.blink);
                    myAnim.cancel();
                }
            });
            return null;
        }
    }

    /**
     * Sketch upload to Pencil_base_url under "file", with large photos re-encoded as WEBP within
     * 700x700 and the rest sent unchanged. The reply body is only logged; the token for getImage
     * is derived from the input file name instead.
     */
    public class PencilSketch extends AsyncTask<Void, Void, Void> {
        public final String path;
        public final DetailsActivity detailsActivity = DetailsActivity.this;

        public PencilSketch(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            File file = new File(path);
            if (isImageHighResolution(path)) {
                try {
                    Compressor compressor = new Compressor(context);
                    compressor.setMaxWidth(700);
                    compressor.setMaxHeight(700);
                    compressor.setCompressFormat(Bitmap.CompressFormat.WEBP);
                    compressor.setQuality(100);
                    File file1 = compressor.compressToFile(file, file.getName());
                    params.put("file", file1);
                    // Logs the compressed file's size in bytes.
                    Log.e("compress", "size:" + file1.length());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    params.put("file", new File(path));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            client.post(context, Constant.Pencil_base_url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onStart() {
                    dialog.show();
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.blink);
                    prog_image.startAnimation(myAnim);
                    Glide.with(context).asBitmap().load(file).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ansImg3);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (!isFinishing()) {
                        String s = new String(responseBody);
                        Log.e("mylog", "onSuccess: PencilSketch " + statusCode + " | " + s);

                        // The token is the file name without its extension plus "_f": "IMG_1.jpg"
                        // gives "IMG_1_f", and getImage adds "_f_tn.jpg" to make
                        // "IMG_1_f_f_tn.jpg". The compressed copy keeps the original name, so the
                        // same base name applies either way. A name without a dot makes
                        // lastIndexOf return -1, and substring then throws.
                        getImage(file.getName().substring(0, file.getName().lastIndexOf(".")) + "_f");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Log.e("mylog", "onFailure: PencilSketch" + statusCode + " // " + error.getMessage());
                    Toast.makeText(context, "Something is missing...you have to give at-least one image!", Toast.LENGTH_SHORT).show();
                    // An upload failure shows the generic message and closes the screen.
                    finish();

                }

                @Override
                public void onFinish() {
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.blink);
                    myAnim.cancel();
                }
            });
            return null;
        }
    }

    /**
     * Backup background removal, used after a 429 from RemoveBgEnhance. It uploads a temp file of
     * Constant.beforeBitmaps under "image" with format and model fields, and no auth headers. On
     * "success", the returned filename is the getImage token. Another status does nothing and
     * network failures are only logged, so the loading dialog stays open in both cases.
     */
    public class RemoveBgBackup extends AsyncTask<Void, Void, Void> {
        public final DetailsActivity detailsActivity = DetailsActivity.this;

        @Override
        protected Void doInBackground(Void... voids) {
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            try {
                params.put("image", new File(BitmapUtils.createTempImage(context, Constant.beforeBitmaps)));
                params.put("format", "png");
                params.put("model ", "v1");
            } catch (IOException e) {
                e.printStackTrace();
            }
            client.post(context, Constant.RemoveBgBackupApi, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onStart() {
                    dialog.show();
                    // Shows the in-memory input bitmap in ansImg3, as this task has no file path.
                    Glide.with(context).asBitmap().load(Constant.beforeBitmaps).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ansImg3);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String s = new String(responseBody);
                    if (!isFinishing()) {
                        Log.e("mylog", "onSuccess: " + statusCode + " | " + s);
                        try {
                            BackupAPiModel model = new Gson().fromJson(s, BackupAPiModel.class);
                            if (model.status.equals("success")) {
                                getImage(model.filename);
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "Something is missing...you have to give at-least one image!", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Log.e("mylog", "onFailure: " + statusCode + " // " + error.getMessage());
                }

                @Override
                public void onFinish() {
                    Log.e("mylog", "onFinish: ");
                }
            });
            return null;
        }

    }


    /**
     * Rotates the input by the given degrees on a worker thread and stores the result in
     * Constant.beforeBitmaps. It also writes the result to a temp file whose path becomes
     * beforepath. Then, on the main thread, it runs DetailsToolStarter, which sees both values
     * already set.
     */
    public class RotateImage extends AsyncTask<Void, Void, Void> {
        public final Bitmap bit;
        public final int rotate;

        public RotateImage(Bitmap bit, int rotate) {
            this.bit = bit;
            this.rotate = rotate;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            Matrix matrix = new Matrix();
            // For example, rotating by 90 turns a 4000x3000 bitmap into 3000x4000, with the filter
            // flag smoothing the resampled pixels. With 0, the returned bitmap may be the source
            // object itself.
            matrix.preRotate(rotate);
            Constant.beforeBitmaps = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);

            // This temp file is what saveFile later records through beforepath.
            File file = new File(BitmapUtils.createTempImage(context, Constant.beforeBitmaps));
            beforepath = file.getPath();

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // onPostExecute runs on the main thread after doInBackground has finished, so the
            // rotated bitmap and path are ready for DetailsToolStarter.
            new DetailsToolStarter(DetailsActivity.this).run();
        }
    }

    /**
     * Same flow as EnhanceImage, but posting to Denoise_Base_url. A network failure is only
     * logged, leaving the loading dialog open, while an unreadable reply shows a message and
     * finishes.
     */
    public class Denoising extends AsyncTask<Void, Void, Void> {
        public final String path;
        public final DetailsActivity detailsActivity = DetailsActivity.this;

        public Denoising(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            File file = new File(path);
            if (isImageHighResolution(path)) {
                try {
                    Compressor compressor = new Compressor(context);
                    compressor.setMaxWidth(700);
                    compressor.setMaxHeight(700);
                    compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                    compressor.setQuality(100);
                    File file1 = compressor.compressToFile(file, file.getName());
                    params.put("input_image", file1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    params.put("input_image", new File(path));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // zoom_factor 2 is sent, as in EnhanceImage.
            params.put("zoom_factor", 2);
            client.addHeader("Accept", "application/json");
            client.addHeader("Authorization", "Bearer " + Constant.EnhanceAuthorization);
            client.post(context, Constant.Denoise_Base_url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onStart() {
                        dialog.show();
                        nativeAdDialog.setVisibility(View.VISIBLE);
                        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.blink);
                        prog_image.startAnimation(myAnim);
                        Glide.with(context).asBitmap().load(file).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ansImg3);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (!isFinishing()) {
                        String s = new String(responseBody);
                        Log.e("mylog", "Denoising onSuccess: " + statusCode + " | " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            EnhancephotoAPIModel model = new Gson().fromJson(s, EnhancephotoAPIModel.class);
                            getImage(model.token);
                        } catch (Exception e) {
                            Toast.makeText(context, "Something is missing...you have to give at-least one image!", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Log.e("mylog", "onFailure: " + statusCode + " // " + error.getMessage());

                }

                @Override
                public void onFinish() {
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.blink);
                    myAnim.cancel();
                }
            });
            return null;
        }
    }

    /**
     * Colorization upload to Color_Base_url: the photo goes under "image" with xhr set to true,
     * and no auth headers are added. The image value of the ColorResponse is the token for
     * getImage. A parse error or a network failure shows a message and finishes.
     */
    public class Coloring extends AsyncTask<Void, Void, Void> {
        public final String path;
        public final DetailsActivity activity = DetailsActivity.this;

        public Coloring(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            File file = new File(path);
            if (isImageHighResolution(path)) {
                try {
                    Compressor compressor = new Compressor(context);
                    compressor.setMaxWidth(700);
                    compressor.setMaxHeight(700);
                    compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                    compressor.setQuality(100);
                    File file1 = compressor.compressToFile(file, file.getName());
                    params.put("image", file1);
                    // xhr is put only after the image put succeeds, so a failed compression leaves
                    // both out.
                    params.put("xhr", Boolean.TRUE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    params.put("image", new File(path));
                    params.put("xhr", Boolean.TRUE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            client.post(context, Constant.Color_Base_url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onStart() {
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.blink);
                    prog_image.startAnimation(myAnim);
                    // Here the blink starts before the dialog is shown, and the ad container is
                    // not made visible for this tool.
                    dialog.show();
                    Glide.with(context).asBitmap().load(file).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ansImg3);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (!isFinishing()) {
                        String s = new String(responseBody);
                        Log.e("mylog", "Coloring onSuccess: " + statusCode + " | " + s);
                        try {
                            ColorResponse model = new Gson().fromJson(s, ColorResponse.class);
                            // For the Colorize and PhotoRepair types, getImage then downloads from
                            // Color_Download_url_new.
                            getImage(model.getImage());
                        } catch (Exception e) {
                            Toast.makeText(context, "Something is missing...you have to give at-least one image!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Log.e("mylog", "Coloring onFailure: " + statusCode + " // " + error.getMessage());
                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onFinish() {
                }
            });
            return null;
        }
    }

    /**
     * Face retouch uploads to Enhance_Base_url with the same fields and headers as EnhanceImage.
     * The difference lies in getImage, which for the RetouchImage type downloads from
     * Retouch_download with a "_2x" suffix. Network failures are only logged, leaving the dialog
     * open.
     */
    public class FaceRetouch extends AsyncTask<Void, Void, Void> {
        public final String path;
        public final DetailsActivity detailsActivity = DetailsActivity.this;

        public FaceRetouch(String path) {
            this.path = path;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            client = new AsyncHttpClient();
            client.setTimeout(9999999);
            File file = new File(path);
            if (isImageHighResolution(path)) {
                try {
                    Compressor compressor = new Compressor(context);
                    compressor.setMaxHeight(700);
                    compressor.setMaxWidth(700);
                    compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                    compressor.setQuality(100);
                    File file1 = compressor.compressToFile(file, file.getName());
                    params.put("input_image", file1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    params.put("input_image", new File(path));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            params.put("zoom_factor", 2);
            client.addHeader("Accept", "application/json");
            client.addHeader("Authorization", "Bearer " + Constant.EnhanceAuthorization);
            client.post(context, Constant.Enhance_Base_url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
                @Override
                public void onStart() {
                        // The ad container is not made visible for this tool.
                        dialog.show();
                        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.blink);
                        prog_image.startAnimation(myAnim);
                        Glide.with(context).asBitmap().load(file).fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ansImg3);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    if (!isFinishing()) {
                        String s = new String(responseBody);
                        Log.e("mylog", "onSuccess: " + statusCode + " | " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            EnhancephotoAPIModel model = new Gson().fromJson(s, EnhancephotoAPIModel.class);

                            getImage(model.token);
                        } catch (Exception e) {
                            Toast.makeText(context, "Something is missing...you have to give at-least one image!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Log.e("mylog", "onFailure: " + statusCode + " // " + error.getMessage());

                }

                @Override
                public void onFinish() {
                    Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.blink);
                    myAnim.cancel();
                }
            });
            return null;
        }
    }

    /**
     * Handles the same three cases as the API 33 callback in onCreate. With no dialog open, it
     * lets the default back handling close the screen, then clears backed and cancels requests so
     * a late result is not opened.
     */
    @Override
    public void onBackPressed() {
        if (dialog.isShowing()) {
            // While progress shows, the user is asked to confirm before anything is cancelled.
            if (dialog.findViewById(R.id.progress_layout).getVisibility() == View.VISIBLE) {
                dialogs = new Dialog(this, R.style.alert_dialog);
                dialogs.setContentView(R.layout.alert_dialog);
                dialogs.setCancelable(false);
                dialogs.setCanceledOnTouchOutside(false);

                dialogs.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "no" closes only the confirmation, leaving the loading dialog and the
                        // client's requests running.
                        dialogs.dismiss();
                        if (requestHandle != null) {
                            requestHandle.cancel(true);
                        }
                    }
                });

                dialogs.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // "yes" cancels the requests first, then closes both dialogs, which also
                        // stops any pending 404 retry.
                        if (requestHandle != null) {
                            requestHandle.cancel(true);
                        }
                        if (client != null) {
                            client.cancelAllRequests(true);
                        }
                        dialogs.dismiss();
                        dialog.dismiss();

                    }
                });
                dialogs.show();

            } else {
                // Without visible progress, back just closes the loading dialog.
                dialog.dismiss();
            }
        } else {
            FirebaseLogEvents.getInstance(activity).setEvent("back_tapped_from_photo_" + selectedFunction);
            super.onBackPressed();
            backed = false;
            if (client != null) {
                client.cancelAllRequests(true);
            }
            finish();
        }
    }

}
