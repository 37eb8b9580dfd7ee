// Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter (CPU): each pixel minus
// sharpness times its four neighbours' difference, sharpness -4 (blur) .. 4, 0 leaves the image as it is.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSharpenFilter extends GPUImageFilter {
    private float sharpness = 0f;

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    protected void filterPixels(int[] pixels, int width, int height) {
        int[] source = pixels.clone();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = source[y * width + x];
                int left = source[y * width + Math.max(x - 1, 0)];
                int right = source[y * width + Math.min(x + 1, width - 1)];
                int top = source[Math.max(y - 1, 0) * width + x];
                int bottom = source[Math.min(y + 1, height - 1) * width + x];
                int out = c & 0xFF000000;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    float centre = ((c >> shift) & 0xFF) / 255f;
                    float around = (((left >> shift) & 0xFF) + ((right >> shift) & 0xFF)
                            + ((top >> shift) & 0xFF) + ((bottom >> shift) & 0xFF)) / 255f;
                    out |= toByte(centre * (1f + 4f * sharpness) - around * sharpness) << shift;
                }
                pixels[y * width + x] = out;
            }
        }
    }
}
