package com.solrodex.photoAI.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Both the editor and the preferences come from the single "Photo_Ai_pref" file.
 */
public class PreferenceManager {
    public final SharedPreferences pref;
    public final SharedPreferences.Editor editor;

    public PreferenceManager(Context context) {
        pref = context.getSharedPreferences("Photo_Ai_pref", Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public final void setIsSubscription(boolean is_subscription) {
        // commit() writes synchronously and blocks the calling thread.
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
     * This has no setter here and defaults to 1, so callers dividing by it never divide by zero on
     * a fresh install.
     */
    public final int getAdsTotalCount() {
        return pref.getInt("AdsTotalCount", 1);
    }

}
