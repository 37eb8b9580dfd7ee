package com.solrodex.photoAI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The eight AI tools on one photo, run as a user runs them (Home -> Details -> picker -> upload to the
 * stand-in server -> history -> Result), with the fallback, cancel, upgrade and multiple-photo branches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailsJobsTest {
    /** Photo made by the tests: 160x100 stored, EXIF "rotate 90", so the app must turn it to 100x160. */
    private static final int PHOTO_W = 160;
    private static final int PHOTO_H = 100;

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestUtil.server();
        app = RuntimeEnvironment.getApplication();
        BillingClient.reset();
        // Granted, Dexter answers at once (an unanswered Dexter request, e.g. MainActivity's notification permission,
        // would block every later Dexter check in this JVM).
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Results travel through these static fields. Clearing them means every assertion reads
        // bitmaps from this test and not from an earlier one.
        Constant.beforeBitmaps = null;
        Constant.afterBitmaps = null;
        // a first-time user: the app copies its bundled user database afresh (another class may have used it up)
        new File(Constant.filePath3, "users_data.db").delete();
    }

    // ------------------------------------------------------------------ J1: Home -> Details

    @Test
    public void homeTilesAndDeepLinksOpenEachToolWithItsSamples() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = home.get();
        RecyclerView grid = main.findViewById(R.id.filterRecycleview);
        // Nine tiles, including the Remove Object tile at position 5, which this loop skips.
        TestUtil.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 9, 5000);
        // tile position -> tool (position 5 is Remove Object, another screen)
        String[] tiles = {"Photo Enhance", "Denoising", "Photo Restoration", "Face Retouch", "Coloring", null,
                "Remove BG", "Cartoonize", "Pencil Sketch"};
        for (int pos = 0; pos < tiles.length; pos++) {
            if (tiles[pos] == null) {
                continue;
            }
            // The view holder exists only once its tile has been laid out, so the grid is scrolled
            // there first.
            grid.scrollToPosition(pos);
            final int p = pos;
            TestUtil.idleUntil(() -> grid.findViewHolderForAdapterPosition(p) != null, 5000);
            RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(pos);
            assertEquals(tiles[pos], ((TextView) tile.itemView.findViewById(R.id.title)).getText().toString());
            tile.itemView.performClick();
            Intent details = nextStartedOf(main, DetailsActivity.class);
            assertEquals(tiles[pos], details.getStringExtra("type"));
        }
        home.pause().stop().destroy(); // ends the home carousel's endless animations

        // Each tool's screen: its name as title, the texts and its own three suitable / three unsuitable samples.
        Object[][] samples = {
                {"Photo Enhance", R.drawable.enhance_ans_1, R.drawable.enhance_ans_2, R.drawable.enhance_ans_3,
                        R.drawable.enhance_ans_not_1, R.drawable.enhance_ans_not_2, R.drawable.enhance_ans_not_3},
                {"Denoising", R.drawable.ans10_suitable, R.drawable.ans11_suitable, R.drawable.ans12_suitable,
                        R.drawable.ans13_not_suitable, R.drawable.ans14_not_suitable, R.drawable.ans15_not_suitable},
                {"Photo Restoration", R.drawable.repairanshop_1, R.drawable.repairanshop_2, R.drawable.repairanshop_3,
                        R.drawable.ans4_not_suitable, R.drawable.ans5_not_suitable, R.drawable.ans6_not_suitable},
                {"Face Retouch", R.drawable.ans1_suitable, R.drawable.ans2_suitable, R.drawable.ans3_suitable,
                        R.drawable.ans1_not_suitable, R.drawable.ans2_not_suitable, R.drawable.ans3_not_suitable},
                {"Coloring", R.drawable.ans4_suitable, R.drawable.ans5_suitable, R.drawable.ans6_suitable,
                        R.drawable.ans4_not_suitable, R.drawable.ans5_not_suitable, R.drawable.ans6_not_suitable},
                {"Remove BG", R.drawable.bg_alab_1, R.drawable.bg_alab_2, R.drawable.bg_alab_3,
                        R.drawable.bg_alab_6, R.drawable.bg_alab_7, R.drawable.bg_alab_8},
                {"Cartoonize", R.drawable.ans_1_suitable, R.drawable.ans_2_suitable, R.drawable.ans_3_suitable,
                        R.drawable.ans_1_not_suitable, R.drawable.ans_2_not_suitable, R.drawable.ans_3_not_suitable},
                {"Pencil Sketch", R.drawable.pencil_alab_3, R.drawable.pencil_alab_4, R.drawable.pencil_alab_5,
                        R.drawable.pencil_alab_9, R.drawable.pencil_alab_10, R.drawable.pencil_alab_11},
        };
        for (Object[] tool : samples) {
            DetailsActivity a = open((String) tool[0]);
            assertEquals(tool[0], ((TextView) a.findViewById(R.id.txt_title)).getText().toString());
            assertEquals(a.getString(R.string.ans1), ((TextView) a.findViewById(R.id.ans_suitable)).getText().toString());
            assertEquals(a.getString(R.string.ans2), ((TextView) a.findViewById(R.id.ans_not_suitable)).getText().toString());
            ImageView[] views = {a.binding.ansImg1, a.binding.ansImg2, a.binding.ansImg3,
                    a.binding.qusImg1, a.binding.qusImg2, a.binding.qusImg3};
            TestUtil.idleUntil(() -> {
                for (ImageView v : views) {
                    if (v.getDrawable() == null) {
                        return false;
                    }
                }
                return true;
            }, 5000);
            for (int i = 0; i < views.length; i++) {
                // The centre colour of each drawable drawn at 24x24 identifies the sample.
                // Comparing it is enough to tell the six images of a tool apart.
                assertEquals(tool[0] + " sample " + i, centre(ContextCompat.getDrawable(a, (Integer) tool[i + 1])),
                        centre(views[i].getDrawable()));
            }
        }

        // The notification deep link (MainActivity's event_type) opens the same tools from MainActivity.onCreate.
        String[][] links = {{"photo_enhance", "Photo Enhance"}, {"denoising", "Denoising"},
                {"photo_restoration", "Photo Restoration"}, {"face_retouch", "Face Retouch"}, {"coloring", "Coloring"},
                {"remove_bg", "Remove BG"}, {"cartoonize", "Cartoonize"}, {"pencil_sketch", "Pencil Sketch"}};
        for (String[] link : links) {
            // Only create() is run, because the deep link is acted on in MainActivity.onCreate.
            MainActivity m = Robolectric.buildActivity(MainActivity.class,
                    new Intent(app, MainActivity.class).putExtra("event_type", link[0])).create().get();
            assertEquals(link[1], nextStartedOf(m, DetailsActivity.class).getStringExtra("type"));
        }
    }

    // ------------------------------------------------------------------ J2 + J8: one photo through each tool

    @Test
    public void singlePhotoGoesThroughEachToolToHistoryAndResult() throws Exception {
        // tool, upload path, download path, fields the app sends
        String[][] tools = {
                {"Photo Enhance", "/enhance/", "/enhance/download/", "input_image=FILE zoom_factor=2"},
                {"Denoising", "/denoise/", "/denoise/download/", "input_image=FILE zoom_factor=2"},
                {"Photo Restoration", "/restore/", "/color/download/", "input_image=FILE"},
                {"Face Retouch", "/enhance/", "/retouch/download/", "input_image=FILE zoom_factor=2"},
                {"Coloring", "/color/", "/color/download/", "image=FILE xhr=true"},
                {"Remove BG", "/remove-bg/", "/remove-bg/download/", "input_image=FILE"},
                {"Cartoonize", "/cartoon/", "/face-cartoon/download/",
                        "files[]=FILE action=processing_images function=photo-to-cartoon nonce= download= available="},
                {"Pencil Sketch", "/sketch/", "/sketch/download/", "file=FILE"},
        };
        File photo = photo("single");
        for (String[] tool : tools) {
            String type = tool[0];
            int uploads = server.requests(tool[1]);
            int downloads = server.requests(tool[2]);
            DetailsActivity a = open(type);
            pick(a, R.id.action_btn, photo);
            Intent result = nextStartedOf(a, ResultActivity.class);

            // The server is shared by every test, so each count is compared with the value read
            // just before this tool ran. Exactly one more request is expected.
            assertEquals(type, uploads + 1, server.requests(tool[1]));
            assertEquals(type, downloads + 1, server.requests(tool[2]));
            for (String field : tool[3].split(" ")) {
                assertTrue(type + " sends " + field + " in " + a.params, a.params.toString().contains(field));
            }
            // EXIF rotation: the upright photo went up, and the server's result was computed from it.
            assertEquals(type, PHOTO_H, Constant.beforeBitmaps.getWidth());
            assertEquals(type, PHOTO_W, Constant.beforeBitmaps.getHeight());
            assertEquals(type, PHOTO_H, Constant.afterBitmaps.getWidth());
            assertEquals(type, PHOTO_W, Constant.afterBitmaps.getHeight());
            if (type.equals("Remove BG")) {
                // (1, 1) is a corner, outside the disc. After background removal it must be fully
                // transparent.
                assertEquals("background removed", 0, Color.alpha(Constant.afterBitmaps.getPixel(1, 1)));
            } else if (type.equals("Pencil Sketch")) {
                // (PHOTO_H / 2, PHOTO_W / 2) = (50, 80) is the centre of the 100x160 upright
                // result, where the red disc was drawn.
                int c = Constant.afterBitmaps.getPixel(PHOTO_H / 2, PHOTO_W / 2);
                assertTrue("grey sketch", Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
            }
            // history: a PNG of the result in the app's folder and its filters row
            String[] row = lastHistoryRow();
            assertEquals(type, row[0]);
            assertEquals(a.beforepath, row[1]);
            assertTrue(new File(row[1]).exists());
            assertTrue(row[2].startsWith(Constant.filePath2) && row[2].endsWith(".png"));
            Bitmap saved = BitmapFactory.decodeFile(row[2]);
            assertEquals(PHOTO_H, saved.getWidth());
            assertEquals(PHOTO_W, saved.getHeight());
            assertEquals(new File(row[2]).getName(), row[3]);

            // Result opens with the tool and the before photo
            assertEquals(type, result.getStringExtra("type"));
            assertEquals(a.beforepath, result.getStringExtra("beforepath"));
            // The loading dialog must be closed before the Result screen is started.
            assertFalse(a.dialog.isShowing());

            if (type.equals("Photo Enhance")) {
                ResultActivity shown = TestUtil.launch(result);
                // The Result screen shows the after image only 300 ms after opening, so waiting
                // one second makes sure the screenshot includes it.
                long until = System.currentTimeMillis() + 1000; // the Result screen shows the after image after 300 ms
                TestUtil.idleUntil(() -> System.currentTimeMillis() > until, 3000);
                System.out.println("RESULT screenshot " + TestUtil.screenshot(shown, "jobs11-result-enhance"));
            }
        }
    }

    /** A photo over 1500 px goes up through Pencil Sketch's high-resolution branch (WebP) and its sketch comes back upright. */
    @Test
    public void largePhotoTakesTheHighResolutionUpload() throws Exception {
        File photo = photo("large", 1600, 1000);
        int uploads = server.requests("/sketch/");
        DetailsActivity a = open("Pencil Sketch");
        pick(a, R.id.action_btn, photo);
        nextStartedOf(a, ResultActivity.class);
        assertEquals(uploads + 1, server.requests("/sketch/"));
        // 1600x1000 stored with EXIF rotate 90 is 1000x1600 upright. The sketch coming back at
        // that size shows it was made from the turned photo.
        assertEquals(1000, Constant.afterBitmaps.getWidth());
        assertEquals(1600, Constant.afterBitmaps.getHeight());
        // (500, 800) is the centre of the 1000x1600 upright image, inside the red disc. A grey
        // pixel there shows the colour was removed.
        int c = Constant.afterBitmaps.getPixel(500, 800);
        assertTrue("grey sketch", Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
    }

    // ------------------------------------------------------------------ J2 failure branches

    @Test
    public void serverFailuresTakeTheCodesFallbacks() throws Exception {
        File photo = photo("fallback");

        // remove background answered 429 -> the backup service, then the normal download and Result
        int backup = server.requests("/remove-bg-backup/");
        server.failNext("/remove-bg/", 429);
        DetailsActivity removeBg = open("Remove BG");
        pick(removeBg, R.id.action_btn, photo);
        assertEquals("Remove BG", nextStartedOf(removeBg, ResultActivity.class).getStringExtra("type"));
        assertEquals(backup + 1, server.requests("/remove-bg-backup/"));
        assertEquals("Remove BG", lastHistoryRow()[0]);

        // enhance failing -> the second enhance option (upload, then "<filename>_out"), whose result is upscaled
        int second = server.requests("/enhance-backup/");
        server.failNext("/enhance/", 500);
        DetailsActivity enhance = open("Photo Enhance");
        pick(enhance, R.id.action_btn, photo);
        assertEquals("Photo Enhance", nextStartedOf(enhance, ResultActivity.class).getStringExtra("type"));
        assertEquals(second + 1, server.requests("/enhance-backup/"));
        // The upright width is PHOTO_H = 100, so the second enhance option's upscaled result is 2
        // * 100 = 200 px wide.
        assertEquals(2 * PHOTO_H, Constant.afterBitmaps.getWidth());
        assertEquals("Photo Enhance", lastHistoryRow()[0]);

        // remove background failing otherwise -> the code's error toast and the screen closes, nothing saved
        String[] before = lastHistoryRow();
        server.failNext("/remove-bg/", 500);
        DetailsActivity failed = open("Remove BG");
        pick(failed, R.id.action_btn, photo);
        TestUtil.idleUntil(failed::isFinishing, 10000);
        // A failed run keeps the same toast for every kind of failure. The unchanged afters path
        // below shows nothing was saved.
        assertEquals("Something is missing...you have to give at-least one image!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(failed).getNextStartedActivity());
        assertEquals(before[2], lastHistoryRow()[2]);
    }

    /** A failed restore or sketch upload ends with the code's error toast, as the other tools' do: it is not sent again. */
    @Test
    public void failedRestoreOrSketchUploadEndsWithoutSendingAgain() throws Exception {
        File photo = photo("noretry");
        for (String[] tool : new String[][]{{"Photo Restoration", "/restore/"}, {"Pencil Sketch", "/sketch/"}}) {
            int uploads = server.requests(tool[1]);
            String saved = lastHistoryRow()[2];
            server.failNext(tool[1], 500);
            DetailsActivity a = open(tool[0]);
            pick(a, R.id.action_btn, photo);
            TestUtil.idleUntil(a::isFinishing, 10000);
            assertEquals("Something is missing...you have to give at-least one image!", ShadowToast.getTextOfLatestToast());
            // Exactly one upload means the failed request was not sent again.
            assertEquals(tool[0], uploads + 1, server.requests(tool[1]));
            assertNull(shadowOf(a).getNextStartedActivity());
            assertEquals(saved, lastHistoryRow()[2]);
        }
    }

    /** An upload answered with something other than the JSON the code reads (here the image itself) ends the run. */
    @Test
    public void uploadAnswerThatIsNotJsonEndsTheRun() throws Exception {
        File photo = photo("notjson");
        String[][] tools = {{"Coloring", "/color/"}, {"Photo Restoration", "/restore/"}, {"Cartoonize", "/cartoon/"},
                {"Remove BG", "/remove-bg-backup/"}};
        for (String[] tool : tools) {
            String saved = lastHistoryRow()[2];
            if (tool[0].equals("Remove BG")) {
                // A 429 from the main service sends Remove BG to its backup. That way rawNext
                // below hits the backup upload rather than the main one.
                server.failNext("/remove-bg/", 429); // to the backup service
            }
            // The next answer on this path is raw image data, not the JSON the code reads.
            server.rawNext(tool[1]);
            DetailsActivity a = open(tool[0]);
            pick(a, R.id.action_btn, photo);
            TestUtil.idleUntil(a::isFinishing, 10000);
            assertNull(tool[0], shadowOf(a).getNextStartedActivity());
            assertEquals(saved, lastHistoryRow()[2]);
        }
    }

    // ------------------------------------------------------------------ J3 + J4: while processing

    @Test
    public void cancelOrUpgradeWhileProcessing() throws Exception {
        File photo = photo("cancel");

        // the loading dialog's close
        int[] counts = counts("/color/", "/color/download/");
        String saved = lastHistoryRow()[2];
        DetailsActivity closed = startHeld("Coloring", photo, a -> a.dialog.findViewById(R.id.closeDia).performClick());
        assertStopped(closed, "/color/", "/color/download/", counts, saved);

        // back, then "yes" on the confirmation
        counts = counts("/denoise/", "/denoise/download/");
        DetailsActivity backed = startHeld("Denoising", photo, a -> {
            a.onBackPressed();
            assertTrue(a.dialogs.isShowing());
            a.dialogs.findViewById(R.id.yes).performClick();
        });
        assertFalse(backed.dialogs.isShowing());
        assertStopped(backed, "/denoise/", "/denoise/download/", counts, saved);

        // the dialog's upgrade button -> PremiumActivity, this screen closes
        DetailsActivity upgraded = startHeld("Cartoonize", photo, a -> a.dialog.findViewById(R.id.btn_start).performClick());
        Intent premium = shadowOf(upgraded).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());
        assertEquals("cartoonize", premium.getStringExtra("from"));
        assertTrue(upgraded.isFinishing());
    }

    /** A result not ready yet (404) is asked for again a second later, but not once the user has closed the dialog. */
    @Test
    public void closingTheDialogWhileTheResultIsNotReadyStopsPolling() throws Exception {
        File photo = photo("notready");
        int[] counts = counts("/denoise/", "/denoise/download/");
        String saved = lastHistoryRow()[2];
        server.failNext("/denoise/download/", 404);
        DetailsActivity a = open("Denoising");
        pick(a, R.id.action_btn, photo);
        // the 404 has reached the app, which plans the next try
        TestUtil.idleUntil(() -> ShadowLog.getLogsForTag("mylog").stream()
                .anyMatch(log -> log.msg.startsWith("getImage: onFailure 404")), 10000);
        a.dialog.findViewById(R.id.closeDia).performClick();
        // The 404 answer was itself a download request, so one is added to the expected count.
        // assertStopped then checks that no second download followed after the close.
        counts[1]++; // the download answered 404
        assertStopped(a, "/denoise/", "/denoise/download/", counts, saved);
    }

    // ------------------------------------------------------------------ J5: several photos

    @Test
    public void multiplePhotosForFirstTimeUserGoThroughPromoToBatchScreen() throws Exception {
        File first = photo("multi1");
        File second = photo("multi2");
        DetailsActivity a = open("Denoising");
        a.findViewById(R.id.multiple_btn).performClick();
        TestUtil.idleUntil(() -> a.bottomSheetDialog.isShowing(), 5000);
        // For a first-time user the promo sheet comes before the picker, so nothing may have been
        // started yet.
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        a.photoProBinding.btnStart.performClick();
        assertFalse(a.bottomSheetDialog.isShowing());
        choose(a, first, second);
        Intent batch = nextStartedOf(a, MultipleImageActivity.class);
        assertEquals("Denoising", batch.getStringExtra("type"));
        ArrayList<Image> list = batch.getParcelableArrayListExtra("list");
        assertEquals(2, list.size());
        // The batch list keeps the order in which the photos were chosen.
        assertEquals(first.getAbsolutePath(), list.get(0).getName());
        assertEquals(second.getAbsolutePath(), list.get(1).getName());
    }

    // ------------------------------------------------------------------ helpers

    private interface Step {
        void run(DetailsActivity a);
    }

    private DetailsActivity open(String type) {
        return Robolectric.buildActivity(DetailsActivity.class, new Intent(app, DetailsActivity.class).putExtra("type", type))
                .setup().visible().get();
    }

    /** A photo in the device's Pictures: grey background, red disc, stored sideways with EXIF "rotate 90". */
    private File photo(String name) throws Exception {
        return photo(name, PHOTO_W, PHOTO_H);
    }

    private File photo(String name, int PHOTO_W, int PHOTO_H) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(PHOTO_W, PHOTO_H, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(225, 225, 225));
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.rgb(200, 50, 40));
        // The disc has radius PHOTO_H / 3 and is centred, e.g. radius 33.3 at (80, 50) for
        // 160x100. It stays inside the frame and leaves the corners as background.
        c.drawCircle(PHOTO_W / 2f, PHOTO_H / 2f, PHOTO_H / 3f, p);
        // The nanoTime suffix makes every file name unique, so choose() finds exactly one picker
        // entry per photo even across tests.
        File f = new File(dir, "jobs11_" + name + "_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(f.getAbsolutePath());
        // Rotate 90 makes the displayed image W and H swapped from the stored pixels. The size
        // assertions rely on this.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        return f;
    }

    /** Taps the button (Dexter answers at once: permissions granted), then chooses the photos in the picker. */
    private void pick(DetailsActivity a, int button, File... photos) {
        a.findViewById(button).performClick();
        choose(a, photos);
    }

    private void choose(DetailsActivity a, File... photos) {
        TestUtil.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null, 5000);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // A start for result also appears in the plain started queue. Taking it here keeps
        // nextStartedOf from later returning the picker intent.
        assertEquals(started.intent, shadowOf(a).getNextStartedActivity());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, started.intent).setup().get();
        for (File photo : photos) {
            int i = 0;
            // The photo must be among the picker's images. The match is by absolute path, which
            // the picker stores as the image name.
            while (!photo.getAbsolutePath().equals(picker.images.get(i).getName())) {
                i++;
            }
            picker.gridView.performItemClick(null, i, i);
        }
        picker.doneButton.performClick();
        // The picker's result code and intent are handed back to the screen as if the picker had
        // finished. This is what starts the upload.
        shadowOf(a).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Waits for the activity to start one of the class, skipping others (e.g. the premium offer). */
    private static Intent nextStartedOf(android.app.Activity activity, Class<?> type) {
        // Other starts, such as the premium offer, are consumed and skipped until one of the
        // wanted class arrives.
        while (true) {
            Intent next = TestUtil.nextStarted(activity, 20000);
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
    }

    /** The newest row of the history table: name, befores, afters, aftername. */
    private String[] lastHistoryRow() {
        try (Database db = new Database(app);
             Cursor c = db.getReadableDatabase().rawQuery("SELECT name, befores, afters, aftername FROM filters", null)) {
            String[] row = {null, null, null, null};
            // An empty table gives four nulls. A test that compares afters before and after a
            // failed run then compares null with null.
            if (c.moveToLast()) {
                for (int i = 0; i < 4; i++) {
                    row[i] = c.getString(i);
                }
            }
            return row;
        }
    }

    /**
     * Runs the tool with the stand-in server held busy (every worker blocked by an unfinished request), so the upload
     * is still waiting for its answer when the step runs; then lets the server go.
     */
    private DetailsActivity startHeld(String type, File photo, Step step) throws Exception {
        DetailsActivity a = open(type);
        List<Socket> hold = new ArrayList<>();
        try {
            // Each connection promises a 100-byte body but sends only one byte, so the server
            // keeps a worker waiting for the other 99. Eight of them are meant to take every
            // worker, so the app's upload is accepted but not answered until the finally block
            // closes these sockets.
            for (int i = 0; i < 8; i++) {
                Socket s = new Socket("127.0.0.1", server.port());
                s.getOutputStream().write("POST /held/ HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Length: 100\r\n\r\nx"
                        .getBytes(StandardCharsets.US_ASCII));
                s.getOutputStream().flush();
                hold.add(s);
            }
            pick(a, R.id.action_btn, photo);
            TestUtil.idleUntil(() -> a.dialog.isShowing(), 10000);
            // The 400 ms lets the upload task post its request before the step runs. If the step
            // came first, the cancel would be tested before any request existed.
            long until = System.currentTimeMillis() + 400; // the upload task posts its request
            TestUtil.idleUntil(() -> System.currentTimeMillis() > until, 2000);
            step.run(a);
        } finally {
            for (Socket s : hold) {
                s.close();
            }
        }
        return a;
    }

    private int[] counts(String upload, String download) {
        return new int[]{server.requests(upload), server.requests(download)};
    }

    /** The upload reached the server, but its answer was dropped: no download, no save, no Result. */
    private void assertStopped(DetailsActivity a, String upload, String download, int[] before, String saved) {
        // Once the held sockets close, the queued upload reaches the server and is counted once.
        // Waiting for that count shows the request was really sent, so the later checks prove its
        // answer was dropped.
        TestUtil.idleUntil(() -> server.requests(upload) == before[0] + 1, 5000);
        // Waiting 1.5 s gives an answer that arrived after the cancel time to lead to a download,
        // a save or a Result. Without the wait, the assertions below could pass before that had a
        // chance to happen.
        long until = System.currentTimeMillis() + 1500; // time for a (wrongly) delivered answer to go on
        TestUtil.idleUntil(() -> System.currentTimeMillis() > until, 3000);
        assertEquals(before[1], server.requests(download));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.dialog.isShowing());
        assertEquals(saved, lastHistoryRow()[2]);
    }

    /** Colour at the middle of the drawable drawn at 24x24. */
    private static int centre(Drawable d) {
        // The drawable is drawn at a fixed 24x24 size, so samples of any intrinsic size are
        // compared at the same point (12, 12).
        Bitmap b = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 24, 24);
        d.draw(new Canvas(b));
        return b.getPixel(12, 12);
    }
}
