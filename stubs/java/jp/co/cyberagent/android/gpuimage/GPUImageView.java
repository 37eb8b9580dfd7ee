// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageView (the served one draws on a GLSurfaceView):
// a frame showing its GPUImage's filtered image in an ImageView, redrawn on each change.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageView extends FrameLayout {
    private final GPUImage gpuImage;
    private final ImageView imageView;
    private boolean hasImage;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gpuImage = new GPUImage(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    public void setFilter(GPUImageFilter filter) {
        gpuImage.setFilter(filter);
        render();
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.setImage(bitmap);
        hasImage = bitmap != null;
        render();
    }

    /** Draws the filtered image; before any image is set there is nothing to draw. */
    private void render() {
        // Filters synchronously at each change; the library's view renders later on its GL thread.
        imageView.setImageBitmap(hasImage ? gpuImage.getBitmapWithFilterApplied() : null);
    }
}
