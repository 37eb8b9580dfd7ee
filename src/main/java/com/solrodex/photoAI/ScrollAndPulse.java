/*
 * Scrolls the activity's scrollView toward its bottom, then pulses the conLay card once. The scale
 * goes from 1.0 to 1.05 over 500 ms and, with one reversed repeat, back to 1.0, about 1000 ms in
 * all. The activity's layout must contain both views.
 */
package com.solrodex.photoAI;

import android.animation.ValueAnimator;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

class ScrollAndPulse implements Runnable {
    private final AppCompatActivity activity;

    public ScrollAndPulse(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ScrollView scrollView = activity.findViewById(R.id.scrollView);
        scrollView.smoothScrollTo(0, scrollView.getHeight());

        CardView conLay = activity.findViewById(R.id.conLay);
        ValueAnimator pulseAnimator = ValueAnimator.ofFloat(1.0f, 1.05f);
        pulseAnimator.setDuration(500);
        pulseAnimator.addUpdateListener(new PulseListener(conLay));
        pulseAnimator.setRepeatCount(1);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.start();
    }
}
