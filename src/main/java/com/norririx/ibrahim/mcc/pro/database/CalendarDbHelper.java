/*
 * Stores and queries per-day tracking rows in TBL_CALENDAR_DAY through SQLiteOpenHelper, and
 * creates that table plus the user, symptom, mood, note and notification tables when the database
 * is first made. Each public method opens its own database handle, runs one statement and closes
 * the handle before returning, so callers need no setup beyond construction. Reads project the
 * columns array and turn each row into a CalendarDay via readDay, while writes build ContentValues
 * via writeDayValues. Most lookups are limited to the user id held by UserSession, and dates are
 * compared as the integer day numbers AppUtils.toDayNumber returns.
 */
package com.norririx.ibrahim.mcc.pro.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

public final class CalendarDbHelper extends SQLiteOpenHelper {
    /**
     * Kept to read the session user id and to reach SharedPreferences in onUpgrade.
     */
    private Context context;
    /**
     * Projection used by every query here, and its order fixes the cursor indices readDay reads:
     * for example, index 2 is start and index 4 is note, so a change here must be mirrored in
     * readDay. It differs from the table's declared column order, which does not matter because
     * the queries name their columns.
     */
    private String[] columns = {"date", "user_id", "start", "end", "note", "sex", "pill", "weight", "weight_type", "temperature", "temperature_type", "mood", "symptom", "ovulation_date", "cycle_lenght", "period_lenght", "cervical_mucus", "notification", "pregnancy", "images_path"};

    public CalendarDbHelper(Context context, String databaseName) {
        // Schema version 3: opening a file stored with a lower version triggers onUpgrade, and a
        // new file triggers onCreate.
        super(context, databaseName, null, 3);
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The composite key (date, user_id) allows one row per user per day, so insertDay fails
        // for a pair that already exists. start, end, pill and sex are NOT NULL, and
        // writeDayValues always supplies them.
        db.execSQL("CREATE TABLE IF NOT EXISTS TBL_CALENDAR_DAY (date INTEGER,user_id INTEGER,note TEXT,start INTEGER NOT NULL,end INTEGER NOT NULL,pill INTEGER NOT NULL,sex INTEGER NOT NULL,weight DECIMAL(3,1),temperature DECIMAL(2,1),mood INTEGER,pregnancy INTEGER,images_path TEXT,ovulation_date INTEGER,temperature_type INTEGER,cycle_lenght INTEGER,period_lenght INTEGER,weight_type INTEGER,notification INTEGER,cervical_mucus INTEGER,symptom INTEGER, PRIMARY KEY(date,user_id))");
        // user_id is assigned by AUTOINCREMENT, and pref_name must be non-null on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS TBL_USER_MODEL (user_id INTEGER PRIMARY KEY AUTOINCREMENT,user_type INTEGER,username TEXT,password TEXT,email TEXT,security_question TEXT,email_send_count INTEGER,pref_name TEXT NOT NULL,security_answer TEXT,last_email_send_date INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS TBL_SYMPTOM (date INTEGER,user_id INTEGER,symptom INTEGER,severe INTEGER, PRIMARY KEY(date,user_id,symptom))");
        db.execSQL("CREATE TABLE IF NOT EXISTS TBL_CUSTOM_SYMPTOM (user_id INTEGER,symptom_id INTEGER,symptom_name TEXT, PRIMARY KEY(user_id,symptom_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS TBL_CUSTOM_MOOD (user_id INTEGER,mood_id INTEGER,mood_name TEXT,mood_icon INTEGER, PRIMARY KEY(user_id,mood_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS TBL_NOTES (date INTEGER,user_id INTEGER,note_id INTEGER,note TEXT,guncelleme_saati TEXT,olusturma_saati TEXT, PRIMARY KEY(date,user_id,note_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS TBL_MOODS (date INTEGER,user_id INTEGER,mood_id INTEGER,mood_time_type INTEGER,mood_pos INTEGER,end_time TEXT,start_time TEXT, PRIMARY KEY(date,user_id,mood_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS TBL_NOTIFICATIONS (date INTEGER,user_id INTEGER,notification_id INTEGER,not_unique_id INTEGER,subject TEXT,time_ago INTEGER,time TEXT, PRIMARY KEY(date,user_id,notification_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS TBL_NEW_DB_INIT (created INTEGER)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs for any older version. The only schema change is adding TBL_CUSTOM_MOOD, and IF NOT
        // EXISTS leaves an existing table as it is; no other table is altered or migrated.
        db.execSQL("CREATE TABLE IF NOT EXISTS TBL_CUSTOM_MOOD (user_id INTEGER,mood_id INTEGER,mood_name TEXT,mood_icon INTEGER, PRIMARY KEY(user_id,mood_id))");
        // commit writes synchronously, so the flag is stored before onUpgrade
        // returns.
        SharedPreferences.Editor editor = context.getSharedPreferences("reklam_ciksinmi", Context.MODE_PRIVATE).edit();
        // The preference file and the key share one name, and after an upgrade the stored value is
        // false.
        editor.putBoolean("reklam_ciksinmi", false);
        editor.commit();
    }

    /**
     * Takes date and user_id from the day object itself, not from the session. Returns the new row
     * id, or -1 when the insert fails, for instance because a row with the same date and userId
     * already exists.
     */
    public final long insertDay(CalendarDay day) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        writeDayValues(day, cv, true);
        long ret = db.insert("TBL_CALENDAR_DAY", null, cv);
        db.close();
        return ret;
    }

