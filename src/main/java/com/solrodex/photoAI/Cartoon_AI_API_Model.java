package com.solrodex.photoAI;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the cartoon upload reply: {"status":true,"data":{"files":["name", ...]}}. The
 * first file name is the token of the cartoon to download. A missing status reads as false.
 */
@Keep
public class Cartoon_AI_API_Model {

    @SerializedName("status")
    @Expose
    private boolean status;
    /**
     * Null when the reply has no data object, so it must be checked before getFiles.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public boolean getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    @Keep
    public static class Data {

        /**
         * Null when "files" is absent, and may be empty; reading index 0 needs both checks.
         */
        @SerializedName("files")
        @Expose
        private String[] files;

        public String[] getFiles() {
            return files;
        }
    }
}
