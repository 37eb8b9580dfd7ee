// Stand-in for the media provider behind the image picker library (not served): serves the image files the
// picker found outside the MediaStore under content://<package>.imagepicker.provider/<absolute path>.
// A query answers _id, _data (the absolute path), _display_name, _size and mime_type, as the MediaStore does;
// openFile opens the file read-only. Needs a <provider> entry in the app's manifest.
package com.nguyenhoanglam.imagepicker.helper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * The Uri's path names the file; a query keeps only the requested columns it knows, in the
 * requested order, or all five for a null projection, and gives one row, or none when the path is
 * not a file. The _id is the path's hash widened to long and the MIME type comes from Image;
 * openFile ignores the mode, and every write method throws.
 */
public class ImageFileProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "_data", "_display_name", "_size", "mime_type"};

    static String authority(Context context) {
        return context.getPackageName() + ".imagepicker.provider";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = new File(uri.getPath());
        ArrayList<String> columns = new ArrayList<>();
        ArrayList<Object> values = new ArrayList<>();
        for (String column : projection == null ? COLUMNS : projection) {
            switch (column) {
                case "_id":
                    values.add((long) file.getAbsolutePath().hashCode());
                    break;
                case "_data":
                    values.add(file.getAbsolutePath());
                    break;
                case "_display_name":
                    values.add(file.getName());
                    break;
                case "_size":
                    values.add(file.length());
                    break;
                case "mime_type":
                    values.add(getType(uri));
                    break;
                default:
                    continue;
            }
            columns.add(column);
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]), 1);
        if (file.isFile()) {
            cursor.addRow(values.toArray());
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return new Image(uri, uri.getPath(), 0, "", 0).getMimeType();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Read-only provider");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read-only provider");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read-only provider");
    }
}
