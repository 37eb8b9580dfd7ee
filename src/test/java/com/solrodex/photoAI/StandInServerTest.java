package com.solrodex.photoAI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import standin.StandInServer;

/**
 * The app's own request code talks to the stand-in server: ResultActivity's Sketch task uploads a photo through
 * the native-library URL (Constant.Pencil_base_url), reads the answer and loads the result image the server
 * computed from that photo.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {
    /**
     * Set per test in setUp, but it is the one shared instance of the JVM, so its request counters
     * carry over from earlier tests.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestUtil.server();
    }

    @Test
    public void sketchUploadFromResultScreenComesBackAsGreyEdgesOfThePhoto() throws Exception {
        // a sand-coloured photo with a red square in the middle
        Bitmap photo = Bitmap.createBitmap(96, 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(240, 220, 120));
        Paint red = new Paint();
        red.setColor(Color.rgb(220, 40, 40));
        // The square spans x 32..64 and y 16..48, so (48,32) is its flat centre while (32,32) and
        // (48,16) lie on its left and top edges, which are checked at the end.
        canvas.drawRect(32, 16, 64, 48, red);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A fixed name, so each run overwrites the same file; the screen receives only its path,
        // through the beforepath extra.
        File file = new File(dir, "standin_photo.png");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both point at the photo so that the wait below can tell by identity that a result
        // arrived: the task has to store a different Bitmap in afterBitmaps.
        Constant.beforeBitmaps = photo;
        Constant.afterBitmaps = photo;
        // Counted before the run because the server is shared, so the check afterwards expects
        // exactly one more sketch upload whatever earlier tests sent.
        int uploads = server.requests("/sketch/");

        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra("type", "Pencil Sketch").putExtra("beforepath", file.getPath())).setup().get();
        // PencilSketch is an inner class, so it is created through the activity instance and holds
        // a reference to that screen.
        activity.new PencilSketch().execute();
        // Pumps the main looper every 10 ms for up to 20 s until afterBitmaps is no longer the
        // photo, failing with an AssertionError on timeout.
        TestUtil.idleUntil(() -> Constant.afterBitmaps != photo, 20000);

        Bitmap result = Constant.afterBitmaps;
        assertNotSame(photo, result);
        assertEquals(uploads + 1, server.requests("/sketch/"));
        // The answer must keep the upload's size, 96 by 64.
        assertEquals(photo.getWidth(), result.getWidth());
        assertEquals(photo.getHeight(), result.getHeight());
        // Every pixel must be grey, with red, green and blue within 8 of each other, so an answer
        // that kept the sand or red colours fails at its first pixel.
        for (int y = 0; y < result.getHeight(); y++) {
            for (int x = 0; x < result.getWidth(); x++) {
                int c = result.getPixel(x, y);
                assertTrue("grey at " + x + "," + y, Math.abs(Color.red(c) - Color.green(c)) <= 8
                        && Math.abs(Color.green(c) - Color.blue(c)) <= 8);
            }
        }
        // flat areas turn white, the square's outline dark
        assertTrue(Color.green(result.getPixel(10, 10)) > 245);
        assertTrue(Color.green(result.getPixel(48, 32)) > 245);
        // Green alone is read because the loop above proved the channels nearly equal; both edge
        // pixels must come out below 200.
        assertTrue(Color.green(result.getPixel(32, 32)) < 200);
        assertTrue(Color.green(result.getPixel(48, 16)) < 200);
    }

    @Test
    public void removeObjectOnTheDetailsScreenTakesTheGenericUploadAndLoadsTheNamedResult() throws Exception {
        // "Remove Object" matches no tool of DetailsToolStarter: it posts "myfile" to Retouch_Base_url and fetches the
        // answered name with an empty download base, so the name must be the result's URL.
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the screen is built, since the test then drives the picker straight away
        // and answers no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bitmap photo = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        // One flat colour, so after lossy JPEG and the round trip the centre pixel should still
        // lie within 12 of red 200 and green 60, as checked last.
        photo.eraseColor(Color.rgb(200, 60, 40));
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // nanoTime keeps the name unique in the shared Pictures folder, so the picker search below
        // matches only this run's file.
        File file = new File(dir, "standin_generic_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Cleared so that the wait below ends only once the app has stored the downloaded result.
        Constant.afterBitmaps = null;
        int uploads = server.requests("/retouch/"), downloads = server.requests("/retouch/download/");

        DetailsActivity a = Robolectric.buildActivity(DetailsActivity.class,
                new Intent(app, DetailsActivity.class).putExtra("type", "Remove Object")).setup().visible().get();
        // The click leads to an activity started for result, which the next line awaits for up to
        // 5 s.
        a.findViewById(R.id.action_btn).performClick();
        TestUtil.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null, 5000);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, started.intent).setup().get();
        int i = 0;
        // Images are matched by comparing getName with the absolute path; the loop has no bound,
        // so an unlisted file ends in an IndexOutOfBoundsException from get.
        while (!file.getAbsolutePath().equals(picker.images.get(i).getName())) {
            i++;
        }
        // A null view is passed; position and id i select that image before the done button
        // returns it.
        picker.gridView.performItemClick(null, i, i);
        picker.doneButton.performClick();
        // Hands the picker's result code and intent back to the details screen as the reply to its
        // request; the upload and download the counters check follow from this.
        shadowOf(a).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestUtil.idleUntil(() -> Constant.afterBitmaps != null, 20000);

        assertEquals(uploads + 1, server.requests("/retouch/"));
        assertEquals(downloads + 1, server.requests("/retouch/download/"));
        assertEquals(90, Constant.afterBitmaps.getWidth());
        assertEquals(60, Constant.afterBitmaps.getHeight());
        int c = Constant.afterBitmaps.getPixel(45, 30);
        assertTrue(Math.abs(Color.red(c) - 200) < 12 && Math.abs(Color.green(c) - 60) < 12);
    }
}
