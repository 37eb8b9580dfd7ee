package com.solrodex.photoAI;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Self-repeating pulse. The activity's isScalingUp field carries the direction from one run to the
 * next.
 */
class ResultWatermarkPulseRunnable implements Runnable {
    public final ResultActivity resultActivity;

    public ResultWatermarkPulseRunnable(ResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    // Pulses the remove-watermark button, alternating between grow and shrink every 500 ms.
    public final void run() {
        ResultActivity resultActivity = this.resultActivity;
        // Scale runs 1.0 to 1.2 when growing and 1.2 to 1.0 when shrinking, pivoting at the view's
        // centre.
        float f = resultActivity.isScalingUp ? 1.0f : 1.2f;
        float f2 = resultActivity.isScalingUp ? 1.2f : 1.0f;
        // Pivot type 1 is Animation.RELATIVE_TO_SELF.
        Animation animation = new ScaleAnimation(f, f2, f, f2, 1, 0.5f, 1, 0.5f);
        animation.setDuration(500);
        // Keeping the end scale lets the next animation start where this one stopped.
        animation.setFillAfter(true);
        resultActivity.binding.imgRemoveWatermark.startAnimation(animation);
        resultActivity.isScalingUp = !resultActivity.isScalingUp;
        // Re-posting itself keeps the loop alive until the handler's callbacks are removed.
        resultActivity.handler.postDelayed(this, 500);
    }
}
