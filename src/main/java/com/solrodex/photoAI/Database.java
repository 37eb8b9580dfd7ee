/*
 * Keeps a SQLite database, photo_ai.db at version 1, with a single filters table of four text
 * columns. addFilter adds rows, and getFilter reads one back by aftername. Creating the database
 * also sets two preference flags, so they are written only when the database file is first
 * created.
 */
package com.solrodex.photoAI;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solrodex.photoAI.ads.PreferenceManager;

public class Database extends SQLiteOpenHelper {
    public final Context context;

    public Database(Context context) {
        super(context, "photo_ai.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // There is no key or unique constraint, so adding the same aftername twice keeps both
        // rows.
        db.execSQL("CREATE TABLE filters(name TEXT,befores TEXT,afters TEXT,aftername TEXT)");

        new PreferenceManager( context).editor.putBoolean("OFFER_SHOW", true).commit();
        new PreferenceManager( context).editor.putBoolean("FIRST_RUN_OFFER", true).commit();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    public void addFilter(FilterdbModel model) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();


        cv.put("name", model.name);
        cv.put("befores", model.before);
        cv.put("afters", model.after);
        cv.put("aftername", model.aftername);
        db.insert("filters", null, cv);
    }


    public FilterdbModel getFilter(String aftername) {
        SQLiteDatabase db = getReadableDatabase();
        // A null aftername becomes the text "null" through String.valueOf.
        Cursor cs = db.rawQuery("select * from filters where "+"aftername =?",
                new String[]{String.valueOf(aftername)});
        if (cs != null) cs.moveToFirst();
        FilterdbModel model = null;
        try {
            // Columns come back in creation order (name, befores, afters, aftername), matching the
            // constructor's arguments. With no matching row, getString throws and null is
            // returned; with duplicates, the first row wins.
            model = new FilterdbModel(cs.getString(0), cs.getString(1), cs.getString(2), cs.getString(3));
        } catch (Exception e) {
        }
        if (cs != null) cs.close();
        return model;
    }



}
