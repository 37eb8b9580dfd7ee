/*
 * Shows a home screen whose four ViewPager2 pages (home, history, apps, settings) are kept in step
 * with a bottom navigation bar. Before that, it acts on an "event_type" extra from the launching
 * intent. Most feature names go through newActivity, which may show an interstitial ad to
 * non-premium users before opening DetailsActivity with a display name. "remove_object" instead
 * asks for photo permissions and starts the image picker. The picker's result reaches
 * onImagePicked, which decodes the photo and hands it to RotateImage; RotateImage fills the shared
 * Constant bitmaps and a temp file, then opens RemoveObjectActivity.
 */
package com.solrodex.photoAI;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.BitmapUtils;
import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.databinding.ActivityMainBinding;
import com.solrodex.photoAI.events.FirebaseLogEvents;
import com.solrodex.photoAI.removeobject.RemoveObjectActivity;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.model.ImagePickerResult;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerKt;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerLauncher;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.StartImagePickerKt;

import java.io.File;
import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MainActivity extends AppCompatActivity implements HistoryFragment.OnButtonClickListener {

    public BottomNavigationView bottomNavigationView;
    public HomeFragment homeFragment;
    public HistoryFragment historyFragment;
    public AppsFragment appsFragment;
    public SettingFragment settingFragment;
    public PreferenceManager preferenceManager;
    /**
     * Set by the first back press and cleared only in onResume, so once a press has set it, the
     * next press exits until the activity resumes again.
     */
    public boolean doubleBackToExitPressedOnce = false;
    public ViewPager2 myViewPager2;
    /**
     * Stays empty when the intent has no "event_type" extra, so no switch case matches and no
     * feature screen opens.
     */
    public String eventHandle = "";
    /**
     * Written by RotateImage.doInBackground on a worker thread and read in its onPostExecute,
     * which runs after doInBackground returns.
     */
    public String beforepath;
    public MainActivity activity;
    public ActivityMainBinding binding;
    /**
     * The picker launcher is registered while the field is initialised, before onCreate. Result
     * launchers must be registered before the activity is started. The ImagePickerHostProvider with
     * classId 0 hands this activity back to the picker.
     */
    public final ImagePickerLauncher imagePickerLauncher =
            ImagePickerKt.registerImagePicker(
                    this,
                    new ImagePickerHostProvider(this, 0),
                    this::onImagePicked
            );

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // binding is assigned in onCreate, so this handler depends on onCreate having already run;
        // re-reading R.color.background picks up the color for the new configuration, such as a
        // night-mode switch.
        binding.mainBackground.setBackgroundColor(getResources().getColor(R.color.background));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.background));

        // In night mode all flags are cleared, giving light status bar icons; otherwise the
        // light-status-bar flag asks for dark icons on the light background.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            getWindow().getDecorView().setSystemUiVisibility(0);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }


    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Only a present extra replaces the empty default.
        if (getIntent().hasExtra("event_type")) {
            eventHandle = getIntent().getStringExtra("event_type");
        }

        // Must be created before the switch, because newActivity and the one_time_offer case both
        // read or write preferences.
        preferenceManager = new PreferenceManager(getApplicationContext());
        // Open the feature requested by the launching intent
        switch (eventHandle) {
            // Each feature case logs eventHandle as an analytics event, then passes a display name
            // to newActivity, which decides whether an ad comes before DetailsActivity.
            case "photo_restoration":
                FirebaseLogEvents.getInstance(MainActivity.this).setEvent(eventHandle);
                newActivity("Photo Restoration");
                break;
            case "cartoonize":
                FirebaseLogEvents.getInstance(MainActivity.this).setEvent(eventHandle);
                newActivity("Cartoonize");
                break;
            case "coloring":
                FirebaseLogEvents.getInstance(MainActivity.this).setEvent(eventHandle);
                newActivity("Coloring");
                break;
            case "pencil_sketch":
                FirebaseLogEvents.getInstance(MainActivity.this).setEvent(eventHandle);
                newActivity("Pencil Sketch");
                break;
            case "one_time_offer":
                FirebaseLogEvents.getInstance(MainActivity.this).setEvent(eventHandle);
                // This case only stores OFFER_SHOW as true and opens no screen; commit writes the
                // value synchronously.
                preferenceManager.editor.putBoolean("OFFER_SHOW", true).commit();
                break;
            case "photo_enhance":
                FirebaseLogEvents.getInstance(MainActivity.this).setEvent(eventHandle);
                newActivity("Photo Enhance");
                break;
            case "face_retouch":
                FirebaseLogEvents.getInstance(MainActivity.this).setEvent(eventHandle);
                newActivity("Face Retouch");
                break;
            case "remove_object":
                FirebaseLogEvents.getInstance(MainActivity.this).setEvent(eventHandle);

                // API 33 and above ask for READ_MEDIA_IMAGES; older versions ask for the external
                // storage read and write permissions instead.
                if (Build.VERSION.SDK_INT > 32) {
                    Dexter.withContext(this)
                            .withPermissions(
                                    android.Manifest.permission.READ_MEDIA_IMAGES).withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                    // Only a permanent denial stops the flow and shows the
                                    // settings dialog; any other report still starts the picker.
                                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                        showSettingsDialog();
                                        return;
                                    }
                                    ImagePickerLauncher launcher = imagePickerLauncher;
                                    // The Function0 passed here does nothing and returns Unit; the
                                    // picked image comes back through imagePickerLauncher, which
                                    // calls onImagePicked.
                                    StartImagePickerKt.startImagePicker(launcher, MainActivity.this, new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            return Unit.INSTANCE;
                                        }
                                    });


                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {

                                }
                            }).check();

                } else {
                    Dexter.withContext(this)
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                        showSettingsDialog();
                                        return;
                                    }
                                    ImagePickerLauncher launcher = imagePickerLauncher;
                                    StartImagePickerKt.startImagePicker(launcher, MainActivity.this, new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            return Unit.INSTANCE;
                                        }
                                    });

                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {

                                }
                            }).check();

                }


                break;
            case "remove_bg":
                FirebaseLogEvents.getInstance(MainActivity.this).setEvent(eventHandle);
                newActivity("Remove BG");
                break;
            case "denoising":
                FirebaseLogEvents.getInstance(MainActivity.this).setEvent(eventHandle);
                newActivity("Denoising");
                break;
        }

        // The layout is inflated after the switch, because newActivity only starts activities and
        // touches no views.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        activity = MainActivity.this;
        // Logged on every create, including creates that also forwarded to a feature screen.
        FirebaseLogEvents.getInstance(MainActivity.this).setEvent("home_screen");
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The notification permission is requested on API 33 and above, and the result is not
        // acted on.
        if (Build.VERSION.SDK_INT >= 33) {
            Dexter.withContext(this).withPermissions(android.Manifest.permission.POST_NOTIFICATIONS).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {

                }
            }).check();

            OnBackInvokedDispatcher dispatcher =
                    getOnBackInvokedDispatcher();

            // Register a callback to be invoked when the back button is pressed.
            OnBackInvokedCallback callback = () -> {
            };
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);

        }


        // The premium flag is recomputed from the subscription state on every create, so it
        // follows that state whenever this screen is built.
        if (preferenceManager.isSubscription()) {
            preferenceManager.setIsPremium(true);
        } else {
            preferenceManager.setIsPremium(false);
        }


        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        myViewPager2 = findViewById(R.id.viewPager);
        // Swiping is disabled, so pages change only through the navigation bar, setCurrentItem
        // calls or onButtonClick.
        myViewPager2.setUserInputEnabled(false);

        // The menu items map to pages home 0, history 1, apps 2 and settings 3, matching the order
        // in which fragments are added below. Returning true lets the bar show the item as
        // selected.
        bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.item_apps) {
                    myViewPager2.setCurrentItem(2);
                } else if (id == R.id.item_history) {
                    myViewPager2.setCurrentItem(1);
                } else if (id == R.id.item_home) {
                    myViewPager2.setCurrentItem(0);
                } else if (id == R.id.item_setting) {
                    myViewPager2.setCurrentItem(3);
                    FirebaseLogEvents.getInstance(MainActivity.this).setEvent("Feedback");
                }
                return true;
            }
        });

        // This keeps the bar in step when the page changes by code: positions 0 to 3 check the
        // menu item with the same index, which relies on the menu order matching the page order,
        // and any other position falls back to item 0.
        myViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        bottomNavigationView.getMenu().getItem(position).setChecked(true);
                        break;
                    case 1:
                        bottomNavigationView.getMenu().getItem(position).setChecked(true);
                        break;
                    case 2:
                        bottomNavigationView.getMenu().getItem(position).setChecked(true);
                        break;
                    case 3:
                        bottomNavigationView.getMenu().getItem(position).setChecked(true);
                        break;
                    default:
                        bottomNavigationView.getMenu().getItem(0).setChecked(true);
                        break;
                }

            }
        });

        // Page indices come from the order of the adds below, so reordering them breaks the
        // mappings in both listeners above.
        ViewPager2Adapter viewPagerAdapter = new ViewPager2Adapter(this.getSupportFragmentManager(), this.getLifecycle());
        homeFragment = new HomeFragment();
        historyFragment = new HistoryFragment();
        appsFragment = new AppsFragment();
        settingFragment = new SettingFragment();

        viewPagerAdapter.mFragmentList.add(homeFragment);
        viewPagerAdapter.mFragmentList.add(historyFragment);
        viewPagerAdapter.mFragmentList.add(appsFragment);
        viewPagerAdapter.mFragmentList.add(settingFragment);
        myViewPager2.setAdapter(viewPagerAdapter);

        // history_tab is not handled in the switch; it is applied here because setCurrentItem only
        // takes effect once the adapter has been set.
        if (eventHandle.equals("history_tab")) {
            FirebaseLogEvents.getInstance(MainActivity.this).setEvent(eventHandle);
            myViewPager2.setCurrentItem(1);
        }

        // While "setFirstTimePremium" is still 0, the premium screen opens 500 ms after the
        // create; it is then marked as shown, so this happens the first time only.
        if (preferenceManager.pref.getInt("setFirstTimePremium", 0) == 0) {
            // The flag is committed before the delay is posted, so an onCreate that runs again
            // within the 500 ms already reads 1 and does not schedule a second launch.
            preferenceManager.editor.putInt("setFirstTimePremium", 1).commit();
            new Handler().postDelayed(() -> {
                Intent intent = new Intent(MainActivity.this, PremiumActivity.class);
                intent.putExtra("launch_type", "double");
                startActivity(intent);
            }, 500);
        }


    }


    /**
     * Only a Success result is handled; any other result, such as a cancelled pick, does nothing.
     * The method returns null where the picker expects Unit.
     */
    private Unit onImagePicked(ImagePickerResult result) {
        if (result instanceof ImagePickerResult.Success) {
            List<Image> images = ((ImagePickerResult.Success) result).getImages();
            // Only the first picked image is used.
            Image image = images.get(0);
            Bitmap bitmap = null;
            if (image != null && image.getUri() != null) {
                // API 29 and above decode through ImageDecoder; older versions use the MediaStore
                // bitmap loader. In both paths a decode failure leaves bitmap null.
                if (Build.VERSION.SDK_INT > 28) {
                    ImageDecoder.Source source = ImageDecoder.createSource(MainActivity.this.getContentResolver(), image.getUri());
                    try {
                        bitmap = ImageDecoder.decodeBitmap(source);
                    } catch (IOException e) {
                        // bitmap stays null: handled below
                    }
                } else {
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(MainActivity.this.getContentResolver(), image.getUri());
                    } catch (IOException e) {
                    }
                }
            }
            if (bitmap == null) { // a photo that cannot be read or decoded: nothing opens
                Toast.makeText(this, "Something went wrong try again later", Toast.LENGTH_SHORT).show();
                return null;
            }

            // A rotation of 0 keeps the photo's orientation; the AsyncTask moves bitmap copying
            // and file writing off the main thread.
            new RotateImage(bitmap, 0).execute();

        }
        return null;
    }

    /**
     * Rotates a bitmap, stores it in Constant.beforeBitmaps and afterBitmaps (the image RemoveObjectActivity
     * edits), and writes it to a temp file. When
     * that finishes, it opens RemoveObjectActivity with the file path.
     */
    public class RotateImage extends AsyncTask<Void, Void, Void> {
        /**
         * Rotation angle in degrees, applied about the origin; createBitmap then shifts the result
         * into view.
         */
        public final int rotate;
        public final Bitmap bit;

        public RotateImage(Bitmap bit, int rotate) {
            this.bit = bit;
            this.rotate = rotate;
        }

        @Override
        public Void doInBackground(Void... voids) {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.preRotate(rotate);
            // With filtering on and the bounds recomputed, a rotation of 90 on a 400 by 300 bitmap
            // gives a 300 by 400 result; 0 keeps the size.
            Constant.beforeBitmaps = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
            // Both static fields point to the same Bitmap object, so the editor starts with its
            // before and after images identical.
            Constant.afterBitmaps = Constant.beforeBitmaps;
            // The temp file is written on this worker thread, and its path is passed on to
            // RemoveObjectActivity as "beforepath".
            String imagePath = BitmapUtils.createTempImage(MainActivity.this, Constant.beforeBitmaps);
            File imgFile1 = new File(imagePath);
            beforepath = imgFile1.getPath();
            return null;
        }

        @Override
        public void onPostExecute(Void vlue) {
            super.onPostExecute(vlue);
            // This runs on the main thread after doInBackground, so beforepath is already set when
            // the intent is built.
            MainActivity.this.startActivity(new Intent(MainActivity.this, RemoveObjectActivity.class).putExtra("type", Constant.Remove_Object).putExtra("beforepath", beforepath));


        }
    }

    // Asks the user to grant the photos permission from the system settings
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("Permissions required!");
        builder.setMessage("Please grant the Photos permission to access photos in the Settings app.");
        // Html.fromHtml colors the button labels; the positive button opens this app's details
        // page, identified by a "package:" URI built from getPackageName.
        builder.setPositiveButton(Html.fromHtml("<font color='#007AFF'>Goto Settings</font>"), (dialog, which) -> {
            dialog.cancel();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
        builder.setNegativeButton(Html.fromHtml("<font color='#007AFF'>Cancel</font>"), (dialog, which) -> dialog.cancel());
        builder.create().show();
    }

    /**
     * A non-premium user sees an ad first only when the stored ad count is strictly above the
     * total. For example, a count of 3 with a total of 3 opens DetailsActivity at once and records
     * the click through setAdsCount. The ad branch does not call setAdsCount.
     */
    public void newActivity(String typeName) {
        if (!preferenceManager.isPremium()) {

            if (preferenceManager.getAdsCount() > preferenceManager.getAdsTotalCount()) {

                AdsUtility.showProgressAdsDialog(MainActivity.this);
                // The 800 ms delay gives the ad dialog time to show before the ad; the details
                // screen starts once the ad is closed.
                new Handler().postDelayed(() -> AdsUtility.showNextClickIntertitialDialog(MainActivity.this, () -> {
                    // The progress dialog is hidden inside the ad-closed callback, before
                    // DetailsActivity starts, so it does not stay on top of this screen.
                    AdsUtility.hideProgressDialog();
                    Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                    intent.putExtra("type", typeName);
                    startActivity(intent);
                }), 800);
            } else {
                AdsUtility.setAdsCount(MainActivity.this);
                Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
                intent.putExtra("type", typeName);
                startActivity(intent);
            }

        } else {
            // Premium users always skip the ad but still have the click recorded.
            AdsUtility.setAdsCount(MainActivity.this);
            Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
            intent.putExtra("type", typeName);
            startActivity(intent);
        }

    }


    @Override
    public void onBackPressed() {

        // The first press only arms the flag and shows a toast; the default back handling runs on
        // the next press.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDestroy() {
        // The fields are cleared before super.onDestroy; System.gc and Runtime.gc only request a
        // collection and do not force one.
        preferenceManager = null;
        bottomNavigationView = null;
        myViewPager2 = null;
        homeFragment = null;
        historyFragment = null;
        appsFragment = null;
        settingFragment = null;
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen re-arms the double-press rule, so a press made before leaving
        // the screen does not count.
        doubleBackToExitPressedOnce = false;
    }


    @Override
    public void onButtonClick() {
        // Called from HistoryFragment's button; it moves straight to the home page without a
        // smooth-scroll animation, and onPageSelected then checks the home menu item.
        myViewPager2.setCurrentItem(0, false);
    }
}
