// Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter (CPU): shadows 0..1
// lightens dark tones, highlights 1..0 darkens bright tones, both through the luminance as in the
// library's shader; shadows 0 and highlights 1 leave the image as it is.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    private float shadows = 0f;
    private float highlights = 1f;

    public void setShadows(float shadows) {
        this.shadows = shadows;
    }

    public void setHighlights(float highlights) {
        this.highlights = highlights;
    }

    @Override
    protected void filterColor(float[] rgb) {
        float luminance = 0.3f * (rgb[0] + rgb[1] + rgb[2]);
        if (luminance <= 0f) {
            return;
        }
        double l = Math.min(1.0, luminance);
        float shadow = (float) Math.max(0.0, Math.min(1.0,
                Math.pow(l, 1.0 / (shadows + 1.0)) - 0.76 * Math.pow(l, 2.0 / (shadows + 1.0)) - l));
        float highlight = (float) Math.max(-1.0, Math.min(0.0,
                1.0 - (Math.pow(1.0 - l, 1.0 / (2.0 - highlights)) - 0.8 * Math.pow(1.0 - l, 2.0 / (2.0 - highlights))) - l));
        float scale = (luminance + shadow + highlight) / luminance;
        for (int i = 0; i < 3; i++) {
            rgb[i] *= scale;
        }
    }
}
