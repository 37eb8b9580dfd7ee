package com.solrodex.photoAI.removeobject;

import androidx.annotation.Keep;

/**
 * Gson model of the object-removal reply: {"edited_image":{"image":"<base64>"}}.
 */
@Keep
public class RemoveObjectModel {

    /**
     * Null when the key is absent from the reply.
     */
    public EditedImage edited_image;

    /**
     * Keep is needed on the nested class as well, so that shrinking leaves its field name for
     * Gson.
     */
    @Keep
    public static class EditedImage {
        /**
         * The edited picture as Base64, optionally behind a PNG or JPEG data-URI prefix.
         */
        public String image;
    }
}
