/*
 * Home screen of a photo-editing app: it shows a two-column tool grid and a before/after carousel
 * that scrolls itself, and it sells a subscription through Play Billing. Carousel taps are gated
 * by subscription status and per-feature usage counts; a blocked tap opens the offer dialog built
 * by showSampleDialog. onCreateView connects billing, and queryPricing then fills
 * productDetailsList, pricingPhase0 and the cached "MonthPrice" text that the dialog, the purchase
 * button and the offer countdown read. A 24-hour offer countdown is stored in PreferenceManager
 * (start time, remaining time, OFFER_SHOW, FIRST_RUN_OFFER), so it survives stops and restarts.
 * Picking an image in the "Remove Object" grid tile decodes it, applies its EXIF rotation if any,
 * and opens RemoveObjectActivity.
 */
package com.solrodex.photoAI;

import static com.solrodex.photoAI.Constant.*;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.bumptech.glide.Glide;
import com.google.common.collect.ImmutableList;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.BitmapUtils;
import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.databinding.ActivityOfferBinding;
import com.solrodex.photoAI.databinding.FragmentHomeBinding;
import com.solrodex.photoAI.events.FirebaseLogEvents;
import com.solrodex.photoAI.removeobject.RemoveObjectActivity;
import com.nguyenhoanglam.imagepicker.model.FolderMode;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;
import com.nguyenhoanglam.imagepicker.model.ImagePickerMode;
import com.nguyenhoanglam.imagepicker.model.ReturnMode;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerKt$$ExternalSyntheticLambda1;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerLauncher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The constructor registers the image-picker result launcher, onCreateView must run before
 * onResume because onResume writes into dialogBinding, and onStop tears down the carousel timer
 * and the countdown that onResume rebuilds.
 */
public class HomeFragment extends Fragment {
    /**
     * Built in onCreateView with the purchase-update listener; queryPricing, launchPurchaseFlow
     * and the restore link in the offer dialog all use this same client.
     */
    public BillingClient billingClient;
    public FragmentHomeBinding binding;
    /**
     * Entries of the two-column tool grid, appended in onCreateView; the adapter returns each
     * entry's title to the click callback.
     */
    public final ArrayList<DataModel> list = new ArrayList<>();
    /**
     * Six carousel pages at positions 0 to 5; autoScrollRunnable wraps back to 0 once its stored
     * position passes 5, so that limit depends on this count.
     */
    public final ArrayList<DataModel> list2 = new ArrayList<>();
    public FragmentActivity activity;
    public FilterlistAdapter adapter;
    public PreferenceManager preferenceManager;
    public PurchasesUpdatedListener purchasesUpdatedListener;
    public ValueAnimator anim;
    /**
     * Posts autoScrollRunnable. onStop removes the callback and sets this to null, and
     * onCreateView and onResume treat null as "not scheduled" when deciding whether to create a
     * new one and post again.
     */
    public Handler handler = new Handler();
    /**
     * Offer dialog from the latest showSampleDialog call; each call replaces it, and the offer
     * card and banner show whichever one was built last.
     */
    public Dialog dialog;

    /**
     * Non-cancelable "Please wait..." dialog. It is shown while a picked image is decoded and
     * rotated, and goToNextActivity or a decode failure closes it.
     */
    public Dialog dialogLoading;

    /**
     * Views of the current offer dialog. onResume and the offer tap listeners write the price into
     * it, so showSampleDialog must have run once before either of them.
     */
    public ActivityOfferBinding dialogBinding;

    /**
     * Set to true by every countdown's onFinish and back to false by resetTimer. onStop keeps
     * FIRST_RUN_OFFER only while this is true, and a confirmed purchase re-runs onFinish when it
     * is true.
     */
    public Boolean isTimeFinish = false;

    /**
     * Countdown length in milliseconds, set only in onResume: 86400000 (24 h) on a first run,
     * otherwise 24 h minus the time since the stored start. Example: started 3 h ago, 86400000 -
     * 10800000 = 75600000 ms left.
     */
    public long COUNTDOWN_DURATION;
    public CountDownTimer countDownTimer;
    /**
     * Subscription product details from queryPricing; every purchase and restore path reads only
     * index 0, and an empty list means pricing has not loaded.
     */
    public final ArrayList<ProductDetails> productDetailsList = new ArrayList<>();

    public BeforeAfterAdapter beforeAfterAdapter;
    public final String TAG = "HomeFragment";
    public boolean isClicked = true;
    /**
     * First pricing phase of the first offer of the loaded product; null until queryPricing
     * succeeds, and showSampleDialog shows a price only when it is set.
     */
    public ProductDetails.PricingPhase pricingPhase0 = null;

