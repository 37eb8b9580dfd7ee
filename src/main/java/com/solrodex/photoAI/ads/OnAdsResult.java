/*
 * Callback interface whose one method, onClose, signals that an ad has closed.
 */
package com.solrodex.photoAI.ads;

public interface OnAdsResult {
    public void onClose();

}
