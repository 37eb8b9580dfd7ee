/*
 * Receives the Dexter result for the legacy external storage read and write request that
 * ImagePickerClickListener makes below API level 33. Only when both permissions are granted does
 * it create the folders at Constant.filePath and Constant.filePath2 if absent, then configure and
 * launch the image picker via the activity's imagePickerLauncher. A partial or full denial goes to
 * PremiumActivity.onPermissionDenied instead.
 */
package com.solrodex.photoAI;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.nguyenhoanglam.imagepicker.model.CustomColor;
import com.nguyenhoanglam.imagepicker.model.CustomMessage;
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;

import java.io.File;
import java.util.List;

class ImagePickerStoragePermissionListener implements MultiplePermissionsListener{

    public final ImagePickerClickListener clickListener;

    public ImagePickerStoragePermissionListener(ImagePickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // No custom rationale is shown; the request continues directly to the system dialog.
        token.continuePermissionRequest();
    }

    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            File folder = new File(Constant.filePath);
            File folder2 = new File(Constant.filePath2);

            try {
                // Each folder has its own try block, so the second is attempted only if the first
                // did not throw; the mkdirs return value is not checked.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
            } catch (Exception exception) {
                throw new RuntimeException(exception);
            }

            try {
                if (!folder2.exists()) {
                    folder2.mkdirs();
                }
            } catch (Exception exception) {
                throw new RuntimeException(exception);
            }

            ImagePickerConfig config = new ImagePickerConfig();
            CustomColor color = new CustomColor();
            // White bars and background, with black toolbar icon, title and Done text.
            color.statusBar = "#ffffff";
            color.toolbar = "#ffffff";
            color.background = "#ffffff";
            color.toolbarIcon = "#000000";
            color.toolbarTitle = "#000000";
            color.doneButtonTitle = "#000000";
            CustomMessage message = new CustomMessage();
            message.reachLimitSize = "You can select up to 1 images";
            config.customColor = color;
            config.isFolderMode = false;
            config.folderTitle = "Gallery";
            config.doneButtonTitle = "Done";
            config.isAlwaysShowDoneButton = true;
            config.isSingleSelectMode = false;
            config.isShowCamera = false;
            config.isUnselectAllEnabled = false;
            config.customMessage = message;
            // With isSingleSelectMode false but limitSize 1, the picker works in multi-select
            // style while allowing at most one image, with the reachLimitSize text as its limit
            // message.
            config.limitSize = 1;
            this.clickListener.activity.imagePickerLauncher.launch(config);
        } else {
            PremiumActivity.onPermissionDenied(this.clickListener.activity);
        }
    }
}
