/*
 * Wraps the app's private SharedPreferences file for flags, counters and timer values. Each
 * instance opens the same file and keeps one Editor. Every setter writes through commit, so the
 * value is stored when the call returns, and each getter falls back to a fixed default for a key
 * that was never written.
 */
package com.solrodex.photoAI.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    public final SharedPreferences pref;
    public final SharedPreferences.Editor editor;

    public PreferenceManager(Context context) {
        pref = context.getSharedPreferences("Photo_Ai_pref", Context.MODE_PRIVATE);
        // One Editor is reused for all writes, and each commit applies whatever it holds.
        editor = pref.edit();
    }

    public final void setIsSubscription(boolean is_subscription) {
        // commit blocks until the write finishes, so callers on the main thread wait for storage.
        editor.putBoolean("isSubscription", is_subscription).commit();
    }

    public final boolean isPremium() {
        return pref.getBoolean("isPremium", false);
    }

    public final void setIsPremium(boolean is_premium) {
        editor.putBoolean("isPremium", is_premium).commit();
    }

    public final boolean isSubscription() {
        return pref.getBoolean("isSubscription", false);
    }


    public final void setAdsCount(int count) {
        editor.putInt("AdsCount", count).commit();
    }

    public final int getAdsCount() {
        return pref.getInt("AdsCount", 0);
    }

    /**
     * Defaults to 1 when unset, unlike AdsCount, which defaults to 0.
     */
    public final int getAdsTotalCount() {
        return pref.getInt("AdsTotalCount", 1);
    }

    /**
     * Records a subscription under the given key. Every gate reads isSubscription/isPremium, so
     * both are stored with it.
     */
    public final void putSubscription(String key, boolean value) {
        // The given key is committed first, then both shared flags, so isSubscription and
        // isPremium end up holding the same value as that key.
        editor.putBoolean(key, value).commit();
        setIsSubscription(value);
        setIsPremium(value);
    }

    /**
     * Stores a string under any key; AppOpenManager reads its ad unit id from this same
     * preferences file.
     */
    public final void put(String key, String value) {
        editor.putString(key, value).commit();
    }

    /**
     * Unlike putSubscription, this writes only the given key and leaves the subscription and
     * premium flags unchanged.
     */
    public final void putOffer(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    /**
     * When the home offer's countdown started (epoch ms); 0 when it has not started.
     */
    public final void putStartTime(long startTime) {
        editor.putLong("StartTime", startTime).commit();
    }

    public final long getStartTime() {
        return pref.getLong("StartTime", 0L);
    }

    /**
     * What is left of the home offer's countdown (ms); a full day by default.
     */
    public final void putTimerTime(long timerTime) {
        editor.putLong("TimerTime", timerTime).commit();
    }

    public final long getTimerTime() {
        return pref.getLong("TimerTime", 86400000L);
    }

    /**
     * How often each feature was used; 0 until recorded.
     */
    public final int getUserEnhance() {
        return pref.getInt("UserEnhance", 0);
    }

    public final int getUserDenoising() {
        return pref.getInt("UserDenoising", 0);
    }

    public final int getUserColoring() {
        return pref.getInt("UserColoring", 0);
    }

    public final int getUserFaceRetouch() {
        return pref.getInt("UserFaceRetouch", 0);
    }

    public final int getUserRemoveBg() {
        return pref.getInt("UserRemoveBg", 0);
    }

    public final int getUserRemoveObject() {
        return pref.getInt("UserRemoveObject", 0);
    }

}
