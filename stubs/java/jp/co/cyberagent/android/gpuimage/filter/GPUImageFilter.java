// Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter (the served library renders through
// OpenGL/EGL, which cannot run here): the plain filter, drawing the image unchanged, and the CPU
// pixel loop its subclasses fill in.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageFilter {

    /** Returns a new ARGB_8888 bitmap holding source with this filter applied (the GL draw, on the CPU). */
    public Bitmap applyOnCpu(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        filterPixels(pixels, width, height);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Filters ARGB pixels in place, one colour at a time; alpha is kept. */
    protected void filterPixels(int[] pixels, int width, int height) {
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            rgb[0] = ((c >> 16) & 0xFF) / 255f;
            rgb[1] = ((c >> 8) & 0xFF) / 255f;
            rgb[2] = (c & 0xFF) / 255f;
            filterColor(rgb);
            pixels[i] = (c & 0xFF000000) | (toByte(rgb[0]) << 16) | (toByte(rgb[1]) << 8) | toByte(rgb[2]);
        }
    }

    /** Changes one colour (r, g, b in 0..1) in place, like a fragment shader; the plain filter keeps it. */
    protected void filterColor(float[] rgb) {
    }

    protected static int toByte(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }
}
