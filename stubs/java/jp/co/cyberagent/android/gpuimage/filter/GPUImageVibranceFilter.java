// Stand-in for jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter (CPU): pulls the weaker
// channels away from (vibrance > 0) or toward (< 0) the strongest one, more for duller colours;
// 0 leaves the image as it is.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageVibranceFilter extends GPUImageFilter {
    private float vibrance = 0f;

    public void setVibrance(float vibrance) {
        this.vibrance = vibrance;
    }

    @Override
    protected void filterColor(float[] rgb) {
        float average = (rgb[0] + rgb[1] + rgb[2]) / 3f;
        float max = Math.max(rgb[0], Math.max(rgb[1], rgb[2]));
        float amount = (max - average) * (-vibrance * 3f);
        for (int i = 0; i < 3; i++) {
            rgb[i] += (max - rgb[i]) * amount;
        }
    }
}
