// Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter (CPU): tint shifts the
// green-magenta (YIQ Q) axis; temperature above 5000 mixes in a warm orange overlay, below 5000 the
// inverse, as the library's shader does. 5000 / 0 leave the image as it is.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    private static final float[] WARM = {0.93f, 0.54f, 0.0f};
    private float temperature = 0f;
    private float tint = 0f;

    public void setTemperature(float temperature) {
        this.temperature = temperature < 5000f ? 0.0004f * (temperature - 5000f) : 0.00006f * (temperature - 5000f);
    }

    public void setTint(float tint) {
        this.tint = tint / 100f;
    }

    @Override
    protected void filterColor(float[] rgb) {
        float y = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
        float i = 0.596f * rgb[0] - 0.274f * rgb[1] - 0.322f * rgb[2];
        float q = 0.212f * rgb[0] - 0.523f * rgb[1] + 0.311f * rgb[2];
        q = Math.max(-0.5226f, Math.min(0.5226f, q + tint * 0.5226f * 0.1f));
        rgb[0] = y + 0.956f * i + 0.621f * q;
        rgb[1] = y - 0.272f * i - 0.647f * q;
        rgb[2] = y - 1.105f * i + 1.702f * q;
        for (int c = 0; c < 3; c++) {
            float overlay = rgb[c] < 0.5f ? 2f * rgb[c] * WARM[c] : 1f - 2f * (1f - rgb[c]) * (1f - WARM[c]);
            rgb[c] += (overlay - rgb[c]) * temperature;
        }
    }
}
