package com.solrodex.photoAI;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the upload reply of the backup services (second enhance option, remove-bg backup).
 * status is "success" when the upload was taken; filename names the result to download.
 */
@Keep
public class BackupAPiModel {

    /**
     * Gson fills these by key name; a key absent from the reply leaves the field null.
     */
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("filename")
    @Expose
    public String filename;
}