    /**
     * The picker launcher is registered here because registerForActivityResult has to be called
     * before the fragment reaches the CREATED state; the provider returns the fragment's context
     * lazily, at launch time.
     */
    public HomeFragment() {
        JvmContextProvider provider = new JvmContextProvider();
        provider.hostFrag = this;
        // Receives the picker result: an empty list means the user cancelled, exactly one image is
        // processed, and a larger list (not expected in SINGLE mode) does nothing.
        JvmImagePickerCallback callback = new JvmImagePickerCallback() {
            @Override
            public void onImagePickerResult(@NonNull ArrayList<Image> arrayList) {

                if (arrayList.size() == 0) {
                    FirebaseLogEvents.getInstance(activity).setEvent("cancel_tapped_from_remove_object_gallery_view");

                } else if (arrayList.size() == 1) {
                    FirebaseLogEvents.getInstance(activity).setEvent("done_tapped_from_remove_object_gallery_view");

                    // Resolve the file path of the picked image.
                    Uri uri = arrayList.get(0).getUri();
                    // Looks up the MediaStore "_data" column to turn the content URI into a file
                    // path, because the decoding, EXIF and Glide steps below all work from a path.
                    Cursor cursor = requireContext().getContentResolver()
                            .query(uri, new String[]{"_data"}, null, null, null);
                    String path;
                    // A null or empty cursor leaves path null; the null-bitmap check below then
                    // stops the flow.
                    if (cursor != null && cursor.moveToFirst()) {
                        path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        cursor.close();
                    } else {
                        path = null;
                    }


                    // The loading dialog goes up before decoding, and each exit below closes it:
                    // the decode-failure branch, the no-rotation branch, or RotateImage through
                    // goToNextActivity.
                    dialogLoading.show();
                    // Starts as the picked file's path; RotateImage later replaces it with the
                    // path of its rotated temporary copy, and goToNextActivity passes whichever
                    // value it holds.
                    beforePath = path;

                    ImageView imageView =
                            new ImageView(getContext());


                    Glide.with(requireContext())
                            .load(beforePath)
                            .into(imageView);
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) { // no path, or no image readable there: nothing opens
                        dialogLoading.dismiss();
                        Toast.makeText(getActivity(), "Something went wrong try again later", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Both shared static slots start as the same Bitmap object; only RotateImage
                    // gives each slot its own rotated copy.
                    Constant.beforeBitmaps = bitmap;


                    Constant.afterBitmaps = bitmap;


                    // A read failure is rethrown as an unchecked RuntimeException, so it escapes
                    // the picker callback instead of reaching the toast branch above.
                    ExifInterface exif = null;
                    try {
                        exif = new ExifInterface(beforePath);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    // A missing orientation tag reads as ORIENTATION_NORMAL, which leaves rotate
                    // at 0.
                    int orientation =
                            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_NORMAL);
                    double degrees = 0.0;
                    int rotate = 0;
                    // Only the three pure rotations map to an angle. Normal, flipped and
                    // transposed tags all leave rotate at 0. Example: ROTATE_90 gives rotate = 90,
                    // which RotateImage passes to Matrix.preRotate.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            degrees = 90.0;
                            rotate = (int) degrees;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            degrees = 180.0;
                            rotate = (int) degrees;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            degrees = 270.0;
                            rotate = (int) degrees;
                            break;
                    }
                    // Rotation runs on the AsyncTask's background thread, which then calls
                    // goToNextActivity; without rotation the flow closes the dialog and opens the
                    // next screen at once.
                    if (rotate != 0)
                        new RotateImage(Constant.beforeBitmaps, rotate)
                                .execute();
                    else {
                        dialogLoading.dismiss();
                        goToNextActivity();
                    }


                }


            }
        };
        // Results from the picker activity come back through StartActivityForResult and are passed
        // to the callback above; the launcher pairs that registration with the context provider.
        ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ImagePickerKt$$ExternalSyntheticLambda1(0, callback));
        launcher = new ImagePickerLauncher(provider, resultLauncher);
    }

    /**
     * Static helper that explains the missing photo permission and offers to open this app's
     * system settings page, where the user can grant it by hand.
     */
    public static void showPermissionDialog(HomeFragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setTitle("Permissions required!");
        builder.setMessage("Please grant the Photos permission to access photos in the Settings app.");
        // The button labels are built with Html.fromHtml so they can carry an inline font color.
        builder.setPositiveButton(Html.fromHtml("<font color='#007AFF'>Goto Settings</font>"), (dialogInterface, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package" scheme URI with this app's package name makes
            // ACTION_APPLICATION_DETAILS_SETTINGS open this app's own details page.
            intent.setData(Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
            fragment.startActivity(intent);
        });
        builder.setNegativeButton(Html.fromHtml("<font color='#007AFF'>Cancel</font>"),
                (dialogInterface, which) -> dialogInterface.dismiss());
        builder.create().show();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        binding.mainBackground.setBackgroundColor(getResources().getColor(R.color.bg_color));
        binding.offerCard.setCardBackgroundColor(getResources().getColor(R.color.red_dark));
        binding.offerLayout.setImageResource(R.drawable.offer_banner);
        adapter.notifyDataSetChanged();

        // Masking uiMode with UI_MODE_NIGHT_MASK leaves only the night bits. Night mode clears the
        // flags, so the light status bar style is off; any other value sets light-bar flags.
        switch (getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
                break;
            default:
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                // setSystemUiVisibility replaces the whole flag value on every call, so on API 26
                // and up the flags left in place are the ones from this second call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentHomeBinding.inflate(inflater, container, false);

        activity = getActivity();

        preferenceManager = new PreferenceManager(getActivity());


        billingClient = BillingClient.newBuilder(activity)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {

                        // An OK result with a null list does nothing; cancellations and other
                        // error codes are only logged.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                            for (Purchase purchase : list) {
                                // Pending and other non-purchased states are skipped, so they are
                                // neither acknowledged nor recorded here.
                                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                                    continue;
                                }
                                AcknowledgePurchaseParams acknowledgePurchaseParams =
                                        AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.getPurchaseToken())
                                                .build();

                                // The acknowledgement is started from a new thread. Its callback
                                // re-runs the countdown's finish steps if the offer had already
                                // ended, and it sets IS_SUBSCRIBED only on an OK result.
                                new Thread(() -> billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult1 -> {
                                    if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        if (isTimeFinish) {
                                            countDownTimer.onFinish();
                                        }

                                        new PreferenceManager(getActivity()).putSubscription("IS_SUBSCRIBED", true);
                                    }
                                })).start();

                            }

                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                            Log.d(TAG, "onPurchasesUpdated : " + billingResult.getResponseCode());
                        } else {
                            // Handle any other error codes.
                            Log.d(TAG, "onPurchasesUpdated else: " + billingResult.getResponseCode());
                        }


                    }
                }).enablePendingPurchases().build();

        // The connection is asynchronous. queryPricing runs only when setup returns OK, and
        // nothing here reconnects after a disconnect; the offer dialog's buy button starts a new
        // connection when no product details are loaded.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                Log.i(TAG, "onBillingSetupFinished() response: " + billingResult.getResponseCode());

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {


                    queryPricing();
                } else {
                    Log.d(TAG, "onBillingSetupFinished: ");
                }

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        Context context = getContext();

        // The field outlives the view, so a dialog left from an earlier view is closed before a
        // new one bound to the current context replaces it.
        if (dialogLoading != null && dialogLoading.isShowing()) {


            dialogLoading.dismiss();
        }
        dialogLoading = new Dialog(context);

        dialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogLoading.setContentView(R.layout.dialog_loading);
        TextView tv = dialogLoading.findViewById(R.id.text);

        tv.setText("Please wait...");

        // Not cancelable: back or an outside touch cannot close it, only dismiss() calls from this
        // class.
        dialogLoading.setCancelable(false);
        dialogLoading.getWindow().setGravity(Gravity.CENTER);
        dialogLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // The titles must match the strings compared in the click callback below; in that callback
        // only "Remove Object" starts anything.
        list.add(new DataModel(R.drawable.zoom, "Photo Enhance"));
        list.add(new DataModel(R.drawable.noise, "Denoising"));
        list.add(new DataModel(R.drawable.technology, "Photo Restoration"));
        list.add(new DataModel(R.drawable.face, "Face Retouch"));
        list.add(new DataModel(R.drawable.color_icon, "Coloring"));
        list.add(new DataModel(R.drawable.scisor_icon, "Remove Object"));
        list.add(new DataModel(R.drawable.erase_icon, "Remove BG"));
        list.add(new DataModel(R.drawable.photo_icon, "Cartoonize"));
        list.add(new DataModel(R.drawable.pencel, "Pencil Sketch"));


        adapter = new FilterlistAdapter();
        adapter.init(requireActivity(), list, new FilterlistAdapter.onClickRemoveObject() {
            @SuppressLint("ResourceType")
            @Override
            public void onRemoveObjectClick(String title, int pos) {


                // The comparison ignores case, so the tile's title only has to match in letters.
                if (title.equalsIgnoreCase("Remove Object")) {

                    // SINGLE mode returns at most one image, which matches the callback's check
                    // for a list of size 1.
                    ImagePickerConfig config = new ImagePickerConfig(ImagePickerMode.SINGLE, ReturnMode.NONE, FolderMode.ALL, true, "");
                    launcher.launch(config);

                }


            }
        });
        // Two columns, so the nine tools fill four full rows and one half row.
        binding.filterRecycleview.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.filterRecycleview.setAdapter(adapter);


        // Counts from 0 to 10000 over 5000 ms and restarts after each pass once started; onStop
        // ends and cancels it.
        anim = ValueAnimator.ofInt(0, 10000);
        anim.setDuration(5 * 1000);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);


        // Each entry carries an icon, a before image, an after image and the label that the
        // callbacks below compare.
        list2.add(new DataModel(R.drawable.zoom, R.drawable.man_before, R.drawable.man_after, "Photo Enhance"));
        list2.add(new DataModel(R.drawable.noise, R.drawable.woman_before, R.drawable.woman_after, "Denoising"));
        list2.add(new DataModel(R.drawable.color_icon, R.drawable.abstract_before, R.drawable.abstract_after, "Coloring"));
        list2.add(new DataModel(R.drawable.face, R.drawable.face_before, R.drawable.face_after, "Face Retouch"));
        list2.add(new DataModel(R.drawable.erase_icon, R.drawable.photo_bg_before, R.drawable.woman_after_bg, "Remove BG"));
        list2.add(new DataModel(R.drawable.scisor_icon, R.drawable.ro_obj_bef, R.drawable.ro_obj_aft, "Remove Object"));
        beforeAfterAdapter = new BeforeAfterAdapter(requireActivity(), list2,
                model -> {
                    if (model.getLabel().equalsIgnoreCase("Photo Enhance")) {

                        if (preferenceManager.isSubscription()) {
                            if (new PreferenceManager(getContext()).getUserEnhance() >= 2) {
                                showSampleDialog();
                            } else {
                                Constant.ENHANCE = "";
                                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                                intent.putExtra("type", Photo_Enhance);
                                startActivity(intent);
                            }
                        } else {

                            showSampleDialog();
                        }


                    } else if (model.getLabel().equalsIgnoreCase("Denoising")) {
                        if (preferenceManager.isSubscription()) {
                            if (new PreferenceManager(getContext()).getUserDenoising() >= 2) {
                                showSampleDialog();
                            } else {
                                Constant.DENOISING = "";
                                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                                intent.putExtra("type", Denoising);
                                startActivity(intent);
                            }
                        } else {

                            showSampleDialog();
                        }


                    } else if (model.getLabel().equalsIgnoreCase("Coloring")) {
                        if (preferenceManager.isSubscription()) {
                            if (new PreferenceManager(getContext()).getUserColoring() >= 2) {
                                showSampleDialog();
                            } else {
                                Constant.COLORING = "";
                                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                                intent.putExtra("type", Coloring);
                                startActivity(intent);
                            }
                        } else {

                            showSampleDialog();
                        }


                    } else if (model.getLabel().equalsIgnoreCase("Face Retouch")) {
                        if (preferenceManager.isSubscription()) {
                            if (new PreferenceManager(getContext()).getUserFaceRetouch() >= 2) {

                                showSampleDialog();
                            } else {
                                Constant.FACERETOUCH = "";
                                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                                intent.putExtra("type", Face_Retouch);
                                startActivity(intent);
                            }
                        } else {

                            showSampleDialog();
                        }


                    } else if (model.getLabel().equalsIgnoreCase("Remove BG")) {
                        if (preferenceManager.isSubscription()) {
                            if (new PreferenceManager(getContext()).getUserRemoveBg() >= 2) {
                                showSampleDialog();
                            } else {
                                Constant.REMOVEBG = "";
                                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                                intent.putExtra("type", Remove_BG);
                                startActivity(intent);
                            }
                        } else {

                            showSampleDialog();
                        }
                    } else if (model.getLabel().equalsIgnoreCase("Remove Object")) {
                        if (preferenceManager.isSubscription()) {
                            if (new PreferenceManager(getContext()).getUserRemoveObject() >= 2) {
                                showSampleDialog();
                            } else {
                                // This branch clears no shared result string; it only starts a
                                // fresh selection list before the screen opens.
                                RemoveObject.selected = new ArrayList<>();
                                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                                intent.putExtra("type", Remove_Object);
                                startActivity(intent);
                            }
                        } else {

                            showSampleDialog();
                        }
                    }


                    // After any tap, the carousel is moved to the position that autoScrollRunnable
                    // last stored, so the tap does not break the auto-scroll order.
                    binding.recycleview.scrollToPosition(preferenceManager.pref.getInt("position", 0));


                    Log.d("TAG", "beforeAfterAdapter: " + preferenceManager.pref.getInt("position", 0));

                }, model -> {

            if (model.getLabel().equalsIgnoreCase("Photo Enhance")) {
                if (preferenceManager.isSubscription()) {
                    if (new PreferenceManager(getContext()).getUserEnhance() >= 2) {
                        showSampleDialog();
                    } else {
                        Constant.ENHANCE1 = "";
                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        intent.putExtra("type", Photo_Enhance);
                        startActivity(intent);
                    }
                } else {

                    showSampleDialog();
                }


            } else if (model.getLabel().equalsIgnoreCase("Denoising")) {
                if (preferenceManager.isSubscription()) {
                    if (new PreferenceManager(getContext()).getUserDenoising() >= 2) {
                        showSampleDialog();
                    } else {
                        Constant.DENOISING1 = "";
                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        intent.putExtra("type", Denoising);
                        startActivity(intent);
                    }
                } else {

                    showSampleDialog();
                }


            } else if (model.getLabel().equalsIgnoreCase("Coloring")) {
                if (preferenceManager.isSubscription()) {
                    if (new PreferenceManager(getContext()).getUserColoring() >= 2) {
                        showSampleDialog();
                    } else {
                        Constant.COLORING1 = "";
                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        intent.putExtra("type", Coloring);
                        startActivity(intent);
                    }
                } else {

                    showSampleDialog();
                }


            } else if (model.getLabel().equalsIgnoreCase("Face Retouch")) {
                if (preferenceManager.isSubscription()) {
                    if (new PreferenceManager(getContext()).getUserFaceRetouch() >= 2) {

                        showSampleDialog();
                    } else {
                        Constant.FACERETOUCH1 = "";
                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        intent.putExtra("type", Face_Retouch);
                        startActivity(intent);
                    }
                } else {

                    showSampleDialog();
                }


            } else if (model.getLabel().equalsIgnoreCase("Remove BG")) {
                if (preferenceManager.isSubscription()) {
                    if (new PreferenceManager(getContext()).getUserRemoveBg() >= 2) {
                        showSampleDialog();
                    } else {
                        Constant.REMOVEBG1 = "";
                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        intent.putExtra("type", Remove_BG);
                        startActivity(intent);
                    }
                } else {

                    showSampleDialog();
                }
            } else if (model.getLabel().equalsIgnoreCase("Remove Object")) {
                if (preferenceManager.isSubscription()) {
                    if (new PreferenceManager(getContext()).getUserRemoveObject() >= 2) {
                        showSampleDialog();
                    } else {
                        // Unlike the first callback, this branch clears both a result string and
                        // the selection list.
                        Constant.REMOVEOBJECT1 = "";
                        RemoveObject.selected = new ArrayList<>();
                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        intent.putExtra("type", Remove_Object);
                        startActivity(intent);
                    }
                } else {

                    showSampleDialog();
                }
            }

        });

        // Snaps the horizontal carousel so it settles on one page after each scroll.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(binding.recycleview);
        binding.recycleview.setAdapter(beforeAfterAdapter);
        if (handler == null) { // onStop cleared it: the pager made this page's view again
            handler = new Handler();
        }
        // First auto-scroll in 5 s; the runnable then schedules itself again at the same interval.
        handler.postDelayed(autoScrollRunnable, 5000);


        // The gradient spans the measured width of the literal "Last Chance" and the text size as
        // its height; CLAMP repeats the edge colors outside that box.
        float textWidth = binding.lastChanceTxt.getPaint()
                .measureText("Last Chance");
        float textHeight = binding.lastChanceTxt.getTextSize();
        Shader textShader = new LinearGradient(0, 0, textWidth, textHeight,
                new int[]{
                        Color.parseColor("#D99D02"),
                        Color.parseColor("#D99D02"),
                        Color.parseColor("#D99D02")
                }, null, Shader.TileMode.CLAMP);
        binding.lastChanceTxt.getPaint().setShader(textShader);

        // Builds the offer dialog and dialogBinding at this point; onResume and both tap listeners
        // below depend on them.
        showSampleDialog();

        // Copies the price currently on screen into the dialog, then shows the dialog with the
        // overlay background in place of the transparent one set when it was built.
        binding.offerCard.setOnClickListener(v -> {

            dialogBinding.monthText.setText(binding.monthText.getText());
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.color.overlay_bg);
            dialog.show();

        });

        binding.offerLayout.setOnClickListener(v -> {

            dialogBinding.monthText.setText(binding.monthText.getText());
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.color.overlay_bg);
            dialog.show();

        });

        return binding.rootView;
    }


    /**
     * Builds a new offer dialog on every call and replaces both dialog and dialogBinding with it.
     * It wires the close, buy, policy and restore actions, and it shows the dialog only while the
     * fragment is resumed.
     */
    public void showSampleDialog() {
        Context contextThemeWrapper = requireContext();
        dialog = new Dialog(contextThemeWrapper);

        dialogBinding =
                ActivityOfferBinding.inflate(LayoutInflater.from(requireContext()));
        dialog.setContentView(dialogBinding.getRoot());

        // The dialog shows a price only if pricing has already loaded; otherwise the layout's text
        // stays until onResume or an offer tap copies the cached price in.
        if (pricingPhase0 != null) {

            dialogBinding.monthText.setText("For Just " + pricingPhase0.getFormattedPrice());

        }


        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.color.transparent);

        // Copies the window's current attributes before setting width and height to MATCH_PARENT,
        // so every other window setting is kept while the dialog fills the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();

        if (window != null) {

            lp.copyFrom(window.getAttributes());

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            window.setAttributes(lp);
        }
        // Closing the dialog also hides the home banner until the next onResume or pricing
        // callback makes it visible again.
        dialogBinding.closeImage.setOnClickListener(v -> {
            dialog.dismiss();
            binding.offerLayout.setVisibility(View.GONE);


        });


        // Gradients are sized from the literal strings and text sizes, the same way as the "Last
        // Chance" header.
        float textWidth1 = dialogBinding.subText.getPaint()
                .measureText("one subscription");
        float textHeight1 = dialogBinding.subText.getTextSize();
        Shader textShader1 = new LinearGradient(0, 0, textWidth1, textHeight1,
                new int[]{
                        Color.parseColor("#E895FD"),
                        Color.parseColor("#A4B3FF"),
                        Color.parseColor("#75D7FF")
                }, null, Shader.TileMode.CLAMP);
        dialogBinding.subText.getPaint().setShader(textShader1);


        float textWidth = dialogBinding.aiPhotoText.getPaint()
                .measureText("Ai Photo Premium");
        float textHeight = dialogBinding.aiPhotoText.getTextSize();
        Shader textShader = new LinearGradient(0, 0, textWidth, textHeight,
                new int[]{
                        Color.parseColor("#E895FD"),
                        Color.parseColor("#A4B3FF"),
                        Color.parseColor("#75D7FF")
                }, null, Shader.TileMode.CLAMP);
        dialogBinding.aiPhotoText.getPaint().setShader(textShader);

        // With product details loaded the purchase starts at once. Otherwise it reconnects, but
        // that setup callback does not call queryPricing, so it starts the purchase only if
        // productDetailsList was filled in the meantime.
        dialogBinding.llButton.setOnClickListener(v -> {


            if (!productDetailsList.isEmpty()) {


                launchPurchaseFlow(productDetailsList.get(0));
            } else {

                billingClient.startConnection(new BillingClientStateListener() {

                    @Override
                    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && !productDetailsList.isEmpty()) {


                            launchPurchaseFlow(productDetailsList.get(0));

                        }
                    }

                    // On disconnect it calls startConnection again with this same listener, so the
                    // purchase can still start once setup succeeds.
                    @Override
                    public void onBillingServiceDisconnected() {
                        // Retry the connection.
                        billingClient.startConnection(this);
                    }
                });


            }


        });

        // Both policy links open in WebViewActivity, which receives the address in the "url"
        // extra.
        dialogBinding.privacyText.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), WebViewActivity.class)
                    .putExtra("url", "https://app-policies.example/2022/12/"));
        });
        dialogBinding.termsText.setOnClickListener(v -> {
            startActivity(
                    new Intent(getActivity(), WebViewActivity.class)
                            .putExtra("url", "https://app-policies.example/2022/12"));
        });
        dialogBinding.restoreText.setOnClickListener(v -> {


            // An empty id, meaning pricing has not loaded, makes the check below accept any active
            // subscription; once loaded, the first purchase must include that product id.
            String id = productDetailsList.isEmpty() ? "" : productDetailsList.get(0).getProductId();

            // Queries owned subscriptions and checks only the first one returned for the purchased
            // state and product id.
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (billingResult, purchases) -> {


                // Three outcomes: a matching active subscription stores IS_SUBSCRIBED with no
                // message, a non-OK response shows an error toast, and an OK response with nothing
                // matching shows "No active subscription found".
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !purchases.isEmpty()
                        && purchases.get(0).getPurchaseState() == Purchase.PurchaseState.PURCHASED
                        && (id.isEmpty() || purchases.get(0).getProducts().contains(id))) {


                    new PreferenceManager(getActivity()).putSubscription("IS_SUBSCRIBED", true);


                } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {


                    // The toasts are posted to the main looper, so they appear on the main thread
                    // whichever thread runs the billing callback.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> Toast.makeText(getActivity(), "Something went wrong try again later", Toast.LENGTH_SHORT).show(), 100);

                } else {


                    new Handler(Looper.getMainLooper())
                            .postDelayed(() -> Toast.makeText(getActivity(), "No active subscription found", Toast.LENGTH_SHORT).show(), 100);

                }


            });
        });
        if (isResumed()) dialog.show(); // a tap (carousel card) shows it; the call in onCreateView only builds it
    }


    /**
     * Loads the subscription's details and keeps the first offer's first pricing phase. It caches
     * "For Just <price>" under MonthPrice, then, if the fragment is still attached, chooses the
     * offer UI and starts the countdown on the main thread.
     */
    private void queryPricing() {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();

        productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(SUB_PRODUCT_ID).setProductType(BillingClient.ProductType.SUBS).build());

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

        billingClient.queryProductDetailsAsync(params, (billingResult, list) -> {

            // A null or empty result keeps the previously loaded details and price and does
            // nothing else.
            if (list != null && !list.isEmpty()) {
                productDetailsList.clear();
                productDetailsList.addAll(list);

                // The chain reads index 0 at every level, so it expects the product to have at
                // least one offer and that offer to have at least one pricing phase.
                String formattedMonthlyPricing = productDetailsList.get(0)
                        .getSubscriptionOfferDetails()
                        .get(0)
                        .getPricingPhases()
                        .getPricingPhaseList().get(0).getFormattedPrice();

                pricingPhase0 = productDetailsList.get(0)
                        .getSubscriptionOfferDetails()
                        .get(0)
                        .getPricingPhases()
                        .getPricingPhaseList().get(0);
                // This cached text is what onResume and every countdown tick copy into monthText.
                preferenceManager.put("MonthPrice", "For Just " + formattedMonthlyPricing);

                // The query callback can arrive after the fragment is detached, and
                // requireActivity would throw then, so the UI update is skipped.
                if (isAdded()) {


                    requireActivity().runOnUiThread(() -> {
                        if (countDownTimer != null) countDownTimer.cancel(); // one countdown at a time; onStop cancels only this field's
                        // Subscribers get neither the offer card nor the banner. A non-subscriber
                        // with OFFER_SHOW set sees the countdown card; without it, only the
                        // banner.
                        if (!preferenceManager.isSubscription()) {
                            if (preferenceManager.pref.getBoolean("OFFER_SHOW", false)) {


                                binding.offerCard.setVisibility(View.VISIBLE);
                                binding.offerLayout.setVisibility(View.GONE);


                                // FIRST_RUN_OFFER set means a fresh offer: the start time is
                                // stamped as now and the countdown runs for COUNTDOWN_DURATION,
                                // the value onResume computed.
                                if (preferenceManager.pref.getBoolean("FIRST_RUN_OFFER", false)) {
                                    long startTime = System.currentTimeMillis();
                                    preferenceManager.putStartTime(startTime);
                                    countDownTimer =
                                            new CountDownTimer(COUNTDOWN_DURATION, 1000) {
                                                @SuppressLint("SetTextI18n")
                                                public void onTick(long millisUntilFinished) {

                                                    // Breaks the remaining milliseconds into units.
                                                    // Example: 3723000 ms is 3723 s, so seconds = 3,
                                                    // minutes = 62 % 60 = 2 and hours = 1; in a 24-hour
                                                    // window hours never goes above 24.
                                                    long seconds = (millisUntilFinished / 1000) % 60;
                                                    long minutes = ((millisUntilFinished / 1000) / 60) % 60;
                                                    long hours = (((millisUntilFinished / 1000) / 60) / 60) % 60;

                                                    // The remaining time is saved on every tick, once a
                                                    // second.
                                                    preferenceManager.putTimerTime(millisUntilFinished);
                                                    binding.offerText.setText("You get this offer "
                                                            + hours + "h" + " : " + minutes + "m" + " : " + seconds + "s");

                                                    // monthText is refreshed from the cached price
                                                    // unless it already equals the rupess_500 string
                                                    // resource; with no cached value the literal default
                                                    // is used.
                                                    if (!binding.monthText.getText()
                                                            .equals(getResources().getString(R.string.rupess_500))) {
                                                        binding.monthText.setText(preferenceManager.pref.getString("MonthPrice", "For Just ₹500 "));
                                                        binding.monthText.setText(preferenceManager.pref.getString("MonthPrice", "For Just ₹500 "));


                                                    }

                                                }

                                                // When time runs out it marks the offer ended, saves
                                                // the full duration as the timer value, hides the
                                                // card and banner, clears OFFER_SHOW, and resets
                                                // through resetTimer, which queries pricing again.
                                                public void onFinish() {

                                                    isTimeFinish = true;

                                                    preferenceManager.putTimerTime(COUNTDOWN_DURATION);
                                                    binding.offerCard.setVisibility(View.GONE);
                                                    binding.offerLayout.setVisibility(View.GONE);
                                                    preferenceManager.putOffer("OFFER_SHOW", false);
                                                    resetTimer();
                                                }
                                            }.start();


                                } else {
                                    // Continues an offer already running: remaining = 24 h minus
                                    // the time since the stored start. Example: started 10 h ago,
                                    // 86400000 - 36000000 = 50400000 ms (14 h); if 24 h or more
                                    // have passed the length is zero or negative, and
                                    // CountDownTimer.start calls onFinish at once.
                                    long starttime = preferenceManager.getStartTime();
                                    countDownTimer =
                                            new CountDownTimer(86400000L - (System.currentTimeMillis() - starttime), 1000) {
                                                @SuppressLint("SetTextI18n")
                                                public void onTick(long millisUntilFinished) {

                                                    long seconds = (millisUntilFinished / 1000) % 60;
                                                    long minutes = ((millisUntilFinished / 1000) / 60) % 60;
                                                    long hours = (((millisUntilFinished / 1000) / 60) / 60) % 60;

                                                    preferenceManager.putTimerTime(millisUntilFinished);
                                                    binding.offerText.setText("You get this offer "
                                                            + hours + "h" + " : " + minutes + "m" + " : " + seconds + "s");

                                                    if (!binding.monthText.getText()
                                                            .equals(getResources().getString(R.string.rupess_500))) {
                                                        binding.monthText.setText(preferenceManager.pref.getString("MonthPrice", "For Just ₹500 "));
                                                        binding.monthText.setText(preferenceManager.pref.getString("MonthPrice", "For Just ₹500 "));


                                                    }

                                                }

                                                public void onFinish() {

                                                    isTimeFinish = true;

                                                    preferenceManager.putTimerTime(COUNTDOWN_DURATION);
                                                    binding.offerCard.setVisibility(View.GONE);
                                                    binding.offerLayout.setVisibility(View.GONE);
                                                    preferenceManager.putOffer("OFFER_SHOW", false);
                                                    resetTimer();
                                                }
                                            }.start();


                                }

                            } else {

                                binding.offerLayout.setVisibility(View.VISIBLE);


                            }
                        } else {

                            binding.offerCard.setVisibility(View.GONE);
                            binding.offerLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Restore result of SubscriptionBillingListener: owned subscriptions are acknowledged (then
     * stored by HomeFragmentBillingListener) or, if already acknowledged, stored at once; the user
     * is told whether anything was restored.
     */
    public void onPurchasesFetched(BillingResult billingResult, List<Purchase> purchases, BillingClient client) {
        // true as soon as any purchase is in the PURCHASED state, whether or not it is
        // acknowledged; it decides which result runnable runs below.
        boolean restored = false;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                restored = true;
                // Unacknowledged purchases are acknowledged first and their flags are stored by
                // the listener; acknowledged ones set the premium and subscription flags here at
                // once.
                if (!purchase.isAcknowledged()) {
                    client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build(), new HomeFragmentBillingListener(this));
                } else {
                    preferenceManager.setIsPremium(true);
                    preferenceManager.setIsSubscription(true);
                }
            }
        }
        // Both runnables go to the UI thread in call order, so the result message is handled
        // before the progress dialog is hidden.
        activity.runOnUiThread(restored ? new RestoreSuccessRunnable(this) : new NoSubscriptionRunnable(this));
        activity.runOnUiThread(AdsUtility::hideProgressDialog);
    }

    /**
     * Does nothing when no countdown exists. Otherwise it stores a zero start time and a full 24
     * h, re-arms FIRST_RUN_OFFER, cancels the timer, clears isTimeFinish, and re-queries pricing;
     * that callback now finds OFFER_SHOW cleared and shows the banner.
     */
    private void resetTimer() {
        if (this.countDownTimer != null) {
            preferenceManager.putStartTime(0L);
            preferenceManager.putTimerTime(86400000L);
            preferenceManager.putOffer("FIRST_RUN_OFFER", true); // ended: the next arming of OFFER_SHOW starts a fresh countdown
            countDownTimer.cancel();
            isTimeFinish = false;
            queryPricing();
        }


    }

    /**
     * Buys the first subscription offer of the given product; the product must have at least one
     * offer, because its offer token is taken from index 0.
     */
    public void launchPurchaseFlow(ProductDetails productDetails) {
        BillingFlowParams.ProductDetailsParams productDetailsParams =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                        .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                        .build();

        // The purchase screen runs over the host activity, and its result arrives in the
        // purchase-update listener set up in onCreateView.
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList
                (ImmutableList.of(productDetailsParams)).build());
    }

    // Scrolls the before/after carousel every five seconds, wrapping after the last page.
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {

            // Scrolls to the stored position, stores position + 1, schedules the next run, then
            // wraps. Example: stored 5 scrolls to page 5, stores 6, and since 6 > 5 resets to 0,
            // so the next run scrolls back to page 0.
            int position = preferenceManager.pref.getInt("position", 0);
            binding.recycleview.smoothScrollToPosition(position);
            preferenceManager.editor.putInt("position", position + 1);
            preferenceManager.editor.commit();

            // Runs again in 5 s on the same handler; onStop stops the loop by removing this
            // callback before it sets the handler to null.
            handler.postDelayed(this, 5000);

            if (preferenceManager.pref.getInt("position", 0) > 5) {
                preferenceManager.editor.putInt("position", 0);
                preferenceManager.editor.commit();
            }

        }
    };
    /**
     * Path of the image handed to RemoveObjectActivity: first the picked file, then the temporary
     * rotated copy if RotateImage ran.
     */
    public String beforePath;
    /**
     * Assigned in the constructor; the grid's "Remove Object" tile uses it to open the picker.
     */
    public final ImagePickerLauncher launcher;

    /**
     * Rotates the picked bitmap off the main thread, stores the rotated copies in the shared
     * static slots, writes a temporary image file and points beforePath at it; onPostExecute then
     * continues on the main thread.
     */
    public class RotateImage extends AsyncTask<Void, Void, Void> {
        public final Bitmap bit;
        public final int rotate;

        public RotateImage(Bitmap bit, int rotate) {
            this.bit = bit;
            this.rotate = rotate;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Matrix matrix = new Matrix();
            // preRotate turns clockwise by the EXIF angle; createBitmap works out the bounds of
            // the rotated image, so a 4000x3000 bitmap turned 90 degrees comes out as 3000x4000.
            matrix.preRotate(rotate);
            Constant.beforeBitmaps =
                    Bitmap.createBitmap(bit,
                            0,
                            0,
                            bit.getWidth(),
                            bit.getHeight(),
                            matrix,
                            true);
            // A second, separate rotated copy, so the before and after slots no longer share one
            // Bitmap object.
            Constant.afterBitmaps =
                    Bitmap.createBitmap(bit,
                            0,
                            0,
                            bit.getWidth(),
                            bit.getHeight(),
                            matrix,
                            true);


            // Saves the rotated image to a temporary file and takes that file's path, so the next
            // screen gets an image that is already upright instead of the original file.
            String path = BitmapUtils.createTempImage(requireContext(), Constant.beforeBitmaps);

            beforePath = new File(path).getPath();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the main thread after doInBackground, so the loading dialog can be closed
            // and the activity started from here.
            goToNextActivity();

        }
    }

    /**
     * Last step of the picker flow: closes the loading dialog and opens RemoveObjectActivity with
     * the Remove_Object type and beforePath as the "beforepath" extra.
     */
    public void goToNextActivity() {

        dialogLoading.dismiss();

        startActivity(new Intent(getActivity(), RemoveObjectActivity.class).putExtra("type", Constant.Remove_Object)
                .putExtra("beforepath", beforePath));

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Depends on dialogBinding, which showSampleDialog created in onCreateView.
        dialogBinding.monthText.setText(preferenceManager.pref.getString("MonthPrice", "For Just ₹500 "));
        binding.monthText.setText(preferenceManager.pref.getString("MonthPrice", "For Just ₹500 "));
        if (!new PreferenceManager(getContext()).isSubscription()) {


            if (preferenceManager.pref.getBoolean("OFFER_SHOW", false)) {



                binding.offerCard.setVisibility(View.VISIBLE);
                binding.offerLayout.setVisibility(View.GONE);

                // A first run stamps the start time and sets a full 24 h; clearing the flag below
                // makes every later resume take the remaining-time branch.
                if (preferenceManager.pref.getBoolean("FIRST_RUN_OFFER", false)) {

                    long startTime = System.currentTimeMillis();


                    preferenceManager.putStartTime(startTime);
                    COUNTDOWN_DURATION = 86400000L;


                    dialogBinding.monthText.setText(preferenceManager.pref.getString("MonthPrice", "For Just ₹500 "));


                    new Handler().postDelayed(() -> {

                        if (isAdded()) {
                        }


                    }, 800);

                    preferenceManager.putOffer("FIRST_RUN_OFFER", false);

                } else {

                    // Remaining time is taken from the wall clock, so time spent while the
                    // fragment was stopped still counts. Example: 20 h since the start gives
                    // 14400000 ms (4 h).
                    COUNTDOWN_DURATION = 86400000L - (System.currentTimeMillis() - preferenceManager.getStartTime());

                }

                // The pricing callback in queryPricing cancels whatever timer this field holds
                // before it starts its own, so once pricing loads, its timer replaces this one.
                countDownTimer = new CountDownTimer(COUNTDOWN_DURATION, 1000) {
                    public void onTick(long millisUntilFinished) {

                        // Same unit breakdown as the pricing timers. Example: 90061000 ms is 90061
                        // s, which gives 25 h, 1 m and 1 s.
                        long diffHours = ((millisUntilFinished / 1000) / 60 / 60) % 60;
                        long diffMinutes = ((millisUntilFinished / 1000) / 60) % 60;
                        long diffSeconds = (millisUntilFinished / 1000) % 60;
                        binding.offerText.setText("You get this offer "
                                + diffHours + "h" + " : " + diffMinutes + "m" + " : " + diffSeconds + "s");
                        preferenceManager.putTimerTime(millisUntilFinished);
                        if (!binding.monthText.getText()
                                .equals(getResources().getString(R.string.rupess_500))) {
                            binding.monthText.setText(preferenceManager.pref.getString("MonthPrice", "For Just ₹500 "));
                            binding.monthText.setText(preferenceManager.pref.getString("MonthPrice", "For Just ₹500 "));

                        }
                    }

                    // Unlike the pricing timers, this finish does not call resetTimer, so the
                    // stored start time and FIRST_RUN_OFFER are left as they are.
                    public void onFinish() {
                        isTimeFinish = true;
                        preferenceManager.putTimerTime(COUNTDOWN_DURATION);
                        binding.offerCard.setVisibility(View.GONE);
                        binding.offerLayout.setVisibility(View.GONE);
                        preferenceManager.putOffer("OFFER_SHOW", false);

                    }
                };
                countDownTimer.start();


            } else {


                binding.offerCard.setVisibility(View.GONE);
                binding.offerLayout.setVisibility(View.VISIBLE);
            }
        } else {

            binding.offerCard.setVisibility(View.GONE);
            binding.offerLayout.setVisibility(View.GONE);
        }

        // The adapter is rebuilt on every resume with the same gates written as "< 2", so a usage
        // count of 0 or 1 opens the feature and 2 or more shows the offer.
        beforeAfterAdapter = new BeforeAfterAdapter(requireActivity(), list2,

                model -> {
                    if (model.getLabel().equalsIgnoreCase("Photo Enhance")) {

                        if (preferenceManager.isSubscription()) {
                            if (new PreferenceManager(getContext()).getUserEnhance() < 2) {
                                Constant.ENHANCE = "";
                                Intent g = new Intent(
                                        getActivity(),
                                        DetailsActivity.class);
                                g.putExtra(
                                        "type",
                                        Photo_Enhance);
                                startActivity(g);
                            } else
                                showSampleDialog();
                        } else {


                            showSampleDialog();
                        }


                    } else if (model.getLabel().equalsIgnoreCase("Denoising")) {
                        if (preferenceManager.isSubscription()) {
                            if (new PreferenceManager(getContext()).getUserDenoising() < 2) {
                                Constant.DENOISING = "";
                                Intent g = new Intent(
                                        getActivity(),
                                        DetailsActivity.class);
                                g.putExtra(
                                        "type",
                                        Denoising);
                                startActivity(g);
                            } else
                                showSampleDialog();
                        } else {


                            showSampleDialog();
                        }


                    } else if (model.getLabel().equalsIgnoreCase("Coloring")) {
                        if (preferenceManager.isSubscription()) {
                            if (new PreferenceManager(getContext()).getUserColoring() < 2) {
                                Constant.COLORING = "";
                                Intent g = new Intent(
                                        getActivity(),
                                        DetailsActivity.class);
                                g.putExtra(
                                        "type",
                                        Coloring);
                                startActivity(g);
                            } else
                                showSampleDialog();
                        } else {


                            showSampleDialog();
                        }


                    } else if (model.getLabel().equalsIgnoreCase("Face Retouch")) {
                        if (preferenceManager.isSubscription()) {
                            if (new PreferenceManager(getContext()).getUserFaceRetouch() < 2) {
                                Constant.FACERETOUCH = "";
                                Intent g = new Intent(
                                        getActivity(),
                                        DetailsActivity.class);
                                g.putExtra(
                                        "type",
                                        Face_Retouch);
                                startActivity(g);
                            } else
                                showSampleDialog();
                        } else {


                            showSampleDialog();
                        }


                    } else if (model.getLabel().equalsIgnoreCase("Remove BG")) {
                        if (preferenceManager.isSubscription()) {
                            if (new PreferenceManager(getContext()).getUserRemoveBg() < 2) {
                                Constant.REMOVEBG = "";
                                Intent g = new Intent(
                                        getActivity(),
                                        DetailsActivity.class);
                                g.putExtra(
                                        "type",
                                        Remove_BG);
                                startActivity(g);
                            } else
                                showSampleDialog();
                        } else {


                            showSampleDialog();
                        }
                    } else if (model.getLabel().equalsIgnoreCase("Remove Object")) {
                        if (preferenceManager.isSubscription()) {
                            if (new PreferenceManager(getContext()).getUserRemoveObject() < 2) {
                                Constant.REMOVEOBJECT = "";
                                RemoveObject.selected = new ArrayList<>();
                                Intent g = new Intent(
                                        getActivity(),
                                        DetailsActivity.class);
                                g.putExtra(
                                        "type",
                                        Remove_Object);
                                startActivity(g);
                            } else
                                showSampleDialog();
                        } else {


                            showSampleDialog();
                        }
                    }


                },
                model -> {

                    // Detaches the adapter before acting; if a screen opens, onStop detaches it
                    // anyway and the next onResume attaches a new one.
                    binding.recycleview.setAdapter(null);

                    if (model.getLabel().equalsIgnoreCase("Photo Enhance")) {
                        if (preferenceManager.isSubscription()) {
                            if (new PreferenceManager(getContext()).getUserEnhance() < 2) {
                                Constant.ENHANCE = "";
                                Intent g = new Intent(
                                        getActivity(),
                                        DetailsActivity.class);
                                g.putExtra(
                                        "type",
                                        Photo_Enhance);
                                startActivity(g);
                            } else
                                showSampleDialog();
                        } else {


                            showSampleDialog();
                        }


                    } else if (model.getLabel().equalsIgnoreCase("Denoising")) {
                        if (preferenceManager.isSubscription()) {
                            if (new PreferenceManager(getContext()).getUserDenoising() < 2) {
                                Constant.DENOISING = "";
                                Intent g = new Intent(
                                        getActivity(),
                                        DetailsActivity.class);
                                g.putExtra(
                                        "type",
                                        Denoising);
                                startActivity(g);
                            } else
                                showSampleDialog();
                        } else {


                            showSampleDialog();
                        }


                    } else if (model.getLabel().equalsIgnoreCase("Coloring")) {
                        if (preferenceManager.isSubscription()) {
                            if (new PreferenceManager(getContext()).getUserColoring() < 2) {
                                Constant.COLORING = "";
                                Intent g = new Intent(
                                        getActivity(),
                                        DetailsActivity.class);
                                g.putExtra(
                                        "type",
                                        Coloring);
                                startActivity(g);
                            } else
                                showSampleDialog();
                        } else {


                            showSampleDialog();
                        }


                    } else if (model.getLabel().equalsIgnoreCase("Face Retouch")) {
                        if (preferenceManager.isSubscription()) {
                            if (new PreferenceManager(getContext()).getUserFaceRetouch() < 2) {
                                Constant.FACERETOUCH = "";
                                Intent g = new Intent(
                                        getActivity(),
                                        DetailsActivity.class);
                                g.putExtra(
                                        "type",
                                        Face_Retouch);
                                startActivity(g);
                            } else
                                showSampleDialog();
                        } else {


                            showSampleDialog();
                        }


                    } else if (model.getLabel().equalsIgnoreCase("Remove BG")) {
                        if (preferenceManager.isSubscription()) {
                            if (new PreferenceManager(getContext()).getUserRemoveBg() < 2) {
                                Constant.REMOVEBG = "";
                                Intent g = new Intent(
                                        getActivity(),
                                        DetailsActivity.class);
                                g.putExtra(
                                        "type",
                                        Remove_BG);
                                startActivity(g);
                            } else
                                showSampleDialog();
                        } else {


                            showSampleDialog();
                        }
                    } else if (model.getLabel().equalsIgnoreCase("Remove Object")) {
                        if (preferenceManager.isSubscription()) {
                            if (new PreferenceManager(getContext()).getUserRemoveObject() < 2) {
                                Constant.REMOVEOBJECT = "";
                                RemoveObject.selected = new ArrayList<>();
                                Intent g = new Intent(
                                        getActivity(),
                                        DetailsActivity.class);
                                g.putExtra(
                                        "type",
                                        Remove_Object);
                                startActivity(g);
                            } else
                                showSampleDialog();
                        } else {


                            showSampleDialog();
                        }
                    }
                    if (dialog != null && dialog.isShowing()) { // the offer shows instead of a screen: the carousel stays behind it
                        binding.recycleview.setAdapter(beforeAfterAdapter);
                    }


                });

        // Each resume sets the stored position to 1, so the next auto-scroll step goes to the
        // second page.
        preferenceManager.editor.putInt("position", 1);
        preferenceManager.editor.commit();

        binding.recycleview.setAdapter(beforeAfterAdapter);
        // Posts again only after onStop cleared the handler, so a handler already scheduled by
        // onCreateView on the same start is not posted twice.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(autoScrollRunnable, 5000);
        }

        // Runs last and overrides the visibility set above: premium hides both offer views, and
        // otherwise the banner is made visible whatever the branch above chose.
        if (new PreferenceManager(getContext()).isPremium()) {


            binding.offerCard.setVisibility(View.GONE);
            binding.offerLayout.setVisibility(View.GONE);

        } else {
            binding.offerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching the adapter releases the carousel's bound pages; onResume attaches a new
        // adapter.
        binding.recycleview.setAdapter(null);
        if (handler != null) {
            // Removing the callback before setting the handler to null stops the auto-scroll loop
            // and tells onCreateView and onResume to schedule it again.
            handler.removeCallbacks(autoScrollRunnable);
            handler = null;
        }
        if (anim != null) {
            anim.end();

            anim.cancel();
        }
        // While the offer is still running, clearing FIRST_RUN_OFFER makes the next onResume
        // continue from the stored start time instead of starting a new 24 h.
        if (!isTimeFinish) {
            if (preferenceManager != null) {
                preferenceManager.putOffer("FIRST_RUN_OFFER", false);
            }
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Only a request to the runtime; collection may or may not happen then.
        System.gc();

    }

    /**
     * Lets Java code act as the picker's one-argument Kotlin function: implementers write
     * onImagePickerResult, and the default invoke forwards to it and returns null where a Unit
     * result is expected.
     */
    public interface JvmImagePickerCallback extends Function1<ArrayList<Image>, Unit> {
        void onImagePickerResult(@NonNull ArrayList<Image> arrayList);

        default Unit invoke(ArrayList<Image> images) {
            onImagePickerResult(images);
            return null;
        }
    }

    /**
     * Supplies the host fragment's context at the moment the picker asks for it. It throws
     * IllegalArgumentException while hostFrag is unset, and requireContext throws if the fragment
     * is not attached.
     */
    public static class JvmContextProvider implements Function0<Context> {
        public Fragment hostFrag;


        @Override
        public Context invoke() {
            Fragment frag = hostFrag;
            if (frag != null) {
                return hostFrag.requireContext();
            } else {
                throw new IllegalArgumentException();
            }
        }
    }
}
