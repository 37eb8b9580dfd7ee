/*
 * Holds a colorization response parsed by Gson. @SerializedName ties each field to its JSON key,
 * @Expose marks the field for Gson setups that include only exposed fields, and @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.solrodex.photoAI.ads;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ColorResponse {

    /**
     * Stored as text rather than boolean, so the server's value is kept exactly as sent.
     */
    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("image")
    @Expose
    public String image;
    /**
     * The primitive ints width and height stay 0 when their keys are missing from the JSON.
     */
    @SerializedName("width")
    @Expose
    public int width;
    @SerializedName("height")
    @Expose
    public int height;
    @SerializedName("imageColorized")
    @Expose
    public String imageColorized;
    /**
     * Stays false when the key is absent.
     */
    @SerializedName("waterMark")
    @Expose
    public boolean waterMark;
    /**
     * imageName and imageNameColor map to the camelCase keys of the same spelling.
     */
    @SerializedName("imageName")
    @Expose
    public String imageName;
    @SerializedName("imageNameColor")
    @Expose
    public String imageNameColor;


    /**
     * The getters and setters only read and write the public fields, so direct access and accessor
     * calls always see the same values.
     */
    public int getHeight() {
        return height;
    }

    public String getImage() {
        return image;
    }

    public String getImageColorized() {
        return imageColorized;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageNameColor() {
        return imageNameColor;
    }

    public String getSuccess() {
        return success;
    }

    public int getWidth() {
        return width;
    }

    public boolean isWaterMark() {
        return waterMark;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageColorized(String imageColorized) {
        this.imageColorized = imageColorized;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageNameColor(String imageNameColor) {
        this.imageNameColor = imageNameColor;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setWaterMark(boolean waterMark) {
        this.waterMark = waterMark;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
