package com.solrodex.photoAI;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.solrodex.photoAI.events.FirebaseLogEvents;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/**
 * One touch listener shared by two screens: classId 0 drives ViewActivity's before/after toggle
 * and every other id drives FilterImageActivity.
 */
public final /* synthetic */ class ViewActivity$$ExternalSyntheticLambda2 implements View.OnTouchListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ AppCompatActivity f$0;

    /**
     * Note the argument order is activity first, then id, unlike the click listener's.
     */
    public /* synthetic */ ViewActivity$$ExternalSyntheticLambda2(AppCompatActivity appCompatActivity, int i) {
        this.classId = i;
        this.f$0 = appCompatActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AppCompatActivity appCompatActivity = this.f$0;
        boolean handled = false;
        switch (this.classId) {
            case 0:
                ViewActivity viewActivity = (ViewActivity) appCompatActivity;
                int action = motionEvent.getAction();
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP; getAction is not masked, so pointer
                // actions fall through.
                if (action != 0) {
                    if (action == 1) {
                        if (viewActivity.isFromHistory) {
                            FirebaseLogEvents firebaseLogEvents = FirebaseLogEvents.getInstance(viewActivity.activity);
                            StringBuilder sb = new StringBuilder("after_tapped_from_preview_");
                            sb.append(viewActivity.singleMulti);
                            sb.append("_");
                            // Appends the function name and suffix, then logs the finished event
                            // name.
                            firebaseLogEvents.logEvent(sb.append(viewActivity.selectedFunctionEvent).append("_history_screen").toString());
                        } else {
                            FirebaseLogEvents firebaseLogEvents2 = FirebaseLogEvents.getInstance(viewActivity.activity);
                            StringBuilder sb2 = new StringBuilder("after_tapped_from_preview_");
                            sb2.append(viewActivity.singleMulti);
                            sb2.append("_");
                            firebaseLogEvents2.logEvent(sb2.append(viewActivity.selectedFunctionEvent).append("_screen").toString());
                        }
                        viewActivity.binding.buttonGroupLordOfTheRings.setPosition(1, true);
                        // 0 is VISIBLE and 4 is INVISIBLE; INVISIBLE keeps the hidden image's
                        // layout space so the two views stay aligned.
                        viewActivity.binding.ivAfter.setVisibility(0);
                        viewActivity.binding.iv.setVisibility(4);
                        return true;
                    }
                } else {
                    if (viewActivity.isFromHistory) {
                        FirebaseLogEvents firebaseLogEvents3 = FirebaseLogEvents.getInstance(viewActivity.activity);
                        StringBuilder sb3 = new StringBuilder("before_tapped_from_preview_");
                        sb3.append(viewActivity.singleMulti);
                        sb3.append("_");
                        firebaseLogEvents3.logEvent(sb3.append(viewActivity.selectedFunctionEvent).append("_history_screen").toString());
                    } else {
                        FirebaseLogEvents firebaseLogEvents4 = FirebaseLogEvents.getInstance(viewActivity.activity);
                        StringBuilder sb4 = new StringBuilder("before_tapped_from_preview_");
                        sb4.append(viewActivity.singleMulti);
                        sb4.append("_");
                        firebaseLogEvents4.logEvent(sb4.append(viewActivity.selectedFunctionEvent).append("_screen").toString());
                    }
                    viewActivity.binding.ivAfter.setVisibility(4);
                    viewActivity.binding.iv.setVisibility(0);
                    viewActivity.binding.buttonGroupLordOfTheRings.setPosition(0, true);
                    return true;
                }
                // Any other action in this case leaves handled false, so moves are not consumed.
                break;
            default:
                FilterImageActivity filterImageActivity = (FilterImageActivity) appCompatActivity;
                int action2 = motionEvent.getAction();
                if (action2 != 0) {
                    if (action2 != 1) {
                        return false;
                    }
                    Filter filter = filterImageActivity.photoFilter;
                    // With no filter chosen, release leaves the unfiltered image showing.
                    if (filter != null) {
                        filterImageActivity.photoEditor.setFilterEffect(filter.photoFilter);
                        filterImageActivity.binding.image.getSource().setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                } else {
                    // Pressing shows the original by clearing the effect; the scale type is reset
                    // each time so the view keeps fitting the image.
                    filterImageActivity.photoEditor.setFilterEffect(PhotoFilter.NONE);
                    filterImageActivity.binding.image.getSource().setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                return true;
        }
        return handled;
    }
}
