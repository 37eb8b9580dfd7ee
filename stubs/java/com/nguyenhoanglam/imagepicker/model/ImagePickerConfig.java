// Stand-in for the image picker library's com.nguyenhoanglam.imagepicker.model.ImagePickerConfig (not served).
// Sent to ImagePickerActivity as the Intent extra "ImagePickerConfig". The stand-in screen is one grid of all
// images without a camera tile, so isFolderMode, isShowCamera and isUnselectAllEnabled are carried but not shown.
package com.nguyenhoanglam.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImagePickerConfig implements Parcelable {
    public CustomColor customColor = new CustomColor();
    public CustomMessage customMessage = new CustomMessage();
    public boolean isFolderMode = false;
    public String folderTitle = "Gallery";
    public String doneButtonTitle = "Done";
    public boolean isAlwaysShowDoneButton = false;
    public boolean isSingleSelectMode = false;
    public boolean isShowCamera = false;
    public boolean isUnselectAllEnabled = false;
    public int limitSize = Integer.MAX_VALUE;

    public ImagePickerConfig() {
    }

    /** SINGLE picks one image; FolderMode.ALL shows every image in one grid; ReturnMode.NONE returns on Done. */
    public ImagePickerConfig(ImagePickerMode mode, ReturnMode returnMode, FolderMode folderMode, boolean isShowCamera,
                             String folderTitle) {
        this.isSingleSelectMode = mode == ImagePickerMode.SINGLE;
        this.limitSize = isSingleSelectMode ? 1 : Integer.MAX_VALUE;
        this.isAlwaysShowDoneButton = returnMode == ReturnMode.NONE;
        this.isFolderMode = folderMode != FolderMode.ALL;
        this.isShowCamera = isShowCamera;
        this.folderTitle = folderTitle;
    }

    protected ImagePickerConfig(Parcel in) {
        customColor = in.readParcelable(CustomColor.class.getClassLoader());
        customMessage = in.readParcelable(CustomMessage.class.getClassLoader());
        isFolderMode = in.readInt() != 0;
        folderTitle = in.readString();
        doneButtonTitle = in.readString();
        isAlwaysShowDoneButton = in.readInt() != 0;
        isSingleSelectMode = in.readInt() != 0;
        isShowCamera = in.readInt() != 0;
        isUnselectAllEnabled = in.readInt() != 0;
        limitSize = in.readInt();
    }

    public void setCustomColor(CustomColor customColor) {
        this.customColor = customColor;
    }

    public void setCustomMessage(CustomMessage customMessage) {
        this.customMessage = customMessage;
    }

    public void setFolderMode(boolean folderMode) {
        this.isFolderMode = folderMode;
    }

    public void setFolderTitle(String folderTitle) {
        this.folderTitle = folderTitle;
    }

    public void setDoneButtonTitle(String doneButtonTitle) {
        this.doneButtonTitle = doneButtonTitle;
    }

    public void setAlwaysShowDoneButton(boolean alwaysShowDoneButton) {
        this.isAlwaysShowDoneButton = alwaysShowDoneButton;
    }

    public void setSingleSelectMode(boolean singleSelectMode) {
        this.isSingleSelectMode = singleSelectMode;
    }

    public void setShowCamera(boolean showCamera) {
        this.isShowCamera = showCamera;
    }

    public void setUnselectAllEnabled(boolean unselectAllEnabled) {
        this.isUnselectAllEnabled = unselectAllEnabled;
    }

    public void setLimitSize(int limitSize) {
        this.limitSize = limitSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(customColor, flags);
        dest.writeParcelable(customMessage, flags);
        dest.writeInt(isFolderMode ? 1 : 0);
        dest.writeString(folderTitle);
        dest.writeString(doneButtonTitle);
        dest.writeInt(isAlwaysShowDoneButton ? 1 : 0);
        dest.writeInt(isSingleSelectMode ? 1 : 0);
        dest.writeInt(isShowCamera ? 1 : 0);
        dest.writeInt(isUnselectAllEnabled ? 1 : 0);
        dest.writeInt(limitSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImagePickerConfig> CREATOR = new Creator<ImagePickerConfig>() {
        @Override
        public ImagePickerConfig createFromParcel(Parcel in) {
            return new ImagePickerConfig(in);
        }

        @Override
        public ImagePickerConfig[] newArray(int size) {
            return new ImagePickerConfig[size];
        }
    };
}
