package com.solrodex.photoAI.listeners;

/**
 * Called by ImageAdapter once the user confirmed deleting the selected history images, before
 * the files are removed, so the host can leave selection mode.
 */
public interface OnDelete {
    /**
     * The image files still exist when this runs.
     */
    void onDelete();
}
