/*
 * Reads the day-extras table, which holds pregnancy and image-path data, from the named database,
 * and can empty it. Its onCreate and onUpgrade do nothing, so the table must already exist in that
 * database. Each call opens the database, copies the rows into CalendarDayExtra objects, and
 * closes it again.
 */
package com.norririx.ibrahim.mcc.pro.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class CalendarDayExtraDatabase extends SQLiteOpenHelper {
    public CalendarDayExtraDatabase(Context context, String dbName) {
        super(context, dbName, null, 8);
    }

    /**
     * No tables are created here; a database lacking TBL_CALENDAR_DAY_EXTRA1 makes every query
     * fail.
     */
    public final void onCreate(SQLiteDatabase db) {
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int currentVersion) {
    }

    public final List getAll() {
        List calendarDayExtras = new ArrayList();
        SQLiteDatabase database = getReadableDatabase();
        // date_long is not selected, so entries from getAll keep a dateLong of 0.
        Cursor cursor = database.query("TBL_CALENDAR_DAY_EXTRA1", new String[]{"date", "user_id", "pregnancy", "images_path"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            CalendarDayExtra calendarDayExtra = new CalendarDayExtra();
            calendarDayExtra.date = cursor.getString(0);
            calendarDayExtra.userId = cursor.getInt(1);
            calendarDayExtra.pregnancy = cursor.getInt(2);
            calendarDayExtra.imagesPath = cursor.getString(3);
            calendarDayExtras.add(calendarDayExtra);
        }
        database.close();
        cursor.close();
        return calendarDayExtras;
    }

    public final CalendarDayExtra getExtra(String date, int userId) {
        SQLiteDatabase database = getReadableDatabase();
        // Unlike getAll, this lookup reads date_long. The date and user id are copied from the
        // arguments rather than from the row.
        Cursor cursor = database.query("TBL_CALENDAR_DAY_EXTRA1", new String[]{"pregnancy", "images_path", "date_long"}, AppUtils.buildWhereClause("date", "user_id"), new String[]{date, String.valueOf(userId)}, null, null, null, null);
        CalendarDayExtra calendarDayExtra = null;
        // The key (date, user_id) allows at most one row; null is returned when there is none.
        if (cursor.moveToFirst()) {
            calendarDayExtra = new CalendarDayExtra();
            calendarDayExtra.userId = userId;
            calendarDayExtra.date = date;
            calendarDayExtra.pregnancy = cursor.getInt(0);
            calendarDayExtra.imagesPath = cursor.getString(1);
            calendarDayExtra.dateLong = cursor.getLong(2);
        }
        database.close();
        cursor.close();
        return calendarDayExtra;
    }

    public final void clear() {
        SQLiteDatabase database = getWritableDatabase();
        // Removes every user's extras.
        database.delete("TBL_CALENDAR_DAY_EXTRA1", null, null);
        database.close();
    }
}
