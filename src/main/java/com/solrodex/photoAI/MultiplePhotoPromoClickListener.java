package com.solrodex.photoAI;

import android.view.View;

import com.solrodex.photoAI.events.FirebaseLogEvents;

/**
 * One click listener shared by several lambdas; classId chooses the behaviour and owner holds its
 * target, whose type depends on classId.
 */
public final class MultiplePhotoPromoClickListener implements View.OnClickListener {
    public final int classId;
    public final Object owner;

    public MultiplePhotoPromoClickListener(int classId, Object obj) {
        this.classId = classId;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            // Id 0 expects a ViewActivity as owner and treats the click as a back press.
            case 0:
                ((ViewActivity) this.owner).onBackPressed();
                return;
            case 1:
                // For ids 1 and above, owner must be a DetailsPromoSheetTarget or the cast throws
                // ClassCastException.
                DetailsPromoSheetTarget detailsListener = (DetailsPromoSheetTarget) this.owner;
                DetailsActivity detailsActivity = detailsListener.activity;
                // The event name ends with selectedFunction, so select taps are counted separately
                // for each function.
                FirebaseLogEvents.getInstance(detailsActivity.activity).logEvent("select_photos_tapped_multiple_photo_from_photo_" + detailsActivity.selectedFunction);
                // The dialog is dismissed before the picker starts, so it is gone whether or not a
                // selection is made.
                detailsActivity.bottomSheetDialog.dismiss();
                detailsActivity.selectMultipleImage();
                return;
            // Every id other than 0 and 1 lands here, meaning close without picking.
            default:
                DetailsPromoSheetTarget detailsListener2 = (DetailsPromoSheetTarget) this.owner;
                DetailsActivity detailsActivity2 = detailsListener2.activity;
                // The close event carries the same selectedFunction suffix as the select event, so
                // the two can be paired per function.
                FirebaseLogEvents.getInstance(detailsActivity2.activity).logEvent("close_tapped_multiple_photo_from_photo_" + detailsActivity2.selectedFunction);
                detailsActivity2.bottomSheetDialog.dismiss();
                return;
        }
    }
}
