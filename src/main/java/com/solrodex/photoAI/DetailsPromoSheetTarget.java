package com.solrodex.photoAI;

/**
 * Owner of the promo bottom sheet's click listeners (MultiplePhotoPromoClickListener with
 * classId 1 and up): they reach the details screen through its activity field.
 * DetailsActivity.onClick sets the same two listeners inline.
 */
class DetailsPromoSheetTarget {
    /**
     * Held for this object's lifetime, so every listener built on it keeps the same activity
     * reachable.
     */
    public final DetailsActivity activity;

    public DetailsPromoSheetTarget(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }
}
