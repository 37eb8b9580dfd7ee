// Stand-in for the image picker library's com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerLauncher
// (library not served): opens ImagePickerActivity through the registered activity-result launcher.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;

import kotlin.jvm.functions.Function0;

public final class ImagePickerLauncher {
    private final Function0<? extends Context> context;
    private final ActivityResultLauncher<Intent> resultLauncher;

    public ImagePickerLauncher(Function0<? extends Context> context, ActivityResultLauncher<Intent> resultLauncher) {
        this.context = context;
        this.resultLauncher = resultLauncher;
    }

    public void launch(ImagePickerConfig config) {
        launch(context.invoke(), config);
    }

    void launch(Context context, ImagePickerConfig config) {
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra("ImagePickerConfig", config);
        resultLauncher.launch(intent);
    }
}