    /**
     * Returns, oldest first, the session user's days from startDate to endDate that have a weight
     * above zero. The bound "0.0" is text, but SQLite converts it to a number when comparing it
     * with the numeric weight column, so days still at the 0.0 default are left out. The raw list
     * holds CalendarDay items.
     */
    public final List getWeightDaysBetween(long startDate, long endDate) {
        List days = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        // Both ends become day numbers before BETWEEN, which includes both endpoints: the day
        // range 10 to 12 yields rows dated 10, 11 and 12.
        int startDateNo = AppUtils.toDayNumber(startDate);
        int endDateNo = AppUtils.toDayNumber(endDate);
        String[] arr_str = {"0.0", String.valueOf(startDateNo), String.valueOf(endDateNo), String.valueOf(UserSession.loadUserId(context.getApplicationContext()))};
        Cursor c = db.query("TBL_CALENDAR_DAY", columns, "weight>? AND date BETWEEN ? AND ? AND user_id=?", arr_str, null, null, "date ASC", null);
        while (c.moveToNext()) {
            CalendarDay day = new CalendarDay();
            readDay(c, day);
            days.add(day);
        }
        db.close();
        c.close();
        return days;
    }

    /**
     * Same range and order as getWeightDaysBetween, with no value filter: every stored day of the
     * session user in the inclusive range, or an empty list when there is none.
     */
    public final List getDaysBetween(long startDate, long endDate) {
        List days = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        int startDateNo = AppUtils.toDayNumber(startDate);
        int endDateNo = AppUtils.toDayNumber(endDate);
        String[] arr_str = {String.valueOf(startDateNo), String.valueOf(endDateNo), String.valueOf(UserSession.loadUserId(context.getApplicationContext()))};
        Cursor c = db.query("TBL_CALENDAR_DAY", columns, "date BETWEEN ? AND ? AND user_id=?", arr_str, null, null, "date ASC", null);
        while (c.moveToNext()) {
            CalendarDay day = new CalendarDay();
            readDay(c, day);
            days.add(day);
        }
        db.close();
        c.close();
        return days;
    }

    /**
     * Keeps only days whose start or end flag is 1, which readDay maps to isStart and isEnd,
     * ordered oldest first within the inclusive range.
     */
    public final List getMarkedDaysBetween(long startDate, long endDate) {
        List days = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        int startDateNo = AppUtils.toDayNumber(startDate);
        int endDateNo = AppUtils.toDayNumber(endDate);
        String[] arr_str = {String.valueOf(startDateNo), String.valueOf(endDateNo), String.valueOf(UserSession.loadUserId(context.getApplicationContext()))};
        Cursor c = db.query("TBL_CALENDAR_DAY", columns, "(start =1 OR end=1) AND date BETWEEN ? AND ? AND user_id=?", arr_str, null, null, "date ASC", null);
        while (c.moveToNext()) {
            CalendarDay day = new CalendarDay();
            readDay(c, day);
            days.add(day);
        }
        db.close();
        c.close();
        return days;
    }

