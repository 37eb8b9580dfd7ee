/*
 * Handles the result of a Dexter multi-permission request. When every permission is granted, it
 * makes sure the two app folders exist and launches the image picker set up for one image.
 * Otherwise it asks HomeFragment to show its permission dialog. The fragment is reached through
 * the parent RemoveObjectListener.
 */
package com.solrodex.photoAI;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.nguyenhoanglam.imagepicker.model.CustomColor;
import com.nguyenhoanglam.imagepicker.model.CustomMessage;
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;

import java.io.File;
import java.util.List;

class PhotoPickerPermissionListener implements MultiplePermissionsListener {
    public final RemoveObjectListener parent;

    public PhotoPickerPermissionListener(RemoveObjectListener parent) {
        this.parent = parent;
    }

    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        // Lets Dexter go straight on to the system prompt without showing any rationale UI.
        permissionToken.continuePermissionRequest();
    }

    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            File file = new File(Constant.filePath);
            File file2 = new File(Constant.filePath2);
            try {
                // A false return from mkdirs is ignored; a thrown exception is rethrown unchecked,
                // which stops the flow before the picker opens.
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            try {
                if (!file2.exists()) {
                    file2.mkdirs();
                }
            } catch (Exception e2) {
                throw new RuntimeException(e2);
            }
            // White status bar, toolbar and background, with black toolbar icon, title and done
            // text.
            CustomColor customColor = new CustomColor();
            customColor.statusBar = "#ffffff";
            customColor.toolbar = "#ffffff";
            customColor.background = "#ffffff";
            customColor.toolbarIcon = "#000000";
            customColor.toolbarTitle = "#000000";
            customColor.doneButtonTitle = "#000000";
            CustomMessage customMessage = new CustomMessage();
            customMessage.reachLimitSize = "You can select up to 1 images";
            ImagePickerConfig imagePickerConfig = new ImagePickerConfig();
            imagePickerConfig.customColor = customColor;
            imagePickerConfig.isFolderMode = false;
            imagePickerConfig.folderTitle = "Gallery";
            imagePickerConfig.doneButtonTitle = "Done";
            imagePickerConfig.isAlwaysShowDoneButton = true;
            // Multi-select mode capped by limitSize 1 allows only one image, and reachLimitSize
            // holds the message for reaching that cap.
            imagePickerConfig.isSingleSelectMode = false;
            imagePickerConfig.isShowCamera = false;
            imagePickerConfig.isUnselectAllEnabled = false;
            imagePickerConfig.customMessage = customMessage;
            imagePickerConfig.limitSize = 1;
            this.parent.homeFragment.launcher.launch(imagePickerConfig);
            return;
        }
        // Reached when any requested permission is denied.
        HomeFragment.showPermissionDialog(this.parent.homeFragment);
    }
}
