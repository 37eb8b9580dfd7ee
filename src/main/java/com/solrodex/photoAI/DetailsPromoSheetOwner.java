package com.solrodex.photoAI;

/**
 * Owner of the promo bottom sheet's click listeners (DetailsPromoSheetClickListener):
 * they reach the details screen through activity. DetailsActivity.onClick sets the same two
 * listeners inline.
 */
class DetailsPromoSheetOwner {
    /**
     * Held for this object's lifetime, so every listener built on it keeps the activity reachable.
     */
    public final DetailsActivity activity;

    public DetailsPromoSheetOwner(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }
}
