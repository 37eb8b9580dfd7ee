/*
 * Opens a prebuilt SQLite database named users_data.db under Constant.filePath3, copying it from
 * the app assets on first use. It answers one question from it: whether the photo_ai user is on
 * its first run. The helper's onCreate and onUpgrade do nothing. All access goes through the
 * directly opened sqLiteDatabase field, which stays null if the copy fails.
 */
package com.solrodex.photoAI;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseUser extends SQLiteOpenHelper {
    public final File DB_PATH = new File(Constant.filePath3 + "/" + "users_data.db");
    public SQLiteDatabase sqLiteDatabase;

    public DatabaseUser(Context context) {
        super(context, "users_data.db", null, 1);
        if (DB_PATH.exists()) {
            this.sqLiteDatabase = SQLiteDatabase.openDatabase(DB_PATH.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
        } else {
            System.out.println("Database doesn't exist");
            // Copy the bundled database out of the assets on first run
            try {
                InputStream inputStream = context.getAssets().open("users_data.db");
                OutputStream outputStream = new FileOutputStream(DB_PATH);
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1 KB chunks until read reports the end of the stream with -1.
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
                this.sqLiteDatabase = SQLiteDatabase.openDatabase(DB_PATH.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Returns true when the database is missing or no photo_ai row exists, because getString on an
     * empty cursor throws and the catch yields true. Otherwise the row's second column gives true
     * only if it reads "true" in any case, and any other text gives false.
     */
    public final boolean getIsFirstTime() {
        Cursor cursor;
        boolean firstTime = true;
        if (this.sqLiteDatabase != null) {
            String username = "photo_ai";
            cursor = this.sqLiteDatabase.rawQuery("select * from userdata where username =?", new String[]{username});
            if (cursor != null) {
                cursor.moveToFirst();
            }
            try {
                return Boolean.parseBoolean(cursor.getString(1));
            } catch (Exception e) {
                return firstTime;
            }
        }
        return firstTime;
    }

}
