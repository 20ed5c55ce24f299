/*
 * Opens the app's SQLite database at version 8 and creates its schema: day entries, users,
 * symptoms, custom symptoms, day extras and custom moods. It reads the day table into CalendarDay
 * objects and can empty that table. Each read opens the database, copies the rows into objects,
 * then closes it, so no cursor outlives the call. Among the helpers shown, only this one creates
 * tables.
 */
package com.norririx.ibrahim.mcc.pro.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class CalendarDayDatabase extends SQLiteOpenHelper {
    /**
     * The order matters: readDay reads by index, from 0 date through 16 user_id. The spellings
     * cycle_lenght and period_lenght must match the table's column names.
     */
    private String[] columns;

    public CalendarDayDatabase(Context context, String databaseName) {
        // Version 8 is the schema version; opening a file with a lower version runs onUpgrade.
        super(context, databaseName, null, 8);
        this.columns = new String[]{"date", "note", "sex", "pill", "start", "end", "weight", "temperature", "mood", "ovulation_date", "temperature_type", "date_long", "cycle_lenght", "period_lenght", "weight_type", "cervical_mucus", "user_id"};
    }

    public final void onCreate(SQLiteDatabase db) {
        // The day table's key is (date, user_id), so each user has at most one row per date
        // string.
        db.execSQL("CREATE TABLE IF NOT EXISTS TBL_CALENDAR_DAY (date TEXT,user_id INTEGER,note TEXT,start INTEGER NOT NULL,end INTEGER NOT NULL,pill INTEGER NOT NULL,sex INTEGER NOT NULL,weight DECIMAL(3,1),temperature DECIMAL(2,1),mood INTEGER,ovulation_date INTEGER,temperature_type INTEGER,date_long INTEGER,cycle_lenght INTEGER,period_lenght INTEGER,weight_type INTEGER,cervical_mucus INTEGER, PRIMARY KEY(date,user_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS TBL_USER_MODEL (user_id INTEGER PRIMARY KEY AUTOINCREMENT,user_type INTEGER,username TEXT,password TEXT,email TEXT,security_question TEXT,pref_name TEXT NOT NULL,security_answer TEXT,last_email_send_date INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS TBL_SYMPTOM (date TEXT,user_id INTEGER,symptom INTEGER,severe INTEGER,date_long INTEGER, PRIMARY KEY(date,user_id,symptom))");
        db.execSQL("CREATE TABLE IF NOT EXISTS TBL_CUSTOM_SYMPTOM (user_id INTEGER,symptom_id INTEGER,symptom_name TEXT, PRIMARY KEY(user_id,symptom_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS TBL_CALENDAR_DAY_EXTRA1 (date TEXT,user_id INTEGER,pregnancy INTEGER,images_path TEXT,date_long INTEGER, PRIMARY KEY(date,user_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS TBL_CUSTOM_MOOD (user_id INTEGER,mood_id INTEGER,mood_name TEXT,mood_icon INTEGER, PRIMARY KEY(user_id,mood_id))");
    }

    /**
     * Any upgrade, for example from 5 to 8, only adds the three later tables if they are missing.
     * Existing tables and their columns are left as they are.
     */
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int currentVersion) {
        if (oldVersion < currentVersion) {
            db.execSQL("CREATE TABLE IF NOT EXISTS TBL_CUSTOM_SYMPTOM (user_id INTEGER,symptom_id INTEGER,symptom_name TEXT, PRIMARY KEY(user_id,symptom_id))");
            db.execSQL("CREATE TABLE IF NOT EXISTS TBL_CALENDAR_DAY_EXTRA1 (date TEXT,user_id INTEGER,pregnancy INTEGER,images_path TEXT,date_long INTEGER, PRIMARY KEY(date,user_id))");
            db.execSQL("CREATE TABLE IF NOT EXISTS TBL_CUSTOM_MOOD (user_id INTEGER,mood_id INTEGER,mood_name TEXT,mood_icon INTEGER, PRIMARY KEY(user_id,mood_id))");
        }
    }

    /**
     * Flags are stored as integers, and only the value 1 reads as true. Index 0, the date, is
     * skipped because the CalendarDay constructor already took it.
     */
    private static void readDay(Cursor c, CalendarDay calendarDay) {
        calendarDay.note = c.getString(1);
        calendarDay.sex = c.getInt(2) == 1;
        calendarDay.pill = c.getInt(3) == 1;
        calendarDay.start = c.getInt(4) == 1;
        calendarDay.end = c.getInt(5) == 1;
        calendarDay.weight = Double.valueOf(c.getDouble(6));
        calendarDay.temperature = Double.valueOf(c.getDouble(7));
        calendarDay.mood = c.getInt(8);
        calendarDay.ovulation = c.getInt(9) == 1;
        calendarDay.temperatureType = c.getInt(10);
        // The stored date_long replaces the value the constructor parsed from the date.
        calendarDay.dateLong = c.getLong(11);
        calendarDay.cycleLength = c.getInt(12);
        calendarDay.periodLength = c.getInt(13);
        calendarDay.weightType = c.getInt(14);
        calendarDay.cervicalMucus = c.getInt(15);
        calendarDay.userId = c.getInt(16);
    }

    public final CalendarDay getDay(String date, int userId) {
        SQLiteDatabase database = getReadableDatabase();
        // The date string and the user id are bound as selection arguments, in that order.
        Cursor cursor = database.query("TBL_CALENDAR_DAY", this.columns, AppUtils.buildWhereClause("date", "user_id"), new String[]{date, String.valueOf(userId)}, null, null, null, null);
        CalendarDay calendarDay = null;
        // At most one row can match the primary key; null is returned when there is none.
        if (cursor.moveToFirst()) {
            calendarDay = new CalendarDay(cursor.getString(0));
            readDay(cursor, calendarDay);
        }
        database.close();
        cursor.close();
        return calendarDay;
    }

    public final List getAll() {
        List dayList = new ArrayList();
        SQLiteDatabase database = getReadableDatabase();
        // Rows for all users are returned, oldest date_long first.
        Cursor cursor = database.query("TBL_CALENDAR_DAY", this.columns, null, null, null, null, "date_long ASC", null);
        while (cursor.moveToNext()) {
            CalendarDay calendarDay = new CalendarDay(cursor.getString(0));
            readDay(cursor, calendarDay);
            dayList.add(calendarDay);
        }
        database.close();
        cursor.close();
        return dayList;
    }

    public final void clear() {
        SQLiteDatabase database = getWritableDatabase();
        // A null where clause deletes every row of the day table; the other tables are kept.
        database.delete("TBL_CALENDAR_DAY", null, null);
        database.close();
    }
}
