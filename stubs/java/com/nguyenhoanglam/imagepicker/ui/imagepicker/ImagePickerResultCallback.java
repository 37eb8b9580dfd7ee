// Stand-in for the image picker library's result callback in its ImagePickerResult form (library not served):
// the void callback that ImagePickerKt.registerImagePicker takes besides the Kotlin Function1 form.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import com.nguyenhoanglam.imagepicker.model.ImagePickerResult;

public interface ImagePickerResultCallback {
    void onResult(ImagePickerResult result);
}
