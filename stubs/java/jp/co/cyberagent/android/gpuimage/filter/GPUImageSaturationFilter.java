// Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter (CPU): mixes the luminance
// grey with the colour, saturation 0 (grey) .. 2, 1 leaves the image as it is.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSaturationFilter extends GPUImageFilter {
    private float saturation = 1f;

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected void filterColor(float[] rgb) {
        float luminance = 0.2125f * rgb[0] + 0.7154f * rgb[1] + 0.0721f * rgb[2];
        for (int i = 0; i < 3; i++) {
            rgb[i] = luminance + (rgb[i] - luminance) * saturation;
        }
    }
}
