/*
 * Counts down the limited-time offer once per second, writing the remaining time as HH:MM:SS into
 * both the home banner and the offer dialog. On expiry it records the finished state in
 * preferences and collapses the offer card with a 500 ms height animation.
 */
package com.solrodex.photoAI;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.solrodex.photoAI.ads.PreferenceManager;

class OfferCountDownTimer extends CountDownTimer {
    public final HomeFragment homeFragment;

    public OfferCountDownTimer(HomeFragment homeFragment, long j) {
        // j is the total duration in milliseconds; ticks arrive every 1000 ms.
        super(j, 1000);
        this.homeFragment = homeFragment;
    }

    public final void onFinish() {
        final HomeFragment homeFragment = this.homeFragment;
        // Each flag is committed separately, a synchronous write each, marking the offer as run,
        // no longer shown and finished.
        homeFragment.preferenceManager.editor.putBoolean("FIRST_RUN_OFFER", true).commit();
        homeFragment.preferenceManager.editor.putBoolean("OFFER_SHOW", false).commit();
        homeFragment.isTimeFinish = true;
        homeFragment.preferenceManager.editor.putBoolean("OFFER_FINISH", true).commit();
        homeFragment.binding.offerLayout.setVisibility(View.GONE);
        // The net effect of the two calls is that offerLayout ends up visible.
        homeFragment.binding.offerLayout.setVisibility(View.VISIBLE);
        // Height is read once before animating. At fraction f the card is (1 - f) of it, e.g. 400
        // px at f = 0.25 gives 300 px, and at f = 1 the card is set GONE rather than given zero
        // height.
        final int measuredHeight = homeFragment.binding.offerCard.getMeasuredHeight();
        // Collapses the offer card to zero height, then hides it
        Animation animation = new Animation() {
            public void applyTransformation(float f, Transformation transformation) {
                if (f == 1.0f) {
                    homeFragment.binding.offerCard.setVisibility(View.GONE);
                } else {
                    homeFragment.binding.offerCard.getLayoutParams().height = (int) ((1.0f - f) * ((float) measuredHeight));
                    homeFragment.binding.offerCard.requestLayout();
                }
            }

            // Returning true tells the framework this animation changes layout bounds.
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(500);
        homeFragment.binding.offerCard.startAnimation(animation);
    }

    public final void onTick(long j) {
        PreferenceManager preferenceManager = this.homeFragment.preferenceManager;
        preferenceManager.getClass();
        // OFFER_FINISH is rewritten as false on every tick, one disk commit per second, so it
        // becomes true only through onFinish.
        preferenceManager.editor.putBoolean("OFFER_FINISH", false).commit();
        // Example: 3,725,000 ms gives 01 hours, then 125,000 ms left gives 02 minutes and 5,000 ms
        // gives 05 seconds, shown as 01:02:05. Hours are not wrapped, so a day or more shows 24
        // and up.
        String format = String.format("%02d", Long.valueOf(j / 3600000));
        String format2 = String.format("%02d", Long.valueOf((j % 3600000) / 60000));
        String format3 = String.format("%02d", Long.valueOf(((j % 3600000) % 60000) / 1000));
        this.homeFragment.binding.timeCountText.setText(format + ":" + format2 + ":" + format3);
        this.homeFragment.dialogBinding.timeCountText.setText(format + ":" + format2 + ":" + format3);
    }
}
