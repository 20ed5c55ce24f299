/*
 * Reads and clears rows of TBL_SYMPTOM, turning each row into a SymptomEntry. onCreate and
 * onUpgrade are empty, so this helper creates no table; it only works on a database where
 * TBL_SYMPTOM already exists, such as one built by CalendarDbHelper.onCreate. Each method opens
 * and closes its own database handle.
 */
package com.norririx.ibrahim.mcc.pro.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class SymptomDbHelper extends SQLiteOpenHelper {

    public SymptomDbHelper(Context context, String databaseName) {
        // Schema version 8 with empty callbacks, so reaching a newer version changes no tables.
        super(context, databaseName, null, 8);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the symptoms stored for one user on one date. date is bound as given, and userId and
     * date are copied from the arguments rather than the cursor, while symptom, severe and
     * date_long come from the row.
     */
    public final List getSymptomsForDate(int userId, String date) {
        List symptoms = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        String[] arr_str = {date, String.valueOf(userId)};
        Cursor c = db.query("TBL_SYMPTOM", new String[]{"symptom", "severe", "date_long"}, AppUtils.buildWhereClause("date", "user_id"), arr_str, null, null, null, null);
        while (c.moveToNext()) {
            SymptomEntry entity = new SymptomEntry();
            entity.userId = userId;
            entity.date = date;
            entity.symptom = c.getInt(0);
            entity.severe = c.getInt(1);
            entity.dateLong = c.getLong(2);
            symptoms.add(entity);
        }
        db.close();
        c.close();
        return symptoms;
    }

    /**
     * Deletes every symptom row of every user.
     */
    public final void clearSymptoms() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("TBL_SYMPTOM", null, null);
        db.close();
    }

    public final List getAllSymptoms() {
        List symptoms = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        // This projection has no date_long, so dateLong stays 0 in the returned entries.
        Cursor c = db.query("TBL_SYMPTOM", new String[]{"date", "user_id", "symptom", "severe"}, null, null, null, null, null);
        while (c.moveToNext()) {
            SymptomEntry entity = new SymptomEntry();
            entity.date = c.getString(0);
            entity.userId = c.getInt(1);
            entity.symptom = c.getInt(2);
            entity.severe = c.getInt(3);
            symptoms.add(entity);
        }
        db.close();
        c.close();
        return symptoms;
    }

}
