/*
 * Holds an enhancement response parsed by Gson, with face-model and face counts, output image
 * strings and per-face entries. Each field maps to its snake_case JSON key, and @Keep protects the
 * class from shrinking.
 */
package com.solrodex.photoAI.ads;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class EnhanceResponse {

    /**
     * The counts are boxed Integers, so a missing key leaves them null rather than 0.
     */
    @SerializedName("num_face_models")
    @Expose
    private Integer numFaceModels;
    @SerializedName("num_total_faces")
    @Expose
    private Integer numTotalFaces;
    /**
     * The lists start as null and stay null when their key is absent, so check before iterating.
     */
    @SerializedName("output_images")
    @Expose
    private List<String> outputImages = null;
    @SerializedName("faces")
    @Expose
    private List<Face> faces = null;

    public List<Face> getFaces() {
        return faces;
    }

    public Integer getNumFaceModels() {
        return numFaceModels;
    }

    public Integer getNumTotalFaces() {
        return numTotalFaces;
    }

    public List<String> getOutputImages() {
        return outputImages;
    }

    public void setFaces(List<Face> faces) {
        this.faces = faces;
    }

    public void setNumFaceModels(Integer numFaceModels) {
        this.numFaceModels = numFaceModels;
    }

    public void setNumTotalFaces(Integer numTotalFaces) {
        this.numTotalFaces = numTotalFaces;
    }

    public void setOutputImages(List<String> outputImages) {
        this.outputImages = outputImages;
    }

    /**
     * Each Face holds one detected face: a box as an integer list, an id and png strings. Its
     * fields are private and it declares no accessors.
     */
    public class Face {

        @SerializedName("box")
        @Expose
        private List<Integer> box = null;
        @SerializedName("face_id")
        @Expose
        private Integer faceId;
        @SerializedName("png")
        @Expose
        private List<String> png = null;
    }


}
