package com.solrodex.photoAI;

/**
 * Owner of the promo bottom sheet's click listeners (DetailsActivity$9$$ExternalSyntheticLambda0):
 * they reach the details screen through activity. DetailsActivity.onClick sets the same two
 * listeners inline.
 */
class DetailsActivity$9 {
    public final DetailsActivity activity;

    public DetailsActivity$9(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }
}
