/*
 * Click handler that asks Dexter for image-reading permissions, choosing the permission set by
 * platform version. It hands the result to ImagePickerMediaPermissionListener or
 * ImagePickerStoragePermissionListener, and those listeners open the picker for the activity held
 * here.
 */
package com.solrodex.photoAI;

import android.os.Build;

import com.karumi.dexter.Dexter;
import com.solrodex.photoAI.removeobject.OnClickRemoveObject;

class ImagePickerClickListener implements OnClickRemoveObject {

    public final PremiumActivity activity;

    public ImagePickerClickListener(PremiumActivity activity) {
        this.activity = activity;

    }

    public final void onClick() {
        // API level 33 and up request READ_MEDIA_IMAGES; older levels need the legacy external
        // storage read and write pair.
        if (Build.VERSION.SDK_INT > 32) {
            Dexter.withContext(this.activity.context).withPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"})
                    .withListener(new ImagePickerMediaPermissionListener(this)).check();

        } else {
            Dexter.withContext(this.activity.context).withPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
                    .withListener(new ImagePickerStoragePermissionListener(this)).check();

        }

    }

    public final void onDestroyFragment() {
    }



}
