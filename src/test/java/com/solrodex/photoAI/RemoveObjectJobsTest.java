/*
 * Robolectric tests drive the object-removal painting screen through each way it opens. The home
 * tool tile, the notification extra and the premium carousel each start the image picker, whose
 * answer is fed back to the host, while the result screen starts it for a result. Each test opens
 * activities through show(), which launches them via TestUtil and runs the main looper for 100 ms.
 * It then draws the scratch pad into a bitmap to read colours at chosen points. Photos pass
 * between screens through the static Constant.beforeBitmaps and Constant.afterBitmaps fields, so
 * setUp clears them and tests set them before a screen opens. The server from TestUtil.server()
 * counts requests and keeps headers per path, and can be told to fail its next call; that is how
 * the primary and backup endpoints are told apart.
 */
package com.solrodex.photoAI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.solrodex.photoAI.removeobject.RemoveObjectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;

import standin.StandInServer;

/**
 * Remove an object by painting over it (RemoveObjectActivity), from every entry, with real touch events on
 * the scratch pad and the stand-in server's remove-object endpoints.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = RemoveObjectJobsTest.RealMediaBitmap.class)
public class RemoveObjectJobsTest {
    /**
     * Robolectric answers MediaStore.Images.Media.getBitmap with a blank 100x100 bitmap; the premium screen decodes the
     * picked photo through it, so the framework's own body (read the Uri, decode the stream) is put back.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaBitmap {
        /**
         * Puts the framework body back, so the picked PNG's own pixels reach the premium screen.
         * Try-with-resources closes the stream, and bytes that are not an image make decodeStream
         * return null.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            try (InputStream input = cr.openInputStream(url)) {
                return BitmapFactory.decodeStream(input);
            }
        }
    }

    /**
     * Background of every photoBitmap and the colour a fill is expected to come from; painted()
     * never counts it, since its channels are far below 240.
     */
    private static final int GREEN = Color.rgb(46, 125, 50);
    /**
     * Colour of the object to be removed; assertFilledFrom requires a fill to be nearer its
     * surroundings than this.
     */
    private static final int RED = Color.rgb(220, 30, 30);

    private StandInServer server;
    private Application app;
    /**
     * Holds the real Constant.EnhanceAuthorization during a test so tearDown can put it back.
     */
    private String token;

    @Before
    public void setUp() {
        // The same server is used across tests, so every test reads its request counters before
        // acting and compares against those values, not against zero.
        server = TestUtil.server();
        app = RuntimeEnvironment.getApplication();
        BillingClient.reset();
        // Granted before any screen opens, so the screens find these permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        token = Constant.EnhanceAuthorization;
        // A known token, so the header check in applySendsImageAndMaskAndShowsTheFilledResult can
        // expect exactly "Bearer token-14".
        Constant.EnhanceAuthorization = "token-14";
        // Cleared so an image left by an earlier test cannot be taken for one a test put there.
        Constant.beforeBitmaps = null;
        Constant.afterBitmaps = null;
        // the home and premium carousels sweep forever: with frames paused the looper can go idle
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // Frames resume so the tests that follow are not left with a paused choreographer.
        ShadowChoreographer.setPaused(false);
        Constant.EnhanceAuthorization = token;
    }

    /** Home tile, notification and premium carousel: each goes through the picker and opens the picked photo. */
    @Test
    public void pickerEntriesOpenRemoveObjectWithThePickedPhoto() throws Exception {
        // Home "Remove Object" tile (position 5 of the tool grid)
        Constant.afterBitmaps = stale();
        // Constant.afterBitmaps now holds a black 40x40 image, so assertOpensWith passes only if
        // the screen shows the picked photo rather than what Constant held.
        MainActivity main = show(new Intent(app, MainActivity.class));
        RecyclerView tiles = main.findViewById(R.id.filterRecycleview);
        // The grid binds its tiles after layout; waiting for position 5 to have a holder keeps the
        // click from landing on null.
        TestUtil.idleUntil(() -> tiles.findViewHolderForAdapterPosition(5) != null, 5000);
        tiles.findViewHolderForAdapterPosition(5).itemView.performClick();
        // pick() answers the picker with the blue PNG and hands the result to MainActivity, which
        // then starts RemoveObjectActivity.
        pick(main, photo("home", Color.rgb(30, 90, 200)));
        assertOpensWith(main, Color.rgb(30, 90, 200));

        // The "remove_object" notification extra on MainActivity
        Constant.afterBitmaps = stale();
        // The event_type extra alone makes MainActivity start the picker, with no tile click.
        MainActivity notified = show(new Intent(app, MainActivity.class).putExtra("event_type", "remove_object"));
        pick(notified, photo("notification", Color.rgb(200, 160, 20)));
        assertOpensWith(notified, Color.rgb(200, 160, 20));

        // The premium screen's before/after carousel (card 5)
        Constant.afterBitmaps = stale();
        PremiumActivity premium = show(new Intent(app, PremiumActivity.class));
        RecyclerView carousel = premium.findViewById(R.id.recycleview2);
        // Card 5 may be off screen; scrolling first lets the wait below find it bound.
        carousel.scrollToPosition(5);
        TestUtil.idleUntil(() -> carousel.findViewHolderForAdapterPosition(5) != null, 5000);
        carousel.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.clickView).performClick();
        pick(premium, photo("premium", Color.rgb(120, 40, 160)));
        assertOpensWith(premium, Color.rgb(120, 40, 160));
    }

    /** A picked photo that cannot be decoded (a damaged file), from the Home tile and the notification: nothing opens. */
    @Test
    public void unreadablePickedPhotoOpensNothing() throws Exception {
        // The file keeps its .png name while its bytes are replaced with text, so it can still be
        // picked but cannot be decoded.
        File broken = photo("broken", Color.RED);
        try (OutputStream out = new FileOutputStream(broken)) {
            out.write("not a photo".getBytes());
        }
        MainActivity main = show(new Intent(app, MainActivity.class));
        RecyclerView tiles = main.findViewById(R.id.filterRecycleview);
        TestUtil.idleUntil(() -> tiles.findViewHolderForAdapterPosition(5) != null, 5000);
        tiles.findViewHolderForAdapterPosition(5).itemView.performClick();
        pick(main, broken);
        // One second of looper time lets the decode and its callback finish before asserting that
        // nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(nextStartedOrNull(main, RemoveObjectActivity.class));
        // The loading dialog must not be left showing after the failed decode.
        assertFalse(main.homeFragment.dialogLoading.isShowing());
        assertEquals("Something went wrong try again later", ShadowToast.getTextOfLatestToast());

        MainActivity notified = show(new Intent(app, MainActivity.class).putExtra("event_type", "remove_object"));
        pick(notified, broken);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(nextStartedOrNull(notified, RemoveObjectActivity.class));
        // On the notification path the host stays open after the failed decode.
        assertFalse(notified.isFinishing());
    }

    /** Pen and eraser with their sizes (kept in prefs), undo, redo and reset change the strokes shown over the photo. */
    @Test
    public void paintingPenEraserSizesUndoRedoReset() {
        // Cleared so both sizes start from the default, which the seek bar shows as 50.
        prefs().edit().clear().commit();
        RemoveObjectActivity a = open(photoBitmap(GREEN), "Remove Object");
        View pad = a.findViewById(R.id.scratch_pad);
        SeekBar size = a.findViewById(R.id.seekBarLuminosite);
        assertEquals(50, size.getProgress());
        size.setProgress(30);
        int w = pad.getWidth(), h = pad.getHeight();
        // A horizontal stroke at pen size 30 through the pad's middle. It reaches 10 px below its
        // line but not 25, which bounds its width; a point a quarter of the height down is
        // untouched.
        drag(pad, w * 0.2f, h / 2f, w * 0.8f, h / 2f);
        assertTrue(painted(pad, w / 2, h / 2));
        assertTrue(painted(pad, w / 2, h / 2 + 10));
        assertFalse(painted(pad, w / 2, h / 2 + 25));
        assertFalse(painted(pad, w / 2, h / 4));

        // Switching tools loads the eraser's own size, which also starts at 50 after the prefs
        // were cleared.
        a.findViewById(R.id.eraser).performClick();
        assertEquals("Eraser Size", ((TextView) a.findViewById(R.id.txtSelectedFunction)).getText().toString());
        assertEquals(50, size.getProgress());
        size.setProgress(20);
        // A vertical eraser drag at size 20 through the centre clears the pen stroke there, while
        // 20 px to the side stays painted.
        drag(pad, w / 2f, h * 0.1f, w / 2f, h * 0.9f);
        assertFalse(painted(pad, w / 2, h / 2));
        assertTrue(painted(pad, w / 2 + 20, h / 2));
        // Backward undoes the erase and Forward redoes it, checked at the crossing point.
        a.findViewById(R.id.btnBackward).performClick();
        assertTrue(painted(pad, w / 2, h / 2));
        a.findViewById(R.id.btnForward).performClick();
        assertFalse(painted(pad, w / 2, h / 2));
        // Reset clears every stroke, and Backward after it does not bring the pen stroke back at
        // w/4.
        a.findViewById(R.id.btnReset).performClick();
        assertFalse(painted(pad, w / 4, h / 2));
        a.findViewById(R.id.btnBackward).performClick();
        assertFalse(painted(pad, w / 4, h / 2));

        // Back on the pen, the seek bar returns to 30, and prefs hold both last sizes as floats
        // under PenSize and EraserSize.
        a.findViewById(R.id.pen).performClick();
        assertEquals("Pen Size", ((TextView) a.findViewById(R.id.txtSelectedFunction)).getText().toString());
        assertEquals(30, size.getProgress());
        assertEquals(30f, prefs().getFloat("PenSize", 0), 0);
        assertEquals(20f, prefs().getFloat("EraserSize", 0), 0);
        // the kept pen size is the one a new screen starts with and paints with
        RemoveObjectActivity again = open(photoBitmap(GREEN), "Remove Object");
        // w and h from the first pad are reused, which relies on this pad laying out at the same
        // size for the identical bitmap.
        View pad2 = again.findViewById(R.id.scratch_pad);
        assertEquals(30, ((SeekBar) again.findViewById(R.id.seekBarLuminosite)).getProgress());
        drag(pad2, w * 0.2f, h / 2f, w * 0.8f, h / 2f);
        // The same 10 px reached and 25 px missed show that the new screen paints with the kept
        // size 30.
        assertTrue(painted(pad2, w / 2, h / 2 + 10));
        assertFalse(painted(pad2, w / 2, h / 2 + 25));
    }

    /** Apply: image and mask go to Remove_Object_URL with the token; the filled result replaces the photo, strokes clear. */
    @Test
    public void applySendsImageAndMaskAndShowsTheFilledResult() throws Exception {
        // Counters taken before the job, so the asserts below hold whatever earlier tests sent.
        int primary = server.requests("/remove-object/"), backup = server.requests("/remove-object-backup/");
        RemoveObjectActivity a = open(photoBitmap(RED), "Remove Object");
        View pad = a.findViewById(R.id.scratch_pad);
        int w = pad.getWidth(), h = pad.getHeight();
        // Before painting, the centre shows the photo's red object.
        assertEquals(RED, shown(pad, w / 2, h / 2));
        ((SeekBar) a.findViewById(R.id.seekBarLuminosite)).setProgress(100);
        // Size 100 and an 80 px stroke centred on the pad are aimed at the object in the middle of
        // the photo.
        drag(pad, w / 2f - 40, h / 2f, w / 2f + 40, h / 2f);
        assertTrue(painted(pad, w / 2, h / 2));
        TestUtil.screenshot(a, "remove-object-before-apply");

        // done sends the job. The loading dialog stays up until the answer is handled, so its
        // closing marks the end, with a 20 s limit.
        a.findViewById(R.id.done).performClick();
        TestUtil.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 20000);
        // the stand-in answers 400 without original_preview_image and mask_brush, which would end at the backup
        assertEquals(primary + 1, server.requests("/remove-object/"));
        assertEquals(backup, server.requests("/remove-object-backup/"));
        // The bearer header carries the token set in setUp.
        assertEquals("Bearer token-14", server.lastHeaders("/remove-object/").getFirst("Authorization"));
        assertEquals("application/json", server.lastHeaders("/remove-object/").getFirst("Accept"));
        assertTrue(server.lastHeaders("/remove-object/").getFirst("Content-Type").startsWith("multipart/form-data"));
        // the painted object is filled from its green surroundings; the strokes are gone
        assertFilledFrom(GREEN, shown(pad, w / 2, h / 2));
        // 30 px right of centre lies inside the stroke; finding no white there shows the strokes
        // were cleared along with the new image.
        assertFalse(painted(pad, w / 2 + 30, h / 2));
        // A corner far from the stroke keeps the photo's green.
        assertNear(GREEN, shown(pad, w / 10, h / 10));
        TestUtil.screenshot(a, "remove-object-after-apply");
    }

    /** A failing primary answer sends the same job to the backup endpoint; when both fail nothing changes. */
    @Test
    public void primaryFailureUsesTheBackupEndpoint() {
        int primary = server.requests("/remove-object/"), backup = server.requests("/remove-object-backup/");
        RemoveObjectActivity a = open(photoBitmap(RED), "Remove Object");
        View pad = a.findViewById(R.id.scratch_pad);
        int w = pad.getWidth(), h = pad.getHeight();
        ((SeekBar) a.findViewById(R.id.seekBarLuminosite)).setProgress(100);
        drag(pad, w / 2f - 40, h / 2f, w / 2f + 40, h / 2f);

        // Both endpoints fail once: the primary with 500, the backup with 503.
        server.failNext("/remove-object/", 500);
        server.failNext("/remove-object-backup/", 503);
        a.findViewById(R.id.done).performClick();
        // The wait ends only once the backup has been tried and the dialog has closed, so the
        // asserts see the handled double failure.
        TestUtil.idleUntil(() -> server.requests("/remove-object-backup/") == backup + 1
                && !ShadowDialog.getLatestDialog().isShowing(), 20000);
        // After both fail, the strokes stay over the unchanged photo.
        assertTrue(painted(pad, w / 2, h / 2));
        // Done on the unchanged screen leaves it open.
        a.findViewById(R.id.btnDone).performClick();
        assertFalse(a.isFinishing());

        // Only the primary fails now, so the backup answers and its result is shown. Totals become
        // primary+2 and backup+2.
        server.failNext("/remove-object/", 500);
        a.findViewById(R.id.done).performClick();
        TestUtil.idleUntil(() -> server.requests("/remove-object-backup/") == backup + 2
                && !ShadowDialog.getLatestDialog().isShowing(), 20000);
        assertEquals(primary + 2, server.requests("/remove-object/"));
        // The backup call goes out without an Authorization header.
        assertNull(server.lastHeaders("/remove-object-backup/").getFirst("Authorization"));
        assertFilledFrom(GREEN, shown(pad, w / 2, h / 2));
        assertFalse(painted(pad, w / 2 + 30, h / 2));
    }

    /** A success answer without the edited image sends the job to the backup endpoint, as a failure does. */
    @Test
    public void successWithoutTheImageUsesTheBackupEndpoint() {
        int backup = server.requests("/remove-object-backup/");
        RemoveObjectActivity a = open(photoBitmap(RED), "Remove Object");
        View pad = a.findViewById(R.id.scratch_pad);
        int w = pad.getWidth(), h = pad.getHeight();
        ((SeekBar) a.findViewById(R.id.seekBarLuminosite)).setProgress(100);
        drag(pad, w / 2f - 40, h / 2f, w / 2f + 40, h / 2f);

        // The primary answers with status 409 and no edited image; the screen must treat this like
        // a failure and go to the backup.
        server.refuseNext("/remove-object/", 409);
        a.findViewById(R.id.done).performClick();
        TestUtil.idleUntil(() -> server.requests("/remove-object-backup/") == backup + 1
                && !ShadowDialog.getLatestDialog().isShowing(), 20000);
        assertFilledFrom(GREEN, shown(pad, w / 2, h / 2));
        assertFalse(painted(pad, w / 2 + 30, h / 2));
    }

    /** Done with a "type": ResultActivity opens with the result, the type and the before path. */
    @Test
    public void doneWithTypeOpensResultWithTheResult() throws Exception {
        // before is only passed as beforepath, which must reach ResultActivity unchanged.
        File before = photo("before", RED);
        RemoveObjectActivity a = show(new Intent(app, RemoveObjectActivity.class)
                .putExtra("type", Constant.Remove_Object).putExtra("beforepath", before.getAbsolutePath()));
        Constant.beforeBitmaps = photoBitmap(RED);
        paintAndApply(a);
        // The pad's bitmap after apply; the asserts below need this very instance.
        Bitmap result = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.scratch_pad)).getDrawable()).getBitmap();

        a.findViewById(R.id.btnDone).performClick();
        // The screen finishes with RESULT_CANCELED and starts ResultActivity rather than returning
        // a result.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        Intent next = nextStarted(a, ResultActivity.class).intent;
        assertEquals(Constant.Remove_Object, next.getStringExtra("type"));
        assertEquals(before.getAbsolutePath(), next.getStringExtra("beforepath"));
        // The result travels through Constant.afterBitmaps, not through the intent.
        assertSame(result, Constant.afterBitmaps);
        ResultActivity shown = show(next);
        // ResultActivity may set its image after launch, so the wait polls until it holds a
        // BitmapDrawable.
        TestUtil.idleUntil(() -> ((ImageView) shown.findViewById(R.id.imgSave)).getDrawable() instanceof BitmapDrawable, 5000);
        assertSame(result, ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.imgSave)).getDrawable()).getBitmap());
    }

    /** From the Result screen's tool strip: the held image opens, Done returns RESULT_OK and Result shows the edit. */
    @Test
    public void openedFromResultReturnsTheEditToResult() throws Exception {
        File before = photo("result-before", RED);
        Constant.beforeBitmaps = photoBitmap(RED);
        // Orange with the red object at the same spot as in photoBitmap, so a pad showing it is
        // told apart by its orange corner.
        Bitmap held = photoBitmap(RED);
        held.eraseColor(Color.rgb(250, 120, 0));
        new Canvas(held).drawRect(140, 90, 160, 110, fill(RED));
        Constant.afterBitmaps = held;
        ResultActivity result = show(new Intent(app, ResultActivity.class)
                .putExtra("type", Constant.EnhancePhoto).putExtra("beforepath", before.getAbsolutePath()));
        RecyclerView tools = result.findViewById(R.id.recyclerView);
        // The last tool in the strip is the one that opens object removal.
        int last = tools.getAdapter().getItemCount() - 1;
        tools.scrollToPosition(last);
        TestUtil.idleUntil(() -> tools.findViewHolderForAdapterPosition(last) != null, 5000);
        tools.findViewHolderForAdapterPosition(last).itemView.performClick();

        ShadowActivity.IntentForResult request = nextStarted(result, RemoveObjectActivity.class);
        // Started for a result with code 9976 and no type extra. In
        // doneWithTypeOpensResultWithTheResult the type is set, and there Done opens
        // ResultActivity instead of returning.
        assertEquals(9976, request.requestCode);
        assertFalse(request.intent.hasExtra("type"));
        RemoveObjectActivity a = show(request.intent);
        View pad = a.findViewById(R.id.scratch_pad);
        // An orange corner shows the pad opened the held image from Constant.afterBitmaps.
        assertEquals(Color.rgb(250, 120, 0), shown(pad, pad.getWidth() / 10, pad.getHeight() / 10));
        paintAndApply(a);
        a.findViewById(R.id.btnDone).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Returning with RESULT_OK starts no new ResultActivity.
        assertNull(nextStartedOrNull(a, ResultActivity.class));

        // Delivers RESULT_OK with no data for the same intent to the result screen, as the system
        // would on return.
        shadowOf(result).receiveResult(request.intent, Activity.RESULT_OK, null);
        Bitmap now = ((BitmapDrawable) ((ImageView) result.findViewById(R.id.imgSave)).getDrawable()).getBitmap();
        // The result screen now shows whatever Constant.afterBitmaps holds, and its centre is
        // filled from the orange around the object.
        assertSame(Constant.afterBitmaps, now);
        assertFilledFrom(Color.rgb(250, 120, 0), now.getPixel(now.getWidth() / 2, now.getHeight() / 2));
        assertEquals(View.VISIBLE, result.findViewById(R.id.btnReset).getVisibility());
    }

    /** Close and back ask first: No keeps the screen and its strokes, Yes leaves with RESULT_CANCELED. */
    @Test
    public void closeAndBackAskFirst() {
        RemoveObjectActivity a = open(photoBitmap(GREEN), "Remove Object");
        View pad = a.findViewById(R.id.scratch_pad);
        // A stroke at the top left gives the screen something to lose.
        drag(pad, 20, 20, 120, 20);
        a.findViewById(R.id.close).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btnNo).performClick();
        assertFalse(ask.isShowing());
        assertFalse(a.isFinishing());
        assertTrue(painted(pad, 70, 20));

        // Back opens a new dialog, not the one just dismissed.
        a.onBackPressed();
        Dialog ask2 = ShadowDialog.getLatestDialog();
        assertTrue(ask2 != ask && ask2.isShowing());
        assertFalse(a.isFinishing());
        ask2.findViewById(R.id.btnYes).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    // ------------------------------------------------------------------ helpers

    private void paintAndApply(RemoveObjectActivity a) {
        View pad = a.findViewById(R.id.scratch_pad);
        int w = pad.getWidth(), h = pad.getHeight();
        ((SeekBar) a.findViewById(R.id.seekBarLuminosite)).setProgress(100);
        drag(pad, w / 2f - 40, h / 2f, w / 2f + 40, h / 2f);
        // Taken after painting, right before done, so the wait below ends on this job's primary
        // request. The backup count is not read, so a job finished by the backup also ends the
        // wait.
        int before = server.requests("/remove-object/");
        a.findViewById(R.id.done).performClick();
        TestUtil.idleUntil(() -> server.requests("/remove-object/") > before && !ShadowDialog.getLatestDialog().isShowing(), 20000);
    }

    /**
     * Puts the image in Constant.afterBitmaps, where the screen takes its photo from, then opens
     * the screen with the given type and a beforepath.
     */
    private RemoveObjectActivity open(Bitmap image, String type) {
        Constant.afterBitmaps = image;
        return show(new Intent(app, RemoveObjectActivity.class).putExtra("type", type)
                .putExtra("beforepath", "/unused.png"));
    }

    /**
     * Checks that the started intent carries Constant.Remove_Object and a beforepath naming an
     * existing file, then opens it.
     */
    private void assertOpensWith(Activity host, int color) {
        Intent next = nextStarted(host, RemoveObjectActivity.class).intent;
        assertEquals(Constant.Remove_Object, next.getStringExtra("type"));
        assertTrue(new File(next.getStringExtra("beforepath")).isFile());
        RemoveObjectActivity a = show(next);
        View pad = a.findViewById(R.id.scratch_pad);
        assertNear(color, shown(pad, pad.getWidth() / 10, pad.getHeight() / 10));
        // The pad's aspect must match the photo's 300/200 = 1.5 within 0.05, so it follows the
        // picked photo and not the 40x40 stale square, whose ratio is 1.
        assertEquals(1.5, (double) pad.getWidth() / pad.getHeight(), 0.05);
    }

    /** Starts the activity as the system would and lets a few frames lay it out. */
    private static <T extends Activity> T show(Intent intent) {
        T activity = TestUtil.launch(intent);
        // 100 ms of main looper time lets layout and the first frames run, so views report their
        // sizes when tests read getWidth().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** Answers the image picker the host started with the one photo. */
    private static void pick(Activity host, File photo) {
        // Takes the picker start off the host's queue, waiting up to 10 s for it.
        ShadowActivity.IntentForResult started = nextStarted(host, ImagePickerActivity.class);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, started.intent).setup().get();
        int i = 0;
        // Finds the photo by absolute path among the picker's images. No bound is checked, so a
        // photo the picker did not list ends in an exception from get.
        while (!picker.images.get(i).name.equals(photo.getAbsolutePath())) {
            i++;
        }
        // Clicking item i selects it; the picker may finish on its own, otherwise Done confirms
        // the choice.
        picker.gridView.performItemClick(null, i, i);
        if (!picker.isFinishing()) {
            picker.doneButton.performClick();
        }
        // Hands the picker's result code and data to the host as if the picker had returned.
        shadowOf(host).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Waits until an activity of the class is started (others started meanwhile are passed over). */
    private static ShadowActivity.IntentForResult nextStarted(Activity host, Class<?> type) {
        // A one-cell array lets the lambda store the match, since a lambda cannot assign a local
        // variable.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        TestUtil.idleUntil(() -> (found[0] = nextStartedOrNull(host, type)) != null, 10000);
        return found[0];
    }

    private static ShadowActivity.IntentForResult nextStartedOrNull(Activity host, Class<?> type) {
        ShadowActivity.IntentForResult r;
        // Each call removes an entry from the host's queue of started activities, so starts of
        // other classes are dropped for good and a later search will not see them.
        while ((r = shadowOf(host).getNextStartedActivityForResult()) != null) {
            // Intents without an explicit component are skipped.
            if (r.intent.getComponent() != null && r.intent.getComponent().getClassName().equals(type.getName())) {
                return r;
            }
        }
        return null;
    }

    /** A real touch drag on the view: down, moves, up. */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Ten moves spaced 10 ms apart. With x0=60 and x1=240 they land at 78, 96 and so on up to
        // 240, the last on the end point; up follows at 120 ms.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The colour the view shows at (x, y). */
    private static int shown(View v, int x, int y) {
        // The whole view is drawn into a new bitmap on each call, so the photo and any strokes
        // over it are read together. The point must lie inside the view.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(x, y);
    }

    /** Whether a stroke (pen colour white1, near white) is shown over the photo at (x, y). */
    private static boolean painted(View v, int x, int y) {
        int c = shown(v, x, y);
        // All three channels must be above 240: white counts, while GREEN (46,125,50) and RED
        // (220,30,30) do not.
        return Color.red(c) > 240 && Color.green(c) > 240 && Color.blue(c) > 240;
    }

    private static void assertNear(int expected, int actual) {
        // Each channel must differ by less than 30; the message prints both colours as six hex
        // digits without alpha.
        assertTrue(String.format("expected #%06X, shown #%06X", expected & 0xffffff, actual & 0xffffff),
                Math.abs(Color.red(expected) - Color.red(actual)) < 30 && Math.abs(Color.green(expected) - Color.green(actual)) < 30
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 30);
    }

    /**
     * The painted red object is gone: the pixel is nearer the colour around it than the object or the white strokes
     * (the uploaded image carries the strokes, so their soft edge tints the fill).
     */
    private static void assertFilledFrom(int around, int actual) {
        String message = String.format("expected a fill from #%06X, shown #%06X", around & 0xffffff, actual & 0xffffff);
        // The first check needs the pixel nearer the surroundings than the object's RED; the
        // second needs it nearer than white, so a leftover stroke does not pass.
        assertTrue(message, distance(actual, around) < distance(actual, RED));
        assertTrue(message, distance(actual, around) < distance(actual, Color.WHITE));
    }

    private static double distance(int a, int b) {
        // Euclidean distance over red, green and blue, ignoring alpha. GREEN to RED gives
        // sqrt(174²+95²+20²) ≈ 199.
        return Math.hypot(Math.hypot(Color.red(a) - Color.red(b), Color.green(a) - Color.green(b)), Color.blue(a) - Color.blue(b));
    }

    private static Paint fill(int color) {
        Paint p = new Paint();
        p.setColor(color);
        return p;
    }

    /** A 300x200 green photo with a small object of the colour in the middle. */
    private static Bitmap photoBitmap(int object) {
        // The object covers x 140 to 160 and y 90 to 110, a 20x20 square around the centre (150,
        // 100).
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(GREEN);
        new Canvas(b).drawRect(140, 90, 160, 110, fill(object));
        return b;
    }

    /** The image an earlier screen left in Constant. */
    private static Bitmap stale() {
        // Black and 40x40, so a screen showing it instead of the picked photo fails both the
        // colour check and the 1.5 aspect check.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLACK);
        return b;
    }

    /** A 300x200 PNG of one colour in the public Pictures folder. */
    private static File photo(String name, int color) throws IOException {
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // mkdirs creates the folder if it is absent; calling again with the same name overwrites
        // the file.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File f = new File(dir, "remove-object-" + name + ".png");
        try (OutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        f.setLastModified(System.currentTimeMillis());
        return f;
    }

    private android.content.SharedPreferences prefs() {
        // The app's prefs file; paintingPenEraserSizesUndoRedoReset reads PenSize and EraserSize
        // from it.
        return app.getSharedPreferences("Photo_Ai_pref", Context.MODE_PRIVATE);
    }
}
