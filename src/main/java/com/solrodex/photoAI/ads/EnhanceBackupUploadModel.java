/*
 * Holds an upload reply parsed by Gson: a message plus one nested Image record with name, url,
 * extension, original name and folder.
 */
package com.solrodex.photoAI.ads;

import com.google.gson.annotations.SerializedName;

public class EnhanceBackupUploadModel {

    @SerializedName("message")
    public String message;

    @SerializedName("image")
    public Image image;

    /**
     * Declared inside the reply, so it is referenced as EnhanceBackupUploadModel.Image.
     */
    public class Image {

        @SerializedName("name")
        public String name;

        @SerializedName("url")
        public String url;

        @SerializedName("extname")
        public String extname;

        @SerializedName("original_name")
        public String original_name;

        @SerializedName("folder_name")
        public String folder_name;

    }

}
