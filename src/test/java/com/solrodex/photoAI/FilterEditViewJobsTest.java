/*
 * Robolectric tests that open the filter, edit-slider and full-screen viewer screens from the
 * Result screen and check what each one shows and returns. All screens exchange images through the
 * static Constant bitmaps, so setUp clears them and openResult seeds a red "before" photo and a
 * blue "after" photo. The pattern for returning screens is: click a Result button, take the
 * recorded intent from the shadow, launch that screen by hand, drive it with clicks and raw touch
 * events, then hand its result back with receiveResult. The Result screen's compare view is
 * checked afterwards.
 */
package com.solrodex.photoAI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.solrodex.photoAI.edit.EditImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * The screens the Result screen opens: filters (request 8), the edit sliders (request 8) and the full-screen
 * before/after viewer, each reached from the Result screen's own buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FilterEditViewJobsTest {
    /**
     * The two colours make before and after easy to tell apart, and each has unequal red and blue
     * channels (210/40 and 40/200). A grey filter is then detectable by those channels becoming
     * equal.
     */
    private static final int RED = Color.rgb(210, 40, 40);
    private static final int BLUE = Color.rgb(40, 70, 200);

    /**
     * Context used to build the intents that launch the screens.
     */
    private Application app;

    /**
     * The Constant bitmaps are static and outlive a single test, so each is reset to null here.
     * This keeps one test's images from reaching the next.
     */
    @Before
    public void setUp() {
        TestUtil.server();
        app = RuntimeEnvironment.getApplication();
        BillingClient.reset();
        Constant.beforeBitmaps = null;
        Constant.afterBitmaps = null;
        Constant.newBitmap = null;
        Constant.filterBitmap = null;
    }

    /**
     * The before image is written to a file and decoded back, because the Result screen also
     * receives its path in the "beforepath" extra. The after image is a blue bitmap. The compare
     * view fills its after bitmap only once the screen has loaded, so the helper polls for up to
     * 5000 ms before returning.
     */
    private ResultActivity openResult() throws Exception {
        File before = ResultJobsTest.file("original", ResultJobsTest.photo(RED));
        Constant.beforeBitmaps = BitmapFactory.decodeFile(before.getAbsolutePath());
        Constant.afterBitmaps = ResultJobsTest.photo(BLUE);
        ResultActivity a = TestUtil.launch(new Intent(app, ResultActivity.class)
                .putExtra("type", "Photo Enhance").putExtra("beforepath", before.getAbsolutePath()));
        TestUtil.idleUntil(() -> a.compareview.afterBitmap != null, 5000);
        return a;
    }

    /**
     * Throws if the view holds no drawable or a drawable that is not a BitmapDrawable, so the
     * assertions built on it fail loudly.
     */
    private static Bitmap shown(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /**
     * RecyclerView binds only rows near the screen, and findViewHolderForAdapterPosition returns
     * null for the others. The helper therefore scrolls first and waits up to 3000 ms for the
     * holder to be bound.
     */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        TestUtil.idleUntil(() -> rv.findViewHolderForAdapterPosition(pos) != null, 3000);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    /**
     * Sends one single-pointer event straight to the view, so press-and-hold handlers run, which
     * performClick would skip. Down and event times are both now. The event is recycled because
     * obtain takes it from a shared pool.
     */
    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Filters: each of the nine filters changes the image and is marked in the title row; holding the view button shows
     * the original; the opacity bar fades the image; done returns it (RESULT_OK) and the Result screen shows it.
     */
    @Test
    public void filterAppliesHoldShowsOriginalDoneReturnsToResult() throws Exception {
        ResultActivity result = openResult();
        result.binding.filterButton.performClick();
        // Robolectric only records a startActivityForResult call and does not start the screen.
        // The test launches the recorded intent itself below.
        ShadowActivity.IntentForResult request = shadowOf(result).getNextStartedActivityForResult();
        assertEquals(8, request.requestCode);
        assertEquals(FilterImageActivity.class.getName(), request.intent.getComponent().getClassName());
        FilterImageActivity f = TestUtil.launch(request.intent);
        ImageView image = f.binding.image.getSource();
        // This is the same object the filter screen reads as its source. Later sameAs checks
        // compare pixels against it.
        Bitmap original = Constant.afterBitmaps;
        assertTrue(shown(image).sameAs(original));
        // Done stays disabled until a filter is picked.
        assertFalse(f.binding.done.isEnabled());

        // Positions 1 to 9 are the nine filters. Row 0 serves only as the unpicked title row whose
        // text colour is compared with the picked one.
        for (int i = 1; i < 10; i++) {
            row(f.binding.recycler, i).itemView.performClick();
            String name = f.filterArrayList.get(i).name;
            assertFalse(name, shown(image).sameAs(original));
            // Lets the title list rebind after the pick before its text colours are read.
            shadowOf(Looper.getMainLooper()).idle();
            int picked = ((TextView) row(f.binding.recyclerTitle, i).itemView.findViewById(R.id.name)).getCurrentTextColor();
            int other = ((TextView) row(f.binding.recyclerTitle, 0).itemView.findViewById(R.id.name)).getCurrentTextColor();
            assertNotEquals(name, other, picked);
        }
        // Position 2 is expected to be black and white. On the blue input (red 40, blue 200),
        // equal red and blue at one pixel shows the colour is gone.
        row(f.binding.recycler, 2).itemView.performClick();
        assertTrue(f.binding.done.isEnabled());
        Bitmap blackWhite = shown(image);
        int p = blackWhite.getPixel(20, 100);
        assertEquals(Color.red(p), Color.blue(p));
        TestUtil.screenshot(f, "jobs12-filter");

        // Holding the view button swaps in the original, and releasing it restores the filtered
        // image.
        touch(f.binding.viewButton, MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(shown(image).sameAs(original));
        touch(f.binding.viewButton, MotionEvent.ACTION_UP, 5, 5);
        assertTrue(shown(image).sameAs(blackWhite));

        // The drag runs from 90% to 50% of the bar's width at mid-height. This lowers the progress
        // below 200, and the shown pixel's alpha drops below 200 while staying grey.
        SeekBar opacity = f.binding.seekBarLuminosite;
        float y = opacity.getHeight() / 2f;
        touch(opacity, MotionEvent.ACTION_DOWN, opacity.getWidth() * 0.9f, y);
        touch(opacity, MotionEvent.ACTION_MOVE, opacity.getWidth() / 2f, y);
        touch(opacity, MotionEvent.ACTION_UP, opacity.getWidth() / 2f, y);
        assertTrue(String.valueOf(opacity.getProgress()), opacity.getProgress() < 200);
        int faded = shown(image).getPixel(20, 100);
        assertTrue(Integer.toHexString(faded), Color.alpha(faded) < 200);
        assertEquals(Color.red(faded), Color.blue(faded));

        // Captured before done, since done hands this faded image on through
        // Constant.filterBitmap.
        Bitmap fadedShown = shown(image);
        f.binding.done.performClick();
        assertTrue(f.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        Bitmap filtered = Constant.filterBitmap;
        assertTrue(filtered.sameAs(fadedShown));
        // Delivers the recorded request's result to the Result screen by hand. assertSame then
        // checks that the very same bitmap object became the compare view's after image, the
        // shared after image and newBitmap.
        shadowOf(result).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertSame(filtered, result.compareview.afterBitmap);
        assertSame(filtered, Constant.afterBitmaps);
        assertSame(filtered, Constant.newBitmap);
        // The before side keeps the red original.
        assertEquals(RED, ResultJobsTest.center(result.compareview.beforeBitmap));

        // After a tool has changed the result, the opacity bar fades the new image, not the filtered one of before.
        new com.solrodex.photoAI.ads.PreferenceManager(app).setIsPremium(true);
        ResultJobsTest.toolRow(result, "Colorize").itemView.performClick();
        // Waits up to 10 s for the tool to replace the after bitmap with a new object and for its
        // progress dialog to close.
        TestUtil.idleUntil(() -> result.compareview.afterBitmap != filtered
                && !com.solrodex.photoAI.ads.AdsUtility.progressDialog.isShowing(), 10000);
        result.binding.filterButton.performClick();
        FilterImageActivity again = TestUtil.launch(shadowOf(result).getNextStartedActivityForResult().intent);
        int now = Constant.afterBitmaps.getPixel(20, 100);
        // Proves the tool really changed the pixel the fade is measured on.
        assertNotEquals(filtered.getPixel(20, 100), now);
        opacity = again.binding.seekBarLuminosite;
        // Reuses y from the first filter screen, which works because both screens inflate the same
        // bar.
        touch(opacity, MotionEvent.ACTION_DOWN, opacity.getWidth() * 0.9f, y);
        touch(opacity, MotionEvent.ACTION_MOVE, opacity.getWidth() / 2f, y);
        touch(opacity, MotionEvent.ACTION_UP, opacity.getWidth() / 2f, y);
        int fadedNow = shown(again.binding.image.getSource()).getPixel(20, 100);
        assertTrue(Integer.toHexString(fadedNow), Color.alpha(fadedNow) < 200);
        // A tolerance of 4 per channel allows for rounding in the faded pixel while still telling
        // the new image from the filtered one.
        assertEquals(Color.red(now), Color.red(fadedNow), 4);
        assertEquals(Color.blue(now), Color.blue(fadedNow), 4);
    }

    /**
     * Edit (Edit, then Adjust): each of the eleven sliders changes the image; apply returns it (RESULT_OK) and the
     * Result screen shows it; cancel returns nothing and leaves the Result screen as it was.
     */
    @Test
    public void editSlidersChangeTheImageApplyReturnsItCancelLeavesIt() throws Exception {
        ResultActivity result = openResult();
        result.binding.editButton.performClick();
        // The adjust button comes from the menu that the edit button shows, found through the
        // Result activity's view tree.
        result.findViewById(R.id.btnAdjust).performClick();
        ShadowActivity.IntentForResult request = shadowOf(result).getNextStartedActivityForResult();
        assertEquals(8, request.requestCode);
        assertEquals(EditImageActivity.class.getName(), request.intent.getComponent().getClassName());
        EditImageActivity e = TestUtil.launch(request.intent);
        // The preview is the first child of the gpuimage container.
        ImageView preview = (ImageView) e.x.gpuimage.getChildAt(0);
        Bitmap original = Constant.afterBitmaps;
        assertTrue(shown(preview).sameAs(original));

        // Expected titles in the tool list's order, checked against the bottom title after each
        // pick.
        String[] names = {"Exposure", "Contrast", "Warmth", "Brightness", "Vibrance", "Fade", "Saturation", "Highlights",
                "Shadows", "Sharpness", "Tint"};
        for (int i = 0; i < names.length; i++) {
            row(e.x.recyclerView, i).itemView.performClick();
            assertEquals(names[i], e.x.bottomTitle.getText().toString());
            EditImageActivity.EditTool tool = e.tools.get(i);
            // Picking a tool alone leaves the preview untouched, because the previous tool was put
            // back to neutral at the end of its turn.
            assertTrue(shown(preview).sameAs(original));
            // Moves the slider to the end of the range away from neutral. When neutral sits at the
            // top end, it uses the bottom end instead, so the value always differs from neutral.
            e.x.seekBar.setValue(tool.neutral == tool.to ? tool.from : tool.to);
            assertFalse(names[i], shown(preview).sameAs(original));
            // Back to neutral, so the next tool starts from the original image.
            e.x.seekBar.setValue(tool.neutral);
        }
        // Position 3 is Brightness. At 0.3 the red channel at (20, 100) must rise above the
        // original's 40.
        row(e.x.recyclerView, 3).itemView.performClick();
        e.x.seekBar.setValue(0.3f);
        Bitmap brighter = shown(preview);
        assertTrue(Color.red(brighter.getPixel(20, 100)) > Color.red(original.getPixel(20, 100)));
        TestUtil.screenshot(e, "jobs12-edit");
        e.x.btnSave.performClick();
        assertTrue(e.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        assertTrue(Constant.filterBitmap.sameAs(brighter));
        shadowOf(result).receiveResult(request.intent, Activity.RESULT_OK, null);
        Bitmap applied = result.compareview.afterBitmap;
        assertSame(Constant.filterBitmap, applied);

        // No second edit-button click is made. The adjust button is still in the view tree from
        // the first one.
        result.findViewById(R.id.btnAdjust).performClick();
        request = shadowOf(result).getNextStartedActivityForResult();
        EditImageActivity cancel = TestUtil.launch(request.intent);
        row(cancel.x.recyclerView, 5).itemView.performClick();
        cancel.x.seekBar.setValue(0.8f);
        // Close finishes with RESULT_CANCELED. After the result is delivered, the Result screen
        // must still hold the applied bitmap object.
        cancel.x.btnClose.performClick();
        assertTrue(cancel.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
        shadowOf(result).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertSame(applied, result.compareview.afterBitmap);
        assertSame(applied, Constant.afterBitmaps);
    }

    /**
     * Builds a one- or two-finger event on a horizontal line through (cx, cy). Finger 0 sits at cx
     * - half and finger 1 at cx + half, so half 180 means 360 px apart. With pointers 1, only
     * finger 0 is included, as a first down or last up needs. Precision is 1 and device, edge
     * flags, source and flags are 0.
     */
    private static MotionEvent pinch(long down, int action, float cx, float cy, float half, int pointers) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? cx - half : cx + half;
            coords[i].y = cy;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, pointers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Reads the horizontal scale from the image matrix, which serves here as the zoom level of
     * each image view.
     */
    private static float scale(ImageView v) {
        float[] m = new float[9];
        v.getImageMatrix().getValues(m);
        return m[Matrix.MSCALE_X];
    }

    /** View (Edit, then View): the viewer shows the result, holding the button shows the original, a pinch zooms both. */
    @Test
    public void viewerShowsAfterHoldShowsBeforeAndZoomMovesBoth() throws Exception {
        ResultActivity result = openResult();
        result.binding.editButton.performClick();
        result.findViewById(R.id.btnFullView).performClick();
        // The viewer is started with a plain intent, so it is read with getNextStartedActivity,
        // not the for-result call.
        Intent open = shadowOf(result).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), open.getComponent().getClassName());
        ViewActivity v = TestUtil.launch(open);
        assertEquals(View.VISIBLE, v.binding.ivAfter.getVisibility());
        assertSame(Constant.afterBitmaps, shown(v.binding.ivAfter));
        assertSame(Constant.beforeBitmaps, shown(v.binding.iv));
        TestUtil.screenshot(v, "jobs12-view");

        // While held, the before view is shown and the after view is made INVISIBLE. Release
        // reverses this.
        touch(v.binding.viewButton, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.VISIBLE, v.binding.iv.getVisibility());
        assertEquals(View.INVISIBLE, v.binding.ivAfter.getVisibility());
        touch(v.binding.viewButton, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.VISIBLE, v.binding.ivAfter.getVisibility());
        assertEquals(View.INVISIBLE, v.binding.iv.getVisibility());

        ImageView after = v.binding.ivAfter;
        float cx = after.getWidth() / 2f, cy = after.getHeight() / 2f;
        float startAfter = scale(after), startBefore = scale(v.binding.iv);
        // Every event of one gesture must share this down time.
        long down = SystemClock.uptimeMillis();
        // Two fingers spreading from 360 px to 680 px apart (wider than the minimum scaling span).
        after.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_DOWN, cx, cy, 180, 1));
        // The second finger's index, 1, is packed into the action bits, as ACTION_POINTER_DOWN
        // requires.
        after.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, 180, 2));
        // Half grows by 16 each step, from 196 to 340, so the span goes from 392 to 680 px. The 16
        // ms idle between moves spaces them like frames.
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            after.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_MOVE, cx, cy, 180 + step * 16, 2));
        }
        // Finger 1 lifts first, at the final span, and then finger 0 ends the gesture alone.
        after.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, 340, 2));
        after.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_UP, cx, cy, 340, 1));
        // Gives any settling after the gesture time to finish before the matrices are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // A zoom of more than 20% on the after view must be matched by the before view within
        // 0.01, showing both move together.
        assertTrue(scale(after) + " vs " + startAfter, scale(after) > startAfter * 1.2f);
        assertEquals(scale(after), scale(v.binding.iv), 0.01f);
        assertTrue(scale(v.binding.iv) > startBefore * 1.2f);
    }
}
