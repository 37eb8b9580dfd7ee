package com.solrodex.photoAI;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.exifinterface.media.ExifInterface;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Result callback of DetailsActivity's image picker, registered as its third argument. An empty
 * list means the picker was cancelled and nothing happens. In "multiple_photo" mode the chosen
 * images go to MultipleImageActivity with the type. Otherwise the one chosen photo is decoded,
 * turned upright by its EXIF orientation in RotateImage, which then starts processing.
 */
class DetailsPickerResultCallback implements Function1<ArrayList<Image>, Unit> {
    public final DetailsActivity activity;

    public DetailsPickerResultCallback(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public Unit invoke(ArrayList<Image> images) {
        if (images.isEmpty()) {
            return Unit.INSTANCE;
        }
        DetailsActivity detailsActivity = this.activity;
        if (detailsActivity.btnSelection.equals("multiple_photo")) {
            detailsActivity.startActivity(new Intent(detailsActivity, MultipleImageActivity.class).putParcelableArrayListExtra("list", images).putExtra("type", detailsActivity.type));
            return Unit.INSTANCE;
        }
        // The picker returns a content uri; its "_data" column holds the file path.
        String path = detailsActivity.getPathFromUri(detailsActivity, images.get(0).getUri());
        // decodeFile returns null if the file cannot be decoded, and that null bitmap is still
        // handed to RotateImage.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing orientation tag defaults to normal and gives 0; mirrored and transposed
            // orientations also leave rotate at 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            // An unreadable EXIF header is only logged and leaves rotate at 0, so the photo goes
            // on unrotated.
            e.printStackTrace();
        }
        // RotateImage also runs for 0 degrees: it sets Constant.beforeBitmaps and beforepath,
        // which the uploads read.
        detailsActivity.new RotateImage(bitmap, rotate).execute();
        return Unit.INSTANCE;
    }
}
