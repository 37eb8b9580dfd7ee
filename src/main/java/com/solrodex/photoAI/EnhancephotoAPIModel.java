package com.solrodex.photoAI;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the upload reply of the enhance, face retouch, denoise, restore and remove-bg
 * services. The token names the result that getImage then downloads; status is only checked by the
 * restore upload.
 */
@Keep
public class EnhancephotoAPIModel {

    /**
     * Either field is null when the reply omits it, because Gson leaves missing fields unset.
     */
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("token")
    @Expose
    public String token;
}
