/*
 * Reacts to the remove-object action from HomeFragment by requesting image read permission through
 * Dexter, choosing the permission set by Android version. Once all are granted, it creates the two
 * app folders and launches the image picker limited to one image. Both version branches handle the
 * result the same way, and a denial in either shows the fragment's permission dialog. It also
 * forwards the fragment-destroy signal to the fragment's onPause.
 */
package com.solrodex.photoAI;

import android.os.Build;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.solrodex.photoAI.removeobject.OnClickRemoveObject;
import com.nguyenhoanglam.imagepicker.model.CustomColor;
import com.nguyenhoanglam.imagepicker.model.CustomMessage;
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;

import java.io.File;
import java.util.List;

class RemoveObjectListener implements OnClickRemoveObject {
    public final HomeFragment homeFragment;

    public RemoveObjectListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    public final void onClick() {
        // SDK above 32 means API 33 or later, which requests READ_MEDIA_IMAGES; older versions
        // request READ and WRITE_EXTERNAL_STORAGE in the branch below.
        if (Build.VERSION.SDK_INT > 32) {
            // The local copy is captured by the anonymous listener, which runs after the user
            // answers the prompt.
            HomeFragment homeFragment = this.homeFragment;
            Dexter.withContext(homeFragment.getContext()).withPermissions("android.permission.READ_MEDIA_IMAGES").withListener(new MultiplePermissionsListener() {
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    // Skips any custom rationale and lets the request continue to the system
                    // prompt.
                    permissionToken.continuePermissionRequest();
                }

                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    // Every requested permission must be granted; a single denial routes to the
                    // permission dialog instead.
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        File file = new File(Constant.filePath);
                        File file2 = new File(Constant.filePath2);
                        try {
                            // Folders are created only if missing; a false return from mkdirs is
                            // ignored, while a thrown exception is rethrown unchecked and the
                            // picker is never launched.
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
                        // Picker styling: white status bar, toolbar and background, with black
                        // icon, title and done-button text.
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
                        // Multi-select mode with limitSize 1 lets exactly one image be chosen, and
                        // the custom message is the text for hitting that cap.
                        imagePickerConfig.isSingleSelectMode = false;
                        imagePickerConfig.isUnselectAllEnabled = false;
                        imagePickerConfig.isShowCamera = false;
                        imagePickerConfig.customMessage = customMessage;
                        imagePickerConfig.limitSize = 1;
                        // Hands the finished config to the fragment's launcher, which opens the
                        // picker.
                        homeFragment.launcher.launch(imagePickerConfig);
                        return;
                    }
                    // Any denied permission ends here instead of opening the picker.
                    HomeFragment.showPermissionDialog(homeFragment);
                }
            }).check();
            // Returns so the pre-API-33 storage request below is not also made.
            return;
        }
        HomeFragment homeFragment2 = this.homeFragment;
        // Both storage permissions go in one request, so a denial of either blocks the picker.
        Dexter.withContext(homeFragment2.getContext()).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }

            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                // Same folder, styling and picker setup as the API 33 branch; only the permissions
                // requested differ.
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    File file = new File(Constant.filePath);
                    File file2 = new File(Constant.filePath2);
                    try {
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
                    imagePickerConfig.isSingleSelectMode = false;
                    imagePickerConfig.isUnselectAllEnabled = false;
                    imagePickerConfig.isShowCamera = false;
                    imagePickerConfig.customMessage = customMessage;
                    imagePickerConfig.limitSize = 1;
                    homeFragment2.launcher.launch(imagePickerConfig);
                    return;
                }
                // Same fallback as the other branch when either storage permission is denied.
                HomeFragment.showPermissionDialog(homeFragment2);
            }
        }).check();
    }

    @Override // com.solrodex.photoAI.removeobject.OnClickRemoveObject
    public final void onDestroyFragment() {
        // Forwards the destroy signal by calling the fragment's onPause directly.
        this.homeFragment.onPause();
    }
}
