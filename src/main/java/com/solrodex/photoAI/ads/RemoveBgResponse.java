/*
 * Holds a background-removal reply parsed by Gson: an output string, object and model labels with
 * their probabilities, a bounding box list and a no_object flag.
 */
package com.solrodex.photoAI.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemoveBgResponse {
    @SerializedName("output")
    @Expose
    public String output;
    /**
     * The JSON key object maps to the field objects.
     */
    @SerializedName("object")
    @Expose
    public String objects;
    @SerializedName("model")
    @Expose
    public String model;
    @SerializedName("box")
    @Expose
    public List<Integer> box = null;
    @SerializedName("no_object")
    @Expose
    public boolean no_object;
    @SerializedName("object_prob")
    @Expose
    public double object_prob;
    @SerializedName("model_prob")
    @Expose
    public double model_prob;
}
