package com.solrodex.photoAI;

/**
 * Owner of the promo bottom sheet's click listeners (ViewActivity$$ExternalSyntheticLambda1 with
 * classId 1 and up): they reach the details screen through this$0. DetailsActivity.onClick sets the
 * same two listeners inline.
 */
class DetailsPromoSheetTarget {
    public final DetailsActivity this$0;

    public DetailsPromoSheetTarget(DetailsActivity detailsActivity) {
        this.this$0 = detailsActivity;
    }
}
