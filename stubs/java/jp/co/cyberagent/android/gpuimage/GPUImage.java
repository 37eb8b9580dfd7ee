// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImage (the served library needs OpenGL ES 2 / EGL,
// which cannot run here): holds one image and one filter and applies the filter on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private GPUImageFilter filter = new GPUImageFilter();
    private Bitmap currentBitmap;

    /**
     * Context ignored; the library throws without OpenGL ES 2.
     */
    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setImage(Bitmap bitmap) {
        currentBitmap = bitmap;
    }

    /** The current image with the current filter applied, as a new bitmap. */
    public Bitmap getBitmapWithFilterApplied() {
        return filter.applyOnCpu(currentBitmap);
    }
}
