/*
 * Runs MultipleImageActivity end to end under Robolectric. Each test writes solid-colour PNGs into
 * Pictures/jobs13 and opens the screen in one of two ways: through DetailsActivity and the image
 * picker (pickInto), or directly by intent (open). It then taps btn_convert and polls the button
 * label with waitLabel. Before a run, a test uses StandInServer's failNext or refuseNext so that
 * chosen requests fail. Afterwards it checks row texts, the history table, the saved files and the
 * activities started. setUp clears preferences, billing, the user database and the shared progress
 * dialog, so no state carries from one test to the next.
 */
package com.solrodex.photoAI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.BillingClient;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Batch processing of several photos on MultipleImageActivity, entered from
 * DetailsActivity's multiple button, driven through the picker stand-in and the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BatchJobsTest {
    /**
     * As used here, failNext and refuseNext queue an outcome for the next request to a path, and
     * requests counts the requests a path has received.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestUtil.server();
        BillingClient.reset();
        app = RuntimeEnvironment.getApplication();
        // Both the Android 13 media permission and the older storage permissions are granted, so
        // whichever one the app checks is already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clearing every preference also removes the flags subscribe() sets, so a test is unpaid
        // unless it subscribes itself.
        new PreferenceManager(app).editor.clear().commit();
        // Made by the first-run permission screen (StoragePermissionListener) before any tool is used.
        new File(Constant.filePath).mkdirs();
        new File(Constant.filePath2).mkdirs();
        new File(Constant.filePath3).mkdirs();
        // Deleted so that only a test that calls firstTimeUser has a user table to read.
        new File(Constant.filePath3, "users_data.db").delete();
        // This field is static, so without the reset it would carry a dialog from an earlier
        // test's activity into this one.
        AdsUtility.progressDialog = null;
    }

    /** J1 + J4 + J5 + Save All, as a subscriber: 3 photos from DetailsActivity, the first fails. */
    @Test
    public void subscriberProcessesThreePhotosFromDetails() throws Exception {
        // Subscribing first sends the multiple button straight to the picker, and no premium
        // screen follows the batch.
        subscribe();
        List<File> photos = photos("sub", Color.RED, Color.GREEN, Color.BLUE);
        DetailsActivity details = details(Constant.EnhancePhoto);
        details.findViewById(R.id.multiple_btn).performClick();
        // 5 is the picker limit asserted for a multi-photo pick started from DetailsActivity.
        MultipleImageActivity batch = pickInto(details, photos, 5);

        assertEquals(3, batch.multiple_recycleview.getAdapter().getItemCount());
        TextView label = batch.findViewById(R.id.txt_btn_convert);
        assertEquals("Start Process", label.getText().toString());
        // the first photo fails at the enhance service and at its backup upload
        server.failNext("/enhance/", 500);
        server.failNext("/enhance-backup/", 500);
        // The count is taken before the tap, so the check below counts only this batch. Three
        // requests means one per photo, with the failed photo's backup upload counted under its
        // own path.
        int enhanceBefore = server.requests("/enhance/");
        batch.findViewById(R.id.btn_convert).performClick();
        // The two waits run in order. The first proves the progress label appears before the final
        // one.
        waitLabel(label, "Proceed 1 of 3 Photos", 20000);
        waitLabel(label, "Save All Photos", 20000);
        assertEquals(enhanceBefore + 3, server.requests("/enhance/"));
        // The failed photo's row shows "Failed" and its info icon, while the two successful rows
        // show previews.
        assertEquals("Failed", rowText(batch, 0));
        assertEquals(View.VISIBLE, row(batch, 0).findViewById(R.id.icon_info).getVisibility());
        for (int i = 1; i < 3; i++) {
            assertEquals(View.VISIBLE, row(batch, i).findViewById(R.id.llPreview).getVisibility());
        }
        // a subscriber is not sent to the premium screen when the batch ends
        assertNull(shadowOf(batch).getNextStartedActivity());
        TestUtil.screenshot(batch, "batch-after-processing");

        // each result is in history: a row naming the tool and the original, and its PNG in filePath2
        Set<String> befores = new HashSet<>();
        // Column 0 holds the tool type, column 1 the original path, column 2 the result path and
        // column 3 the result file name. There are two rows because the failed photo got none.
        try (Cursor c = new Database(app).getReadableDatabase().rawQuery("select * from filters", null)) {
            assertEquals(2, c.getCount());
            while (c.moveToNext()) {
                assertEquals(Constant.EnhancePhoto, c.getString(0));
                befores.add(c.getString(1));
                File after = new File(c.getString(2));
                assertEquals(new File(Constant.filePath2, c.getString(3)), after);
                assertNotNull(BitmapFactory.decodeFile(after.getPath()));
            }
        }
        // The originals recorded are exactly photos 1 and 2, which shows the failed photo left no
        // history row.
        assertEquals(new HashSet<>(Arrays.asList(photos.get(1).getPath(), photos.get(2).getPath())), befores);

        // the failed photo opens its tips panel; back closes it
        row(batch, 0).performClick();
        TestUtil.idleUntil(() -> batch.findViewById(R.id.ll_info_view).getVisibility() == View.VISIBLE, 2000);
        assertEquals(app.getString(R.string.photoEnhance_desc), batch.txt_desc.getText().toString());
        // With the tips panel open, back hides the panel, as the GONE check right after shows.
        batch.onBackPressed();
        assertEquals(View.GONE, batch.findViewById(R.id.ll_info_view).getVisibility());

        // a processed photo opens the result screen
        row(batch, 2).performClick();
        Intent result = shadowOf(batch).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // pos is the tapped adapter position, and beforepath is that photo's own file.
        assertEquals(2, result.getIntExtra("pos", -1));
        assertEquals(photos.get(2).getPath(), result.getStringExtra("beforepath"));
        assertEquals(Constant.EnhancePhoto, result.getStringExtra("type"));
        // A mostly blue centre pixel (blue above 200, red and green below 60) shows the result
        // screen got the blue photo's result, not another row's.
        int pixel = Constant.afterBitmaps.getPixel(Constant.afterBitmaps.getWidth() / 2, Constant.afterBitmaps.getHeight() / 2);
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 60 && Color.green(pixel) < 60);

        // Save All writes both results to Pictures/Photo AI at once and shows the toast
        Set<String> savedBefore = names(Constant.filePath);
        batch.findViewById(R.id.btn_convert).performClick();
        // The toast is the signal that saving finished, so the file listing is taken after it
        // appears.
        TestUtil.idleUntil(() -> ShadowToast.shownToastCount() > 0, 5000);
        Set<String> saved = names(Constant.filePath);
        saved.removeAll(savedBefore);
        // Two new files, one for each successful photo, with nothing saved for the failed one.
        assertEquals(2, saved.size());
        for (String name : saved) {
            assertNotNull(BitmapFactory.decodeFile(new File(Constant.filePath, name).getPath()));
        }
    }

    /**
     * Unpaid first-time user: the promo sheet leads to the picker; the end of the batch opens the premium
     * screen; Save All passes the reward ad first and ends the first-time offer, so the next tap on the
     * multiple button goes to the premium screen.
     */
    @Test
    public void unpaidFirstTimeUserGoesThroughPromoSheetAndRewardAd() throws Exception {
        // The "true" flag makes the multiple button show the promo sheet instead of opening the
        // picker.
        firstTimeUser("true");
        List<File> photos = photos("free", Color.YELLOW, Color.CYAN);
        DetailsActivity details = details(Constant.EnhancePhoto);
        details.findViewById(R.id.multiple_btn).performClick();
        TestUtil.idleUntil(() -> details.bottomSheetDialog.isShowing(), 5000);
        // No picker has been started while the sheet is showing. Only btnStart leads on to it.
        assertNull(shadowOf(details).peekNextStartedActivityForResult());
        details.photoProBinding.btnStart.performClick();
        assertFalse(details.bottomSheetDialog.isShowing());
        MultipleImageActivity batch = pickInto(details, photos, 5);

        TextView label = batch.findViewById(R.id.txt_btn_convert);
        batch.findViewById(R.id.btn_convert).performClick();
        // For an unpaid user the end of the batch opens the premium screen with from set to
        // "multiple_photo_enhance", and the label still reaches "Save All Photos".
        Intent premium = TestUtil.nextStarted(batch, 20000);
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());
        assertEquals("multiple_photo_enhance", premium.getStringExtra("from"));
        waitLabel(label, "Save All Photos", 5000);

        Set<String> savedBefore = names(Constant.filePath);
        batch.findViewById(R.id.btn_convert).performClick();
        TestUtil.idleUntil(() -> ShadowToast.shownToastCount() > 0, 5000);
        Set<String> saved = names(Constant.filePath);
        saved.removeAll(savedBefore);
        assertEquals(2, saved.size());
        // Saving ends the first-time offer by writing "false" to the user table.
        assertEquals("false", firstTimeFlag());

        details.findViewById(R.id.multiple_btn).performClick();
        // With the flag now "false", the same button skips the sheet and opens the premium screen.
        Intent again = TestUtil.nextStarted(details, 5000);
        assertEquals(PremiumActivity.class.getName(), again.getComponent().getClassName());
        assertFalse(details.bottomSheetDialog.isShowing());
    }

    /** When every photo fails the button offers "Failed All Photos"; its dialog goes back or retries from home. */
    @Test
    public void allPhotosFailedOffersBackOrRetry() throws Exception {
        MultipleImageActivity batch = open(Constant.Colorize, photos("fail", Color.RED, Color.GRAY)).get();
        // Two queued failures, one for each photo's /color/ request, so no photo succeeds.
        server.failNext("/color/", 500);
        server.failNext("/color/", 503);
        TextView label = batch.findViewById(R.id.txt_btn_convert);
        batch.findViewById(R.id.btn_convert).performClick();
        waitLabel(label, "Failed All Photos", 20000);
        assertEquals("Failed", rowText(batch, 0));
        assertEquals("Failed", rowText(batch, 1));

        // Once every photo has failed, the button opens a dialog instead of saving. Its back
        // button finishes the screen and starts nothing.
        batch.findViewById(R.id.btn_convert).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_back).performClick();
        assertTrue(batch.isFinishing());
        assertNull(shadowOf(batch).getNextStartedActivity());

        batch.findViewById(R.id.btn_convert).performClick();
        // A second tap opens a fresh dialog, and its retry button starts MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_retry).performClick();
        Intent home = shadowOf(batch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The mask keeps only the two flags checked. Any other flags on the intent do not affect
        // the comparison.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                home.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** J3 + J2: before starting, a photo is deleted after its confirm dialog, then more are added up to ten. */
    @Test
    public void deleteAndAddPhotosBeforeStarting() throws Exception {
        List<File> photos = photos("edit", Color.RED, Color.GREEN, Color.BLUE);
        MultipleImageActivity batch = open(Constant.EnhancePhoto, photos).get();

        // Before processing, a tap on a row asks for confirmation first. "no" closes the dialog
        // and keeps all three rows.
        row(batch, 1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.no).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(3, batch.multiple_recycleview.getAdapter().getItemCount());
        row(batch, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        // Idling lets the deletion reach the adapter before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, batch.multiple_recycleview.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, batch.add_images.getVisibility());
        // the tap on a photo before processing opens no result screen
        assertNull(shadowOf(batch).getNextStartedActivity());

        List<File> more = photos("more", Color.MAGENTA);
        // The current adapter is kept so the wait below can tell when the screen replaces it.
        MultipleImageAdapter shown = batch.multipleImageAdapter;
        batch.add_images.performClick();
        ShadowActivity.IntentForResult started = shadowOf(batch).getNextStartedActivityForResult();
        ActivityController<ImagePickerActivity> pc = Robolectric.buildActivity(ImagePickerActivity.class, started.intent).setup();
        ImagePickerActivity picker = pc.get();
        // With two photos kept, a limit of 8 matches the total of ten that the test describes.
        assertEquals(8, picker.config.limitSize);
        assertEquals("You can select up to 8 images", picker.config.customMessage.reachLimitSize);
        pick(picker, more);
        shadowOf(batch).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // the screen rebuilds its list once the added photo is copied
        TestUtil.idleUntil(() -> batch.multiple_recycleview.getAdapter() != shown, 10000);
        assertEquals(3, batch.multiple_recycleview.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, batch.add_images.getVisibility());

        // the kept and added photos are the ones processed
        int before = server.requests("/enhance/");
        TextView label = batch.findViewById(R.id.txt_btn_convert);
        batch.findViewById(R.id.btn_convert).performClick();
        waitLabel(label, "Save All Photos", 30000);
        // Three requests: the two kept photos plus the added one. The deleted photo is never sent.
        assertEquals(before + 3, server.requests("/enhance/"));
        assertEquals(3, batch.bitmaps.size());
    }

    /** J6: back before starting leaves at once; back while processing asks, "no" stays, "yes" stops and leaves. */
    @Test
    public void backWhileProcessingAsksToStop() throws Exception {
        List<File> photos = photos("back", Color.RED, Color.GREEN, Color.BLUE);
        // This screen never started processing, so back finishes it and no dialog is shown.
        MultipleImageActivity idle = open(Constant.EnhancePhoto, photos).get();
        idle.onBackPressed();
        assertTrue(idle.isFinishing());
        assertFalse(askShown());

        // A second, separate screen for the same photos, so the stop dialog is tested while
        // processing is under way.
        ActivityController<MultipleImageActivity> controller = open(Constant.EnhancePhoto, photos);
        MultipleImageActivity batch = controller.get();
        TextView label = batch.findViewById(R.id.txt_btn_convert);
        batch.findViewById(R.id.btn_convert).performClick();
        waitLabel(label, "Proceed 1 of 3 Photos", 20000);
        batch.onBackPressed();
        assertTrue(askShown());
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.no).performClick();
        assertFalse(ask.isShowing());
        assertFalse(batch.isFinishing());

        batch.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(batch.isFinishing());
        // The controller is destroyed first, then the request count is taken. Any request sent
        // after this point would show up in the check below.
        controller.pause().stop().destroy();
        int sent = server.requests("/enhance/");
        long until = System.currentTimeMillis() + 1500;
        // Idles for about 1.5 s of wall-clock time, with a 3 s cap, giving a late request time to
        // arrive.
        TestUtil.idleUntil(() -> System.currentTimeMillis() > until, 3000);
        assertEquals(sent, server.requests("/enhance/"));
        // Stopping discards results, so the bitmap list stays empty.
        assertTrue(batch.bitmaps.isEmpty());
    }

    /** Remove BG: a photo deleted before its turn, and one whose backup answer is no image, fail; the batch goes on. */
    @Test
    public void removeBgFailsPhotosWithoutResultAndGoesOn() throws Exception {
        List<File> photos = photos("nobg", Color.RED, Color.GREEN, Color.BLUE);
        MultipleImageActivity batch = open(Constant.Remove_bg, photos).get();
        // The file is removed after the screen has opened, so the first photo finds nothing to
        // read when its turn comes.
        assertTrue(photos.get(0).delete());
        // the second photo's primary fails and its backup answers JSON, which is no image
        server.failNext("/remove-bg/", 500);
        TextView label = batch.findViewById(R.id.txt_btn_convert);
        batch.findViewById(R.id.btn_convert).performClick();
        waitLabel(label, "Save All Photos", 30000);
        assertEquals("Failed", rowText(batch, 0));
        assertEquals("Failed", rowText(batch, 1));
        assertEquals(View.VISIBLE, row(batch, 2).findViewById(R.id.llPreview).getVisibility());
    }

    /** Coloring: a colorized image that cannot be downloaded fails its photo and the next one goes on. */
    @Test
    public void coloringDownloadFailureFailsThePhoto() throws Exception {
        MultipleImageActivity batch = open(Constant.Colorize, photos("colordl", Color.RED, Color.GRAY)).get();
        // Only the first photo's download fails, and the second still gets a preview.
        server.failNext("/color/download/", 500);
        TextView label = batch.findViewById(R.id.txt_btn_convert);
        batch.findViewById(R.id.btn_convert).performClick();
        waitLabel(label, "Save All Photos", 30000);
        assertEquals("Failed", rowText(batch, 0));
        assertEquals(View.VISIBLE, row(batch, 1).findViewById(R.id.llPreview).getVisibility());
    }

    /** Cartoonize: a cartoon that cannot be downloaded is made on the device, and the batch ends. */
    @Test
    public void cartoonDownloadFailureIsMadeOnDevice() throws Exception {
        MultipleImageActivity batch = open(Constant.CartoonFace, photos("cartoondl", Color.RED, Color.GRAY)).get();
        // Both rows show previews despite the failed download, because the cartoon is made on the
        // device instead.
        server.failNext("/face-cartoon/download/", 500);
        TextView label = batch.findViewById(R.id.txt_btn_convert);
        batch.findViewById(R.id.btn_convert).performClick();
        waitLabel(label, "Save All Photos", 30000);
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, row(batch, i).findViewById(R.id.llPreview).getVisibility());
        }
    }

    /** Pencil Sketch: an answer whose status is not "ok" fails its photo and the next one goes on. */
    @Test
    public void pencilRefusalFailsThePhoto() throws Exception {
        MultipleImageActivity batch = open(Constant.PencilSketch, photos("sketchno", Color.RED, Color.GRAY)).get();
        // refuseNext queues the refused answer described in the doc comment, as opposed to a
        // failed request.
        server.refuseNext("/sketch/", 409);
        TextView label = batch.findViewById(R.id.txt_btn_convert);
        batch.findViewById(R.id.btn_convert).performClick();
        waitLabel(label, "Save All Photos", 30000);
        assertEquals("Failed", rowText(batch, 0));
        assertEquals(View.VISIBLE, row(batch, 1).findViewById(R.id.llPreview).getVisibility());
    }

    /** A type without a tool of its own goes through the generic upload; a failed upload fails its photo. */
    @Test
    public void genericUploadFailureFailsThePhoto() throws Exception {
        // Remove_Object has no batch tool of its own, so its photos are posted to /retouch/.
        MultipleImageActivity batch = open(Constant.Remove_Object, photos("generic", Color.RED, Color.GRAY)).get();
        server.failNext("/retouch/", 500);
        TextView label = batch.findViewById(R.id.txt_btn_convert);
        batch.findViewById(R.id.btn_convert).performClick();
        waitLabel(label, "Save All Photos", 30000);
        assertEquals("Failed", rowText(batch, 0));
        assertEquals(View.VISIBLE, row(batch, 1).findViewById(R.id.llPreview).getVisibility());
    }

    /** A request that fails after the screen is left is sent again on return, and is not counted failed. */
    @Test
    public void failureWhileAwayIsSentAgainOnReturn() throws Exception {
        ActivityController<MultipleImageActivity> controller = open(Constant.Colorize, photos("away", Color.RED, Color.GRAY, Color.BLUE));
        MultipleImageActivity batch = controller.get();
        int before = server.requests("/color/");
        TextView label = batch.findViewById(R.id.txt_btn_convert);
        batch.findViewById(R.id.btn_convert).performClick();
        // By this point the first photo is processing. The failure is queued next, so it hits the
        // second photo's request.
        waitLabel(label, "Proceed 1 of 3 Photos", 20000);
        // the second photo's request is sent; its failure arrives once the user has left the screen
        server.failNext("/color/", 500);
        // Runs one main-looper task at a time, with 20 ms sleeps, until the second /color/ request
        // has been received. At most 500 rounds, about 10 s.
        for (int i = 0; i < 500 && server.requests("/color/") < before + 2; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(20);
        }
        // Gives the failed answer time to return before the screen is paused.
        Thread.sleep(1500);
        controller.pause();
        // Idling while paused lets the failure callback run while the user is away.
        shadowOf(Looper.getMainLooper()).idle();
        // Returning to the screen should resend the failed request, so all three rows end with
        // previews.
        controller.stop().start().resume();
        waitLabel(label, "Save All Photos", 30000);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, row(batch, i).findViewById(R.id.llPreview).getVisibility());
        }
    }

    // ---------------------------------------------------------------- helpers

    private void subscribe() {
        // Both flags are set to true, so whichever one the app checks reads as paid.
        new PreferenceManager(app).editor.putBoolean("isSubscription", true).putBoolean("isPremium", true).commit();
    }

    /** The user table DatabaseUser opens (copied from the app's bundled asset on a device). */
    private void firstTimeUser(String flag) {
        // openOrCreate is needed because setUp deleted the file. The one row is for the user
        // photo_ai, with the flag stored as text.
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(Constant.filePath3, "users_data.db"), null)) {
            db.execSQL("CREATE TABLE userdata(username TEXT, isfirsttime TEXT)");
            db.execSQL("INSERT INTO userdata VALUES(?, ?)", new Object[]{"photo_ai", flag});
        }
    }

    private String firstTimeFlag() {
        // Flag 0 is SQLiteDatabase.OPEN_READWRITE. The query reads back the flag that
        // firstTimeUser wrote.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(Constant.filePath3, "users_data.db").getPath(), null, 0);
             Cursor c = db.rawQuery("select isfirsttime from userdata where username = ?", new String[]{"photo_ai"})) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /**
     * Example: photos("sub", RED, GREEN, BLUE) writes sub0.png, sub1.png and sub2.png, each 300 by
     * 200 in one solid colour. Each test passes its own prefix, so file names stay distinct
     * between tests.
     */
    private List<File> photos(String prefix, int... colors) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "jobs13");
        dir.mkdirs();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            File file = new File(dir, prefix + i + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            files.add(file);
        }
        return files;
    }

    private DetailsActivity details(String type) {
        return Robolectric.buildActivity(DetailsActivity.class, new Intent(app, DetailsActivity.class).putExtra("type", type))
                .setup().visible().get();
    }

    /** The picker the host opened: picks the photos, Done, and the host's follow-up screen. */
    private MultipleImageActivity pickInto(Activity host, List<File> photos, int limit) {
        // Polls until the host has recorded the picker start, which may come after a sheet or
        // other async step.
        TestUtil.idleUntil(() -> shadowOf(host).peekNextStartedActivityForResult() != null, 5000);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, started.intent).setup().get();
        assertEquals(limit, picker.config.limitSize);
        pick(picker, photos);
        // Feeds the picker's result back to the host, which then starts MultipleImageActivity.
        // That start is launched as the screen under test.
        shadowOf(host).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        MultipleImageActivity batch = TestUtil.launch(TestUtil.nextStarted(host, 5000));
        while (shadowOf(host).getNextStartedActivity() != null) {
            // the picker's own start is recorded too
        }
        // The screen builds its adapter after copying the photos, so the helper waits for it
        // before returning.
        TestUtil.idleUntil(() -> batch.multipleImageAdapter != null, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        return batch;
    }

    private static void pick(ImagePickerActivity picker, List<File> photos) {
        for (File photo : photos) {
            int i = 0;
            // A photo's path is matched against each image's name. A photo that is not listed runs
            // i past the end, and get throws.
            while (!picker.images.get(i).name.equals(photo.getPath())) {
                i++;
            }
            picker.gridView.performItemClick(null, i, i);
        }
        // Each photo is clicked in the order of the photos list, then Done returns the selection.
        picker.doneButton.performClick();
    }

    /** The screen as DetailsActivity's picker callback opens it. */
    private ActivityController<MultipleImageActivity> open(String type, List<File> photos) {
        // Builds the same parcelable list that the picker returns, each Image made from the file's
        // URI and path.
        ArrayList<Image> list = new ArrayList<>();
        for (File photo : photos) {
            list.add(new Image(Uri.fromFile(photo), photo.getPath(), 0, "jobs13", 0));
        }
        ActivityController<MultipleImageActivity> controller = Robolectric.buildActivity(MultipleImageActivity.class,
                new Intent(app, MultipleImageActivity.class).putParcelableArrayListExtra("list", list).putExtra("type", type))
                .setup().visible();
        TestUtil.idleUntil(() -> controller.get().multipleImageAdapter != null, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Rethrows a timeout with the label's actual text, so a failure shows how far the batch got.
     */
    private static void waitLabel(TextView label, String text, long millis) {
        try {
            TestUtil.idleUntil(() -> label.getText().toString().equals(text), millis);
        } catch (AssertionError e) {
            throw new AssertionError("button shows \"" + label.getText() + "\", not \"" + text + "\"", e);
        }
    }

    /** Whether the "stop processing?" dialog (ads_dialog_multiple) is showing. */
    private static boolean askShown() {
        // The stop dialog is recognised as any shown dialog that is showing and has a view with id
        // yes.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.yes) != null) {
                return true;
            }
        }
        return false;
    }

    private static View row(MultipleImageActivity batch, int position) {
        // A short idle lets pending layout run, so the holder exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return batch.multiple_recycleview.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(MultipleImageActivity batch, int position) {
        return ((TextView) row(batch, position).findViewById(R.id.load_text)).getText().toString();
    }

    /**
     * File.list returns null when the directory is missing, and that case gives an empty set.
     */
    private static Set<String> names(String dir) {
        String[] names = new File(dir).list();
        return names == null ? new HashSet<>() : new HashSet<>(Arrays.asList(names));
    }
}
