/*
 * Picks one of six ad-close callbacks by classId and hands it, with the result activity, to
 * AdsUtility.loadInterstitialAd, so the chosen processing step on imageUrl is tied to the
 * interstitial ad. Nothing happens until run is called.
 */
package com.solrodex.photoAI;

import com.solrodex.photoAI.ads.AdsUtility;

public final class ResultActivityAdRunnable implements Runnable
{
    // Selects which processing task is started once the interstitial ad is done
    public final int classId;
    public final ResultActivity resultActivity;
    /**
     * Image location passed unchanged to whichever callback is built; it is not read here.
     */
    public final String imageUrl;

    public ResultActivityAdRunnable(ResultActivity resultActivity, String str, int i) {
        this.classId = i;
        this.resultActivity = resultActivity;
        this.imageUrl = str;
    }

    @Override
    public final void run() {
        final int classId = this.classId;
        final String imageUrl = this.imageUrl;
        final ResultActivity resultActivity = this.resultActivity;
        // Ids 0 to 4 map to enhance, restore, coloring, remove background and sketch; any other
        // value, negative or above 4, falls to default and builds the cartoonize callback.
        switch (classId) {
            default: {
                AdsUtility.loadInterstitialAd(resultActivity, new ResultCartoonizeOnAdClose(resultActivity, imageUrl));
                break;
            }
            case 4: {
                AdsUtility.loadInterstitialAd(resultActivity, new ResultSketchOnAdClose(resultActivity, imageUrl));
                break;
            }
            case 3: {
                AdsUtility.loadInterstitialAd(resultActivity, new ResultRemoveBgOnAdClose(resultActivity, imageUrl));
                break;
            }
            case 2: {
                AdsUtility.loadInterstitialAd(resultActivity, new ResultColoringOnAdClose(resultActivity, imageUrl));
                break;
            }
            case 1: {
                AdsUtility.loadInterstitialAd(resultActivity, new ResultRestoreOnAdClose(resultActivity, imageUrl));
                break;
            }
            case 0: {
                AdsUtility.loadInterstitialAd(resultActivity, new ResultEnhanceOnAdClose(resultActivity, imageUrl));
                break;
            }
        }
    }
}
