package com.solrodex.photoAI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.karumi.dexter.DexterActivity;
import com.solrodex.photoAI.ads.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

/**
 * Start (Splash routing), Welcome, onboarding, the Explore paywall and the permission screen,
 * run from the real activities with the stand-in server and the billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartJobsTest {
    private Application app;
    /**
     * Tests read the raw pref and write through editor with commit, which writes synchronously, so
     * screens built afterwards see the values.
     */
    private PreferenceManager prefs;

    @Before
    public void setUp() {
        // Called for its side effect: the shared server must be running, and Constant's URLs
        // pointed at it, before any activity touches Constant.
        TestUtil.server();
        BillingClient.reset();
        app = RuntimeEnvironment.getApplication();
        // Only the notification permission is granted here; photo access stays denied unless a
        // test grants it, which the Welcome and permission tests depend on.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        prefs = new PreferenceManager(app);
        Constant.EnhanceAuthorization = "";
    }

    @After
    public void tearDown() {
        System.clearProperty("standin.ads");
    }

    // ---------------------------------------------------------------- 1. start

    /** Fresh install: ads.json is fetched and stored (ad units, counters, API token), then Welcome opens. */
    @Test
    public void freshInstallStoresTheConfigAndOpensWelcome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        assertEquals("Version 4.0.7", ((TextView) splash.findViewById(R.id.versionname_toolbar)).getText().toString());
        TestUtil.screenshot(splash, "start-splash");
        // Waits up to 10 s of pumped looper time for the splash to start its next screen, covering
        // the config request on a background thread.
        Intent next = TestUtil.nextStarted(splash, 10000);

        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("stand-in-token", prefs.pref.getString("ApiToken", null));
        assertEquals("stand-in-token", Constant.EnhanceAuthorization);
        assertEquals("stand-in-app-open", prefs.pref.getString("AppOpenManagerAdUnitId", null));
        assertEquals("stand-in-interstitial", prefs.pref.getString("InterstitialAdUnitId", null));
        assertEquals(3, prefs.pref.getInt("image_count", 0));
        assertEquals(3, prefs.getAdsTotalCount()); // ads_counter "5" - 2
        assertEquals(0, prefs.getAdsCount());
        assertFalse(prefs.isPremium()); // ads_visibility "1": ads shown
        assertFalse(prefs.isSubscription());
    }

    /**
     * Returning user (welcome and intro done, not premium): the app-open ad stand-in reports no ad and Main opens,
     * keeping the notification's event_type.
     */
    @Test
    public void returningUserGoesToMainAfterTheAppOpenAd() {
        // Marks Welcome and onboarding as done, so the splash takes the returning-user branch.
        prefs.editor.putInt("welcome", 1).putInt("intro", 1).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app, SplashActivity.class).putExtra("event_type", "history_tab")).setup().visible().get();
        Intent next = TestUtil.nextStarted(splash, 10000);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("history_tab", next.getStringExtra("event_type"));
        assertTrue(splash.isFinishing());
        assertEquals("stand-in-token", Constant.EnhanceAuthorization);
    }

    /**
     * Another server version: with force_update "No" the app goes on; otherwise the update dialog shows, cannot be
     * cancelled, goes nowhere by itself and its button opens the store page.
     */
    @Test
    public void forcedUpdateStopsAtTheUpdateDialog() throws Exception {
        // A server version that differs from 4.0.7 but has force_update "No" must still lead to
        // Welcome.
        adsJson("9.9.9", "No");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        assertEquals(WelcomeActivity.class.getName(), TestUtil.nextStarted(splash, 10000).getComponent().getClassName());

        adsJson("9.9.9", "Yes");
        SplashActivity blocked = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        screenshot(dialog, "start-update-dialog");
        // Three more seconds of looper time show that no delayed post moves on by itself while the
        // dialog is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(blocked).peekNextStartedActivity());
        assertFalse(blocked.isFinishing());
        assertFalse(shadowOf(dialog).isCancelable());

        // The store intent carries this app's package id; the dialog stays open after the click,
        // as the last check proves.
        dialog.findViewById(R.id.btn_enable).performClick();
        Intent store = shadowOf(blocked).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.solrodex.photoAI", store.getDataString());
        assertTrue(dialog.isShowing());
    }

    /** The config request fails (the server answers a page that is not the config): the app still goes on. */
    @Test
    public void failedConfigRequestStillGoesOn() throws Exception {
        File page = File.createTempFile("ads", ".html");
        page.deleteOnExit();
        // A gateway error page in place of the JSON config, to exercise the failure path.
        Files.write(page.toPath(), "<html>504 Gateway Time-out</html>".getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.ads", page.getPath());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        assertEquals(WelcomeActivity.class.getName(), TestUtil.nextStarted(splash, 10000).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** No network: the toast, no config request, no next screen. */
    @Test
    public void noNetworkShowsTheToastAndStays() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the app's connectivity check.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Counted first; the count must not change, which proves no config request went out.
        int requests = TestUtil.server().requests("/config/");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        // Two seconds of looper time give any delayed navigation the chance to fire; none may.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("No Internet Connection!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertEquals(requests, TestUtil.server().requests("/config/"));
    }

    // ---------------------------------------------------------------- 2. welcome

    /**
     * Get Started stores welcome and opens onboarding the first time; after onboarding it opens the permission screen,
     * or Main once photos are allowed. Terms and privacy open their pages.
     */
    @Test
    public void welcomeGetStartedAndLinks() {
        // Three fresh Welcome screens with growing state: without intro set, Get Started goes to
        // onboarding; with intro set but no photo access, to the permission screen; with
        // READ_MEDIA_IMAGES granted, to Main.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().visible().get();
        welcome.findViewById(R.id.getStarted).performClick();
        assertEquals(BoardingActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertEquals(1, prefs.pref.getInt("welcome", 0));

        prefs.editor.putInt("intro", 1).commit();
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().visible().get();
        welcome.findViewById(R.id.getStarted).performClick();
        assertEquals(PermissionActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().visible().get();
        welcome.findViewById(R.id.getStarted).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().visible().get();
        // Terms and privacy are found by their visible text and must open VIEW intents for the
        // URLs in the string resources.
        clickText(welcome, "Terms of Use");
        Intent terms = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(welcome.getString(R.string.terms_conditions), terms.getDataString());
        clickText(welcome, "Privacy Policy");
        Intent privacy = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(welcome.getString(R.string.privacy_policy), privacy.getDataString());
    }

    // ---------------------------------------------------------------- 3. onboarding

    /** The button walks the eight pages (titles, button texts, icons); the last opens Explore; intro is stored. */
    @Test
    public void onboardingWalksEightPagesToExplore() throws Exception {
        BoardingActivity boarding = Robolectric.buildActivity(BoardingActivity.class).setup().visible().get();
        // Each row holds a page's title, button text and icon drawable; 0 means the icon must be
        // hidden.
        Object[][] pages = {
                {"Restore Old photos", "Photo Restore", R.drawable.subscribed},
                {"Revive Your Memories", "Next", 0},
                {"Enhance Your Photos", "Enhance", R.drawable.bottom_menu_enhance},
                {"Bring Out Every Detail", "Next", 0},
                {"Remove Cluttered Objects", "Remove Object", R.drawable.bottom_menu_enhance},
                {"Focus On What Matters", "Next", 0},
                {"Remove The Background", "Remove BG", R.drawable.bottom_menu_eraser},
                {"Make Your Subject Pop", "Next", 0},
        };
        // The first page is checked without a click; from the second on, each click must move
        // exactly one page, and intro must still be 0 before it.
        for (int i = 0; i < pages.length; i++) {
            if (i > 0) {
                assertEquals(0, prefs.pref.getInt("intro", 0));
                boarding.binding.llButton.performClick();
            }
            assertEquals(i, boarding.binding.viewPager.getCurrentItem());
            assertEquals(pages[i][0], boarding.binding.titleText.getText().toString());
            assertEquals(pages[i][1], boarding.binding.textViewNext.getText().toString());
            int icon = (Integer) pages[i][2];
            if (icon == 0) {
                assertEquals("page " + i, View.GONE, boarding.binding.icon.getVisibility());
            } else {
                assertEquals("page " + i, View.VISIBLE, boarding.binding.icon.getVisibility());
                // Compares the shown bitmap with the resource's bitmap pixel for pixel, not by
                // drawable identity.
                assertTrue("page " + i, sameArt(boarding.binding.icon, icon));
            }
            if (i == 2) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page slides in
                TestUtil.screenshot(boarding, "start-boarding-3");
            }
        }
        // intro is already 1 once the last page shows, before any further click, and nothing has
        // been started yet; only the next press opens Explore.
        assertEquals(1, prefs.pref.getInt("intro", 0));
        assertNull(shadowOf(boarding).peekNextStartedActivity());
        boarding.binding.llButton.performClick();
        assertEquals(ExploreActivity.class.getName(), shadowOf(boarding).getNextStartedActivity().getComponent().getClassName());
        assertTrue(boarding.isFinishing());
    }

    // ---------------------------------------------------------------- 4. explore paywall

    /** Trial price from the store; the button starts the monthly-trial flow (unpaid: no premium, can retry); close -> Main. */
    @Test
    public void explorePaywallShowsThePriceAndStartsThePurchase() throws Exception {
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class).setup().visible().get();
        TestUtil.idleUntil(() -> explore.binding.txtData.getText().toString().equals(
                "Access to Ai filters, HD downloads.\nStart 1 month trial, then only $4.99/month"), 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100)); // the button turns yellow after 2 s
        TestUtil.screenshot(explore, "start-explore");

        explore.binding.llButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Collections.singletonList("ai_photo_monthly_paid_trial"), BillingClient.getTestLaunchedProductIds());
        assertFalse(prefs.isSubscription());
        assertFalse(prefs.isPremium());
        assertNull(shadowOf(explore).peekNextStartedActivity());
        explore.binding.llButton.performClick(); // the cancelled flow leaves the button usable
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The second click adds a second launch, so the list now holds two entries.
        assertEquals(2, BillingClient.getTestLaunchedProductIds().size());

        // Closing the paywall goes to Main and still sets no subscription.
        explore.binding.close.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(explore).getNextStartedActivity().getComponent().getClassName());
        assertTrue(explore.isFinishing());
        assertFalse(prefs.isSubscription());
    }

    // ---------------------------------------------------------------- 5. permission

    /** Continue with photos allowed: both picture folders are made and Main opens (first time premium). */
    @Test
    public void permissionGrantedMakesTheFoldersAndOpensMain() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File shown = new File(pictures, "Photo AI");
        File hidden = new File(pictures, ".Photo AI");
        // Both folders are removed first, so the isDirectory checks below prove the screen created
        // them.
        deleteTree(shown);
        deleteTree(hidden);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class).setup().visible().get();
        TestUtil.screenshot(permission, "start-permission");
        permission.findViewById(R.id.continueBtn).performClick();
        // Allows up to 3 s for the continue handler to start Main.
        Intent next = TestUtil.nextStarted(permission, 3000);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Main is told through the firstTimePremium extra that this is the first entry.
        assertTrue(next.getBooleanExtra("firstTimePremium", false));
        assertTrue(permission.isFinishing());
        assertTrue(shown.isDirectory());
        assertTrue(hidden.isDirectory());
    }

    /** Continue, then "don't ask again" in the system prompt: the settings dialog opens this app's details page. */
    @Test
    public void permissionPermanentlyDeniedShowsTheSettingsDialog() {
        // Photo access was never granted in this test, so Continue hands over to Dexter's
        // permission activity.
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class).setup().visible().get();
        permission.findViewById(R.id.continueBtn).performClick();
        Intent prompt = TestUtil.nextStarted(permission, 3000);
        assertEquals(DexterActivity.class.getName(), prompt.getComponent().getClassName());
        // Builds that activity from the intent it was started with, so it issues the same
        // permission request.
        DexterActivity system = Robolectric.buildActivity(DexterActivity.class, prompt).setup().get();
        String[] asked = shadowOf(system).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked[0]);
        // Answers the request as denied, for the first requested permission.
        system.onRequestPermissionsResult(shadowOf(system).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The settings dialog is shown asynchronously, so the test waits up to 3 s for an
        // AlertDialog that is showing.
        TestUtil.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 3000);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Goto Settings", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(permission.isFinishing());
        // Empties the started-activity queue, so the next started intent is the one the dialog
        // button sends.
        while (shadowOf(permission).getNextStartedActivity() != null) {
            // drops the system prompt's request
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent settings = TestUtil.nextStarted(permission, 2000);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is opened for this app's own package.
        assertEquals("package:com.solrodex.photoAI", settings.getDataString());
    }

    // ---------------------------------------------------------------- helpers

    /** Serves ads.json with another android_version / force_update (the stand-in reads -Dstandin.ads per request). */
    private static void adsJson(String version, String forceUpdate) throws Exception {
        // Relative path, so the tests must run from the project folder; the replaces match the
        // exact text with one space after the colon, and if the base file differs they change
        // nothing without any error.
        File base = new File("stubs/java/standin/ads.json");
        String json = new String(Files.readAllBytes(base.toPath()), StandardCharsets.UTF_8)
                .replace("\"android_version\": \"4.0.7\"", "\"android_version\": \"" + version + "\"")
                .replace("\"force_update\": \"No\"", "\"force_update\": \"" + forceUpdate + "\"");
        // A new temporary file per call, deleted when the JVM exits; the property is cleared in
        // tearDown.
        File file = File.createTempFile("ads", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.ads", file.getPath());
    }

    /** Clicks the view showing the text, as the user taps it (the layout's android:onClick). */
    private static void clickText(Activity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Searches the whole window for views whose visible text matches.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so an ambiguous or missing label fails here with the text
        // as the message.
        assertEquals(text, 1, found.size());
        // performClick returns true only when a click handler ran.
        assertTrue(found.get(0).performClick());
    }

    private static boolean sameArt(ImageView view, int drawable) {
        // Both casts assume bitmap drawables; any other drawable type throws ClassCastException.
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        Bitmap expected = ((BitmapDrawable) ContextCompat.getDrawable(view.getContext(), drawable)).getBitmap();
        // sameAs is true only if size, config and every pixel match.
        return shown.sameAs(expected);
    }

    private static void deleteTree(File file) {
        // listFiles gives null for a plain file or a missing path, so recursion stops there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        // The result of delete is ignored, so a missing folder is not an error.
        file.delete();
    }

    private static void screenshot(Dialog dialog, String name) throws Exception {
        View decor = dialog.getWindow().getDecorView();
        // Runs pending main-looper work first, so layout and drawing are up to date before the
        // capture.
        shadowOf(Looper.getMainLooper()).idle();
        // Bitmap.createBitmap rejects a zero width or height, so an unmeasured window still gives
        // a 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides the target/screenshots default.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
