/*
 * Shows a grid of up to ten picked photos, runs one AI edit on them (chosen by the launching
 * Intent's type extra) and saves the results as PNG files. Selected images are copied one at a
 * time into listWithRotate by a chain of RotateImage tasks, and when that chain ends it builds a
 * MultipleImageAdapter; results reach bitmaps through the onChange callback handed to it.
 * updateButton and checkProcess turn progress counts and the adapter's allComplete flag into the
 * convert button's label, and that label acts as the screen's state. onPause cancels the adapter's
 * requests and onStart restarts them.
 */
package com.solrodex.photoAI;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.OnAdsResult;
import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.beforeandafter.custom_view.BeforeAndAfterView;
import com.solrodex.photoAI.custom.CustomToast;
import com.solrodex.photoAI.databinding.ActivityMultipleImageBinding;
import com.solrodex.photoAI.events.FirebaseLogEvents;
import com.solrodex.photoAI.listeners.OnBitmapListChange;
import com.nguyenhoanglam.imagepicker.model.CustomColor;
import com.nguyenhoanglam.imagepicker.model.CustomMessage;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerKt;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerLauncher;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import kotlin.Unit;

public class MultipleImageActivity extends AppCompatActivity {

    public final String TAG = MultipleImageActivity.class.getSimpleName();

    /**
     * Registered while the activity is being constructed, before onCreate; the result lambda only
     * runs later, by which time list below is initialized. Picked images are appended to list, and
     * a new RotateImage chain resumes at the current count, so only the new images are copied:
     * with 3 already copied (count 3) and 2 picked, entries 3 and 4 are added.
     */
    public final ImagePickerLauncher imagePickerLauncher = ImagePickerKt.registerImagePicker(this,
            () -> this,
            images -> {
                this.list.addAll(images);
                MultipleImageActivity.RotateImage rotateImage = new MultipleImageActivity.RotateImage(this.list);
                rotateImage.execute();
                return Unit.INSTANCE;
            });
    /**
     * Every image selected so far, from the Intent and from the picker; RotateImage walks it using
     * the count field.
     */
    public final ArrayList<Image> list = new ArrayList<>();
    /**
     * Copies of the entries of list that the grid shows and processes; deleting in the grid
     * removes entries here only, not from list.
     */
    public final ArrayList<Image> listWithRotate = new ArrayList<>();
    public AppCompatImageView add_images;
    public RecyclerView multiple_recycleview;
    public MultipleImageAdapter multipleImageAdapter;
    public String selectedFunction;
    public LinearLayout btn_convert, ll_info_view;
    public TextView txt_btn_convert, txt_title, txt_desc, ans_suitable, ans_not_suitable, txt_title_type;
    /**
     * Processed count last passed to updateButton; the save branch does nothing while it is 0.
     */
    public int imgCount = 0;
    /**
     * Index of the next entry of list for RotateImage to copy; it is never reset, so after each
     * chain it equals list.size().
     */
    public int count = 0;
    /**
     * Result bitmaps mirrored from the adapter through onChange, in grid order; an entry may be
     * null.
     */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Set on the first start so that later taps on Start Process do not start conversion again.
     */
    public boolean isStart = false;
    /**
     * Grid deletion is allowed only while this is true; starting conversion turns it off.
     */
    public boolean isDelete = true;
    public String type;
    /**
     * Both are set to this in onCreate.
     */
    public MultipleImageActivity activity, context;
    public Dialog dialog;
    public PreferenceManager preferenceManager;
    public ActivityMultipleImageBinding binding;

