package com.solrodex.photoAI;

/**
 * Tap on a filter title in FilterImageActivity's title row.
 */
public interface OnTitleClick {
    void onTitleClick(RemoveObject item);
}
