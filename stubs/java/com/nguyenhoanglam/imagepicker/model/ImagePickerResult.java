// Stand-in for the image picker library's com.nguyenhoanglam.imagepicker.model.ImagePickerResult (not served).
// Success carries the picked images; Cancel (the user left without picking) carries none.
package com.nguyenhoanglam.imagepicker.model;

import java.util.ArrayList;
import java.util.List;

public abstract class ImagePickerResult {
    private final List<Image> data;

    ImagePickerResult(List<Image> data) {
        this.data = data;
    }

    /** The picked images; empty when nothing was picked. */
    public List<Image> getData() {
        return data;
    }

    public static final class Success extends ImagePickerResult {
        public Success(List<Image> images) {
            super(images);
        }

        public List<Image> getImages() {
            return getData();
        }
    }

    public static final class Cancel extends ImagePickerResult {
        public Cancel() {
            super(new ArrayList<>());
        }
    }
}
