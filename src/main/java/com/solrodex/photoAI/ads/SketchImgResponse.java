package com.solrodex.photoAI.ads;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the pencil sketch reply: status is "ok" on success and response then holds the
 * sketch as a base64 data URI.
 */
@Keep
public class SketchImgResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("response")
    @Expose
    private String response;

    public String getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }
}
