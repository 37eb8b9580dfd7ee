/*
 * Runs a subscription paywall. It connects a Play Billing client, queries three subscription
 * products, shows their prices in a plan bottom sheet, and launches the purchase flow for the plan
 * the user picked. Purchases that arrive through the update listener or the restore link are
 * acknowledged, mapped to a week, month or year type, and recorded as premium in Constant and
 * PreferenceManager. Around this it fills a reviews list, a FAQ list and a before/after carousel
 * that advances every five seconds. Picking an image rotates it by its EXIF orientation in a
 * background task, saves it as a temp file and opens RemoveObjectActivity with that path.
 */
package com.solrodex.photoAI;

import static androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_180;
import static androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_270;
import static androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_90;
import static androidx.exifinterface.media.ExifInterface.ORIENTATION_UNDEFINED;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.common.collect.ImmutableList;
import com.solrodex.photoAI.ads.BitmapUtils;
import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.databinding.ActivityPremiumBinding;
import com.solrodex.photoAI.databinding.AllPlanBottomDialogLayoutBinding;
import com.solrodex.photoAI.fcm.CustomExpandableListAdapter;
import com.solrodex.photoAI.removeobject.RemoveObjectActivity;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerKt;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerLauncher;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class PremiumActivity extends AppCompatActivity {
    /**
     * Review bodies and review titles, paired by index and handed together to TipAdapter; onCreate
     * adds four entries to each, in matching order.
     */
    public final ArrayList<String> tipList = new ArrayList<String>();
    public final ArrayList<String> titleList = new ArrayList<String>();
    /**
     * Both are set to this in onCreate and used by listeners and inner classes; they are null
     * until onCreate runs.
     */
    public PremiumActivity context;
    public PremiumActivity activity;
    public ActivityPremiumBinding binding;
    public TipAdapter tipAdapter;
    public BottomSheetDialog allPlanBottomSheetDialog;
    /**
     * Carousel entries for recycleview2; onCreate adds six, and autoScrollRunnable wraps its
     * position around this size.
     */
    public final ArrayList<DataModel> list = new ArrayList<>();
    /**
     * Posts autoScrollRunnable. onDestroy sets it to null, and onResume creates a new one and
     * restarts scrolling only when it finds it null.
     */
    public Handler handler = new Handler();
    /**
     * Index that autoScrollRunnable last scrolled to; only that runnable updates it, so manual
     * swipes do not change it.
     */
    public int currentPosition = 0;
    public ValueAnimator anim;

    public PreferenceManager preferenceManager;
    /**
     * Formatted prices from the first pricing phase of each product's first offer, filled by
     * showPricing callbacks. Each stays null until its own query returns, and the buy button
     * ignores taps while priceWeek is null.
     */
    public String priceWeek, priceMonth, priceYear;
    /**
     * One of the exact strings "Week", "Month" or "Year", compared by the buy button. It starts on
     * Week to match the updatePlanUI("Week") call in onCreate, and the plan row listeners keep it
     * in step with the lowercase selectedPlanEven.
     */
    public String selectedPlan = "Week";
    public String selectedPlanEven = "week";
    public BeforeAfterAdapter beforeAfterAdapter;
    public PurchasesUpdatedListener purchasesUpdatedListener;

    /**
     * Non-cancelable "Please wait..." dialog built in onCreate; goToNextActivity dismisses it
     * before leaving.
     */
    public Dialog dialogLoading;
    public CustomExpandableListAdapter adapter;
    public String from;
    /**
     * Path of the temp image that RotateImage writes, passed on as the "beforepath" extra. It
     * stays as it was when the image step fails before writing.
     */
    public String beforePath;
    /**
     * Views of the all-plans bottom sheet. It is inflated in onCreate, and updatePlanUI and
     * onConfigurationChanged both need it non-null.
     */
    public AllPlanBottomDialogLayoutBinding planBottomDialogLayoutBinding;

    /**
     * Reapplies every colour resource to the page and the plan sheet while the activity keeps
     * running, so a day/night switch repaints it. getResources() resolves colours against the new
     * configuration, so the same resource ids yield the new values.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        binding.mainBackground.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        binding.titleText.setTextColor(getResources().getColor(R.color.white));

        binding.icHD.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        binding.icUnlimited.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        binding.icMultiple.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        binding.icRemoveAD.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        binding.icRemoveWaterMark.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));



        binding.txtHD.setTextColor(getResources().getColor(R.color.white));
        binding.txtUnlimited.setTextColor(getResources().getColor(R.color.white));
        binding.txtMultiple.setTextColor(getResources().getColor(R.color.white));
        binding.txtRemoveAd.setTextColor(getResources().getColor(R.color.white));
        binding.txtRemoveWaterMark.setTextColor(getResources().getColor(R.color.white));

        binding.weektext.setTextColor(getResources().getColor(R.color.white));
        binding.txtHappyUsers.setTextColor(getResources().getColor(R.color.white));
        binding.txtFaqs.setTextColor(getResources().getColor(R.color.white));

        binding.expandableListView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.layout_bg)));
        // Setting the same adapter again makes the FAQ list rebuild its rows, so they pick up
        // colours for the new configuration.
        binding.expandableListView.setAdapter(adapter);

        // Rebinds the review rows so TipAdapter reads the colours again.
        tipAdapter.notifyDataSetChanged();

        planBottomDialogLayoutBinding.dialogMain.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.layout_bg)));
        planBottomDialogLayoutBinding.ivHD.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        planBottomDialogLayoutBinding.ivUnlimited.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        planBottomDialogLayoutBinding.ivMultiple.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        planBottomDialogLayoutBinding.ivNoAds.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        planBottomDialogLayoutBinding.ivNoWaterMark.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));

        planBottomDialogLayoutBinding.titleText.setTextColor(getResources().getColor(R.color.white));
        planBottomDialogLayoutBinding.weekTxt.setTextColor(getResources().getColor(R.color.white));
        planBottomDialogLayoutBinding.monthTxt.setTextColor(getResources().getColor(R.color.white));
        planBottomDialogLayoutBinding.yearTxt.setTextColor(getResources().getColor(R.color.white));
        planBottomDialogLayoutBinding.tvHD.setTextColor(getResources().getColor(R.color.white));
        planBottomDialogLayoutBinding.tvUnlimited.setTextColor(getResources().getColor(R.color.white));
        planBottomDialogLayoutBinding.tvMultiple.setTextColor(getResources().getColor(R.color.white));
        planBottomDialogLayoutBinding.tvNoAds.setTextColor(getResources().getColor(R.color.white));
        planBottomDialogLayoutBinding.tvNoWaterMark.setTextColor(getResources().getColor(R.color.white));

        // Changes the current plan row backgrounds in place. Each background must be a
        // GradientDrawable, or the cast throws ClassCastException.
        Drawable weekBgDrawable = planBottomDialogLayoutBinding.llWeekPlan.getBackground();
        GradientDrawable weekGd = (GradientDrawable) weekBgDrawable;
        weekGd.setColor(getResources().getColor(R.color.gray));
        planBottomDialogLayoutBinding.llWeekPlan.setBackground(weekGd);

        Drawable monthBgDrawable = planBottomDialogLayoutBinding.llMonthPlan.getBackground();
        GradientDrawable monthGd = (GradientDrawable) monthBgDrawable;
        monthGd.setColor(getResources().getColor(R.color.gray));
        planBottomDialogLayoutBinding.llMonthPlan.setBackground(monthGd);

        Drawable yearBgDrawable = planBottomDialogLayoutBinding.llYearPlan.getBackground();
        GradientDrawable yearGd = (GradientDrawable) yearBgDrawable;
        yearGd.setColor(getResources().getColor(R.color.gray));
        planBottomDialogLayoutBinding.llYearPlan.setBackground(yearGd);

        binding.allPlanTextview.setTextColor(getResources().getColor(R.color.white_text));

        binding.bottomLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.layout_bg)));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.layout_bg));


        //Update the (bottom sheet)
        if (allPlanBottomSheetDialog != null) {
            // The sheet's window gets the new navigation bar colour and is then dismissed, so a
            // user who had it open has to tap the all-plans text again.
            if (!activity.isFinishing()) {
                allPlanBottomSheetDialog.getWindow().setNavigationBarColor(getResources().getColor(R.color.layout_bg));
                allPlanBottomSheetDialog.dismiss();

                // UI_MODE_NIGHT_MASK isolates the night bits. In night mode the flags are cleared
                // to 0; otherwise light-bar flags are set, and the navigation bar flag only exists
                // from API 26 (O).
                switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                    case Configuration.UI_MODE_NIGHT_YES:
                        allPlanBottomSheetDialog.getWindow().getDecorView().setSystemUiVisibility(0);
                        break;

                    default:
                        allPlanBottomSheetDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            allPlanBottomSheetDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                        }
                        break;
                }
            }
        }

        //Update this activity's system bars
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                getWindow().getDecorView().setSystemUiVisibility(0);
                break;

            default:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                break;
        }


    }

    /**
     * Builds the screen in this order: billing client and product queries, back handling, window
     * flags, plan sheet, loading dialog, plan row listeners, reviews, legal and restore links,
     * carousel with auto-scroll, FAQ, then close and buy listeners.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        activity = this;
        // Optional "from" extra; it is null when the caller did not set it.
        from = getIntent().getStringExtra("from");

        // Receives the outcome of launchBillingFlow. Only entries in the PURCHASED state count;
        // pending ones are skipped. Each purchased entry is acknowledged, then matched by product
        // id in the order weekly, yearly, monthly. A match posts a main-looper task that sets the
        // premium type and flags, returns RESULT_OK and finishes.
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {


                Log.e(TAG, "onPurchasesUpdated: " + billingResult);
                Log.e(TAG, "onPurchasesUpdated: " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {

                        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                            continue;
                        }
                        acknowledgePurchase(purchase);

                        if (purchase.getProducts().contains("weekly_subscription")) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e(TAG, "run: " + "Purchase Acknowedged");
                                    Constant.isSubscribed = true;
                                    Constant.premiumType = Constant.WEEK;
                                    preferenceManager.setIsPremium(true);
                                    preferenceManager.setIsSubscription(true);
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        } else if (purchase.getProducts().contains("yearly")) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e(TAG, "run: " + "Purchase Acknowedged");
                                    Constant.isSubscribed = true;
                                    Constant.premiumType = Constant.YEAR;
                                    preferenceManager.setIsPremium(true);
                                    preferenceManager.setIsSubscription(true);
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        } else if (purchase.getProducts().contains("monthly")) {

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Constant.isSubscribed = true;
                                    Constant.premiumType = Constant.MONTH;
                                    preferenceManager.setIsPremium(true);
                                    preferenceManager.setIsSubscription(true);
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        }
                    }

                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                } else {
                    Toast.makeText(PremiumActivity.this, "Something went wrong please try again later", Toast.LENGTH_SHORT).show();
                }
            }
        };

        // The Billing library requires enablePendingPurchases before build. This client field is
        // shared by showPricing, launchPurchaseFlow, acknowledgePurchase and the restore link.
        billingClient = BillingClient
                .newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        // startConnection is asynchronous. Prices are requested only after setup reports OK, and
        // onBillingServiceDisconnected does nothing, so a lost connection leaves the price fields
        // as they were.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    List<String> productIds = new ArrayList<>();
                    productIds.add("yearly");
                    productIds.add("monthly");
                    productIds.add("weekly_subscription");

                    // Skips the queries if the activity is already finishing. Each id gets its own
                    // showPricing call, so results arrive separately and in no fixed order.
                    if (!isFinishing())
                        productIds.forEach(id -> {
                            showPricing(id);
                        });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });


        // On API 33 and later, back goes through this callback, which returns RESULT_OK and
        // finishes; onBackPressed sets the same result on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new OnBackInvokedCallback() {
                @Override
                public void onBackInvoked() {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
        // Created after the billing listener, which is fine because that listener and the restore
        // callback only use it from later, asynchronous callbacks.
        preferenceManager = new PreferenceManager(this);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.layout_bg));
        Window window = getWindow();
        // FLAG_FULLSCREEN hides the status bar, together with the transparent status bar colour
        // set just before.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        planBottomDialogLayoutBinding = AllPlanBottomDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The sheet is built once and reused each time it opens; STATE_EXPANDED opens it fully
        // instead of at peek height.
        allPlanBottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        allPlanBottomSheetDialog.setContentView(planBottomDialogLayoutBinding.getRoot());
        allPlanBottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);


        planBottomDialogLayoutBinding.imgDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allPlanBottomSheetDialog.dismiss();
            }
        });

        binding.allPlanTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allPlanBottomSheetDialog.show();
            }
        });

        // Draws the initial week highlight. This runs before any price query can return, so
        // showPricing later rewrites the price text from its callbacks.
        updatePlanUI("Week");

        // Loading dialog shown while the next screen is prepared
        if (dialogLoading != null && dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
        // setCancelable(false) stops back presses from closing the dialog, so only an explicit
        // dismiss, as in goToNextActivity, removes it.
        dialogLoading = new Dialog(context);
        dialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLoading.setContentView(R.layout.dialog_loading);
        ((TextView) dialogLoading.findViewById(R.id.text)).setText("Please wait...");
        dialogLoading.setCancelable(false);
        dialogLoading.getWindow().setGravity(Gravity.CENTER);
        dialogLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // Each plan row redraws the highlight first, then records the plan strings that the buy
        // button compares.
        planBottomDialogLayoutBinding.llWeekPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePlanUI("Week");
                selectedPlan = "Week";
                selectedPlanEven = "week";
            }
        });

        planBottomDialogLayoutBinding.llMonthPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePlanUI("Month");
                selectedPlan = "Month";
                selectedPlanEven = "month";
            }
        });

        planBottomDialogLayoutBinding.llYearPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePlanUI("Year");
                selectedPlan = "Year";
                selectedPlanEven = "year";
            }
        });

        // Titles pair by index with the tipList entries added below, so both lists must keep the
        // same length and order.
        titleList.add("Revolutionary Photography App");
        titleList.add("Best ai App");
        titleList.add("I was hesitant to get a paid app, but this one is totally worth it!");
        titleList.add("TOO GOOD!");

        tipList.add("WOW!! This is the best one I have found This app is clearly ahead of the rest , I am a charity professional photographer and I am extremely impressed , have tried may others and they all misserably fail. What you could have is sliders to put in colour intensity and contrast Thankyou and well done !! ");
        tipList.add("OMG, this app is amazing! Descratch tool made my grandma's old photos look brand new again! Feels like I have a magic photo wand in my hand! ✨");
        tipList.add("I was so upset when my favorite wedding photo turned out unclear, but then I found this app, and I enhanced my photo using the enhance feature in the app! I was genuinely shocked by the results; it not only brought clarity to the details but also added a magical touch, making my cherished moment look even more breathtaking.");
        tipList.add("My vacation pics from years ago were so grainy, but now they look like I just took them yesterday. No more blurry memories! ");

        // Vertical review list with nested scrolling off, so it does not scroll on its own inside
        // its parent.
        tipAdapter = new TipAdapter(this, titleList, tipList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(tipAdapter);
        binding.recyclerView.setNestedScrollingEnabled(false);

        // Span offsets are character indices into this exact sentence, with exclusive ends: 75 to
        // 87 is "Terms of Use" and 92 to 106 is "Privacy Policy". Any edit to the wording means
        // recomputing them.
        String extraText = "By subscribing to Ai Photo Editor Premium you agree to the Ai Photo Editor Terms of Use and Privacy Policy.";
        SpannableString spannableExtra = new SpannableString(extraText);

        // Opens the terms URL with whichever app handles ACTION_VIEW for it.
        ClickableSpan termsClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = "https://legal.example/Terms%20of%20Use";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        };

        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = "https://legal.example/Privacy%20Policy";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        };

        spannableExtra.setSpan(termsClickableSpan, 75, 87, 0);
        spannableExtra.setSpan(privacyClickableSpan, 92, 106, 0);
        // Colour spans over the same ranges as the click spans, so the tappable words stand out in
        // button_color.
        spannableExtra.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.button_color)), 75, 87, 0);
        spannableExtra.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.button_color)), 92, 106, 0);
        binding.extraTextView.setText(spannableExtra);
        // LinkMovementMethod lets the ClickableSpans receive taps; without it the text would only
        // be coloured.
        binding.extraTextView.setMovementMethod(LinkMovementMethod.getInstance());

        //Restore Purchase Text
        String resText = "If you have already purchased, Restore purchase";
        SpannableString spannableString = new SpannableString(resText);
        // Restore looks up the current subscription purchases and takes the first one in the
        // PURCHASED state. With none it only shows a toast. Otherwise it acknowledges the
        // purchase, maps its product id to a premium type in the order weekly, yearly, monthly,
        // and stores that type and the premium flags. Unlike a new purchase, it neither sets a
        // result nor finishes the screen.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                billingClient.queryPurchasesAsync(
                        QueryPurchasesParams
                                .newBuilder()
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build(),
                        new PurchasesResponseListener() {

                            @Override
                            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                                Log.e(TAG, "onQueryPurchasesResponse: " + billingResult);
                                Log.e(TAG, "onQueryPurchasesResponse: " + billingResult.getResponseCode());
                                Purchase purchase = null;
                                for (Purchase p : list) {
                                    if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        purchase = p;
                                        break;
                                    }
                                }
                                if (purchase == null) {
                                    CommonMethods.customToast(PremiumActivity.this, "You Have No Active Purchases"
                                    );
                                } else {
                                    CommonMethods.customToast(PremiumActivity.this, "Restored Successfully"
                                    );

                                    acknowledgePurchase(purchase);
                                    // Stays "" when the product matches none of the three ids, and
                                    // that empty value is still stored under "premiumType".
                                    String premiumType = "";

                                    if (purchase.getProducts().contains(WEEKLY_SUBSCRIPTION)) {
                                        premiumType = Constant.WEEK;
                                    } else if (purchase.getProducts().contains(YEARLY)) {
                                        premiumType = Constant.YEAR;
                                    } else if (purchase.getProducts().contains(MONTHLY)) {
                                        premiumType = Constant.MONTH;
                                    }

                                    preferenceManager.editor.putString("premiumType", premiumType);
                                    preferenceManager.editor.commit();
                                    Constant.isSubscribed = true;
                                    preferenceManager.setIsPremium(true);
                                    preferenceManager.setIsSubscription(true);
                                }
                            }
                        }

                );
            }
        };
        // 31 to 47 covers "Restore purchase", the last 16 characters of the 47-character text.
        spannableString.setSpan(clickableSpan, 31, 47, 0);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.button_color)), 31, 47, 0);

        binding.restorePurchase.setText(spannableString);
        binding.restorePurchase.setMovementMethod(LinkMovementMethod.getInstance());

        // Counts from 0 to 10000 over 5000 ms and restarts forever; onDestroy ends and cancels it.
        anim = ValueAnimator.ofInt(0, 10000);
        anim.setDuration(5000);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);

        // Six carousel entries, each with three drawables and a label; they are added before the
        // first auto-scroll is posted, so the runnable never divides by zero.
        list.add(new DataModel(R.drawable.img1_ba, R.drawable.background_dark, R.drawable.foreground_dark, "Photo Enhance"));
        list.add(new DataModel(R.drawable.img2_before_after, R.drawable.enhancement_1_after, R.drawable.enhancement_1_before, "Denoising"));
        list.add(new DataModel(R.drawable.img3_before_after, R.drawable.coloring_after, R.drawable.coloring_before, "Coloring"));
        list.add(new DataModel(R.drawable.img4_before_after, R.drawable.frontofplane_after, R.drawable.frontofplane_before, "Face Retouch"));
        list.add(new DataModel(R.drawable.img5, R.drawable.other_after, R.drawable.other_before, "Remove BG"));
        list.add(new DataModel(R.drawable.img6, R.drawable.people_remove_after, R.drawable.people_remove_before, "Remove Object"));

        // Horizontal carousel. PagerSnapHelper makes each fling settle on one whole item, which
        // matches the one-step moves of autoScrollRunnable.
        beforeAfterAdapter = new BeforeAfterAdapter(this, list, new PremiumBeforeAfterChangeListener(this), new ImagePickerClickListener(this));
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.recycleview2.setLayoutManager(linearLayoutManager2);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.recycleview2);
        binding.recycleview2.setAdapter(beforeAfterAdapter);
        // The first auto-scroll tick comes 5000 ms after creation, the same period the runnable
        // uses when it reposts itself.
        handler.postDelayed(autoScrollRunnable, 5000);

        // Initialize data for your custom adapter
        ArrayList<String> questions = new ArrayList<>();
        // The question order here sets the FAQ order, and the answers map is keyed by the exact
        // question text, so a question and its key must match character for character.
        questions.add("How does premium membership help me?");
        questions.add("How does the free trial work?");
        questions.add("Can I cancel my subscription?");
        questions.add("Is my data and privacy protected?");

        HashMap<String, String> answers = new HashMap<>();
        answers.put("How does premium membership help me?", "The premium plan gives you unlimited access to all the premium feature without any ads. Including feature like multiple photo processing, and HD quality downloads.");
        answers.put("How does the free trial work?", "You’re not charged for the first 3 days of your trial. After that, you must pay to get premium features.");
        answers.put("Can I cancel my subscription?", "Yes, You can usually cancel a subscription through your Android device's Google Play Store app. Open the Google Play Store, tap the menu icon (usually three horizontal lines) in the upper left corner, then select the \"Payments and Subscriptions.\" option, and then select \"Subscriptions\" and  Find the subscription you want to cancel and tap on it, then select \"Cancel Subscription.\"");
        answers.put("Is my data and privacy protected?", "Yes, your data and privacy are protected. We take all necessary precautions to make sure that your photos are secure and that your information is not shared with any third parties without your consent.");


        // The adapter also receives the list view itself, along with the questions and answers.
        adapter = new CustomExpandableListAdapter(this, questions, answers, binding.expandableListView);
        binding.expandableListView.setAdapter(adapter);
        // A null group indicator removes the default expand arrow from each question row.
        binding.expandableListView.setGroupIndicator(null);


        // Closing sets no result here, so unless one was set earlier the caller receives the
        // default RESULT_CANCELED.
        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only reveals bottomLayout; the plan sheet opens from allPlanTextview.
        binding.getStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.bottomLayout.setVisibility(View.VISIBLE);
            }
        });

        // Does nothing until priceWeek is set, even when month or year is selected. After that it
        // scans productDetailsList for the product id of selectedPlan and launches the billing
        // flow for the match. If that plan's query has not returned yet, the tap has no effect.
        planBottomDialogLayoutBinding.llButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (priceWeek != null) {
                    if (selectedPlan.equals("Week")) {
                        if (!productDetailsList.isEmpty()) {
                            for (int i = 0; i < productDetailsList.size(); i++) {
                                ProductDetails productDetails = productDetailsList.get(i);
                                if (productDetails.getProductId().equals(WEEKLY_SUBSCRIPTION)) {
                                    Log.e(TAG, "lopp check: " + productDetails.getProductId().equals(WEEKLY_SUBSCRIPTION));
                                    launchPurchaseFlow(productDetails);
                                }
                            }
                        }
                    } else if (selectedPlan.equals("Month")) {
                        if (!productDetailsList.isEmpty()) {
                            for (int i = 0; i < productDetailsList.size(); i++) {
                                ProductDetails productDetails = productDetailsList.get(i);
                                if (productDetails.getProductId().equals(MONTHLY)) {
                                    launchPurchaseFlow(productDetails);
                                }
                            }
                        }
                    } else if (selectedPlan.equals("Year")) {
                        if (!productDetailsList.isEmpty()) {
                            for (int i = 0; i < productDetailsList.size(); i++) {
                                ProductDetails productDetails = productDetailsList.get(i);
                                if (productDetails.getProductId().equals(YEARLY)) {
                                    launchPurchaseFlow(productDetails);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Built in onCreate; it is null before that.
     */
    public BillingClient billingClient;

    /**
     * Filled by showPricing callbacks, each appending the results of its own query, so the order
     * follows callback arrival.
     */
    public final ArrayList<ProductDetails> productDetailsList = new ArrayList<>();
    public final String TAG = PremiumActivity.class.getSimpleName();
    /**
     * First pricing phase of the first offer for the weekly (0), monthly (1) and yearly (2)
     * products, set in showPricing.
     */
    public ProductDetails.PricingPhase pricingPhase0 = null;
    public ProductDetails.PricingPhase pricingPhase1 = null;
    public ProductDetails.PricingPhase pricingPhase2 = null;

    /**
     * Play Billing requires new purchases to be acknowledged, otherwise they are refunded.
     * Purchases already acknowledged are skipped, and the async result is only logged.
     */
    private void acknowledgePurchase(Purchase purchase) {
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(params, billingResult -> Log.e(TAG, "acknowledgePurchase: " + billingResult.getResponseCode()));
        }
    }

    /**
     * Queries one SUBS product per call. Views are updated through posts to the main looper, so
     * the writes happen on the UI thread whichever thread delivers the callback.
     */
    private void showPricing(String productId) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

        billingClient.queryProductDetailsAsync(params, (billingResult, productDetails) -> {

            // Each product is read through getSubscriptionOfferDetails().get(0) and its phase list
            // at index 0, so it must have at least one offer with at least one phase.
            if (productDetails != null) {

                if (productId.equals("weekly_subscription")) {
                    for (int i = 0; i < productDetails.size(); i++) {
                        ProductDetails productDetails1 = productDetails.get(i);

                        priceWeek = productDetails1.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                        pricingPhase0 = productDetails1.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0);

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // The weekly text is written regardless of the selected plan,
                                // while the monthly and yearly texts below only replace it when
                                // their plan is selected.
                                planBottomDialogLayoutBinding.txtTryFreeAboveBtn.setText("Get 3 days FREE trial, then " + priceWeek + "/week");
                            }
                        });
                        // Both branches set the same "Continue" label.
                        if (selectedPlan.equals("Week")) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    planBottomDialogLayoutBinding.buyNow.setText("Continue");
                                }
                            });
                        } else {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    planBottomDialogLayoutBinding.buyNow.setText("Continue");
                                }
                            });
                        }
                    }
                } else if (productId.equals("monthly")) {

                    for (int i = 0; i < productDetails.size(); i++) {

                        ProductDetails productDetails1 = productDetails.get(i);

                        priceMonth = productDetails1.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {

                                if (selectedPlan.equals("Month")) {
                                    planBottomDialogLayoutBinding.txtTryFreeAboveBtn.setText("Buy " + priceMonth + " per Month");
                                }
                            }
                        });

                        pricingPhase1 = productDetails1.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0);
                    }
                } else if (productId.equals("yearly")) {
                    for (int i = 0; i < productDetails.size(); i++) {
                        ProductDetails productDetails1 = productDetails.get(i);

                        priceYear = productDetails1.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (selectedPlan.equals("Year"))
                                    planBottomDialogLayoutBinding.txtTryFreeAboveBtn.setText("Buy " + priceYear + " per Year");
                            }
                        });
                        pricingPhase2 = productDetails1.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0);
                    }
                }

                // Appended after the UI posts; the buy button searches this list for the selected
                // product.
                productDetailsList.addAll(productDetails);
            }
        });


    }

    /**
     * Registered in a field initializer, so it exists from construction. The callback handles only
     * the first picked image and ignores an empty result.
     */
    public final ImagePickerLauncher imagePickerLauncher = ImagePickerKt.registerImagePicker(
            this,
            () -> this,
            result -> {
                if (!result.getData().isEmpty()) {
                    Image image = result.getData().get(0);
                    int rotate = 0;
                    if (image.getMimeType().compareToIgnoreCase("PNG") != 0 || image.getMimeType().compareToIgnoreCase("PNJ") != 0) {


                        // Only "image/jpeg" reads the EXIF orientation; every other type goes to
                        // RotateImage with 0 degrees.
                        if (image.getMimeType().equals("image/jpeg"))
                        {

                            try {
                                InputStream in = context.getContentResolver().openInputStream(image.getUri());
                                ExifInterface exifInterface = new ExifInterface(in);
                                // Maps ROTATE_90 to 90, ROTATE_270 to 270 and ROTATE_180 to 180
                                // degrees; any other value, including UNDEFINED, leaves rotate at
                                // 0.
                                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ORIENTATION_UNDEFINED);
                                if (orientation == ORIENTATION_ROTATE_90) {
                                    rotate = 90;
                                } else if (orientation == ORIENTATION_ROTATE_270)
                                    rotate = 270;
                                else if (orientation == ORIENTATION_ROTATE_180)
                                    rotate = 180;

                                // getBitmap decodes the full image on the calling thread;
                                // RotateImage then does the rotation and the file write in the
                                // background.
                                RotateImage rotateImage = new RotateImage(MediaStore.Images.Media.getBitmap(this.getContentResolver(), image.getUri()), rotate);
                                rotateImage.execute();

                            } catch (Exception e) {

                                // Any failure while opening, reading or decoding skips rotation
                                // and opens the next screen with the beforePath it already has.
                                goToNextActivity();
                            }
                        } else {
                            try {
                                new RotateImage(MediaStore.Images.Media.getBitmap(this.getContentResolver(), image.getUri()), 0).execute();
                            } catch (Exception e) {
                                goToNextActivity();
                            }
                        }

                    } else {
                        goToNextActivity();
                    }
                }


            }
    );

    /**
     * Static entry point that takes the activity explicitly and shows its settings dialog.
     */
    public static void onPermissionDenied(PremiumActivity activity) {
        activity.showSettingsDialog();
    }

    // Asks the user to grant the photos permission from the system settings
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Permissions required!");
        builder.setMessage("Please grant the Photos permission to access photos in the Settings app.");
        // Html.fromHtml colours the button label. The tap opens this app's details page in system
        // Settings, built from a "package" URI.
        builder.setPositiveButton(Html.fromHtml("<font color='#007AFF'>Goto Settings</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });
        builder.setNegativeButton(Html.fromHtml("<font color='#007AFF'>Cancel</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Dismisses the loading dialog, then opens RemoveObjectActivity with the Remove_Object type
     * and the current beforePath. This activity stays on the back stack.
     */
    public final void goToNextActivity() {
        dialogLoading.dismiss();
        startActivity(new Intent(context, RemoveObjectActivity.class).putExtra("type", Constant.Remove_Object).putExtra("beforepath", beforePath));
    }

    /**
     * Uses the token of the first subscription offer. productDetails must come from
     * queryProductDetailsAsync, and the outcome arrives through the listener set on billingClient
     * in onCreate.
     */
    public final void launchPurchaseFlow(ProductDetails productDetails) {
        ImmutableList productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                .setProductDetails(productDetails)
                                .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                .build()
                );


        BillingFlowParams billingFlowParams =
                BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();

        billingClient.launchBillingFlow(this, billingFlowParams);
    }

    /**
     * Inner AsyncTask: doInBackground rotates the bitmap, stores the results in Constant and
     * writes the temp file into the outer beforePath; onPostExecute then runs on the UI thread and
     * opens the next screen.
     */
    public class RotateImage extends AsyncTask<Void, Void, Void> {
        public final int rotate;

        public final Bitmap bit;

        public RotateImage(Bitmap bit, int rotate) {
            this.bit = bit;
            this.rotate = rotate;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public final Void doInBackground(Void... voids) {
            Matrix matrix = new Matrix();
            // preRotate by the EXIF angle. For 90 or 270 the output swaps its sides: a 4000x3000
            // source gives a 3000x4000 bitmap, and true asks for filtering.
            matrix.preRotate(rotate);
            // Two separate bitmaps from the same source, so the before and after images start out
            // identical.
            Constant.beforeBitmaps = Bitmap.createBitmap(this.bit, 0, 0, this.bit.getWidth(), this.bit.getHeight(), matrix, true);
            Constant.afterBitmaps = Bitmap.createBitmap(this.bit, 0, 0, this.bit.getWidth(), this.bit.getHeight(), matrix, true);
            // createTempImage returns a path string, which is wrapped in a File only to read the
            // path back.
            beforePath = new File(BitmapUtils.createTempImage(context, Constant.beforeBitmaps)).getPath();
            return null;
        }

        @Override
        public final void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            goToNextActivity();
        }
    }

    @Override
    public final void onBackPressed() {
        // RESULT_OK is set before the default handling finishes the activity.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The adapter is null here only after onDestroy cleared it. The rebuild also stores
        // "position" as 1 in preferences before attaching.
        if (binding.recycleview2.getAdapter() == null) {

            beforeAfterAdapter = new BeforeAfterAdapter(this, list, new PremiumBeforeAfterChangeListener(this), new ImagePickerClickListener(this));

            preferenceManager.editor.putInt("position", 1);
            preferenceManager.editor.commit();
            binding.recycleview2.setAdapter(beforeAfterAdapter);
        }

        // handler is null only after onDestroy; a new one restarts the 5000 ms auto-scroll cycle.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(autoScrollRunnable, 5000);
        }

    }

    @Override
    public final void onDestroy() {
        // Detaching the adapter lets the RecyclerView release its item views.
        binding.recycleview2.setAdapter(null);
        if (handler != null) {
            // Removing pending posts and nulling the handler ends the self-reposting scroll cycle.
            handler.removeCallbacks(autoScrollRunnable);
            handler = null;
        }
        if (anim != null) {
            anim.end();
            anim.cancel();
        }
        super.onDestroy();
        // Only a hint to the runtime to collect garbage.
        System.gc();
    }

    /**
     * Advances the carousel one item every 5000 ms and wraps at the end: with six items, position
     * 5 moves to (5 + 1) % 6 = 0.
     */
    public final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int totalItems = list.size();
            int nextPosition = (currentPosition + 1) % totalItems;

            // Scroll to the next position smoothly
            binding.recycleview2.smoothScrollToPosition(nextPosition);

            currentPosition = nextPosition;
            // Reposts itself on the shared handler, which is why onDestroy removes the callbacks
            // before nulling it.
            handler.postDelayed(this, 5000);
        }
    };

    /**
     * Loads fresh selected and normal shape drawables on each call, colours both gray, and gives
     * the selected shape to the chosen row, then sets the button and price texts. Any value other
     * than "Week" or "Month" falls to the year branch.
     */
    public final void updatePlanUI(String plan) {

        Drawable drawable1 = ContextCompat.getDrawable(context, R.drawable.plan_background_round_selected);
        GradientDrawable gd = (GradientDrawable) drawable1;

        Drawable drawable2 = ContextCompat.getDrawable(context, R.drawable.plan_background_round_normal);
        GradientDrawable gd2 = (GradientDrawable) drawable2;

        gd.setColor(getResources().getColor(R.color.gray)); // Set the desired color
        gd2.setColor(getResources().getColor(R.color.gray)); // Set the desired color


        if (plan.equals("Week")) {
            planBottomDialogLayoutBinding.llWeekPlan.setBackground(drawable1);
            planBottomDialogLayoutBinding.llMonthPlan.setBackground(drawable2);
            planBottomDialogLayoutBinding.llYearPlan.setBackground(drawable2);
            planBottomDialogLayoutBinding.buyNow.setText("Continue");
            planBottomDialogLayoutBinding.txtTryFreeAboveBtn.setText("Get 3 days FREE trial, then " + priceWeek + " / week");
        } else if (plan.equals("Month")) {
            planBottomDialogLayoutBinding.llWeekPlan.setBackground(drawable2);
            planBottomDialogLayoutBinding.llMonthPlan.setBackground(drawable1);
            planBottomDialogLayoutBinding.llYearPlan.setBackground(drawable2);
            planBottomDialogLayoutBinding.buyNow.setText("Continue");
            planBottomDialogLayoutBinding.txtTryFreeAboveBtn.setText("Buy " + priceMonth + " per Month");
        } else {
            planBottomDialogLayoutBinding.llWeekPlan.setBackground(drawable2);
            planBottomDialogLayoutBinding.llMonthPlan.setBackground(drawable2);
            planBottomDialogLayoutBinding.llYearPlan.setBackground(drawable1);
            planBottomDialogLayoutBinding.buyNow.setText("Continue");
            planBottomDialogLayoutBinding.txtTryFreeAboveBtn.setText("Buy " + priceYear + " per Year");
        }
    }


    /**
     * These equal the literal ids used in onPurchasesUpdated, onBillingSetupFinished and
     * showPricing, so changing one side breaks the matching on the other.
     */
    private static final String WEEKLY_SUBSCRIPTION = "weekly_subscription";
    private static final String YEARLY = "yearly";
    private static final String MONTHLY = "monthly";
    public boolean isClicked = true;

}
