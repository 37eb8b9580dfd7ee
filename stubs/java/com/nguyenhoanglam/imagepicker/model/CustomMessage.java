// Stand-in for the image picker library's com.nguyenhoanglam.imagepicker.model.CustomMessage (not served).
package com.nguyenhoanglam.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomMessage implements Parcelable {
    /** Shown when the user tries to pick more than the limit; null means the picker's own wording. */
    public String reachLimitSize;

    public CustomMessage() {
    }

    protected CustomMessage(Parcel in) {
        reachLimitSize = in.readString();
    }

    public void setReachLimitSize(String reachLimitSize) {
        this.reachLimitSize = reachLimitSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reachLimitSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomMessage> CREATOR = new Creator<CustomMessage>() {
        @Override
        public CustomMessage createFromParcel(Parcel in) {
            return new CustomMessage(in);
        }

        @Override
        public CustomMessage[] newArray(int size) {
            return new CustomMessage[size];
        }
    };
}