    /**
     * Temperature counterpart of getWeightDaysBetween: rows whose temperature is above 0.0 in the
     * inclusive range, oldest first.
     */
    public final List getTemperatureDaysBetween(long startDate, long endDate) {
        List days = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        int startDateNo = AppUtils.toDayNumber(startDate);
        int endDateNo = AppUtils.toDayNumber(endDate);
        String[] arr_str = {"0.0", String.valueOf(startDateNo), String.valueOf(endDateNo), String.valueOf(UserSession.loadUserId(context.getApplicationContext()))};
        Cursor c = db.query("TBL_CALENDAR_DAY", columns, "temperature>? AND date BETWEEN ? AND ? AND user_id=?", arr_str, null, null, "date ASC", null);
        while (c.moveToNext()) {
            CalendarDay day = new CalendarDay();
            readDay(c, day);
            days.add(day);
        }
        db.close();
        c.close();
        return days;
    }

    /**
     * Looks up one day by day number for an explicitly given user rather than the session user;
     * the primary key allows at most one match. Returns null when no row exists.
     */
    public final CalendarDay getDay(int dateNo, int userId) {
        CalendarDay calendarDay = null;
        SQLiteDatabase db = getReadableDatabase();
        String[] arr_str = {String.valueOf(dateNo), String.valueOf(userId)};
        // The argument array is ordered date then user_id, matching the order of the column names
        // passed to AppUtils.buildWhereClause.
        Cursor c = db.query("TBL_CALENDAR_DAY", columns, AppUtils.buildWhereClause("date", "user_id"), arr_str, null, null, null, null);
        if (c.moveToFirst()) {
            calendarDay = new CalendarDay();
            readDay(c, calendarDay);
        }
        db.close();
        c.close();
        return calendarDay;
    }

    /**
     * Same as getDay, but it converts date with AppUtils.toDayNumber and uses the session user.
     */
    public final CalendarDay getDayByDate(long date) {
        CalendarDay calendarDay = null;
        SQLiteDatabase db = getReadableDatabase();
        int dateNo = AppUtils.toDayNumber(date);
        String[] arr_str = {String.valueOf(dateNo), String.valueOf(UserSession.loadUserId(context.getApplicationContext()))};
        Cursor c = db.query("TBL_CALENDAR_DAY", columns, AppUtils.buildWhereClause("date", "user_id"), arr_str, null, null, null, null);
        if (c.moveToFirst()) {
            calendarDay = new CalendarDay();
            readDay(c, calendarDay);
        }
        db.close();
        c.close();
        return calendarDay;
    }

    /**
     * The session user's latest day with start or end set. Returns null when there is none.
     */
    public final CalendarDay getLastMarkedDay() {
        CalendarDay calendarDay = null;
        SQLiteDatabase db = getReadableDatabase();
        String[] arr_str = {"1", "1", String.valueOf(UserSession.loadUserId(context.getApplicationContext()))};
        Cursor c = db.query("TBL_CALENDAR_DAY", columns, "(start=? OR end=?) AND user_id=?", arr_str, null, null, "date DESC", "1");
        if (c.moveToFirst()) {
            calendarDay = new CalendarDay();
            readDay(c, calendarDay);
        }
        db.close();
        c.close();
        return calendarDay;
    }

