// Stand-in for the image picker library's com.nguyenhoanglam.imagepicker.model.GridCount (not served).
// Columns of the picker grid in portrait and in landscape.
package com.nguyenhoanglam.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GridCount implements Parcelable {
    public int portrait;
    public int landscape;

    public GridCount(int portrait, int landscape) {
        this.portrait = portrait;
        this.landscape = landscape;
    }

    protected GridCount(Parcel in) {
        portrait = in.readInt();
        landscape = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(portrait);
        dest.writeInt(landscape);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GridCount> CREATOR = new Creator<GridCount>() {
        @Override
        public GridCount createFromParcel(Parcel in) {
            return new GridCount(in);
        }

        @Override
        public GridCount[] newArray(int size) {
            return new GridCount[size];
        }
    };
}
