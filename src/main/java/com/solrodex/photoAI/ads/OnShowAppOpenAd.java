/*
 * AppOpenManager.showAd runs this callback once its app-open ad is dismissed or fails.
 */
package com.solrodex.photoAI.ads;

public interface OnShowAppOpenAd {
    public void onShow();
}
