// Stand-in for the image picker library's com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerKt
// (library not served): registers the picker on an activity. The result comes either as the Kotlin callback's
// ArrayList<Image> (empty when nothing was picked) or as an ImagePickerResult (Success with the images, else Cancel).
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.model.ImagePickerResult;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ImagePickerKt {
    private ImagePickerKt() {
    }

    public static ImagePickerLauncher registerImagePicker(ComponentActivity activity, Function0<? extends Context> context,
                                                          Function1<? super ArrayList<Image>, Unit> callback) {
        ActivityResultLauncher<Intent> resultLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ImagePickerKt$$ExternalSyntheticLambda1(0, callback));
        return new ImagePickerLauncher(context, resultLauncher);
    }

    public static ImagePickerLauncher registerImagePicker(ComponentActivity activity, Function0<? extends Context> context,
                                                          ImagePickerResultCallback callback) {
        Function1<ArrayList<Image>, Unit> images = list -> {
            callback.onResult(list.isEmpty() ? new ImagePickerResult.Cancel() : new ImagePickerResult.Success(list));
            return Unit.INSTANCE;
        };
        return registerImagePicker(activity, context, images);
    }
}
