package com.solrodex.photoAI.ads;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to temporary files for the screens that take a path.
 */
public class BitmapUtils {

    /**
     * Writes the bitmap as PNG to a new, uniquely named file under &lt;cacheDir&gt;/temp (not
     * &lt;cacheDir&gt;/images, where the Compressor writes) and returns its absolute path, or
     * null if it could not be written.
     */
    public static String createTempImage(Context context, Bitmap bitmap) {
        File dir = new File(context.getCacheDir(), "temp");
        dir.mkdirs();
        try {
            File file = File.createTempFile("img_" + System.currentTimeMillis() + "_", ".png", dir);
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
