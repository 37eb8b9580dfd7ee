/*
 * Hands a stored activity back to the image picker as a Kotlin Function0, cast to one of four
 * activity classes. classId 0, 1 and 2 select MainActivity, DetailsActivity and
 * MultipleImageActivity, and any other value selects PremiumActivity.
 */
package com.solrodex.photoAI;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

// Supplies the hosting activity to the image picker; classId selects the activity type
public final class ImagePickerHostProvider implements Function0 {
    public final int classId;
    public final AppCompatActivity activity;

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return (MainActivity) this.activity;
            case 1:
                return (DetailsActivity) this.activity;
            case 2:
                return (MultipleImageActivity) this.activity;
            default:
                // Any classId other than 0, 1 or 2 ends here, and the cast throws
                // ClassCastException if the stored activity is not a PremiumActivity.
                return (PremiumActivity) this.activity;
        }
    }

    public ImagePickerHostProvider(AppCompatActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }
}
