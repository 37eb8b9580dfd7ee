package com.solrodex.photoAI.helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Bitmap operations of the filter screen.
 */
public class BitmapEditor {

    /**
     * Returns a copy of src drawn with the given opacity, 0 (transparent) to 255 (unchanged); values
     * outside that range are clamped. src itself is left as it is.
     */
    public static Bitmap adjustOpacity(Bitmap src, int alpha) {
        // Always ARGB_8888, so the copy has an alpha channel even when src has none.
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        // Same density as src, so the copy is drawn pixel for pixel and not rescaled.
        result.setDensity(src.getDensity());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // For example, 300 becomes 255 and -5 becomes 0; 128 draws at about half opacity.
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        canvas.drawBitmap(src, 0, 0, paint);
        return result;
    }
}
