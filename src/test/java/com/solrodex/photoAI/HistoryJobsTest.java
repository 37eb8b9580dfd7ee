/*
 * Robolectric tests of the History tab: the date-grouped list, the empty state, opening a saved
 * result and deleting one. Results are made the way the app makes them. saveResult writes a red
 * before photo, sets Constant.afterBitmaps and calls DetailsActivity.saveFile. It then finds the
 * new file by comparing folder listings and back-dates that file to pick its date group.
 * openHistory starts MainActivity and switches to the History tab. The fragment's adapter mixes
 * date header rows with image rows, and HistoryFragment.list holds the image paths at their
 * adapter positions.
 */
package com.solrodex.photoAI;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.BillingClient;
import com.solrodex.photoAI.ads.AdsUtility;
import com.solrodex.photoAI.ads.PreferenceManager;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The History tab: list by date, empty state, open a result, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryJobsTest {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86_400_000L;
    private Application app;
    private PreferenceManager prefs;
    /**
     * The folder saveFile writes results into and the History tab lists.
     */
    private final File folder = new File(Constant.filePath2);

    @Before
    public void setUp() {
        TestUtil.server();
        TestUtil.forgetFileProviderRoots();
        BillingClient.reset();
        app = RuntimeEnvironment.getApplication();
        // Grants both permissions up front so the app's permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES);
        prefs = new PreferenceManager(app);
        prefs.editor.putInt("setFirstTimePremium", 1).commit();
        // The framework's clock (DateUtils.isToday) reads the same day as the app's.
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Made by the first-run permission screen (StoragePermissionListener) before any tool is used.
        folder.mkdirs();
    }

    /** A photo processed by the single-photo job: its result saved by DetailsActivity.saveFile, dated daysAgo. */
    private File saveResult(String type, int color, long age) throws Exception {
        // The nanoTime suffix keeps before files of repeated calls from overwriting one another.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File before = new File(pictures, "before_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(before)) {
            bitmap(0xFFCC2222).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Constant.afterBitmaps = bitmap(color);
        // Snapshot of the folder before saving. Any file missing from it afterwards is taken as
        // the new result, and if several are new, the last one listed wins.
        File[] old = folder.listFiles();
        Thread.sleep(3);
        DetailsActivity.saveFile(app, type, before.getAbsolutePath());
        File saved = null;
        for (File f : folder.listFiles()) {
            if (!java.util.Arrays.asList(old).contains(f)) {
                saved = f;
            }
        }
        assertNotNull("saveFile wrote no file", saved);
        // setLastModified reports failure by returning false, hence the assertion. Ages of 0, 60
        // s, one day or ten days place the file under Today, Yesterday or a dated header.
        assertTrue(saved.setLastModified(System.currentTimeMillis() - age));
        return saved;
    }

    /**
     * Solid 120×90 bitmap, so any pixel read later gives the colour back exactly.
     */
    private static Bitmap bitmap(int color) {
        Bitmap b = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private MainActivity openHistory() {
        // setup().visible() runs the activity through resume and attaches its window so views are
        // laid out. The idle lets the tab switch finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.bottomNavigationView.setSelectedItemId(R.id.item_history);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Reads the date label of a header row, failing with the row number if that row is not bound.
     */
    private static String text(RecyclerView rv, int pos) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos + " not shown", h);
        return ((TextView) h.itemView.findViewById(R.id.txt_history_image_date)).getText().toString();
    }

    private static View image(RecyclerView rv, int pos) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos + " not shown", h);
        return h.itemView.findViewById(R.id.img_history_image);
    }

    /**
     * Waits up to 5 s until the adapter has exactly this many rows and the last one is bound.
     */
    private static void waitRows(HistoryFragment h, int rows) {
        TestUtil.idleUntil(() -> h.recyclerView.getAdapter().getItemCount() == rows
                && h.recyclerView.findViewHolderForAdapterPosition(rows - 1) != null, 5000);
    }

    @Test
    public void savedResultsShowGroupedByDateNewestFirst() throws Exception {
        File older = saveResult("Coloring", 0xFF2255CC, 10 * DAY);
        File yesterday = saveResult("Denoising", 0xFF22AA55, DAY);
        File todayA = saveResult("Photo Enhance", 0xFF8844CC, 60_000L);
        File todayB = saveResult("Remove BG", 0xFFCC8800, 0L);
        // The server's raw result file, which the single-photo job also writes there, has no row: not listed.
        File raw = new File(folder, Constant.FILE_NAME + "r1x2y3.png");
        try (FileOutputStream out = new FileOutputStream(raw)) {
            bitmap(0xFF000000).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        raw.setLastModified(System.currentTimeMillis() - 2 * DAY);

        // Seven rows: Today, todayB, todayA, Yesterday, yesterday, the dated header and older.
        // Today's files come newest first, so todayB (age 0) leads todayA (60 s old).
        MainActivity main = openHistory();
        HistoryFragment h = main.historyFragment;
        waitRows(h, 7);
        RecyclerView rv = h.recyclerView;
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.GONE, h.ll_no_data.getVisibility());
        assertEquals("Today", text(rv, 0));
        assertEquals("Yesterday", text(rv, 3));
        // The third header shows the older file's date as "dd MMMM yyyy" in the default locale.
        assertEquals(new SimpleDateFormat("dd MMMM yyyy").format(new Date(older.lastModified())), text(rv, 5));
        assertEquals(todayB.getAbsolutePath(), h.list.get(1));
        assertEquals(todayA.getAbsolutePath(), h.list.get(2));
        assertEquals(yesterday.getAbsolutePath(), h.list.get(4));
        assertEquals(older.getAbsolutePath(), h.list.get(6));
        TestUtil.screenshot(main, "jobs15-history");
    }

    @Test
    public void aResultLeftWithoutItsRowDoesNotBreakTheList() throws Exception {
        File saved = saveResult("Coloring", 0xFF2255CC, DAY);
        // Processing left with back: the server's result file is written, the history row never is.
        File raw = new File(folder, Constant.FILE_NAME + "r9z8y7.png");
        try (FileOutputStream out = new FileOutputStream(raw)) {
            bitmap(0xFF000000).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = openHistory();
        HistoryFragment h = main.historyFragment;
        // Two rows, the Yesterday header and the saved result.
        waitRows(h, 2);
        assertEquals("Yesterday", text(h.recyclerView, 0));
        assertEquals(saved.getAbsolutePath(), h.list.get(1));
    }

    /** A long history: leaving the app while it still loads, the load ends without the screen and lists every result. */
    @Test
    public void leavingWhileALongHistoryLoadsLetsTheLoadEnd() throws Exception {
        // What DetailsActivity.saveFile leaves for each result: the file and its row.
        Database db = new Database(app);
        // 400 result files, each with a database row and all dated today. They should load as one
        // Today header plus 400 images, 401 entries in the list.
        for (int i = 0; i < 400; i++) {
            File f = new File(folder, Constant.FILE_NAME + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                bitmap(0xFF2255CC).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            db.addFilter(new FilterdbModel("Coloring", "/before.png", f.getAbsolutePath(), f.getName()));
        }
        // Closed before MainActivity opens the database itself.
        db.close();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup().visible();
        c.get().bottomNavigationView.setSelectedItemId(R.id.item_history);
        shadowOf(Looper.getMainLooper()).idle();
        HistoryFragment h = c.get().historyFragment;
        // The activity is torn down right after the tab is selected. The wait below then needs the
        // load to fill the list up to 10 s later.
        c.pause().stop().destroy();
        TestUtil.idleUntil(() -> h.list.size() == 401, 10000);
    }

    @Test
    public void emptyHistoryShowsNoDataAndItsButtonGoesHome() {
        MainActivity main = openHistory();
        HistoryFragment h = main.historyFragment;
        // Page index 1 is the History tab, and index 0 is home.
        assertEquals(1, main.myViewPager2.getCurrentItem());
        assertEquals(View.VISIBLE, h.ll_no_data.getVisibility());
        assertEquals(View.GONE, h.recyclerView.getVisibility());
        assertEquals(View.GONE, h.selection_lay.getVisibility());
        h.exploreFilters.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.myViewPager2.getCurrentItem());
        assertTrue(main.bottomNavigationView.getMenu().findItem(R.id.item_home).isChecked());
    }

    @Test
    public void tapOpensTheResultWithItsOriginalAdFirstOnceTheCountIsOver() throws Exception {
        File saved = saveResult("Coloring", 0xFF2255CC, 0L);
        MainActivity main = openHistory();
        HistoryFragment h = main.historyFragment;
        waitRows(h, 2);
        // A tap on the image row opens ResultActivity with the file's path and raises the ads
        // count from 0 to 1.
        image(h.recyclerView, 1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), open.getStringExtra("imgpath"));
        assertEquals(1, prefs.getAdsCount());

        ResultActivity result = TestUtil.launch(open);
        TestUtil.idleUntil(() -> result.compareview.beforeBitmap != null && result.compareview.afterBitmap != null, 5000);
        Bitmap b = result.compareview.beforeBitmap, a = result.compareview.afterBitmap;
        // Before is the red photo saveResult wrote, and after is the saved blue result.
        assertEquals(0xFFCC2222, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
        assertEquals(0xFF2255CC, a.getPixel(a.getWidth() / 2, a.getHeight() / 2));

        // Unpaid and over the ads total: the ad comes first, the result opens once it closes.
        prefs.setAdsCount(2);
        image(h.recyclerView, 1).performClick();
        // With the count set to 2, the tap starts nothing at once and shows the ad's progress
        // dialog. The result opens within 3 s and the count resets to 0.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(AdsUtility.progressDialog != null && AdsUtility.progressDialog.isShowing());
        open = TestUtil.nextStarted(main, 3000);
        assertEquals(saved.getAbsolutePath(), open.getStringExtra("imgpath"));
        assertEquals(0, prefs.getAdsCount());
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndTheListUpdates() throws Exception {
        File keep = saveResult("Coloring", 0xFF2255CC, DAY);
        File gone = saveResult("Denoising", 0xFF22AA55, 0L);
        MainActivity main = openHistory();
        HistoryFragment h = main.historyFragment;
        waitRows(h, 4);
        // Select turns on selection mode. Tapping row 1, the newer Denoising result under Today,
        // marks it and shows the delete button.
        h.getView().findViewById(R.id.select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        image(h.recyclerView, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, h.deleteBtn.getVisibility());

        h.deleteBtn.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertNotNull(ask.findViewById(R.id.btnDlt));
        TestUtil.screenshot(main, "jobs15-history-select");
        // Cancel closes the dialog and leaves the file in place.
        ask.findViewById(R.id.btnCancel).performClick();
        assertFalse(ask.isShowing());
        assertTrue(gone.exists());

        h.deleteBtn.performClick();
        ask = ShadowDialog.getLatestDialog();
        // Confirming deletes only the marked file. The list drops from 4 rows to 2, the Yesterday
        // header and the kept result, and the delete button hides.
        ask.findViewById(R.id.btnDlt).performClick();
        assertFalse(ask.isShowing());
        assertFalse(gone.exists());
        assertTrue(keep.exists());
        waitRows(h, 2);
        assertEquals("Yesterday", text(h.recyclerView, 0));
        assertEquals(keep.getAbsolutePath(), h.list.get(1));
        assertEquals(View.GONE, h.deleteBtn.getVisibility());
    }
}
