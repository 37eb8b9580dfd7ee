/*
 * Holds a restore reply parsed by Gson, kept from shrinking by @Keep: an image id and a nested
 * OutputImage whose getImage gives the result string.
 */
package com.solrodex.photoAI.ads;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RestoreResponse {

    @SerializedName("image_id")
    @Expose
    private String imageId;
    /**
     * A missing output_image key leaves this null, so check it before calling getImage.
     */
    @SerializedName("output_image")
    @Expose
    private OutputImage outputImage;

    public String getImageId() {
        return imageId;
    }

    public OutputImage getOutputImage() {
        return outputImage;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setOutputImage(OutputImage outputImage) {
        this.outputImage = outputImage;
    }

}
