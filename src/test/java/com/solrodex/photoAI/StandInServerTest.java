package com.solrodex.photoAI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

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
import standin.StandInServer;

/**
 * The app's own request code talks to the stand-in server: ResultActivity's Sketch task uploads a photo through
 * the native-library URL (Constant.Pencil_base_url), reads the answer and loads the result image the server
 * computed from that photo.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {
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
        canvas.drawRect(32, 16, 64, 48, red);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "standin_photo.png");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Constant.beforeBitmaps = photo;
        Constant.afterBitmaps = photo;
        int uploads = server.requests("/sketch/");

        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra("type", "Pencil Sketch").putExtra("beforepath", file.getPath())).setup().get();
        activity.new PencilSketch().execute();
        TestUtil.idleUntil(() -> Constant.afterBitmaps != photo, 20000);

        Bitmap result = Constant.afterBitmaps;
        assertNotSame(photo, result);
        assertEquals(uploads + 1, server.requests("/sketch/"));
        assertEquals(photo.getWidth(), result.getWidth());
        assertEquals(photo.getHeight(), result.getHeight());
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
        assertTrue(Color.green(result.getPixel(32, 32)) < 200);
        assertTrue(Color.green(result.getPixel(48, 16)) < 200);
    }
}
