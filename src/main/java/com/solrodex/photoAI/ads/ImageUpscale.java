/*
 * Holds an upscale reply parsed by Gson: a message with the original and upscaled image strings.
 */
package com.solrodex.photoAI.ads;

import com.google.gson.annotations.SerializedName;

public class ImageUpscale {

    @SerializedName("message")
    public String message;

    @SerializedName("original_image")
    public String original_image;

    @SerializedName("upscaled_image")
    public String upscaled_image;

}
