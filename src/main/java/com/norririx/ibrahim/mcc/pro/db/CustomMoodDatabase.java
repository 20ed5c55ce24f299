/*
 * Reads the custom mood table of the named database and can empty it. The helper creates no schema
 * and runs no upgrade, so the table must already exist there. getAll returns a CustomMood for
 * every row, for all users.
 */
package com.norririx.ibrahim.mcc.pro.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class CustomMoodDatabase extends SQLiteOpenHelper {
    /**
     * getAll reads by position, from 0 user_id to 3 mood_icon, so the order here fixes which field
     * each value fills.
     */
    private String[] columns = new String[]{"user_id", "mood_id", "mood_name", "mood_icon"};

    public CustomMoodDatabase(Context context, String dbName) {
        super(context, dbName, null, 8);
    }

    public final void onCreate(SQLiteDatabase db) {
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int currentVersion) {
    }

    public final List getAll() {
        List customMoods = new ArrayList();
        SQLiteDatabase database = getReadableDatabase();
        // No selection and no sort order are given, so every user's moods come back in the order
        // SQLite returns them.
        Cursor cursor = database.query("TBL_CUSTOM_MOOD", this.columns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            CustomMood customMood = new CustomMood();
            customMood.userId = cursor.getInt(0);
            customMood.moodId = cursor.getInt(1);
            customMood.name = cursor.getString(2);
            customMood.icon = cursor.getInt(3);
            customMoods.add(customMood);
        }
        database.close();
        cursor.close();
        return customMoods;
    }

    public final void clear() {
        SQLiteDatabase database = getWritableDatabase();
        // A null where clause deletes all custom moods.
        database.delete("TBL_CUSTOM_MOOD", null, null);
        database.close();
    }
}
