package com.solrodex.photoAI.listeners;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Callbacks from MultipleImageAdapter to the screen that hosts it.
 */
public interface OnBitmapListChange {
    /**
     * The adapter's result list changed: one entry per finished item, null for a failed one.
     */
    void onChange(ArrayList<Bitmap> bitmapList);

    /**
     * The row at position was tapped; the host may offer to remove it.
     */
    void onDelete(int position);
}
