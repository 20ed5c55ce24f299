/*
 * Covers two things: daysBetween counting calendar days whatever the clock shift, and
 * migrateLegacyData moving a legacy database. The legacy tests point all six Repositories helpers
 * at one legacy database name, fill it with raw SQL, initialise the new databases, and run the
 * move with a plain Activity. The init database's row count works as the done mark: 1 after a
 * finished move and 0 after one that stopped. Once the mark is set, a later run moves nothing.
 */
package com.norririx.ibrahim.mcc.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.NoteRecord;
import com.norririx.ibrahim.mcc.pro.database.User;
import com.norririx.ibrahim.mcc.pro.db.CalendarDayDatabase;
import com.norririx.ibrahim.mcc.pro.db.CalendarDayExtraDatabase;
import com.norririx.ibrahim.mcc.pro.db.CustomMoodDatabase;
import com.norririx.ibrahim.mcc.pro.db.CustomSymptomDatabase;
import com.norririx.ibrahim.mcc.pro.db.Repositories;
import com.norririx.ibrahim.mcc.pro.db.SymptomDbHelper;
import com.norririx.ibrahim.mcc.pro.db.UserDbHelper;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/** Rules the core rests on: day counting and the one-time move of the legacy database. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void daysBetweenCountsCalendarDaysAcrossMonthEndAndDaylightSaving() {
        // The default zone is put back in finally, so later tests run in their usual zone even if
        // an assertion fails.
        TimeZone saved = TimeZone.getDefault();
        try {
            // Clocks go forward on 31 March 2024 in Berlin: only 47.5 hours pass here.
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
            // The interval runs 23:30 to midnight three days later across a clock change, so 47.5
            // hours pass. Dividing by 24 hours would give 1, but three calendar days are crossed.
            long early = new GregorianCalendar(2024, Calendar.MARCH, 30, 23, 30).getTimeInMillis();
            long late = new GregorianCalendar(2024, Calendar.APRIL, 2, 0, 0).getTimeInMillis();
            // The result is the first argument's day minus the second's, so swapping them flips
            // the sign.
            assertEquals(3, AppUtils.daysBetween(late, early));
            assertEquals(-3, AppUtils.daysBetween(early, late));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void legacyDataIsMovedOnceAndTheMarkStopsASecondRun() {
        Context ctx = RuntimeEnvironment.getApplication();
        SQLiteDatabase legacy = openLegacy(ctx);
        addLegacyUser(legacy, 3, "Ayse");   // users 1 and 2 were deleted earlier
        // A legacy text date in day/month/year form becomes the day number that getDay is queried
        // with. The note text, start, pill, sex, mood and cycle length all carry into the new row.
        legacy.execSQL("INSERT INTO TBL_CALENDAR_DAY (date,user_id,note,start,end,pill,sex,mood,cycle_lenght,period_lenght) VALUES (?,?,?,?,?,?,?,?,?,?)",
                new Object[]{"05/03/2024", 3, "hello", 1, 0, 1, 1, 2, 28, 5});
        // A symptom row for the same date must set isSymptom on the moved day.
        legacy.execSQL("INSERT INTO TBL_SYMPTOM (date,user_id,symptom,severe) VALUES (?,?,?,?)", new Object[]{"05/03/2024", 3, 3, 2});
        legacy.execSQL("INSERT INTO TBL_CUSTOM_MOOD (user_id,mood_id,mood_name,mood_icon) VALUES (?,?,?,?)", new Object[]{3, 100, "Calm", 4});
        // A day with extra data and a symptom but no legacy day entry.
        legacy.execSQL("INSERT INTO TBL_CALENDAR_DAY_EXTRA1 (date,user_id,pregnancy) VALUES (?,?,?)", new Object[]{"06/03/2024", 3, 1});
        legacy.execSQL("INSERT INTO TBL_SYMPTOM (date,user_id,symptom,severe) VALUES (?,?,?,?)", new Object[]{"06/03/2024", 3, 4, 1});
        legacy.close();
        DatabaseProvider.initAll(ctx);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AppUtils.migrateLegacyData(activity);

        // The moved user is read back, and its new id is used from here on instead of the legacy
        // id.
        List users = DatabaseProvider.getUserDatabase(ctx).getUsers();
        assertEquals(1, users.size());
        User user = (User) users.get(0);
        assertEquals("Ayse", user.name);
        assertEquals("PREF_Ayse", user.prefName);
        CalendarDay day = DatabaseProvider.getMainDatabase(ctx).getDay(20240305, user.id);
        assertTrue(day.isStart && !day.isEnd && day.isPill && day.hasNote && day.isMood && day.isSymptom);
        assertEquals(1, day.sex);
        assertEquals(28, day.cycleLength);
        assertTrue(DatabaseProvider.getMainDatabase(ctx).getDay(20240306, user.id).isSymptom);
        // The session is set to the moved user before the note, symptom and mood lookups, which
        // take only a date.
        UserSession.saveUser(ctx, user.id, user.name, user.prefName);
        long march5 = new GregorianCalendar(2024, Calendar.MARCH, 5).getTimeInMillis();
        List notes = DatabaseProvider.getNoteDatabase(ctx).getNotesForDate(march5);
        assertEquals("hello", ((NoteRecord) notes.get(0)).text);
        assertEquals(1, DatabaseProvider.getSymptomRecordDatabase(ctx).getSymptomsForDate(march5).size());
        assertEquals(1, DatabaseProvider.getCustomMoodDatabase(ctx).getAllMoods().size());
        // Moved rows are removed from the legacy tables.
        assertTrue(Repositories.userDb.loadUsers().isEmpty());
        assertTrue(Repositories.calendarDayDb.getAll().isEmpty());
        assertEquals(1, DatabaseProvider.getInitDatabase(ctx).countInitRows());

        // A legacy row that shows up after the mark is not moved.
        legacy = Repositories.calendarDayDb.getWritableDatabase();
        // A user added after the mark stays in the legacy table. The second run must leave both
        // stores and the mark as they were.
        addLegacyUser(legacy, 2, "Elif");
        legacy.close();
        AppUtils.migrateLegacyData(activity);
        assertEquals(1, DatabaseProvider.getUserDatabase(ctx).getUsers().size());
        assertEquals(1, Repositories.userDb.loadUsers().size());
        assertEquals(1, DatabaseProvider.getInitDatabase(ctx).countInitRows());
    }

    @Test
    public void aMoveStoppedMidwayGoesOnAtTheNextStartWithoutLosingData() {
        Context ctx = RuntimeEnvironment.getApplication();
        SQLiteDatabase legacy = openLegacy(ctx);
        addLegacyUser(legacy, 1, "Ayse");
        // The date here is in a form the move cannot read, which stops the first run.
        legacy.execSQL("INSERT INTO TBL_CALENDAR_DAY (date,user_id,start,end,pill,sex,mood) VALUES (?,?,?,?,?,?,?)",
                new Object[]{"5.3.2024", 1, 1, 0, 0, 0, -1});
        legacy.close();
        DatabaseProvider.initAll(ctx);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The unreadable date stops the first run after the users are moved.
        AppUtils.migrateLegacyData(activity);
        // A stopped run leaves no mark, so the next start tries again.
        assertEquals(0, DatabaseProvider.getInitDatabase(ctx).countInitRows());

        // Once the cause is gone, the next start moves the rest, and the users only once.
        legacy = Repositories.calendarDayDb.getWritableDatabase();
        // Rewrites every legacy date into the readable form before the second run.
        legacy.execSQL("UPDATE TBL_CALENDAR_DAY SET date=?", new Object[]{"05/03/2024"});
        legacy.close();
        AppUtils.migrateLegacyData(activity);
        List users = DatabaseProvider.getUserDatabase(ctx).getUsers();
        // Still one user: the retry must not copy again the users the first run already moved.
        assertEquals(1, users.size());
        assertTrue(DatabaseProvider.getMainDatabase(ctx).getDay(20240305, ((User) users.get(0)).id).isStart);
        assertTrue(Repositories.calendarDayDb.getAll().isEmpty());
        assertEquals(1, DatabaseProvider.getInitDatabase(ctx).countInitRows());
    }

    /**
     * All six helpers open the same legacy database name, so their tables share one file. The
     * static fields are replaced because the migration reads its sources from Repositories.
     */
    private static SQLiteDatabase openLegacy(Context ctx) {
        Repositories.calendarDayDb = new CalendarDayDatabase(ctx, "MenstrualCycleDB");
        Repositories.userDb = new UserDbHelper(ctx, "MenstrualCycleDB");
        Repositories.symptomDb = new SymptomDbHelper(ctx, "MenstrualCycleDB");
        Repositories.customSymptomDb = new CustomSymptomDatabase(ctx, "MenstrualCycleDB");
        Repositories.calendarDayExtraDb = new CalendarDayExtraDatabase(ctx, "MenstrualCycleDB");
        Repositories.customMoodDb = new CustomMoodDatabase(ctx, "MenstrualCycleDB");
        return Repositories.calendarDayDb.getWritableDatabase();
    }

    private static void addLegacyUser(SQLiteDatabase legacy, int id, String name) {
        // pref_name is "PREF_" plus the name, and the move keeps it as the new user's prefName.
        legacy.execSQL("INSERT INTO TBL_USER_MODEL (user_id,user_type,username,pref_name,last_email_send_date) VALUES (?,?,?,?,?)",
                new Object[]{id, 0, name, "PREF_" + name, -1});
    }
}
