// Stand-in for the image picker library's gallery loading (library not served): lists the device's images.
// First the MediaStore (through the ContentResolver, newest first), then image files under Pictures and DCIM
// that the MediaStore does not list (a device without a media provider, e.g. a Robolectric test). Such files get
// a content:// Uri of ImageFileProvider when the app declares it, else a file:// Uri.
package com.nguyenhoanglam.imagepicker.helper;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Returns the MediaStore images in query order, then the disk files, most recently modified first,
 * skipping any file whose absolute path equals a MediaStore _data value. Missing MediaStore
 * columns give bucket 0, an empty bucket name or date 0, and the name passed to Image is the _data
 * path when present, else the display name. Disk files are found recursively by extension, in any
 * letter case, bucketed by the hash of their folder path and dated in whole seconds, so 5999 ms
 * becomes 5.
 */
public final class ImageHelper {
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp", ".heic"};

    private ImageHelper() {
    }

    public static ArrayList<Image> loadImages(Context context) {
        ArrayList<Image> images = new ArrayList<>();
        Set<String> listedPaths = new HashSet<>();
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED
        };
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int nameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                int bucketNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int dateColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
                while (cursor.moveToNext()) {
                    String path = dataColumn < 0 ? null : cursor.getString(dataColumn);
                    String name = path != null ? path : nameColumn < 0 ? null : cursor.getString(nameColumn);
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idColumn));
                    images.add(new Image(uri, name,
                            bucketIdColumn < 0 ? 0 : cursor.getLong(bucketIdColumn),
                            bucketNameColumn < 0 ? "" : cursor.getString(bucketNameColumn),
                            dateColumn < 0 ? 0 : cursor.getLong(dateColumn)));
                    if (path != null) {
                        listedPaths.add(path);
                    }
                }
            } finally {
                cursor.close();
            }
        }

        ArrayList<File> files = new ArrayList<>();
        collectImageFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collectImageFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        String authority = ImageFileProvider.authority(context);
        boolean providerDeclared = context.getPackageManager().resolveContentProvider(authority, 0) != null;
        for (File file : files) {
            String path = file.getAbsolutePath();
            if (listedPaths.contains(path)) {
                continue;
            }
            Uri uri = providerDeclared
                    ? new Uri.Builder().scheme("content").authority(authority).path(path).build()
                    : Uri.fromFile(file);
            File folder = file.getParentFile();
            images.add(new Image(uri, path, folder.getAbsolutePath().hashCode(), folder.getName(), file.lastModified() / 1000));
        }
        return images;
    }

    private static void collectImageFiles(File dir, ArrayList<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectImageFiles(child, out);
            } else if (isImageFile(child.getName())) {
                out.add(child);
            }
        }
    }

    private static boolean isImageFile(String fileName) {
        String lower = fileName.toLowerCase(Locale.ROOT);
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
