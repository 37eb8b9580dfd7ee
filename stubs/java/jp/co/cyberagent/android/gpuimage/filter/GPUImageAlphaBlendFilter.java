// Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter (CPU): mixes the image
// with a second one by mix (0..1). No second image is ever given, and an unbound GL texture reads
// as opaque black, so the image fades toward black by mix.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageAlphaBlendFilter extends GPUImageFilter {
    private float mix = 0.5f;

    public void setMix(float mix) {
        this.mix = mix;
    }

    @Override
    protected void filterColor(float[] rgb) {
        for (int i = 0; i < 3; i++) {
            rgb[i] *= 1f - mix;
        }
    }
}
