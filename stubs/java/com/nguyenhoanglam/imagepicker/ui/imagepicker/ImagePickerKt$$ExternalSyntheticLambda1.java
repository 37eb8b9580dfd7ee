// Stand-in for the image picker library's R8 lambda com.nguyenhoanglam.imagepicker.ui.imagepicker
// .ImagePickerKt$$ExternalSyntheticLambda1 (library not served): the ActivityResultCallback that hands the picked
// images (the result Intent's "ImagePickerImages", empty when the picker was left) to the Kotlin callback.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImagePickerKt$$ExternalSyntheticLambda1 implements ActivityResultCallback<ActivityResult> {
    /** R8's index of the lambda body within the group; this group has one body. */
    public final int classId;
    public final Function1<? super ArrayList<Image>, Unit> callback;

    public ImagePickerKt$$ExternalSyntheticLambda1(int classId, Function1<? super ArrayList<Image>, Unit> callback) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        ArrayList<Image> images = data == null ? null : data.getParcelableArrayListExtra("ImagePickerImages");
        callback.invoke(images == null ? new ArrayList<>() : images);
    }
}
