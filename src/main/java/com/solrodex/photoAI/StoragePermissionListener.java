/*
 * Receives the Dexter result for both permission sets that PermissionClickListener requests: media
 * images on API 33 and up, or external storage read and write below it. When every permission is
 * granted, it creates the Constant.filePath and Constant.filePath2 folders when missing and
 * launches the image picker through the activity's imagePickerLauncher with a one-image
 * configuration. Anything less calls PremiumActivity.onPermissionDenied. The activity comes from
 * the click listener passed to the constructor.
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

class StoragePermissionListener implements MultiplePermissionsListener {
      public final PermissionClickListener clickListener;

      public StoragePermissionListener(PermissionClickListener clickListener) {
        this.clickListener = clickListener;
      }
      
      
      /**
       * The raw list holds the requests that need a rationale; it is not used, and the token
       * simply continues the request.
       */
      public final void onPermissionRationaleShouldBeShown(List list, PermissionToken token) {
        token.continuePermissionRequest();
      }
      
      
      public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
          File file1 = new File(Constant.filePath);
          File file2 = new File(Constant.filePath2);
          // An existing folder is left as is. A failed mkdirs returns false and is not checked,
          // while an exception aborts the callback as a RuntimeException before the picker
          // launches.
          try {
            if (!file1.exists())
              file1.mkdirs(); 
          } catch (Exception exception) {
            throw new RuntimeException(exception);
          } 
          try {
            if (!file2.exists())
              file2.mkdirs(); 
          } catch (Exception exception) {
            throw new RuntimeException(exception);
          } 
          ImagePickerConfig imagePickerConfig = new ImagePickerConfig();
          CustomColor customColor = new CustomColor();
          customColor.statusBar = "#ffffff";
          customColor.toolbar = "#ffffff";
          customColor.background = "#ffffff";
          customColor.toolbarIcon = "#000000";
          customColor.toolbarTitle = "#000000";
          customColor.doneButtonTitle = "#000000";
          CustomMessage customMessage = new CustomMessage();
          // Limit message paired with the limitSize of 1 set below.
          customMessage.reachLimitSize = "You can select up to 1 images";
          imagePickerConfig.customColor = customColor;
          imagePickerConfig.isFolderMode = false;
          imagePickerConfig.folderTitle = "Gallery";
          imagePickerConfig.doneButtonTitle = "Done";
          imagePickerConfig.isAlwaysShowDoneButton = true;
          imagePickerConfig.isSingleSelectMode = false;
          imagePickerConfig.isShowCamera = false;
          imagePickerConfig.isUnselectAllEnabled = false;
          imagePickerConfig.customMessage = customMessage;
          // One image at most, even though single-select mode is off.
          imagePickerConfig.limitSize = 1;
          this.clickListener.activity.imagePickerLauncher.launch(imagePickerConfig);
        } else {
          PremiumActivity.onPermissionDenied(this.clickListener.activity);
        } 
      }
    }
