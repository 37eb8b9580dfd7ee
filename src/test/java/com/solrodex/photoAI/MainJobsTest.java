/*
 * Robolectric tests of MainActivity: the bottom navigation staying in step with the ViewPager2
 * pages, routing by the event_type extra, the first-time premium screen, double back to exit, and
 * the Settings tab's rows and premium banner. setUp resets billing, grants permissions and marks
 * the premium screen as seen. It also sets ValueAnimator's global duration scale to 0 so that
 * endless animations stop holding the looper busy; tearDown puts the scale back. The
 * main(eventType) helper builds a visible activity with the optional extra and idles 200 ms.
 * settingsTab() builds on it to land on page 3.
 */
package com.solrodex.photoAI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.solrodex.photoAI.ads.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Main's four tabs, notification event_type routing, the first-time premium screen, double back to
 * exit, and the Settings tab's rows and premium banner, run from the real activities with the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainJobsTest {
    private Application app;
    private PreferenceManager prefs;

    @Before
    public void setUp() {
        TestUtil.server();
        BillingClient.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES);
        prefs = new PreferenceManager(app);
        // A value of 1 marks the first-time premium screen as already shown, so it does not open
        // over Main; premiumScreenOpensTheFirstTimeOnly resets it to 0.
        prefs.editor.putInt("setFirstTimePremium", 1).commit(); // the first-time premium screen has its own test
        // Home's and the premium screen's before/after sweeps keep frames (and the clock) running, so the looper
        // never goes idle: with animations off (the developer option, duration scale 0) they end on their first frame
        animationScale(0f);
    }

    @After
    public void tearDown() {
        // The duration scale is static, process-wide state, so it is restored to the normal 1 to
        // keep it from leaking into later tests run in the same JVM.
        animationScale(1f);
    }

    // ---------------------------------------------------------------- 6. main

    /** The bottom navigation switches the four pages, and the page checks its menu item. */
    @Test
    public void fourTabsSwitchPages() throws Exception {
        MainActivity main = main(null);
        // Without an event_type, Main starts on page 0 with the Home item checked.
        assertEquals(0, main.myViewPager2.getCurrentItem());
        assertTrue(main.bottomNavigationView.getMenu().findItem(R.id.item_home).isChecked());
        idle(500);
        TestUtil.screenshot(main, "main-home");

        // Each pair is a menu item id and the page index it must select. The loop visits History,
        // Apps and Settings, then ends on Home, so the last check returns to page 0.
        int[][] tabs = {{R.id.item_history, 1}, {R.id.item_apps, 2}, {R.id.item_setting, 3}, {R.id.item_home, 0}};
        for (int[] tab : tabs) {
            main.bottomNavigationView.findViewById(tab[0]).performClick();
            // One second of looper time lets the page change and the menu sync finish before the
            // checks.
            idle(1000);
            assertEquals(tab[1], main.myViewPager2.getCurrentItem());
            assertTrue(main.bottomNavigationView.getMenu().findItem(tab[0]).isChecked());
            // Pages 2 and 3 are additionally checked for being on screen and are screenshotted.
            if (tab[1] == 2) {
                assertTrue(main.appsFragment.getView().isShown());
                TestUtil.screenshot(main, "main-apps");
            } else if (tab[1] == 3) {
                assertTrue(main.settingFragment.binding.getRoot().isShown());
                TestUtil.screenshot(main, "main-settings");
            }
        }
        assertTrue(main.homeFragment.getView().isShown());
    }

    /**
     * A notification's event_type: a tool opens its Details screen, history_tab opens the History page; none opens
     * Home with nothing else started (one_time_offer: HomeOfferJobsTest; every tool: DetailsJobsTest).
     */
    @Test
    public void notificationEventTypeOpensItsFeature() {
        MainActivity main = main("coloring");
        // The Details start may come after a delay, so it is polled for up to 3000 ms. For
        // coloring the type extra becomes Coloring, while Main itself stays on page 0.
        Intent details = TestUtil.nextStarted(main, 3000);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Coloring", details.getStringExtra("type"));
        assertEquals(0, main.myViewPager2.getCurrentItem());

        // Each main() call builds a new activity. For history_tab the result is page 1 with its
        // menu item checked, and no other activity is started.
        main = main("history_tab");
        assertEquals(1, main.myViewPager2.getCurrentItem());
        assertTrue(main.bottomNavigationView.getMenu().findItem(R.id.item_history).isChecked());
        // peekNextStartedActivity looks at the queue without taking from it, so a null here means
        // nothing was started.
        assertNull(shadowOf(main).peekNextStartedActivity());

        main = main(null);
        idle(1000);
        assertEquals(0, main.myViewPager2.getCurrentItem());
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    /** The first Main opens the premium screen after half a second; later starts do not. */
    @Test
    public void premiumScreenOpensTheFirstTimeOnly() {
        // Overrides setUp's 1 so that this first start counts as the first time.
        prefs.editor.putInt("setFirstTimePremium", 0).commit();
        MainActivity first = main(null);
        Intent premium = TestUtil.nextStarted(first, 3000);
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());
        // The premium screen is opened with the launch_type extra set to double.
        assertEquals("double", premium.getStringExtra("launch_type"));

        MainActivity again = main(null);
        // The second activity shares the preferences the first one ran with, so 1500 ms (well past
        // the half-second delay) must pass with nothing started.
        idle(1500);
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    /** Back once warns and stays; back again exits; coming back to the screen needs two presses again. */
    @Test
    public void doubleBackToExit() {
        // No extras are given, so Main opens on Home.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        main.onBackPressed();
        // The first press only shows the warning toast and leaves the activity running.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Pausing and resuming between presses clears the earlier press, so the next press again
        // only warns and a third one is needed to finish.
        controller.pause().resume();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // ---------------------------------------------------------------- 7. settings

    /** Rate, more apps, share, help mail, privacy and terms send their intents. */
    @Test
    public void settingsRowsSendTheirIntents() {
        MainActivity main = settingsTab();
        SettingFragment settings = main.settingFragment;
        // The store page for this package. Rate opens it directly, and the share text must contain
        // it.
        String store = "https://play.google.com/store/apps/details?id=com.solrodex.photoAI";

        settings.binding.llRate.performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        settings.binding.llMoreApp.performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", more.getDataString());

        // Share goes through a chooser: the outer intent is ACTION_CHOOSER and the real send
        // intent is carried in its EXTRA_INTENT.
        settings.binding.llShareApp.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store));

        // a mail app on the device (addResolveInfoForIntent needs a Guava the project's guava-android lacks)
        ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
        // Implicit activity starts match only filters that declare CATEGORY_DEFAULT, so the fake
        // mail app's SENDTO filter needs both that category and the mailto scheme.
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mailApp, mailto);
        settings.binding.llHelp.performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The data is a bare mailto: URI, and the address goes in the EXTRA_EMAIL array, whose
        // first element is checked.
        assertEquals("mailto:", mail.getDataString());
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        settings.binding.llPP.performClick();
        // The privacy and terms rows open the URIs held in string resources, so the expected
        // values are read from those resources rather than written out.
        assertEquals(main.getString(R.string.policy_pvt), shadowOf(main).getNextStartedActivity().getDataString());
        settings.binding.llTerms.performClick();
        assertEquals(main.getString(R.string.terms), shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** The banner opens the premium screen; once a subscription is bought there, it is hidden. */
    @Test
    public void premiumBannerOpensPremiumAndHidesOnceSubscribed() {
        // The controller is kept so Main can be paused while the premium screen is in front and
        // resumed afterwards.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        idle(200);
        main.bottomNavigationView.findViewById(R.id.item_setting).performClick();
        idle(1000);
        // The same banner view is checked again after the resume, so its visibility must be
        // updated in place.
        View banner = main.settingFragment.binding.btnAdBanner;
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("setting_screen", opened.getStringExtra("from"));

        // Pausing Main stands for the premium screen covering it.
        controller.pause();
        PremiumActivity premium = TestUtil.launch(opened);
        // The purchase button is pressed only after priceWeek is set, that is, once the store
        // prices have loaded.
        TestUtil.idleUntil(() -> premium.priceWeek != null, 3000);
        // The next billing flow answers OK with a PURCHASED purchase, so the click below completes
        // a subscription and closes the screen.
        BillingClient.setTestBillingFlowResult(BillingClient.BillingResponseCode.OK, Purchase.PurchaseState.PURCHASED);
        premium.planBottomDialogLayoutBinding.llButton.performClick();
        TestUtil.idleUntil(premium::isFinishing, 3000);

        // After the resume the banner is gone and the subscription flag is stored.
        controller.resume();
        assertTrue(prefs.isSubscription());
        assertEquals(View.GONE, banner.getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    private MainActivity main(String eventType) {
        // Builds a fresh Main, adding event_type only when one is given, then idles 200 ms so
        // posted routing runs.
        Intent intent = new Intent(app, MainActivity.class);
        if (eventType != null) {
            intent.putExtra("event_type", eventType);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        idle(200);
        return main;
    }

    private MainActivity settingsTab() {
        // Opens Main, switches to Settings through the navigation view and asserts that the pager
        // reached page 3.
        MainActivity main = main(null);
        main.bottomNavigationView.findViewById(R.id.item_setting).performClick();
        idle(1000);
        assertEquals(3, main.myViewPager2.getCurrentItem());
        return main;
    }

    private static void animationScale(float scale) {
        try {
            // ValueAnimator.setDurationScale is hidden from the public SDK, so it is called by
            // reflection. It is static, hence the null receiver.
            ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, scale);
        } catch (ReflectiveOperationException e) {
            // A reflection failure is rethrown as AssertionError, so the test fails rather than
            // running with animations on.
            throw new AssertionError(e);
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
