// Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter (CPU): rgb * 2^exposure,
// exposure -10..10, 0 leaves the image as it is.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageExposureFilter extends GPUImageFilter {
    /**
     * The library's no-argument filter starts at 1.
     */
    private float exposure = 0f;

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    @Override
    protected void filterColor(float[] rgb) {
        float scale = (float) Math.pow(2.0, exposure);
        for (int i = 0; i < 3; i++) {
            rgb[i] *= scale;
        }
    }
}
