/*
 * Holds the parsed ads.json payload that AdsAPI.getAds returns. Gson fills each field from the
 * JSON key named in its SerializedName, and the getters and setters then read or overwrite those
 * values. Most values arrive as strings, including the visibility, counter and update flags, so
 * callers must parse them; only image_count is numeric. Keys absent from the response leave String
 * fields null and image_count at 0.
 */
package com.solrodex.photoAI.ads;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Keep stops code shrinking from removing or renaming this class and its fields, which Gson's
 * reflective field mapping depends on.
 */
@Keep
public class AdsResponse {

    /**
     * Public with no accessor, unlike every other field, so callers read it directly.
     */
    @SerializedName("token")
    @Expose
    public String token;


    /**
     * Each SerializedName key must match the JSON key exactly, case included (OPEN versus Native),
     * or the field stays null.
     */
    @SerializedName("OPEN")
    @Expose
    private String openAdsId;

    @SerializedName("BANNER")
    @Expose
    private String banAdsId;

    @SerializedName("INTERTIALS")
    @Expose
    private String intAdsId;

    @SerializedName("Native")
    @Expose
    private String nativiAdId;

    @SerializedName("REWARDS")
    @Expose
    private String rewardAdId;


    /**
     * The second interstitial and native IDs come from their own keys and are independent of the
     * first pair.
     */
    @SerializedName("INTERTIALS2")
    @Expose
    private String intAdsId2;

    @SerializedName("Native2")
    @Expose
    private String nativiAdId2;


    /**
     * Visibility and counter stay raw strings, so callers must parse or compare them and handle
     * null when a key is missing.
     */
    @SerializedName("ads_visibility")
    @Expose
    private String adsVisibility;

    @SerializedName("ads_counter")
    @Expose
    private String adsCounter;

    /**
     * These six feature keys are kept as raw strings whose meaning is decided by the code that
     * reads them.
     */
    @SerializedName("DENOISE")
    @Expose
    private String DENOISE;

    @SerializedName("ENHANCE")
    @Expose
    private String ENHANCE;

    @SerializedName("COLORING")
    @Expose
    private String COLORING;

    @SerializedName("RESTORE")
    @Expose
    private String RESTORE;

    @SerializedName("RETOUCH")
    @Expose
    private String RETOUCH;

    @SerializedName("REMOVEBG")
    @Expose
    private String REMOVEBG;

    /**
     * Declared as int, so a missing key leaves 0 rather than null, and Gson throws if the JSON
     * value cannot be read as a number.
     */
    @SerializedName("image_count")
    @Expose
    private int image_count;

    @SerializedName("android_version")
    @Expose
    private String android_version;

    @SerializedName("force_update")
    @Expose
    private String force_update;

    public String getRETOUCH() {
        return RETOUCH;
    }

    public String getOpenAdsId() {
        return openAdsId;
    }

    public String getBanAdsId() {
        return banAdsId;
    }

    public String getIntAdsId() {
        return intAdsId;
    }

    public String getNativiAdId() {
        return nativiAdId;
    }

    public String getRewardAdId() {
        return rewardAdId;
    }

    public String getIntAdsId2() {
        return intAdsId2;
    }

    public String getNativiAdId2() {
        return nativiAdId2;
    }

    public String getAdsVisibility() {
        return adsVisibility;
    }

    public String getAdsCounter() {
        return adsCounter;
    }

    public String getDENOISE() {
        return DENOISE;
    }

    public String getENHANCE() {
        return ENHANCE;
    }

    public String getCOLORING() {
        return COLORING;
    }

    public String getRESTORE() {
        return RESTORE;
    }

    public String getREMOVEBG() {
        return REMOVEBG;
    }

    public int getImage_count() {
        return image_count;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public String getForce_update() {
        return force_update;
    }

    /**
     * Setters only change the parsed values in memory and send nothing back to the server.
     */
    public void setOpenAdsId(String openAdsId) {
        this.openAdsId = openAdsId;
    }

    public void setBanAdsId(String banAdsId) {
        this.banAdsId = banAdsId;
    }

    public void setIntAdsId(String intAdsId) {
        this.intAdsId = intAdsId;
    }

    public void setNativiAdId(String nativiAdId) {
        this.nativiAdId = nativiAdId;
    }

    public void setRewardAdId(String rewardAdId) {
        this.rewardAdId = rewardAdId;
    }

    public void setIntAdsId2(String intAdsId2) {
        this.intAdsId2 = intAdsId2;
    }

    public void setNativiAdId2(String nativiAdId2) {
        this.nativiAdId2 = nativiAdId2;
    }

    public void setAdsVisibility(String adsVisibility) {
        this.adsVisibility = adsVisibility;
    }

    public void setAdsCounter(String adsCounter) {
        this.adsCounter = adsCounter;
    }

    public void setDENOISE(String DENOISE) {
        this.DENOISE = DENOISE;
    }

    public void setENHANCE(String ENHANCE) {
        this.ENHANCE = ENHANCE;
    }

    public void setCOLORING(String COLORING) {
        this.COLORING = COLORING;
    }

    public void setRESTORE(String RESTORE) {
        this.RESTORE = RESTORE;
    }

    public void setRETOUCH(String RETOUCH) {
        this.RETOUCH = RETOUCH;
    }

    public void setREMOVEBG(String REMOVEBG) {
        this.REMOVEBG = REMOVEBG;
    }

    public void setImage_count(int image_count) {
        this.image_count = image_count;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public void setForce_update(String force_update) {
        this.force_update = force_update;
    }
}
