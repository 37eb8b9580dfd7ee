/*
 * Click listener shared by the buttons of the multiple-photo bottom sheet, with the action value
 * choosing the behaviour. Each click logs an analytics event named by a fixed prefix plus the
 * activity's selectedFunction, then dismisses bottomSheetDialog. Action 0 then goes on to
 * multiple-image selection.
 */
package com.solrodex.photoAI;

import android.view.View;

import com.solrodex.photoAI.events.FirebaseLogEvents;

public final class DetailsPromoSheetClickListener implements View.OnClickListener {
    // 0 selects multiple photos, any other value only closes the sheet
    public final int action;
    public final DetailsPromoSheetOwner owner;

    public DetailsPromoSheetClickListener(DetailsPromoSheetOwner owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DetailsActivity detailsActivity = this.owner.activity;
                FirebaseLogEvents instance = FirebaseLogEvents.getInstance(detailsActivity.activity);
                instance.setEvent("select_photos_tapped_multiple_photo_from_photo_" + detailsActivity.selectedFunction);
                // The sheet is dismissed before selectMultipleImage, so it is no longer showing
                // when selection starts.
                detailsActivity.bottomSheetDialog.dismiss();
                detailsActivity.selectMultipleImage();
                return;
            default:
                DetailsActivity currentActivity = this.owner.activity;
                FirebaseLogEvents closeInstance = FirebaseLogEvents.getInstance(currentActivity.activity);
                // Same event scheme with a close prefix; only the sheet is dismissed and no
                // selection follows.
                closeInstance.setEvent("close_tapped_multiple_photo_from_photo_" + currentActivity.selectedFunction);
                currentActivity.bottomSheetDialog.dismiss();
                return;
        }
    }
}
