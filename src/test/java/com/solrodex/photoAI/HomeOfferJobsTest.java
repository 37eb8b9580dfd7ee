/*
 * Robolectric tests that drive MainActivity's Home fragment through the one-time offer banner and
 * its dialog, and through the gates on Home's tool tiles and before/after cards. Each test begins
 * from setUp's state: billing reset, permissions granted, and a shared PreferenceManager with the
 * first-time premium flag set. Tests change preferences (start time, offer flags, ads count) or
 * billing test purchases before a start or between starts, because the activity reads them when it
 * is created. They then check views, started intents, toasts and stored flags. start() builds the
 * activity and idles the main looper so that posted work runs; shot() writes a dialog's window to
 * a PNG file.
 */
package com.solrodex.photoAI;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.PreferenceManager;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The Home offer and the gates on opening a tool from Home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeOfferJobsTest {
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000, the length of the offer's
     * countdown window.
     */
    private static final long DAY = 86_400_000L;
    private Application app;
    private PreferenceManager prefs;

    @Before
    public void setUp() {
        TestUtil.server();
        // The launched product ids and purchases are read back through static calls, so they are
        // cleared before each test and assertions see only this test's launches.
        BillingClient.reset();
        app = RuntimeEnvironment.getApplication();
        // Grants the notification and media-image permissions up front, so the activity finds them
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES);
        prefs = new PreferenceManager(app);
        // A value of 1 marks the first-time premium screen as already shown, so MainActivity does
        // not start PremiumActivity on top of Home (MainJobsTest sets 0 to see it open).
        prefs.editor.putInt("setFirstTimePremium", 1).commit();
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task due in that span, so
     * delayed posts such as countdown ticks and ad delays fire.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private ActivityController<MainActivity> start(Intent intent) {
        // setup() runs create, start and resume; visible() attaches the window so views get sizes.
        // The 200 ms idle then lets Home's posted work finish.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        idle(200);
        return c;
    }

    private static void shot(Dialog dialog, String name) throws Exception {
        View decor = dialog.getWindow().getDecorView();
        // An unlaid-out decor view can report 0 × 0, and Bitmap.createBitmap throws on a zero
        // width or height, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The folder comes from the screenshot.dir system property, defaulting to
        // target/screenshots. mkdirs() returning false for an existing folder is harmless.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void countdownBannerLastsAcrossRestartsAndOpensTheOfferDialog() throws Exception {
        // The first saved result creates the app's database, which arms the one-time offer.
        new Database(app).getWritableDatabase().close();
        ActivityController<MainActivity> c = start(new Intent(app, MainActivity.class));
        HomeFragment home = c.get().homeFragment;
        assertEquals(View.VISIBLE, home.binding.offerCard.getVisibility());
        // Only the prefix is checked: the countdown started at 24h and a few milliseconds have
        // passed, so it reads 23h 59m and the seconds part varies.
        assertTrue(home.binding.offerText.getText().toString(),
                home.binding.offerText.getText().toString().startsWith("You get this offer 23h : 59m : "));
        assertEquals("For Just $4.99", home.binding.monthText.getText().toString());
        TestUtil.screenshot(c.get(), "jobs15-home-offer");

        // An hour later the app is opened again: the countdown goes on from where it was.
        c.pause().stop().destroy();
        // Moving the stored start time back 3,600,000 ms (one hour) stands for an hour spent
        // closed. The restarted countdown must then read 22h 59m, not a fresh 23h 59m.
        prefs.putStartTime(prefs.getStartTime() - 3_600_000L);
        c = start(new Intent(app, MainActivity.class));
        MainActivity main = c.get();
        home = main.homeFragment;
        assertTrue(home.binding.offerText.getText().toString(),
                home.binding.offerText.getText().toString().startsWith("You get this offer 22h : 59m : "));

        home.binding.offerCard.performClick();
        assertTrue(home.dialog.isShowing());
        assertEquals("For Just $4.99", home.dialogBinding.monthText.getText().toString());
        shot(home.dialog, "jobs15-home-offer-dialog");

        // Billing answers unpaid unless a test sets a purchase, so the flow is launched for
        // ai_photo_month_sub but neither the subscription nor the premium flag gets stored.
        home.dialogBinding.llButton.performClick();
        idle(500);
        assertEquals(Collections.singletonList("ai_photo_month_sub"), BillingClient.getTestLaunchedProductIds());
        assertFalse(prefs.isSubscription() || prefs.isPremium());

        // No test purchases are set, so restore finds nothing and only shows a toast.
        home.dialogBinding.restoreText.performClick();
        idle(500);
        assertEquals("No active subscription found", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.isSubscription() || prefs.isPremium());

        home.dialogBinding.privacyText.performClick();
        // The privacy and terms rows open the in-app WebViewActivity, passing the page in the url
        // extra rather than as intent data.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app-policies.example/2022/12/", web.getStringExtra("url"));
        home.dialogBinding.termsText.performClick();
        assertEquals("https://app-policies.example/2022/12", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        home.dialogBinding.closeImage.performClick();
        assertFalse(home.dialog.isShowing());
    }

    @Test
    public void bannerIsGoneOnceTheCountdownHasEnded() {
        // The day of the offer ran out while the app was closed.
        prefs.editor.putBoolean("OFFER_SHOW", true).putBoolean("FIRST_RUN_OFFER", false).commit();
        // A start time of one day plus one minute ago puts now 60,000 ms past the end of the
        // window.
        prefs.putStartTime(System.currentTimeMillis() - DAY - 60_000L);
        HomeFragment home = start(new Intent(app, MainActivity.class)).get().homeFragment;
        assertEquals(View.GONE, home.binding.offerCard.getVisibility());
        // The default of true means this passes only if Home actually wrote false, not if the key
        // were simply removed.
        assertFalse(prefs.pref.getBoolean("OFFER_SHOW", true));
    }

    private static View tile(HomeFragment home, int pos) {
        // Returns the filter row's tile at an adapter position; the assertion fails the test when
        // that position has no laid-out view holder.
        RecyclerView.ViewHolder h = home.binding.filterRecycleview.findViewHolderForAdapterPosition(pos);
        assertNotNull(h);
        return h.itemView;
    }

    private static View card(HomeFragment home) {
        // Takes the first child currently laid out, which need not be adapter position 0. That is
        // why the subscriber check below looks up the child's adapter position.
        RecyclerView rv = home.binding.recycleview;
        assertTrue(rv.getChildCount() > 0);
        return rv.getChildAt(0).findViewById(R.id.clickView);
    }

    /** An unpaid tap on a card's after (right) half shows the offer; the carousel is still there once it closes. */
    @Test
    public void afterHalfTapShowsTheOfferAndKeepsTheCarousel() {
        MainActivity main = start(new Intent(app, MainActivity.class)).get();
        HomeFragment home = main.homeFragment;
        View card = card(home);
        long t = SystemClock.uptimeMillis();
        // 0.75 of the width lies in the card's right (after) half, and half the height is its
        // vertical middle.
        float x = card.getWidth() * 0.75f, y = card.getHeight() / 2f;
        // A hand-built down/up pair 50 ms apart delivers a tap at that point. performClick carries
        // no coordinates, so it could not pick a half.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
        assertTrue(home.dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        home.dialogBinding.closeImage.performClick();
        idle(200);
        // assertSame checks that closing the offer left the same adapter object on the carousel
        // rather than replacing or clearing it.
        assertSame(home.beforeAfterAdapter, home.binding.recycleview.getAdapter());
        assertTrue(home.binding.recycleview.getChildCount() > 0);
    }

    @Test
    public void openingAToolFromHomeCountsAdsForTheUnpaidButNotForASubscriber() {
        ActivityController<MainActivity> c = start(new Intent(app, MainActivity.class));
        MainActivity main = c.get();
        HomeFragment home = main.homeFragment;
        // With fresh preferences the count starts at 0, so this first unpaid open raises it to 1
        // and starts Details at once.
        tile(home, 0).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Photo Enhance", details.getStringExtra("type"));
        assertEquals(1, prefs.getAdsCount());

        // Over the ads total: the ad comes first, the tool opens when it closes, the count starts again.
        prefs.setAdsCount(2);
        // At a count of 2 this click shows the ad's progress dialog first and starts nothing yet.
        // The tool opens only after the ad, so nextStarted polls for up to 3000 ms, and the count
        // is then back at 0.
        tile(home, 1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing());
        details = TestUtil.nextStarted(main, 3000);
        assertEquals("Denoising", details.getStringExtra("type"));
        assertEquals(0, prefs.getAdsCount());

        // The before/after cards are for subscribers: the unpaid get the offer.
        card(home).performClick();
        assertTrue(home.dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // A subscription the store knows of, restored from the offer dialog.
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase("GPA.1234-5678", "token-1",
                Collections.singletonList("ai_photo_month_sub"), Purchase.PurchaseState.PURCHASED, true)));
        home.dialogBinding.restoreText.performClick();
        idle(500);
        // The restored subscription sets both flags, which the next start reads.
        assertTrue(prefs.isSubscription() && prefs.isPremium());

        // Home is rebuilt so it reads the subscriber state at creation; both the banner and its
        // surrounding layout must then be gone.
        c.pause().stop().destroy();
        main = start(new Intent(app, MainActivity.class)).get();
        home = main.homeFragment;
        assertEquals(View.GONE, home.binding.offerCard.getVisibility());
        assertEquals(View.GONE, home.binding.offerLayout.getVisibility());
        // Going from 5 to 6 shows that a subscriber's tool opens still raise the count, but no ad
        // comes first and Details starts immediately.
        prefs.setAdsCount(5);
        tile(home, 0).performClick();
        assertEquals("Photo Enhance", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
        assertEquals(6, prefs.getAdsCount());
        View cardView = card(home);
        // This is the adapter position of the child that card() used, so the expected label comes
        // from the same row of list2.
        int pos = home.binding.recycleview.getChildAdapterPosition((View) home.binding.recycleview.getChildAt(0));
        cardView.performClick();
        details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(home.list2.get(pos).getLabel(), details.getStringExtra("type"));
    }
}
