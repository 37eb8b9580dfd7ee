/*
 * Robolectric tests that drive ResultActivity from each way it is opened: a single result, a batch
 * row, and a history file. The tests talk to it through static Constant bitmap fields, intent
 * extras and view clicks, and check what it sends to a local test server, which counts requests
 * per path, records headers and can fail or refuse the next call. Because the Constant fields are
 * static and shared between activities and tests, setUp clears them before every test. The helpers
 * build recognisable photos, open the screen and find rows of its tool strip. The tests then
 * assert on the compare view, the toasts, the dialogs and the started intents.
 */
package com.solrodex.photoAI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.PreferenceManager;
import com.solrodex.photoAI.removeobject.RemoveObjectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

import standin.StandInServer;

/**
 * The Result screen: compare from each entry, the tool strip through the stand-in server, save and share,
 * reset, the purchase offer, delete from history, home and back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ResultJobsTest {
    /**
     * The three fill colours differ, so sampling one background pixel with center tells which
     * image a compare side is showing.
     */
    private static final int RED = Color.rgb(210, 40, 40);
    private static final int BLUE = Color.rgb(40, 70, 200);
    private static final int GREEN = Color.rgb(40, 160, 60);

    /**
     * The server is keyed by URL path. Each test reads its request count before acting and
     * compares against that number, so requests left over from earlier tests do not matter.
     */
    private StandInServer server;
    private Application app;
    private PreferenceManager prefs;

    @Before
    public void setUp() {
        // Forgetting the FileProvider roots before each test keeps content URIs built from an
        // earlier test's storage paths out of this one.
        server = TestUtil.server();
        TestUtil.forgetFileProviderRoots();
        app = RuntimeEnvironment.getApplication();
        BillingClient.reset();
        // PreferenceManager is built after the billing reset and holds the premium and
        // subscription flags that individual tests switch on.
        prefs = new PreferenceManager(app);
        // With this token fixed, the tool tests can expect the header "Bearer token-12" on the
        // endpoints that use it.
        Constant.EnhanceAuthorization = "token-12";
        // Every image field that ResultActivity reads or writes is nulled, so one test's results
        // never appear as another test's before or after side.
        Constant.beforeBitmaps = null;
        Constant.afterBitmaps = null;
        Constant.newBitmap = null;
        Constant.filterBitmap = null;
        Constant.newUrl = null;
    }

    /** A photo with some structure (a gradient, a light and a dark band, a square), so every tool and adjustment changes it. */
    static Bitmap photo(int color) {
        // The photo is 160 by 120 pixels. Every helper position below is worked out from this
        // size.
        Bitmap b = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(color);
        Paint p = new Paint();
        // Twenty strips, each 8 pixels wide, cover the top 40 rows in white. Their alpha rises
        // with x: 0, 8, ... up to 152.
        for (int x = 0; x < 160; x += 8) {
            p.setColor(Color.argb(x, 255, 255, 255));
            c.drawRect(x, 0, x + 8, 40, p);
        }
        // The square, the light band and the dark band all avoid the pixel that center samples, so
        // the fill colour stays readable there.
        p.setColor(Color.rgb(250, 200, 30));
        c.drawRect(100, 60, 140, 100, p);
        p.setColor(Color.rgb(240, 240, 235));
        c.drawRect(0, 40, 160, 50, p);
        p.setColor(Color.rgb(30, 30, 40));
        c.drawRect(0, 50, 160, 56, p);
        return b;
    }

    static File file(String name, Bitmap b) throws Exception {
        // The photos go into the public pictures folder. mkdirs creates it first, because the
        // emulated storage may start out empty.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The nanoTime suffix keeps names apart when one test writes several files with the same
        // prefix.
        File f = new File(dir, name + "_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so a decoded file returns the exact fill colours that the
            // assertEquals checks on center compare against.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static int center(Bitmap b) {
        // For a 160 by 120 photo this samples (40, 90). That point lies below the bands and left
        // of the square, which spans x 100 to 140, so it returns the plain fill colour.
        return b.getPixel(b.getWidth() / 4, b.getHeight() * 3 / 4);
    }

    /** A single-photo result as DetailsActivity opens it: the original photo's path, the result in afterBitmaps. */
    private ResultActivity openSingle(String type) throws Exception {
        // The original goes through a real file because the activity gets its path as the
        // beforepath extra. The decoded copy is also put into Constant.beforeBitmaps.
        File before = file("original", photo(RED));
        Constant.beforeBitmaps = BitmapFactory.decodeFile(before.getAbsolutePath());
        Constant.afterBitmaps = photo(BLUE);
        ResultActivity a = TestUtil.launch(new Intent(app, ResultActivity.class)
                .putExtra("type", type).putExtra("beforepath", before.getAbsolutePath()));
        // The screen is ready once the compare view has an after side. The wait gives up after
        // 5000 ms.
        TestUtil.idleUntil(() -> a.compareview.afterBitmap != null, 5000);
        return a;
    }

    static RecyclerView.ViewHolder toolRow(ResultActivity a, String name) {
        // The loop scans the whole list and keeps the last index whose name matches. It stays -1
        // if no tool has that name.
        RecyclerView rv = a.binding.recyclerView;
        int pos = -1;
        for (int i = 0; i < a.toolList.size(); i++) {
            if (a.toolList.get(i).name.equals(name)) {
                pos = i;
            }
        }
        // pos is reassigned inside the loop, so the lambda below cannot capture it. The final copy
        // in at is what the lambda uses.
        int at = pos;
        assertTrue("no tool " + name, at >= 0);
        // RecyclerView only has view holders for rows that are laid out, so the row is scrolled
        // into view and the test waits up to 3000 ms for its holder.
        rv.scrollToPosition(at);
        TestUtil.idleUntil(() -> rv.findViewHolderForAdapterPosition(at) != null, 3000);
        return rv.findViewHolderForAdapterPosition(at);
    }

    private static boolean marked(ResultActivity a, String name) {
        // A tool counts as marked when the checkbox in its row is visible.
        return toolRow(a, name).itemView.findViewById(R.id.checkbox).getVisibility() == View.VISIBLE;
    }

    private static String path(String url) {
        // Only the path of a Constant URL is kept, because that path is the key the server counts
        // requests and headers by.
        return URI.create(url).getPath();
    }

    /** The compare view shows the original and the result when opened from a single result, a batch row and history. */
    @Test
    public void compareShowsBeforeAndAfterFromEachEntry() throws Exception {
        ResultActivity single = openSingle("Photo Enhance");
        assertEquals(RED, center(single.compareview.beforeBitmap));
        assertEquals(BLUE, center(single.compareview.afterBitmap));
        assertEquals("Photo Enhance", single.binding.txtTitle.getText().toString());
        assertTrue(marked(single, "Enhance"));
        // loaderView is hidden for a fresh result. Opened from history, it is shown and works as
        // the delete button.
        assertEquals(View.GONE, single.findViewById(R.id.loaderView).getVisibility());
        TestUtil.screenshot(single, "jobs12-result");

        // A batch row: only its result is handed over; the before side is loaded from its picked photo.
        File picked = file("picked", photo(GREEN));
        // Black is put into beforeBitmaps so the test can show it is ignored: the wait only passes
        // once the before side turns GREEN, the colour of the file at beforepath.
        Constant.beforeBitmaps = photo(Color.BLACK);
        Constant.afterBitmaps = photo(BLUE);
        ResultActivity row = TestUtil.launch(new Intent(app, ResultActivity.class).putExtra("pos", 1)
                .putExtra("beforepath", picked.getAbsolutePath()).putExtra("type", "Coloring"));
        TestUtil.idleUntil(() -> row.compareview.beforeBitmap != null && center(row.compareview.beforeBitmap) == GREEN, 5000);
        assertEquals(BLUE, center(row.compareview.afterBitmap));
        // The entry type Coloring marks the tool named Colorize, so the type and the tool name
        // need not match.
        assertTrue(marked(row, "Colorize"));

        // History: the saved result is the after side, its row's original the before side.
        File original = file("history-original", photo(RED));
        Constant.afterBitmaps = photo(BLUE);
        // Saving writes the BLUE result to a history file that is linked to the RED original.
        File saved = saveResult("Cartoonize", original);
        // Both Constant fields are set to black so that the RED and BLUE the test then sees can
        // only come from the saved file and its original.
        Constant.beforeBitmaps = photo(Color.BLACK);
        Constant.afterBitmaps = photo(Color.BLACK);
        ResultActivity history = TestUtil.launch(new Intent(app, ResultActivity.class).putExtra("imgpath", saved.getAbsolutePath()));
        TestUtil.idleUntil(() -> history.compareview.beforeBitmap != null && center(history.compareview.beforeBitmap) == RED, 5000);
        assertEquals(BLUE, center(history.compareview.afterBitmap));
        assertEquals("Cartoonize", history.binding.txtTitle.getText().toString());
        assertTrue(marked(history, "Cartoonize"));
        // Only the history entry shows loaderView, which is the delete button.
        assertEquals(View.VISIBLE, history.findViewById(R.id.loaderView).getVisibility());
    }

    /** DetailsActivity's own save of Constant.afterBitmaps (file + history row); returns the saved file. */
    private File saveResult(String type, File original) {
        // The folder is created before listing, because listFiles on a missing folder returns
        // null.
        File folder = new File(Constant.filePath2);
        folder.mkdirs();
        // The listing taken before saving is compared entry by entry using File.equals, which
        // compares paths. The first path not in it is the new file.
        java.util.List<File> old = java.util.Arrays.asList(folder.listFiles());
        DetailsActivity.saveFile(app, type, original.getAbsolutePath());
        for (File f : folder.listFiles()) {
            if (!old.contains(f)) {
                return f;
            }
        }
        // Failing here, instead of returning null, stops later steps from running against a file
        // that was never written.
        throw new AssertionError("saveFile wrote no file");
    }

    /**
     * Each tool of the strip runs on the current image through its endpoint (Remove BG, Enhance and Restoration with the
     * bearer token), then the compare view shows the new result against the original and the tool is marked.
     */
    @Test
    public void toolStripRunsEachToolOnTheCurrentImage() throws Exception {
        // Premium is set for the strip. The Remove Object test shows the unpaid path, where a wait
        // comes before the tool screen opens.
        prefs.setIsPremium(true);
        ResultActivity a = openSingle("Face Retouch");
        // Each row holds the tool name, the endpoint path it must call, and the Authorization
        // header expected there. A null header is not checked.
        String[][] tools = {
                {"Colorize", path(Constant.Color_Base_url), null},
                {"Remove BG", path(Constant.RemoveBG), "Bearer token-12"},
                {"Sketch", path(Constant.Pencil_base_url), null},
                {"Enhance", path(Constant.Enhance_Base_url), "Bearer token-12"},
                {"Restoration", path(Constant.RestoreImageUrl), "Bearer token-12"},
                {"Cartoonize", path(Constant.Cartoon_base_url), null}};
        // The tools run in order, each on the previous tool's result, so the image sent keeps
        // changing while the before side stays the original.
        for (String[] tool : tools) {
            // The current result is captured by reference. The wait below ends only when a
            // different object is shown.
            Bitmap before = a.compareview.afterBitmap;
            int sent = server.requests(tool[1]);
            assertFalse(tool[0], marked(a, tool[0]));
            toolRow(a, tool[0]).itemView.performClick();
            // The progress dialog has to be showing straight after the click, before any response
            // arrives.
            assertTrue(tool[0], AdsUtility.progressDialog.isShowing());
            TestUtil.idleUntil(() -> a.compareview.afterBitmap != before && !AdsUtility.progressDialog.isShowing(), 15000);
            // Exactly one request per tap: a retry or a double send would break the count.
            assertEquals(tool[0], sent + 1, server.requests(tool[1]));
            if (tool[2] != null) {
                assertEquals(tool[0], tool[2], server.lastHeaders(tool[1]).getFirst("Authorization"));
            }
            Bitmap shown = a.compareview.afterBitmap;
            assertFalse(tool[0], shown.sameAs(before));
            // The new result is the same object in the compare view, in Constant.afterBitmaps and
            // in Constant.newBitmap, so saving and reset see what is on screen.
            assertSame(tool[0], shown, Constant.afterBitmaps);
            assertSame(tool[0], shown, Constant.newBitmap);
            // However many tools run, the before side stays the RED original.
            assertEquals(tool[0], RED, center(a.compareview.beforeBitmap));
            assertTrue(tool[0], marked(a, tool[0]));
            // The reset button appears once any tool has produced a result.
            assertEquals(tool[0], View.VISIBLE, a.binding.btnReset.getVisibility());
        }
    }

    /** A server failure toasts its body and closes the progress dialog, leaving the result and the strip as they were. */
    @Test
    public void toolFailureToastsAndKeepsTheResult() throws Exception {
        prefs.setIsPremium(true);
        ResultActivity a = openSingle("Face Retouch");
        Bitmap before = a.compareview.afterBitmap;
        // The 500 error applies only to the next Colorize request. The body of the failed response
        // is what the toast is expected to contain.
        server.failNext(path(Constant.Color_Base_url), 500);
        toolRow(a, "Colorize").itemView.performClick();
        TestUtil.idleUntil(() -> !AdsUtility.progressDialog.isShowing(), 10000);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("stand-in failure"));
        // After the failure the same bitmap object is still shown, so nothing half-processed
        // replaces it.
        assertSame(before, a.compareview.afterBitmap);
        assertFalse(marked(a, "Colorize"));
        // The reset button stays hidden because no tool succeeded.
        assertEquals(View.GONE, a.binding.btnReset.getVisibility());
    }

    /** A result the server names but cannot hand out closes the progress dialog with the failure toast. */
    @Test
    public void resultDownloadFailureClosesTheDialog() throws Exception {
        prefs.setIsPremium(true);
        ResultActivity a = openSingle("Face Retouch");
        Bitmap before = a.compareview.afterBitmap;
        // The upload succeeds and only fetching the named result fails. This checks that the
        // download step also closes the dialog.
        server.failNext("/face-cartoon/download/", 404); // where the stand-in hands out cartoons
        toolRow(a, "Cartoonize").itemView.performClick();
        TestUtil.idleUntil(() -> !AdsUtility.progressDialog.isShowing(), 10000);
        // This exact toast text is the one shown when the download fails.
        assertEquals("Success false", ShadowToast.getTextOfLatestToast());
        assertSame(before, a.compareview.afterBitmap);
        assertFalse(marked(a, "Cartoonize"));
    }

    /** From history after another tool, Cartoonize uploads the result now shown (its url is no file) and shows the cartoon. */
    @Test
    public void cartoonizeFromHistoryAfterAnotherTool() throws Exception {
        prefs.setIsPremium(true);
        Constant.afterBitmaps = photo(BLUE);
        // The history entry is opened from a Coloring result saved over a RED original.
        File saved = saveResult("Coloring", file("history-original", photo(RED)));
        ResultActivity h = TestUtil.launch(new Intent(app, ResultActivity.class).putExtra("imgpath", saved.getAbsolutePath()));
        TestUtil.idleUntil(() -> h.compareview.beforeBitmap != null && center(h.compareview.beforeBitmap) == RED, 5000);
        Bitmap first = h.compareview.afterBitmap;
        // Running Sketch first means the image shown no longer comes from the saved file, so
        // Cartoonize has to upload the bitmap itself.
        toolRow(h, "Sketch").itemView.performClick();
        TestUtil.idleUntil(() -> h.compareview.afterBitmap != first && !AdsUtility.progressDialog.isShowing(), 10000);
        Bitmap sketch = h.compareview.afterBitmap;
        toolRow(h, "Cartoonize").itemView.performClick();
        TestUtil.idleUntil(() -> !AdsUtility.progressDialog.isShowing(), 10000);
        // Cartoonize replaced the sketch with a new bitmap object.
        assertNotSame(sketch, h.compareview.afterBitmap);
        assertTrue(marked(h, "Cartoonize"));
    }

    /** Enhance refused in its answer with code 409 takes its second option: backup upload, then upscale; the result is shown and Enhance marked. */
    @Test
    public void enhanceRefusedWith409TakesItsSecondOption() throws Exception {
        prefs.setIsPremium(true);
        ResultActivity a = openSingle("Face Retouch");
        Bitmap before = a.compareview.afterBitmap;
        String enhance = path(Constant.Enhance_Base_url), backup = path(Constant.Enhance_Backup_Upload_url);
        String upscale = path(Constant.Upscale_backup_url);
        // The three counts are read first, so each endpoint can be shown to get exactly one more
        // request.
        int sentEnhance = server.requests(enhance), sentBackup = server.requests(backup), sentUpscale = server.requests(upscale);
        // The next Enhance call is answered with code 409. That answer should send the screen to
        // the backup upload and then the upscale endpoint.
        server.refuseNext(enhance, 409);
        toolRow(a, "Enhance").itemView.performClick();
        // The dialog is captured now, because the second option may replace
        // AdsUtility.progressDialog. The wait watches this instance.
        Dialog wait = AdsUtility.progressDialog;
        TestUtil.idleUntil(() -> a.compareview.afterBitmap != before && !wait.isShowing(), 15000);
        assertEquals(sentEnhance + 1, server.requests(enhance));
        assertEquals(sentBackup + 1, server.requests(backup));
        assertEquals(sentUpscale + 1, server.requests(upscale));
        // Unlike the main Enhance call, the backup upload carries no Authorization header.
        assertNull(server.lastHeaders(backup).getFirst("Authorization"));
        assertSame(a.compareview.afterBitmap, Constant.newBitmap);
        assertFalse(a.compareview.afterBitmap.sameAs(before));
        assertTrue(marked(a, "Enhance"));
        assertEquals(View.VISIBLE, a.binding.btnReset.getVisibility());
    }

    /** Remove Object (unpaid: after the 800 ms wait) opens the paint screen for request 9976; its edit comes back to the compare view. */
    @Test
    public void removeObjectOpensItsScreenAndItsResultComesBack() throws Exception {
        // No premium flag is set here, so the tap takes the unpaid path with its delay.
        ResultActivity a = openSingle("Photo Enhance");
        toolRow(a, "Remove Object").itemView.performClick();
        Dialog wait = AdsUtility.progressDialog;
        assertTrue(wait.isShowing());
        // Straight after the tap, nothing has been started yet. The screen opens only after the
        // wait, which the next line allows up to 3000 ms.
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        TestUtil.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null, 3000);
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        // The progress dialog closes once the paint screen has been launched.
        assertFalse(wait.isShowing());
        assertEquals(9976, request.requestCode);
        assertEquals(RemoveObjectActivity.class.getName(), request.intent.getComponent().getClassName());
        // The paint screen gets the same original path that the result screen was opened with.
        assertEquals(a.beforePath, request.intent.getStringExtra("beforepath"));

        Bitmap edited = photo(GREEN);
        // The edited image comes back through Constant.afterBitmaps, not through the result
        // intent, whose data is null.
        Constant.afterBitmaps = edited;
        // The started intent is passed back so Robolectric can match it to request 9976 when
        // delivering the result.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertSame(edited, a.compareview.afterBitmap);
        assertEquals(RED, center(a.compareview.beforeBitmap));
        assertSame(edited, Constant.newBitmap);
        // An edit that comes back counts like a tool result: the reset button appears.
        assertEquals(View.VISIBLE, a.binding.btnReset.getVisibility());
    }

    /** Save writes one PNG of the result, watermarked unless subscribed, and toasts; the subscriber has no watermark button. */
    @Test
    public void saveWritesThePngWatermarkedUnlessSubscribed() throws Exception {
        ResultActivity a = openSingle("Photo Enhance");
        // A non-subscriber sees the remove watermark button.
        assertEquals(View.VISIBLE, a.imgRemoveWatermark.getVisibility());
        a.binding.viewButton.performClick();
        // The save runs off the main path, so the test waits up to 5000 ms for the success toast
        // instead of checking the file straight away.
        TestUtil.idleUntil(() -> "Image Saved Successfully.".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("Save & Share", a.binding.txtTitle.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.imageControlls).getVisibility());
        TestUtil.screenshot(a, "jobs12-save");
        Bitmap png = BitmapFactory.decodeFile(a.file.getAbsolutePath());
        assertTrue(a.file.getName().endsWith(".png"));
        // The PNG keeps the result's own width of 160.
        assertEquals(160, png.getWidth());
        // The middle of the image stays unmarked, so the watermark only covers the corner.
        assertEquals(BLUE, center(png));
        // The mark sits in the bottom-right corner, 0.1 of the height.
        int mark = png.getPixel(png.getWidth() - 6, png.getHeight() - 6);
        assertTrue(Integer.toHexString(mark), mark != BLUE);

        // With a subscription, the same save must write the result pixel for pixel.
        prefs.setIsSubscription(true);
        ResultActivity paid = openSingle("Photo Enhance");
        assertEquals(View.GONE, paid.imgRemoveWatermark.getVisibility());
        paid.binding.viewButton.performClick();
        TestUtil.idleUntil(() -> paid.file != null && paid.file.exists() && !AdsUtility.progressDialog.isShowing(), 5000);
        png = BitmapFactory.decodeFile(paid.file.getAbsolutePath());
        // sameAs compares size, config and pixels, so any watermark pixel would make it fail.
        assertTrue(png.sameAs(Constant.afterBitmaps));
    }

    /** Saving again after another tool writes the new result to a new file; the first save keeps its image. */
    @Test
    public void saveAfterAnotherToolWritesTheNewResult() throws Exception {
        prefs.setIsPremium(true);
        // Subscription is set so both saves write unmarked PNGs that can be compared with sameAs.
        prefs.setIsSubscription(true);
        ResultActivity a = openSingle("Photo Enhance");
        Bitmap first = Constant.afterBitmaps;
        a.binding.viewButton.performClick();
        TestUtil.idleUntil(() -> a.file.exists() && !AdsUtility.progressDialog.isShowing(), 5000);
        File firstFile = a.file;
        // Back closes the save panel so the tool strip can be used again.
        a.onBackPressed();
        toolRow(a, "Sketch").itemView.performClick();
        // The second save has to pick up the Sketch result, not the first bitmap.
        TestUtil.idleUntil(() -> Constant.afterBitmaps != first && !AdsUtility.progressDialog.isShowing(), 10000);
        a.binding.viewButton.performClick();
        TestUtil.idleUntil(() -> a.file.exists() && !AdsUtility.progressDialog.isShowing(), 5000);
        assertTrue(BitmapFactory.decodeFile(a.file.getAbsolutePath()).sameAs(Constant.afterBitmaps));
        // The first file still decodes to the first result, so the second save wrote a new file
        // instead of overwriting it.
        assertTrue(BitmapFactory.decodeFile(firstFile.getAbsolutePath()).sameAs(first));
    }

    private void install(String pkg) throws Exception {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // A made-up component that accepts ACTION_SEND with any image type is registered, so share
        // intents aimed at that package resolve.
        ComponentName share = new ComponentName(pkg, pkg + ".Share");
        pm.addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        pm.addIntentFilterForActivity(share, filter);
    }

    /** Facebook, WhatsApp and More send the saved file's content uri; Instagram, not installed, gives its toast. */
    @Test
    public void shareSendsTheSavedFileOrToastsTheMissingApp() throws Exception {
        install("com.facebook.katana");
        install("com.whatsapp");
        install("org.example.gallery");
        // With checkActivities on, starting an intent that nothing resolves throws. This proves
        // the missing-app button checks first and toasts instead of launching.
        shadowOf(app).checkActivities(true);
        ResultActivity a = openSingle("Coloring");
        a.binding.viewButton.performClick();
        TestUtil.idleUntil(() -> a.file != null && a.file.exists() && !AdsUtility.progressDialog.isShowing(), 5000);
        // Only the authority is compared. The path check below ties the URI to the saved file's
        // name.
        Uri saved = Uri.parse("content://com.solrodex.photoAI.provider");

        // The third button, home, is the generic share. Its intent names no package.
        int[] buttons = {R.id.share_facebook, R.id.share_whatsapp, R.id.home};
        String[] packages = {"com.facebook.katana", "com.whatsapp", null};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(a).getNextStartedActivity();
            assertNotNull(packages[i], sent);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(saved.getAuthority(), stream.getAuthority());
            assertTrue(stream.getPath(), stream.getPath().endsWith(a.file.getName()));
            assertEquals("image/png", sent.getType());
            // Without the read grant, the receiving app could not open the content URI.
            assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
        a.findViewById(R.id.share_instagram).performClick();
        // No intent is started for the app that is not installed. Only the toast appears.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Instagram have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    /** Reset asks first; No keeps the edit, Yes brings back the screen's first result against the original photo. */
    @Test
    public void resetAsksThenBringsBackTheFirstResult() throws Exception {
        prefs.setIsPremium(true);
        ResultActivity a = openSingle("Coloring");
        Bitmap first = a.compareview.afterBitmap;
        // Reset stays hidden until a tool has changed the first result.
        assertEquals(View.GONE, a.binding.btnReset.getVisibility());
        toolRow(a, "Enhance").itemView.performClick();
        TestUtil.idleUntil(() -> a.compareview.afterBitmap != first && !AdsUtility.progressDialog.isShowing(), 10000);
        Bitmap enhanced = a.compareview.afterBitmap;
        assertEquals(View.VISIBLE, a.binding.btnReset.getVisibility());

        a.binding.btnReset.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("Your photo is almost processed, are you sure you want to reset?",
                ((TextView) ask.findViewById(R.id.reset_message)).getText().toString());
        // Pressing No closes the dialog and leaves the enhanced result in place.
        ask.findViewById(R.id.reset_no).performClick();
        assertFalse(ask.isShowing());
        assertSame(enhanced, a.compareview.afterBitmap);

        a.binding.btnReset.performClick();
        ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.reset_yes).performClick();
        assertFalse(ask.isShowing());
        // The first bitmap object itself comes back, so the screen must keep a reference to it
        // rather than a copy.
        TestUtil.idleUntil(() -> a.compareview.afterBitmap == first, 5000);
        assertEquals(RED, center(a.compareview.beforeBitmap));
        assertSame(first, Constant.afterBitmaps);
        assertSame(first, Constant.newBitmap);
        assertEquals(View.GONE, a.binding.btnReset.getVisibility());
        // The marks go back to the entry type's tool, Colorize for Coloring, and the tool that ran
        // loses its mark.
        assertFalse(marked(a, "Enhance"));
        assertTrue(marked(a, "Colorize"));

        // From history the reset brings back the saved result against its row's original.
        Constant.afterBitmaps = photo(BLUE);
        File saved = saveResult("Coloring", file("history-original", photo(RED)));
        ResultActivity h = TestUtil.launch(new Intent(app, ResultActivity.class).putExtra("imgpath", saved.getAbsolutePath()));
        TestUtil.idleUntil(() -> h.compareview.beforeBitmap != null && center(h.compareview.beforeBitmap) == RED, 5000);
        Bitmap savedShown = h.compareview.afterBitmap;
        toolRow(h, "Sketch").itemView.performClick();
        TestUtil.idleUntil(() -> h.compareview.afterBitmap != savedShown && !AdsUtility.progressDialog.isShowing(), 10000);
        h.binding.btnReset.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.reset_yes).performClick();
        // From history the reset restores the after side first and then reloads the original, so
        // the test waits for each one separately.
        TestUtil.idleUntil(() -> h.compareview.afterBitmap == savedShown, 5000);
        TestUtil.idleUntil(() -> center(h.compareview.beforeBitmap) == RED, 5000);
        assertEquals(BLUE, center(h.compareview.afterBitmap));
        // The delete button is still there after the reset.
        assertEquals(View.VISIBLE, h.findViewById(R.id.loaderView).getVisibility());
    }

    /** Remove watermark opens the purchase offer (PremiumActivity, request 100001). */
    @Test
    public void removeWatermarkOpensThePurchaseOffer() throws Exception {
        ResultActivity a = openSingle("Photo Enhance");
        a.imgRemoveWatermark.performClick();
        // The offer is started for a result, so the screen can react when the purchase flow
        // returns.
        ShadowActivity.IntentForResult offer = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PremiumActivity.class.getName(), offer.intent.getComponent().getClassName());
        assertEquals(100001, offer.requestCode);
        assertEquals("remove_watermark", offer.intent.getStringExtra("from"));
    }

    /** Opened from history, delete asks; Cancel keeps the file, Delete removes it and closes the screen. */
    @Test
    public void deleteFromHistoryAsksRemovesTheFileAndCloses() throws Exception {
        Constant.afterBitmaps = photo(BLUE);
        File saved = saveResult("Coloring", file("history-original", photo(RED)));
        ResultActivity a = TestUtil.launch(new Intent(app, ResultActivity.class).putExtra("imgpath", saved.getAbsolutePath()));
        // In a history entry, loaderView is the delete button.
        View delete = a.findViewById(R.id.loaderView);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog. The file stays and the screen stays open.
        ask.findViewById(R.id.btnCancel).performClick();
        assertFalse(ask.isShowing());
        assertTrue(saved.exists());
        assertFalse(a.isFinishing());

        delete.performClick();
        ask = ShadowDialog.getLatestDialog();
        // Delete removes the saved file and finishes the activity.
        ask.findViewById(R.id.btnDlt).performClick();
        assertFalse(ask.isShowing());
        assertFalse(saved.exists());
        assertTrue(a.isFinishing());
    }

    /**
     * Back closes the edit panel, then the save panel (title back to the type), then asks before leaving; the toolbar
     * back does the same. Home closes the screen and opens the launcher.
     */
    @Test
    public void backAndHomeAsTheCodeSays() throws Exception {
        ResultActivity a = openSingle("Pencil Sketch");
        // The edit button shows the ad button layout in place of the tool strip. btnEdit then
        // switches them back.
        a.binding.editButton.performClick();
        assertEquals(View.VISIBLE, a.binding.adBtnLayout.getVisibility());
        assertEquals(View.GONE, a.binding.functionLayout.getVisibility());
        a.findViewById(R.id.btnEdit).performClick();
        assertEquals(View.GONE, a.binding.adBtnLayout.getVisibility());
        assertEquals(View.VISIBLE, a.binding.functionLayout.getVisibility());

        // Opening the save panel changes the title. Back closes the panel and sets the title back
        // to the entry type.
        a.binding.viewButton.performClick();
        TestUtil.idleUntil(() -> !AdsUtility.progressDialog.isShowing(), 5000);
        a.onBackPressed();
        assertEquals(View.GONE, a.findViewById(R.id.imageControlls).getVisibility());
        assertEquals("Pencil Sketch", a.binding.txtTitle.getText().toString());

        // btnEdit follows the same back steps. With no panel open it asks before leaving, and
        // cancelling keeps the activity running.
        a.findViewById(R.id.btnEdit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.title)).getText().toString().contains("stop this process?"));
        ask.findViewById(R.id.cancel).performClick();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        // Confirming with yes finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(a.isFinishing());

        ResultActivity b = openSingle("Pencil Sketch");
        // The home button only appears once the save panel is open.
        b.binding.viewButton.performClick();
        assertEquals(View.VISIBLE, b.binding.btnHome.getVisibility());
        b.binding.btnHome.performClick();
        assertTrue(b.isFinishing());
        // Home finishes this screen and starts the launcher through ACTION_MAIN with the home
        // category.
        Intent home = shadowOf(b).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
