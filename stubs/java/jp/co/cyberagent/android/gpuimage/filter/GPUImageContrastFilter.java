// Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter (CPU): (rgb - 0.5) * contrast
// + 0.5, contrast 0..4, 1 leaves the image as it is.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImageFilter {
    /**
     * The library's no-argument filter starts at 1.2.
     */
    private float contrast = 1f;

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void filterColor(float[] rgb) {
        for (int i = 0; i < 3; i++) {
            rgb[i] = (rgb[i] - 0.5f) * contrast + 0.5f;
        }
    }
}
