// Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter (CPU): rgb + brightness,
// brightness -1..1, 0 leaves the image as it is.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageBrightnessFilter extends GPUImageFilter {
    private float brightness = 0f;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected void filterColor(float[] rgb) {
        for (int i = 0; i < 3; i++) {
            rgb[i] += brightness;
        }
    }
}
