/*
 * Reads the custom symptom table of the named database into CustomSymptomEntry objects and can
 * empty it. No schema is created or upgraded here, so the table must already exist in that
 * database.
 */
package com.norririx.ibrahim.mcc.pro.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class CustomSymptomDatabase extends SQLiteOpenHelper {
    /**
     * getAll reads by index: 0 user_id (into userId), 1 symptom_id (into id), 2 symptom_name
     * (into name).
     */
    private String[] columns = new String[]{"user_id", "symptom_id", "symptom_name"};

    public CustomSymptomDatabase(Context context, String dbName) {
        super(context, dbName, null, 8);
    }

    /**
     * Creates nothing; the table comes from whichever helper built this database's schema.
     */
    public final void onCreate(SQLiteDatabase db) {
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int currentVersion) {
    }

    public final List getAll() {
        List customSymptoms = new ArrayList();
        SQLiteDatabase database = getReadableDatabase();
        // Every row for every user is returned, with no filter and no sort order.
        Cursor cursor = database.query("TBL_CUSTOM_SYMPTOM", this.columns, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            CustomSymptomEntry customSymptom = new CustomSymptomEntry();
            customSymptom.userId = cursor.getInt(0);
            customSymptom.id = cursor.getInt(1);
            customSymptom.name = cursor.getString(2);
            customSymptoms.add(customSymptom);
        }
        // The rows are copied into the list before the database closes, so the returned entries
        // stay usable afterwards.
        database.close();
        cursor.close();
        return customSymptoms;
    }

    public final void clear() {
        SQLiteDatabase database = getWritableDatabase();
        // A null where clause removes all custom symptoms.
        database.delete("TBL_CUSTOM_SYMPTOM", null, null);
        database.close();
    }
}
