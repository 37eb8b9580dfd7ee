// Stand-in for the image picker library's com.nguyenhoanglam.imagepicker.model.Image (not served).
// name holds the image's absolute file path when the gallery knows it (the batch pipeline opens it as a file),
// else its display name.
package com.nguyenhoanglam.imagepicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class Image implements Parcelable {
    public Uri uri;
    public String name;
    public long bucketId;
    public String bucketName;
    public long dateAdded;

    public Image(Uri uri, String name, long bucketId, String bucketName, long dateAdded) {
        this.uri = uri;
        this.name = name;
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.dateAdded = dateAdded;
    }

    protected Image(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        name = in.readString();
        bucketId = in.readLong();
        bucketName = in.readString();
        dateAdded = in.readLong();
    }

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public String getBucketName() {
        return bucketName;
    }

    /** The MIME type told by the file name's extension. */
    public String getMimeType() {
        String extension = name == null || name.lastIndexOf('.') < 0 ? ""
                : name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "webp":
                return "image/webp";
            case "gif":
                return "image/gif";
            case "bmp":
                return "image/bmp";
            case "heic":
                return "image/heic";
            default:
                return "image/*";
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(name);
        dest.writeLong(bucketId);
        dest.writeString(bucketName);
        dest.writeLong(dateAdded);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