    /**
     * Changes the button only when the adapter reports allComplete, otherwise nothing. The Save
     * All Photos label then routes the next tap to the save branch of the click listener.
     */
    public void checkProcess() {
        if (multipleImageAdapter.allComplete) {
            btn_convert.setBackground(getResources().getDrawable(R.drawable.btn_bg));
            txt_btn_convert.setTextColor(Color.WHITE);
            txt_btn_convert.setText("Save All Photos");
            ((TextView) findViewById(R.id.txt_processed)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_processed)).setText("All photos have been processed successfully. You can now proceed to the save all.");
        }
    }

    /**
     * Back first closes the tips panel if it is open. While the label still reads Start Process,
     * it cancels any adapter requests and leaves at once. After that, a confirmation dialog must
     * be answered before the same cleanup runs and the screen finishes.
     */
    @Override
    public void onBackPressed() {
        if (ll_info_view.getVisibility() == View.VISIBLE) {
            toggle(false);
        } else {
            if (txt_btn_convert.getText().equals("Start Process")) {
                multipleImageAdapter.count = 0;
                bitmaps.clear();
                // The finally block makes sure the event is logged and the screen is left even if
                // cancelling throws.
                try {
                    AsyncHttpClient client = multipleImageAdapter.client;
                    if (client != null) {
                        client.cancelAllRequests(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    FirebaseLogEvents.getInstance(activity).setEvent("back_tapped_from_multiple_photo_selection_view_screen_from_" + selectedFunction);
                    super.onBackPressed();
                }
            } else {
                dialog = new Dialog(this, R.style.Theme_Dialog);
                dialog.setContentView(R.layout.ads_dialog_multiple);
                dialog.setCancelable(false);

                dialog.findViewById(R.id.yes).setOnClickListener(view -> {
                    dialog.dismiss();
                    FirebaseLogEvents.getInstance(activity).setEvent("back_from_multiple_photo_" + selectedFunction);

                    // Same cleanup as the unstarted case; the finally block makes finish run even
                    // if cancelling fails.
                    multipleImageAdapter.count = 0;
                    bitmaps.clear();
                    try {
                        AsyncHttpClient client = multipleImageAdapter.client;
                        if (client != null) {
                            client.cancelAllRequests(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        finish();
                    }
                });
                dialog.findViewById(R.id.no).setOnClickListener(view -> dialog.dismiss());
                dialog.show();
            }
        }
    }


    /**
     * Re-reads the theme-dependent colors and backgrounds so the views match the new
     * configuration, such as a switch to night mode, without the activity being recreated.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        binding.parent.setBackgroundColor(getResources().getColor(R.color.body_color));
        binding.ivBack.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.black_medium)));
        binding.addImages.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.black_medium)));
        binding.txtTitle.setTextColor(getResources().getColor(R.color.black_light));

        Drawable originalDrawable = ContextCompat.getDrawable(context, R.drawable.bg_white_corner);
        originalDrawable.setChangingConfigurations(newConfig.uiMode);
        binding.conLay.setBackground(originalDrawable);
        binding.txtConvertStart.setTextColor(getResources().getColor(R.color.black_light));


        getWindow().setStatusBarColor(getResources().getColor(R.color.body_color));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.background));

        // Masks uiMode down to its night bits. In night mode the light-bar flags are cleared; in
        // any other mode the light-status-bar flag is set so the bar shows dark icons.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            default:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                getWindow().getDecorView().setSystemUiVisibility(0);
                break;
        }
    }

    /**
     * Sets up the views, reads the list and type extras and starts copying the images behind a
     * progress dialog. The grid and its adapter exist only after that copy finishes, so adapter
     * fields must not be touched before then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMultipleImageBinding.inflate(getLayoutInflater());
        context = MultipleImageActivity.this;
        setContentView(binding.getRoot());
        getWindow().setNavigationBarColor(getResources().getColor(R.color.background));
        activity = this;

        // From API 33 the system back callback is routed into onBackPressed, so both paths share
        // the same logic.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    () -> onBackPressed()
            );
        }

        preferenceManager = new PreferenceManager(this);
        // The launching Intent must carry a list extra of Image items; addAll throws on null.
        list.addAll(getIntent().getParcelableArrayListExtra("list"));
        add_images = findViewById(R.id.add_images);
        multiple_recycleview = findViewById(R.id.multiple_recycleview);
        btn_convert = findViewById(R.id.btn_convert);
        ll_info_view = findViewById(R.id.ll_info_view);
        txt_btn_convert = findViewById(R.id.txt_btn_convert);
        txt_title = findViewById(R.id.txt_title);
        txt_desc = findViewById(R.id.txt_desc);
        ans_suitable = findViewById(R.id.ans_suitable);
        ans_not_suitable = findViewById(R.id.ans_not_suitable);
        txt_title_type = findViewById(R.id.txt_title_type);
        TextView txt_processed = findViewById(R.id.txt_processed);


        txt_processed.setVisibility(View.GONE);
        type = getIntent().getStringExtra("type");
        txt_title.setText(type);
        txt_title_type.setText(type);

        // type must be present, because a switch on a null String throws NullPointerException. A
        // type that matches no case leaves selectedFunction null, and logged event names then end
        // in null.
        switch (type) {
            case "Cartoonize":
                selectedFunction = "cartoonize";
                break;
            case "Remove BG":
                selectedFunction = "remove_bg";
                break;
            case "Photo Enhance":
                selectedFunction = "enhance";
                break;
            case "Denoising":
                selectedFunction = "denoising";
                break;
            case "Coloring":
                selectedFunction = "coloring";
                break;
            case "Photo Restoration":
                selectedFunction = "restoration";
                break;
            case "Face Retouch":
                selectedFunction = "face_retouch";
                break;
            case "Pencil Sketch":
                selectedFunction = "pencil_sketch";
                break;
        }


        // The dialog stays up until the RotateImage chain ends and hides it.
        AdsUtility.showProgressLoadsDialog(this);
        RotateImage rotateImage = new RotateImage(list);
        rotateImage.execute();

        findViewById(R.id.back).setOnClickListener(view -> onBackPressed());


        // The picker limit is 10 minus the photos already in the grid, so 4 photos allow 6 more.
        // The local count shadows the field of the same name.
        add_images.setOnClickListener(view -> {

            int count = (10 - listWithRotate.size());
            FirebaseLogEvents.getInstance(this.activity).setEvent("add_tapped_from_multiple_photo_selection_view_screen_from_" + selectedFunction);

            CustomColor customColor = new CustomColor();
            customColor.setToolbar("#ffffff");
            customColor.setStatusBar("#ffffff");
            customColor.setBackground("#ffffff");
            customColor.setToolbarIcon("#000000");
            customColor.setToolbarTitle("#000000");
            customColor.setDoneButtonTitle("#000000");

            CustomMessage customMessage = new CustomMessage();
            customMessage.setReachLimitSize("You can select up to " + count + " images");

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
            config.setLimitSize(count);
            imagePickerLauncher.launch(config);


        });

        // The info button only closes the tips panel.
        findViewById(R.id.btn_info).setOnClickListener(v -> {
            toggle(false);
        });

        // The label chooses the action: Start Process begins conversion, Failed All Photos offers
        // back or retry, and any other label saves the results.
        btn_convert.setOnClickListener(v -> {
            if (txt_btn_convert.getText().equals("Start Process")) {
                // Starting needs at least one photo in the grid; otherwise a toast asks for
                // photos.
                if (listWithRotate.size() > 0) {
                    bitmaps.clear();
                    ((TextView) findViewById(R.id.txt_processed)).setVisibility(View.VISIBLE);
                    btn_convert.setBackground(getResources().getDrawable(R.drawable.btn_bg2));
                    txt_btn_convert.setTextColor(getResources().getColor(R.color.grey_color));
                    // With allComplete cleared, checkProcess leaves the grey in-progress style
                    // just set.
                    multipleImageAdapter.allComplete = false;
                    checkProcess();

                    // Guarded by isStart so this runs once. It also blocks grid deletion and hides
                    // the add button while processing runs.
                    if (!isStart) {
                        FirebaseLogEvents.getInstance(activity).setEvent("start_process_from_multiple_photo_selection_view_screen_from_" + selectedFunction);
                        FirebaseLogEvents.getInstance(activity).setEvent("api_call_from_multiple_photo_" + selectedFunction);
                        isStart = true;
                        isDelete = false;
                        add_images.setVisibility(View.GONE);
                        multipleImageAdapter.startConvert(type);
                        multipleImageAdapter.check = false;
                        multipleImageAdapter.notifyDataSetChanged();
                    }
                } else {
                    bitmaps.clear();
                    Toast.makeText(context, "Please select photos", Toast.LENGTH_SHORT).show();
                }

            } else if (txt_btn_convert.getText().equals("Failed All Photos")) {
                // Back closes this screen. Retry opens MainActivity as a fresh task, which clears
                // this screen and everything below it.
                dialog = new Dialog(activity, R.style.Theme_Dialog);
                dialog.setContentView(R.layout.ads_dialog_failed);
                dialog.setCancelable(false);

                dialog.findViewById(R.id.btn_back).setOnClickListener(view -> {
                    dialog.dismiss();
                    finish();
                    multipleImageAdapter.count = 0;
                    bitmaps.clear();
                });
                dialog.findViewById(R.id.btn_retry).setOnClickListener(view -> {
                    dialog.dismiss();
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                });
                dialog.show();
            } else {
                // Saving needs a nonzero count from updateButton, for example after the label
                // reads Proceed 2 of 3 Photos.
                if (imgCount != 0 && !txt_btn_convert.getText().equals("Start Process")) {
                    DatabaseUser user = new DatabaseUser(this);
                    // Without a subscription a rewarded ad comes first: the progress dialog shows,
                    // the ad is requested 800 ms later, and saving begins only when the ad closes.
                    if (!preferenceManager.isSubscription()) {
                        AdsUtility.showProgressAdsDialog(activity);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AdsUtility.loadRewardAds(MultipleImageActivity.this, new OnAdsResult() {
                                    @Override
                                    public void onClose() {
                                        AdsUtility.hideProgressDialog();
                                        Dialog dialog = new Dialog(MultipleImageActivity.this.activity);
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        dialog.setContentView(R.layout.saved_dialog);
                                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        dialog.setCancelable(false);
                                        dialog.show();

                                        // After 500 ms, the userdata row for photo_ai is marked
                                        // isfirsttime false, if the database is open, and then the
                                        // files are written.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (user.sqLiteDatabase != null) {
                                                    ContentValues values = new ContentValues();
                                                    values.put("username", "photo_ai");
                                                    values.put("isfirsttime", "false");
                                                    user.sqLiteDatabase.update("userdata", values, "username = ?", new String[]{"photo_ai"});
                                                }

                                                // Each non-null bitmap is written as a full-quality
                                                // PNG into Constant.filePath, named photo_ai_
                                                // followed by the current milliseconds, and is then
                                                // handed to the media scanner so galleries can see
                                                // it. A write failure shows a toast and the loop
                                                // goes on.
                                                for (int i = 0; i < bitmaps.size(); i++) {
                                                    String timeStampa = System.currentTimeMillis() + ".png";
                                                    File file1 = new File(Constant.filePath, "photo_ai_" + timeStampa);
                                                    // A failed photo holds null in bitmaps and is skipped.
                                                    if (bitmaps.get(i) != null) try {
                                                        FileOutputStream fOut = new FileOutputStream(file1);
                                                        bitmaps.get(i).compress(Bitmap.CompressFormat.PNG, 100, fOut);
                                                        fOut.flush();
                                                        fOut.close();
                                                        MediaScannerConnection.scanFile(activity, new String[]{file1.getAbsolutePath()}, null, null);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(activity, "Image Not Saved. Please Retry or check storage permissions.", Toast.LENGTH_SHORT).show();
                                                    }

                                                    // These closing steps run inside the loop at the
                                                    // last index, so they run only when bitmaps is
                                                    // non-empty. They record that the multiple-image
                                                    // save has happened, close the saved dialog and show
                                                    // the confirmation toast.
                                                    if (i == bitmaps.size() - 1) {
                                                        preferenceManager.editor.putBoolean("IsMultipleImageFirstTime", false).commit();
                                                        if (dialog != null) {
                                                            dialog.dismiss();
                                                        }
                                                        CustomToast.show(activity);
                                                    }
                                                }
                                            }
                                        }, 500);
                                    }
                                });
                            }
                        }, 800);
                    } else {
                        // Subscribers skip the ad. The saved dialog shows at once and the same
                        // write loop runs 500 ms later, without the userdata update.
                        Dialog dialog = new Dialog(MultipleImageActivity.this.activity);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.saved_dialog);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Same write and closing steps as the ad path above.
                                for (int i = 0; i < bitmaps.size(); i++) {
                                    String timeStampa = System.currentTimeMillis() + ".png";
                                    File file1 = new File(Constant.filePath, "photo_ai_" + timeStampa);
                                    // A failed photo holds null in bitmaps and is skipped.
                                    if (bitmaps.get(i) != null) try {
                                        FileOutputStream fOut = new FileOutputStream(file1);
                                        bitmaps.get(i).compress(Bitmap.CompressFormat.PNG, 100, fOut);
                                        fOut.flush();
                                        fOut.close();
                                        MediaScannerConnection.scanFile(activity, new String[]{file1.getAbsolutePath()}, null, null);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(activity, "Image Not Saved. Please Retry or check storage permissions.", Toast.LENGTH_SHORT).show();
                                    }

                                    if (i == bitmaps.size() - 1) {
                                        preferenceManager.editor.putBoolean("IsMultipleImageFirstTime", false).commit();
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        CustomToast.show(activity);
                                    }
                                }
                            }
                        }, 500);
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        System.gc();
    }

    /**
     * Stops work in flight: pending HTTP requests are cancelled and queued handler messages are
     * dropped, the latter only when a client exists. isCancelled is set on the adapter and cleared
     * again in onStart.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
        // The adapter is only created once the selected images have been prepared
        if (multipleImageAdapter != null) {
            if (multipleImageAdapter.client != null) {
                multipleImageAdapter.client.cancelAllRequests(true);
                multipleImageAdapter.handler.removeCallbacksAndMessages(null);
            }
            multipleImageAdapter.isCancelled = true;
        }
    }

    /**
     * Resumes after onPause by clearing isCancelled and restarting conversion with the same type.
     * The restart happens only when the grid has photos and processing has begun. On the first
     * start the adapter does not exist yet, so nothing happens.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart");
        if (multipleImageAdapter != null) {
            multipleImageAdapter.isCancelled = false;
            if (!(listWithRotate.size() == 0) && !txt_btn_convert.getText().equals("Start Process")) {
                multipleImageAdapter.startConvert(type);
            }
        }
    }

    /**
     * Fills the tips panel's two answer texts.
     */
    public void setTextAns(String suitable, String not_suitable) {
        ans_suitable.setText(suitable);
        ans_not_suitable.setText(not_suitable);
    }

    /**
     * Loads three drawable resource ids into the qusImg views of the tips panel;
     * setImageNotSuitable fills the ansImg views the same way.
     */
    public void setImageSuitable(int img1, int img2, int img3) {
        Glide.with(activity).load(img1).into(binding.qusImg1);
        Glide.with(activity).load(img2).into(binding.qusImg2);
        Glide.with(activity).load(img3).into(binding.qusImg3);
    }

    public void setImageNotSuitable(int img1, int img2, int img3) {
        Glide.with(activity).load(img1).into(binding.ansImg1);
        Glide.with(activity).load(img2).into(binding.ansImg2);
        Glide.with(activity).load(img3).into(binding.ansImg3);
    }

    /**
     * Shows the before and after drawable resources in the comparison view.
     */
    public void setBeforeAfter(int before, int after) {
        BeforeAndAfterView beforeAndAfterView;
        beforeAndAfterView = findViewById(R.id.beforeAfterView);
        beforeAndAfterView.loadImagesBySrc(before, after);
    }

    /**
     * Slides the tips panel in from, or out to, the bottom edge over 300 ms; true shows it and
     * false hides it.
     */
    public void toggle(boolean spread) {
        View translation_view = findViewById(R.id.ll_info_view);
        ViewGroup viewGroup = findViewById(R.id.ll_transition);
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.BOTTOM);
        slide.setDuration(300);
        slide.addTarget(translation_view);
        TransitionManager.beginDelayedTransition(viewGroup, slide);
        translation_view.setVisibility(spread ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows progress in grey as Proceed count of size Photos, for example Proceed 2 of 5 Photos,
     * and stores count for the save check.
     */
    public void updateButton(int count, int size) {
        imgCount = count;
        btn_convert.setBackground(getResources().getDrawable(R.drawable.btn_bg2));
        txt_btn_convert.setTextColor(getResources().getColor(R.color.grey_color));

        txt_btn_convert.setText("Proceed " + count + " of " + size + " Photos");
        ((TextView) findViewById(R.id.txt_processed)).setVisibility(View.VISIBLE);
        if (count >= 0) {
            add_images.setVisibility(View.VISIBLE);
        }

        // The add button shows only while size is under 9: 8 shows it and 9 hides it. This decides
        // the final visibility, whatever the count check above set.
        if (size < 9) {
            add_images.setVisibility(View.VISIBLE);
        } else {
            add_images.setVisibility(View.GONE);
        }

        // When every photo is done, for example 5 of 5, and the user is not premium, the ad
        // counter goes up by one. PremiumActivity then opens 800 ms later behind a progress
        // dialog, tagged with this screen's function.
        if (count == size && !preferenceManager.isPremium()) {
            AdsUtility.showProgressAdsDialog(context);
            preferenceManager.setAdsCount(preferenceManager.getAdsTotalCount() + 1);
            new Handler().postDelayed(() -> {
                Intent intent = new Intent(activity, PremiumActivity.class).putExtra("from", "multiple_photo_" + selectedFunction);
                startActivity(intent);
                AdsUtility.hideProgressDialog();
            }, 800);
        }
    }

    /**
     * Copies one entry of arrayList per task, the one at index count, into listWithRotate in the
     * background. onPostExecute then starts a fresh task, since an AsyncTask instance can run only
     * once. The chain ends with the task that finds count equal to the list size, and that task
     * builds the adapter: with 2 images, two tasks copy indexes 0 and 1, count reaches 2, and a
     * third task builds the grid.
     */
    public class RotateImage extends AsyncTask {
        public final ArrayList<Image> arrayList;

        public RotateImage(ArrayList<Image> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            if (count < arrayList.size()) {
                // Each copy keeps the uri, name and bucket name and passes 0 for both numeric
                // arguments.
                Image image = new Image(
                        arrayList.get(count).getUri(),
                        arrayList.get(count).getName(),
                        0,
                        arrayList.get(count).getBucketName(),
                        0
                );
                listWithRotate.add(image);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // count is read in the background but is only incremented here, on the main thread,
            // after that task's copy has finished.
            if (count < arrayList.size()) {
                count++;
                MultipleImageActivity.RotateImage rotateImage = new MultipleImageActivity.RotateImage(arrayList);
                rotateImage.execute();
            } else {
                AdsUtility.hideProgressDialog();
                // Each time a chain ends, a new adapter replaces the earlier one, for example
                // after images are added from the picker.
                multipleImageAdapter = new MultipleImageAdapter(activity, listWithRotate, new OnBitmapListChange() {
                    @Override
                    public void onChange(ArrayList<Bitmap> bitmapList) {
                        // Replaces the whole of bitmaps with the adapter's list, so the save loop
                        // always sees the latest results.
                        bitmaps.clear();
                        bitmaps.addAll(bitmapList);
                    }

                    @Override
                    public void onDelete(int position) {
                        // Deleting is allowed only before processing starts; afterwards the tap is
                        // ignored.
                        if (isDelete) {
                            Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
                            dialog.setContentView(R.layout.ads_dialog_delete);
                            dialog.setCancelable(false);

                            dialog.findViewById(R.id.no).setOnClickListener(view -> {
                                dialog.dismiss();
                            });
                            dialog.findViewById(R.id.btn_delete).setOnClickListener(view -> {
                                // position indexes listWithRotate, the adapter's list. The
                                // matching entry in list stays, so count is unaffected.
                                listWithRotate.remove(position);
                                multipleImageAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                                if (listWithRotate.size() < 9) {
                                    add_images.setVisibility(View.VISIBLE);
                                } else {
                                    add_images.setVisibility(View.GONE);
                                }
                            });
                            dialog.show();
                        }

                    }
                });

                if (listWithRotate.size() < 9) {
                    add_images.setVisibility(View.VISIBLE);
                } else {
                    add_images.setVisibility(View.GONE);
                }


                // Two-column grid.
                multiple_recycleview.setLayoutManager(new GridLayoutManager(activity, 2));
                multiple_recycleview.setAdapter(multipleImageAdapter);
            }
        }
    }

    /**
     * Result of the interstitial shown on the batch screen (DispatchRunnable case 3): when the ad
     * closes, the progress dialog shown while it loaded goes away.
     */
    static final class HideProgressOnAdClose implements OnAdsResult {
        @Override
        public final void onClose() {
            AdsUtility.hideProgressDialog();
        }
    }

    /**
     * Runs once the tips panel has slid in: the panel is reused for every failed photo, so its text is
     * shown again from the top.
     */
    static class ScrollInfoToTop implements Runnable {
        public final MultipleImageActivity activity;

        public ScrollInfoToTop(MultipleImageActivity multipleImageActivity) {
            this.activity = multipleImageActivity;
        }

        @Override // java.lang.Runnable
        public final void run() {
            ScrollView scrollView = this.activity.findViewById(R.id.scroll_info);
            scrollView.smoothScrollTo(0, 0);
        }
    }
}
