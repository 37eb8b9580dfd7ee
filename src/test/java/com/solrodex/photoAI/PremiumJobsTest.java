/*
 * Robolectric tests of PremiumActivity and WeekOfferActivity: prices loaded from billing, the plan
 * sheet, purchase and restore (including pending purchases), the FAQ list, reviews, the tool
 * carousel, the legal links, and Details' multiple-photo button gated on a subscription. Billing
 * answers unpaid until a test calls setTestBillingFlowResult or setTestPurchases; owned() then
 * queries what the store holds, to check acknowledgement. Choreographer frames stay paused for the
 * whole class, so the endless sweep animation cannot keep the looper busy. For the same reason
 * layout() lays the window out by hand after view changes. Helpers open each screen with the
 * extras a test needs, and they write a photo file and a user database for the picker and the
 * gate.
 */
package com.solrodex.photoAI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.databinding.AllPlanBottomDialogLayoutBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * The premium screen (prices, plan sheet, purchase, restore, FAQ, reviews, carousel,
 * legal links), the week offer opened as a notification opens it, and the subscription gate, all through the
 * billing stand-in, which answers unpaid unless a test sets a purchase.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PremiumJobsTest {
    private Application app;
    private PreferenceManager prefs;

    @Before
    public void setUp() {
        TestUtil.server();
        app = RuntimeEnvironment.getApplication();
        // The launched product ids and purchases are read back through static calls, so they are
        // cleared before each test and assertions see only this test's launches.
        BillingClient.reset();
        // PremiumActivity's before/after sweep repeats forever: with frames paused the looper can go idle
        ShadowChoreographer.setPaused(true);
        // The legacy storage permissions are granted as well, since the image picker in
        // faqReviewsAndCarousel lists files from shared storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        prefs = new PreferenceManager(app);
        // progressDialog is a static field, so a dialog left from an earlier test is cleared
        // before this test's checks.
        AdsUtility.progressDialog = null;
    }

    /** First start -> premium screen: store prices, plan sheet, unpaid flow changes nothing, a paid one is stored. */
    @Test
    public void premiumScreenSellsTheSelectedPlan() throws Exception {
        // setUp here leaves setFirstTimePremium unset, so this first Main start opens the premium
        // screen by itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Intent opened = TestUtil.nextStarted(main, 10000);
        PremiumActivity premium = TestUtil.launch(opened);
        AllPlanBottomDialogLayoutBinding sheet = premium.planBottomDialogLayoutBinding;
        // The trial line shows the loaded store price only once prices have arrived, so the test
        // waits up to 10 s for that exact text before touching the plans.
        TestUtil.idleUntil(() -> sheet.txtTryFreeAboveBtn.getText().toString().equals("Get 3 days FREE trial, then $2.99/week"), 10000);

        premium.binding.getStarted.performClick();
        assertEquals(View.VISIBLE, premium.binding.bottomLayout.getVisibility());
        // Frames are paused, so the bottom layout that was just made visible is measured and laid
        // out by hand before the screenshot.
        layout(premium);
        TestUtil.screenshot(premium, "premium-screen");
        premium.binding.allPlanTextview.performClick();
        assertTrue(premium.allPlanBottomSheetDialog.isShowing());
        sheetShot(premium);
        // Selecting a plan rewrites the button text with that plan's price; the month plan is left
        // selected for the unpaid flow below.
        sheet.llYearPlan.performClick();
        assertEquals("Buy $29.99 per Year", sheet.txtTryFreeAboveBtn.getText().toString());
        sheet.llMonthPlan.performClick();
        assertEquals("Buy $6.99 per Month", sheet.txtTryFreeAboveBtn.getText().toString());

        // unpaid: the store's flow ends without a purchase
        sheet.llButton.performClick();
        idle(300);
        // The month plan was the one selected, so the flow is launched for the monthly product,
        // and with no purchase the screen stays open.
        assertEquals(Collections.singletonList("monthly"), BillingClient.getTestLaunchedProductIds());
        assertFalse(prefs.isSubscription());
        assertFalse(prefs.isPremium());
        assertFalse(premium.isFinishing());

        // the store completes the yearly purchase: stored under the gates' keys, acknowledged, screen closed
        BillingClient.setTestBillingFlowResult(BillingClient.BillingResponseCode.OK, Purchase.PurchaseState.PURCHASED);
        sheet.llYearPlan.performClick();
        sheet.llButton.performClick();
        TestUtil.idleUntil(premium::isFinishing, 10000);
        // The launched list accumulates across flows, so both the unpaid monthly flow and the paid
        // yearly flow appear, in that order.
        assertEquals(Arrays.asList("monthly", "yearly"), BillingClient.getTestLaunchedProductIds());
        assertTrue(prefs.isSubscription());
        assertTrue(prefs.isPremium());
        assertEquals(Activity.RESULT_OK, shadowOf(premium).getResultCode());
        // owned() reads the store's purchases back; the bought subscription must have been
        // acknowledged.
        assertTrue(owned().get(0).isAcknowledged());
    }

    /** Restore: nothing owned -> told so; an owned subscription -> restored, stored and acknowledged. */
    @Test
    public void restoreFindsTheOwnedSubscription() {
        PremiumActivity premium = premium("setting_screen");
        // The restore link is the first ClickableSpan in that text. onClick is called directly,
        // since a tap would need hit-testing on the span.
        ClickableSpan restore = spans(premium.binding.restorePurchase)[0];

        restore.onClick(premium.binding.restorePurchase);
        idle(300);
        assertEquals("You Have No Active Purchases", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.isSubscription());

        // The purchase is set up not yet acknowledged (last argument false), so the check at the
        // end shows that restore acknowledges it.
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase("GPA.1", "token-1",
                Collections.singletonList("weekly_subscription"), Purchase.PurchaseState.PURCHASED, false)));
        restore.onClick(premium.binding.restorePurchase);
        idle(300);
        assertEquals("Restored Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.isSubscription());
        assertTrue(prefs.isPremium());
        assertTrue(owned().get(0).isAcknowledged());
    }

    /** A purchase the store still holds as pending unlocks nothing: premium flow, restore, week offer. */
    @Test
    public void pendingPurchaseUnlocksNothing() {
        // Set before any screen opens, so every billing flow in this test ends in PENDING.
        BillingClient.setTestBillingFlowResult(BillingClient.BillingResponseCode.OK, Purchase.PurchaseState.PENDING);
        PremiumActivity premium = premium("setting_screen");
        TestUtil.idleUntil(() -> premium.priceWeek != null, 10000);
        premium.planBottomDialogLayoutBinding.llButton.performClick();
        idle(500);
        // The launched flow is for weekly_subscription, the plan selected by default, and the
        // screen stays open.
        assertEquals(Collections.singletonList("weekly_subscription"), BillingClient.getTestLaunchedProductIds());
        assertFalse(premium.isFinishing());
        spans(premium.binding.restorePurchase)[0].onClick(premium.binding.restorePurchase);
        idle(300);
        assertEquals("You Have No Active Purchases", ShadowToast.getTextOfLatestToast());

        // The week offer runs against the same pending billing answer and shows a pending toast
        // instead of closing.
        WeekOfferActivity offer = weekOffer();
        offer.binding.getStarted.performClick();
        idle(500);
        assertEquals("Subscription pending!", ShadowToast.getTextOfLatestToast());
        assertFalse(offer.isFinishing());
        assertFalse(prefs.isSubscription());
        assertFalse(prefs.isPremium());
    }

    /** FAQ opens one answer at a time, the reviews show, the carousel opens a tool or the remove-object pick. */
    @Test
    public void faqReviewsAndCarousel() throws Exception {
        PremiumActivity premium = premium("home");
        ExpandableListView faq = premium.binding.expandableListView;
        // The FAQ starts collapsed, so group 0 is at flat position 0.
        faq.performItemClick(faq.getChildAt(0), 0, 0);
        // After a manual layout, the expanded answer exists as child 1.
        layout(premium);
        assertTrue(faq.isGroupExpanded(0));
        assertEquals("The premium plan gives you unlimited access to all the premium feature without any ads. Including feature like multiple photo processing, and HD quality downloads.",
                ((TextView) faq.getChildAt(1).findViewById(R.id.expandedListItem)).getText().toString());
        // With group 0 open, its single answer takes flat position 1, so group 1 is at flat
        // position 2. Expanding it collapses group 0, leaving one answer open.
        faq.performItemClick(faq.getChildAt(2), 2, 2);
        layout(premium);
        assertTrue(faq.isGroupExpanded(1));
        assertFalse(faq.isGroupExpanded(0));

        RecyclerView reviews = premium.binding.recyclerView;
        assertEquals(4, reviews.getAdapter().getItemCount());
        View first = reviews.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Revolutionary Photography App", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tvTip)).getText().toString().startsWith("WOW!!"));

        card(premium, 0).performClick();
        Intent details = shadowOf(premium).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Photo Enhance", details.getStringExtra("type"));

        // A 120 × 80 magenta PNG is written to Pictures/jobs10 so that the picker lists it; its
        // path is what the picker's image names are matched against.
        File photo = photo("premium-remove", Color.MAGENTA);
        // Carousel card 5 starts the image picker for a result rather than a tool screen.
        card(premium, 5).performClick();
        TestUtil.idleUntil(() -> shadowOf(premium).peekNextStartedActivityForResult() != null, 10000);
        ShadowActivity.IntentForResult started = shadowOf(premium).getNextStartedActivityForResult();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, started.intent).setup().get();
        // The picker is configured for a single image.
        assertEquals(1, picker.config.limitSize);
        // Scans for the written photo by path; if the picker did not list it, get() throws
        // IndexOutOfBoundsException and the test fails.
        int i = 0;
        while (!picker.images.get(i).name.equals(photo.getPath())) {
            i++;
        }
        picker.gridView.performItemClick(null, i, i);
        picker.doneButton.performClick();
        // The picker's result code and intent are fed back to the premium screen, which then
        // starts the remove-object screen.
        shadowOf(premium).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestUtil.idleUntil(() -> {
            Intent next = shadowOf(premium).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(
                    com.solrodex.photoAI.removeobject.RemoveObjectActivity.class.getName());
        }, 10000);
        Intent remove = shadowOf(premium).getNextStartedActivity();
        assertEquals(Constant.Remove_Object, remove.getStringExtra("type"));
        // (Robolectric's MediaStore.Images.Media.getBitmap answers a blank 100x100 stand-in for any photo)
        Bitmap before = BitmapFactory.decodeFile(remove.getStringExtra("beforepath"));
        // The before image must be as large as Constant.afterBitmaps in both dimensions.
        assertEquals(Constant.afterBitmaps.getWidth(), before.getWidth());
        assertEquals(Constant.afterBitmaps.getHeight(), before.getHeight());
    }

    /** The legal text's two spans open the terms and the privacy pages. */
    @Test
    public void termsAndPrivacyOpenTheirPages() {
        PremiumActivity premium = premium("setting_screen");
        TextView legal = premium.binding.extraTextView;
        Spanned text = (Spanned) legal.getText();
        ClickableSpan[] links = spans(legal);
        // Exactly two spans are expected: the terms link comes first in the text and privacy
        // second.
        assertEquals(2, links.length);
        assertEquals("Terms of Use", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(legal);
        Intent terms = shadowOf(premium).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // The link opens an ACTION_VIEW URI whose page name has its spaces encoded as %20.
        assertEquals("https://legal.example/Terms%20of%20Use", terms.getDataString());
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        links[1].onClick(legal);
        assertEquals("https://legal.example/Privacy%20Policy", shadowOf(premium).getNextStartedActivity().getDataString());
    }

    /** Week offer opened by a notification's intent: price, unpaid flow, paid flow stored and closed; close. */
    @Test
    public void weekOfferFromNotification() throws Exception {
        WeekOfferActivity offer = weekOffer();
        layout(offer);
        TestUtil.screenshot(offer, "week-offer");
        offer.binding.getStarted.performClick();
        idle(300);
        // The week offer sells ai_photo_monthly_paid_trial; unpaid, it neither stores a flag nor
        // closes.
        assertEquals(Collections.singletonList("ai_photo_monthly_paid_trial"), BillingClient.getTestLaunchedProductIds());
        assertFalse(prefs.isSubscription());
        assertFalse(offer.isFinishing());

        BillingClient.setTestBillingFlowResult(BillingClient.BillingResponseCode.OK, Purchase.PurchaseState.PURCHASED);
        offer.binding.getStarted.performClick();
        TestUtil.idleUntil(offer::isFinishing, 10000);
        assertEquals("Subscription activated, Enjoy!", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.isSubscription());
        assertTrue(prefs.isPremium());
        assertEquals(Activity.RESULT_OK, shadowOf(offer).getResultCode());
        // Acknowledgement can still be queued after the screen finishes, so the looper runs
        // another 300 ms before owned() reads it.
        idle(300);
        assertTrue(owned().get(0).isAcknowledged());

        WeekOfferActivity again = weekOffer();
        // With the subscription already stored, a new offer screen says Already Purchased instead
        // of launching a flow, and close finishes it.
        again.binding.getStarted.performClick();
        assertEquals("Already Purchased", ShadowToast.getTextOfLatestToast());
        again.binding.close.performClick();
        assertTrue(again.isFinishing());
    }

    /**
     * Gate: Details' multiple-photo button sends an unpaid returning user to the premium screen; once the
     * subscription is bought there, the same button opens the photo picker.
     */
    @Test
    public void subscriptionBoughtOnPremiumOpensMultiplePhotos() {
        // Writes a user row whose isfirsttime is false, so Details treats this user as returning
        // and gates the multiple-photo button.
        returningUser();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent(app, DetailsActivity.class).putExtra("type", Constant.EnhancePhoto)).setup().visible().get();
        details.findViewById(R.id.multiple_btn).performClick();
        Intent opened = TestUtil.nextStarted(details, 10000);
        assertEquals(PremiumActivity.class.getName(), opened.getComponent().getClassName());
        shadowOf(details).getNextStartedActivityForResult(); // the same start, also kept among the for-result ones

        PremiumActivity premium = TestUtil.launch(opened);
        TestUtil.idleUntil(() -> premium.priceWeek != null, 10000);
        BillingClient.setTestBillingFlowResult(BillingClient.BillingResponseCode.OK, Purchase.PurchaseState.PURCHASED);
        premium.planBottomDialogLayoutBinding.llButton.performClick();
        // The purchase made on the premium screen stores the subscription that the gate reads on
        // the next tap.
        TestUtil.idleUntil(premium::isFinishing, 10000);

        details.findViewById(R.id.multiple_btn).performClick();
        // The picker is started for a result, so the test waits for it in the for-result queue.
        TestUtil.idleUntil(() -> shadowOf(details).peekNextStartedActivityForResult() != null, 10000);
        Intent picker = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        // Drains the plain started queue as well, and any entry left there must also be the
        // picker.
        for (Intent next; (next = shadowOf(details).getNextStartedActivity()) != null; ) {
            assertEquals(ImagePickerActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    // ---------------------------------------------------------------- helpers

    private PremiumActivity premium(String from) {
        // Opens the premium screen with the given from extra and idles 100 ms so its posted setup
        // runs.
        PremiumActivity premium = TestUtil.launch(new Intent(app, PremiumActivity.class).putExtra("from", from));
        idle(100);
        return premium;
    }

    /** Opened as a notification opens an activity: a new task, no extras. */
    private WeekOfferActivity weekOffer() {
        // The test waits until the trial line shows its loaded price before returning the offer.
        WeekOfferActivity offer = TestUtil.launch(new Intent(app, WeekOfferActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        TestUtil.idleUntil(() -> offer.binding.txtTryMonthly.getText().toString().equals("1 month trial, then only $4.99 monthly"), 10000);
        return offer;
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lays the window out again after a list change (frames stay paused for the endless sweep). */
    private static void layout(Activity activity) {
        // With frames paused, layout requests made after a list change never run by themselves.
        // The root is therefore measured EXACTLY at its current size and laid out in its current
        // bounds.
        idle(10);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /** The plan sheet's own window, drawn as TestUtil.screenshot draws an activity. */
    private static void sheetShot(PremiumActivity premium) throws Exception {
        View sheet = premium.allPlanBottomSheetDialog.getWindow().getDecorView();
        // 720 × 1280 px is the configured 360 × 640 dp screen at xhdpi (2×), since the sheet's own
        // window has no size of its own here.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        sheet.draw(new android.graphics.Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, "premium-plan-sheet.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static ClickableSpan[] spans(TextView view) {
        // The view's text must be a Spanned or the cast throws. All ClickableSpans across its full
        // length are returned in text order.
        Spanned text = (Spanned) view.getText();
        return text.getSpans(0, text.length(), ClickableSpan.class);
    }

    private static View card(PremiumActivity premium, int position) {
        RecyclerView carousel = premium.binding.recycleview2;
        // Scrolling and then laying out by hand makes the target position get a view holder;
        // without a holder, findViewHolderForAdapterPosition returns null and the call throws.
        carousel.scrollToPosition(position);
        layout(premium);
        return carousel.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.clickView);
    }

    /** What the store holds for this user. */
    private List<Purchase> owned() {
        List<Purchase> owned = new ArrayList<>();
        // The query answers through a callback, so the 50 ms idle lets it run; if it had not run
        // yet, the list would come back empty.
        BillingClient.newBuilder(app).build().queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (result, list) -> owned.addAll(list));
        idle(50);
        return owned;
    }

    /** The user table DatabaseUser reads: this user has used up the first-time offer. */
    private static void returningUser() {
        // Any existing file is deleted first, so CREATE TABLE does not fail on a table left by an
        // earlier test.
        new File(Constant.filePath3).mkdirs();
        File db = new File(Constant.filePath3, "users_data.db");
        db.delete();
        try (SQLiteDatabase users = SQLiteDatabase.openOrCreateDatabase(db, null)) {
            users.execSQL("CREATE TABLE userdata(username TEXT, isfirsttime TEXT)");
            // isfirsttime is stored as the text false, not as a boolean, for the username
            // photo_ai.
            users.execSQL("INSERT INTO userdata VALUES(?, ?)", new Object[]{"photo_ai", "false"});
        }
    }

    private static File photo(String name, int color) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "jobs10");
        dir.mkdirs();
        // A flat-colour 120 × 80 bitmap saved as a PNG; the returned file's path is what the
        // picker test matches on.
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
