package com.solrodex.photoAI.listeners;

import com.solrodex.photoAI.beforeandafter.custom.BeforeAfterImageView;

/**
 * Called by BeforeAfterAdapter for each bound card: the listener loads the card's two pictures into
 * its before/after view and drives the divider.
 */
public interface BeforeAfterListner {
    /**
     * Runs on every bind, including when a recycled view is bound again.
     */
    void onChange(BeforeAfterImageView view, int beforeImage, int afterImage);
}
