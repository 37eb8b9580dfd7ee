package com.solrodex.photoAI;

/**
 * Owner of the promo bottom sheet's click listeners (MultiplePhotoPromoClickListener with
 * classId 1 and up): they reach the details screen through this$0. DetailsActivity.onClick sets the
 * same two listeners inline.
 */
class DetailsActivity$8 {
    public final DetailsActivity this$0;

    public DetailsActivity$8(DetailsActivity detailsActivity) {
        this.this$0 = detailsActivity;
    }
}
