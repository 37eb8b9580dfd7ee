/*
 * Reads image-picker values out of an Intent or Bundle by key using the class-typed getParcelable
 * overloads, which Android provides only from API 33, so callers on older releases need another
 * path; each key must match the one used when the extra was stored.
 */
package com.solrodex.photoAI;

import android.content.Intent;
import android.os.Bundle;

import com.nguyenhoanglam.imagepicker.model.GridCount;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;

import java.util.ArrayList;

public abstract class ImagePickerParcelables {
    public static /* synthetic */ Object getParcelableImagePickerConfig(Intent intent) {
        return intent.getParcelableExtra("ImagePickerConfig", ImagePickerConfig.class);
    }
    public static /* synthetic */ Object getParcelableGridCount(Bundle bundle) {
        return bundle.getParcelable("GridCount", GridCount.class);
    }

    public static /* synthetic */ ArrayList getParcelableImages(Intent intent) {
        return intent.getParcelableArrayListExtra("ImagePickerImages", Image.class);
    }

}
