// Stand-in for the image picker library's com.nguyenhoanglam.imagepicker.model.CustomColor (not served).
// Colours of the picker screen as "#RRGGBB" strings.
package com.nguyenhoanglam.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomColor implements Parcelable {
    public String background = "#ffffff";
    public String statusBar = "#ffffff";
    public String toolbar = "#ffffff";
    public String toolbarTitle = "#000000";
    public String toolbarIcon = "#000000";
    public String doneButtonTitle = "#000000";

    public CustomColor() {
    }

    protected CustomColor(Parcel in) {
        background = in.readString();
        statusBar = in.readString();
        toolbar = in.readString();
        toolbarTitle = in.readString();
        toolbarIcon = in.readString();
        doneButtonTitle = in.readString();
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setStatusBar(String statusBar) {
        this.statusBar = statusBar;
    }

    public void setToolbar(String toolbar) {
        this.toolbar = toolbar;
    }

    public void setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
    }

    public void setToolbarIcon(String toolbarIcon) {
        this.toolbarIcon = toolbarIcon;
    }

    public void setDoneButtonTitle(String doneButtonTitle) {
        this.doneButtonTitle = doneButtonTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(background);
        dest.writeString(statusBar);
        dest.writeString(toolbar);
        dest.writeString(toolbarTitle);
        dest.writeString(toolbarIcon);
        dest.writeString(doneButtonTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomColor> CREATOR = new Creator<CustomColor>() {
        @Override
        public CustomColor createFromParcel(Parcel in) {
            return new CustomColor(in);
        }

        @Override
        public CustomColor[] newArray(int size) {
            return new CustomColor[size];
        }
    };
}