    /**
     * Rewrites every non-key column of the row keyed by day.date and the session user's id, so
     * day.userId plays no part here. Key columns are left out of the values, which means the row
     * cannot be moved to another date. No row is created when none matches, and the update count
     * is discarded.
     */
    public final void updateDay(CalendarDay day) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        writeDayValues(day, cv, false);
        String[] arr_str = {String.valueOf(day.date), String.valueOf(UserSession.loadUserId(context.getApplicationContext()))};
        db.update("TBL_CALENDAR_DAY", cv, AppUtils.buildWhereClause("date", "user_id"), arr_str);
        db.close();
    }

    /**
     * Converts date to a day number and delegates, so both overloads return the same row for the
     * same day.
     */
    public final CalendarDay findNextMarkedAfterDate(long date) {
        return findNextMarkedAfter(AppUtils.toDayNumber(date));
    }

    /**
     * Finds the session user's earliest start or end day strictly after dateNo, or null. Because
     * the comparison is strict, a mark on dateNo itself is skipped: with marks on days 100 and
     * 105, dateNo 100 returns 105.
     */
    public final CalendarDay findNextMarkedAfter(int dateNo) {
        CalendarDay calendarDay = null;
        SQLiteDatabase db = getReadableDatabase();
        String[] arr_str = {String.valueOf(dateNo), String.valueOf(UserSession.loadUserId(context.getApplicationContext()))};
        Cursor c = db.query("TBL_CALENDAR_DAY", columns, "(start =1 OR end=1) AND date > ? AND user_id=?", arr_str, null, null, "date ASC", "1");
        if (c.moveToFirst()) {
            calendarDay = new CalendarDay();
            readDay(c, calendarDay);
        }
        db.close();
        c.close();
        return calendarDay;
    }

    /**
     * Like findNextMarkedAfter, but it skips end-only days: with a start on 100, an end on 104 and
     * a start on 128, dateNo 100 returns 128.
     */
    public final CalendarDay findNextStartAfter(int dateNo) {
        CalendarDay calendarDay = null;
        SQLiteDatabase db = getReadableDatabase();
        String[] arr_str = {String.valueOf(dateNo), String.valueOf(UserSession.loadUserId(context.getApplicationContext()))};
        Cursor c = db.query("TBL_CALENDAR_DAY", columns, "start =1 AND date > ? AND user_id=?", arr_str, null, null, "date ASC", "1");
        if (c.moveToFirst()) {
            calendarDay = new CalendarDay();
            readDay(c, calendarDay);
        }
        db.close();
        c.close();
        return calendarDay;
    }

    public final CalendarDay findPreviousStartByDate(long time) {
        return findPreviousStart(AppUtils.toDayNumber(time));
    }

    /**
     * Finds the latest start day strictly before dateNo, ignoring end-only days, or null when
     * there is none. With starts on 72 and 100, dateNo 100 returns 72, not 100.
     */
    public final CalendarDay findPreviousStart(int dateNo) {
        CalendarDay calendarDay = null;
        SQLiteDatabase db = getReadableDatabase();
        String[] arr_str = {String.valueOf(dateNo), String.valueOf(UserSession.loadUserId(context.getApplicationContext()))};
        Cursor c = db.query("TBL_CALENDAR_DAY", columns, "start=1 AND date < ? AND user_id=?", arr_str, null, null, "date DESC", "1");
        if (c.moveToFirst()) {
            calendarDay = new CalendarDay();
            readDay(c, calendarDay);
        }
        db.close();
        c.close();
        return calendarDay;
    }

    /**
     * Mirror of findNextMarkedAfter looking backwards: the latest day with start or end strictly
     * before the given time's day number, or null.
     */
    public final CalendarDay findPreviousMarkedByDate(long time) {
        CalendarDay calendarDay = null;
        SQLiteDatabase db = getReadableDatabase();
        int dateNo = AppUtils.toDayNumber(time);
        String[] arr_str = {String.valueOf(dateNo), String.valueOf(UserSession.loadUserId(context.getApplicationContext()))};
        Cursor c = db.query("TBL_CALENDAR_DAY", columns, "(start=1 OR end=1) AND date < ? AND user_id=?", arr_str, null, null, "date DESC", "1");
        if (c.moveToFirst()) {
            calendarDay = new CalendarDay();
            readDay(c, calendarDay);
        }
        db.close();
        c.close();
        return calendarDay;
    }

    /**
     * Issues the same DDL as onCreate and onUpgrade on demand; when the table already exists the
     * statement has no effect.
     */
    public final void createCustomMoodTable() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS TBL_CUSTOM_MOOD (user_id INTEGER,mood_id INTEGER,mood_name TEXT,mood_icon INTEGER, PRIMARY KEY(user_id,mood_id))");
        db.close();
    }

    /**
     * Removes every calendar-day row of the given user id, whoever the session user is. Rows for
     * that user in the other tables created in onCreate are not touched.
     */
    public final void deleteDaysOfUser(int id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("TBL_CALENDAR_DAY", AppUtils.buildWhereClause("user_id"), new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Copies the current cursor row into day, using the index order of columns, so the cursor must
     * already sit on a row. A flag column becomes true only when it holds exactly 1, so 0 or any
     * other value reads as false. Numeric columns are copied as stored, with getDouble for weight
     * and temperature.
     */
    private static void readDay(Cursor cursor, CalendarDay day) {
        boolean z;
        boolean z2 = true;
        day.date = cursor.getInt(0);
        day.userId = cursor.getInt(1);
        if (cursor.getInt(2) == 1) {
            z = true;
        } else {
            z = false;
        }
        day.isStart = z;
        if (cursor.getInt(3) == 1) {
            z = true;
        } else {
            z = false;
        }
        day.isEnd = z;
        if (cursor.getInt(4) == 1) {
            z = true;
        } else {
            z = false;
        }
        day.hasNote = z;
        day.sex = cursor.getInt(5);
        if (cursor.getInt(6) == 1) {
            z = true;
        } else {
            z = false;
        }
        day.isPill = z;
        day.weight = Double.valueOf(cursor.getDouble(7));
        day.weightType = cursor.getInt(8);
        day.temperature = Double.valueOf(cursor.getDouble(9));
        day.temperatureType = cursor.getInt(10);
        if (cursor.getInt(11) == 1) {
            z = true;
        } else {
            z = false;
        }
        day.isMood = z;
        if (cursor.getInt(12) == 1) {
            z = true;
        } else {
            z = false;
        }
        day.isSymptom = z;
        if (cursor.getInt(13) == 1) {
            z = true;
        } else {
            z = false;
        }
        day.isOvulation = z;
        day.cycleLength = cursor.getInt(14);
        day.periodLength = cursor.getInt(15);
        day.cervicalMucus = cursor.getInt(16);
        // The last flag uses the inverse test: z2 starts true and is cleared unless notification
        // is 1, which gives the same result as the other flags.
        if (cursor.getInt(17) != 1) {
            z2 = false;
        }
        day.hasNotification = z2;
        day.pregnancy = cursor.getInt(18);
        // images_path is the only text column read, and it may come back null.
        day.imagesPath = cursor.getString(19);
    }

    /**
     * Fills cv with every column in columns, but adds date and user_id only when writeIdentFields
     * is true. insertDay passes true to set the key, and updateDay passes false so the key is not
     * rewritten. Booleans are stored as 1 or 0, matching the exactly-1 test in readDay, so flags
     * read back as they were written.
     */
    private static void writeDayValues(CalendarDay day, ContentValues cv, boolean writeIdentFields) {
        // i holds the symptom flag: 1 by default, reset to 0 when isSymptom is false.
        int i = 1;
        if (writeIdentFields) {
            cv.put("date", Integer.valueOf(day.date));
            cv.put("user_id", Integer.valueOf(day.userId));
        }
        cv.put("note", Integer.valueOf(day.hasNote ? 1 : 0));
        cv.put("start", Integer.valueOf(day.isStart ? 1 : 0));
        cv.put("end", Integer.valueOf(day.isEnd ? 1 : 0));
        cv.put("sex", Integer.valueOf(day.sex));
        cv.put("pill", Integer.valueOf(day.isPill ? 1 : 0));
        // weight and temperature go in as Double objects, and a null field is stored as SQL NULL.
        cv.put("weight", day.weight);
        cv.put("temperature", day.temperature);
        cv.put("mood", Integer.valueOf(day.isMood ? 1 : 0));
        cv.put("ovulation_date", Integer.valueOf(day.isOvulation ? 1 : 0));
        cv.put("temperature_type", Integer.valueOf(day.temperatureType));
        cv.put("cycle_lenght", Integer.valueOf(day.cycleLength));
        cv.put("period_lenght", Integer.valueOf(day.periodLength));
        cv.put("weight_type", Integer.valueOf(day.weightType));
        cv.put("cervical_mucus", Integer.valueOf(day.cervicalMucus));
        if (!day.isSymptom) {
            i = 0;
        }
        cv.put("symptom", Integer.valueOf(i));
        cv.put("notification", Integer.valueOf(day.hasNotification ? 1 : 0));
        cv.put("pregnancy", Integer.valueOf(day.pregnancy));
        // imagesPath may be null, which clears the column on update.
        cv.put("images_path", day.imagesPath);
    }
}
