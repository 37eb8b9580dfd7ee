/*
 * Holds one output image parsed by Gson, as an image string and its id; only the image has a
 * getter.
 */
package com.solrodex.photoAI.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutputImage {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("image_id")
    @Expose
    private String image_id;

    public final String getImage() {
        return image;
    }

}
