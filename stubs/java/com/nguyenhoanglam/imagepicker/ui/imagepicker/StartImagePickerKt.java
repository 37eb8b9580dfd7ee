// Stand-in for the image picker library's com.nguyenhoanglam.imagepicker.ui.imagepicker.StartImagePickerKt
// (library not served): opens the picker with the default configuration for one image.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.content.Context;

import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartImagePickerKt {
    private StartImagePickerKt() {
    }

    /** onStarted runs once the picker has been launched. */
    public static void startImagePicker(ImagePickerLauncher launcher, Context context, Function0<Unit> onStarted) {
        ImagePickerConfig config = new ImagePickerConfig();
        config.setSingleSelectMode(true);
        config.setLimitSize(1);
        config.setAlwaysShowDoneButton(true);
        launcher.launch(context, config);
        onStarted.invoke();
    }
}
