/*
 * Drives the day screen of a logged-in user: moving between days, marking period, ovulation and
 * pill, the icon strip with its long-click clears, and clearing the whole day. Static helpers
 * build March 2024 dates, store or read a day's record for the session user, and open the screen
 * with the date in the clicked_day extra. The rules tests reuse these helpers and this class's
 * setup. Most checks read the record back from the main database, or read the result intent the
 * screen sets before it finishes.
 */
package com.norririx.ibrahim.mcc.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.MoodRecord;
import com.norririx.ibrahim.mcc.pro.database.NotificationRecord;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.LocaleHelper;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The day screen as a logged-in user opens it from the calendar. */
@RunWith(RobolectricTestRunner.class)
public class DayScreenTest {

    Context ctx;

    @Before
    public void logIn() {
        // Must run before save or open, because save stamps each new record with the user id from
        // the session set here.
        ctx = RuntimeEnvironment.getApplication();
        DatabaseProvider.initAll(ctx);
        TestSession.logIn(ctx, "Eve", "prefs_day");
    }

    /** Midnight of 2024-03-{day}, as the calendar's day cells carry it. */
    static Calendar day(int dayOfMonth) {
        // getInstance carries the current time of day, which clearTimeOfDay then removes. This way
        // the same dayOfMonth always yields the same millis, and stored can find records by them.
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, dayOfMonth);
        AppUtils.clearTimeOfDay(c);
        return c;
    }

    static CalendarDayActivity open(Calendar day) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CalendarDayActivity.class);
        i.putExtra("clicked_day", day.getTimeInMillis());
        // setup() takes the activity through create, start and resume, so its views are filled
        // before the test touches them.
        return Robolectric.buildActivity(CalendarDayActivity.class, i).setup().get();
    }

    static CalendarDay save(Context ctx, Calendar date) {
        CalendarDay d = new CalendarDay();
        // The record takes the session's user id. Callers may change its fields afterwards and
        // must write them with updateDay.
        d.date = AppUtils.toDayNumber(date);
        d.userId = UserSession.loadUserId(ctx);
        DatabaseProvider.getMainDatabase(ctx).insertDay(d);
        return d;
    }

    static CalendarDay stored(Context ctx, Calendar date) {
        return DatabaseProvider.getMainDatabase(ctx).getDayByDate(date.getTimeInMillis());
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tvDayOfCalendar)).getText().toString();
    }

    static String shown(Calendar c) {
        return LocaleHelper.getDateFormat().format(c.getTime());
    }

    static void confirm(boolean yes) {
        // Takes the most recently shown alert dialog, so this must follow the click that opened
        // it. Idling the main looper lets the button's posted work run before the test reads the
        // database.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(yes ? R.id.btnYes : R.id.btnNo).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void buttonsSwipeAndSpinnerMoveBetweenDaysAndBackCloses() {
        CalendarDayActivity a = open(day(10));
        assertEquals(shown(day(10)), title(a));

        a.findViewById(R.id.ivNextDay).performClick();
        assertEquals(shown(day(11)), title(a));
        a.findViewById(R.id.ivPrevDay).performClick();
        a.findViewById(R.id.ivPrevDay).performClick();
        assertEquals(shown(day(9)), title(a));

        // A swipe to the left on a row shows the next day.
        View row = a.findViewById(R.id.lyNote);
        // Down at x 200, move to 100 and lift there: a 100 pixel stroke to the left within 60 ms
        // on the same row.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 10, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(shown(day(10)), title(a));
        // The swipe is no click on the row.
        assertNull(shadowOf(a).getNextStartedActivity());

        // The title fills the spinner with the 15 days around the shown one; picking one moves there.
        a.findViewById(R.id.tvDayOfCalendar).performClick();
        ShadowLooper.idleMainLooper();
        Spinner days = a.findViewById(R.id.sDays);
        // Fifteen entries with the shown day at index 7 means seven days on each side.
        assertEquals(15, days.getCount());
        assertEquals(LocaleHelper.displayDateFormat.format(day(10).getTime()), days.getItemAtPosition(7));
        assertEquals(shown(day(10)), title(a));
        // setSelection(int) of Robolectric's spinner also calls the listener at once; the two-argument
        // form leaves the call to the layout pass, as on a device.
        days.setSelection(2, false);
        ShadowLooper.idleMainLooper();
        // Index 2 is five places before index 7, so the 10th minus 5 gives the 5th.
        assertEquals(shown(day(5)), title(a));

        a.findViewById(R.id.btnBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void startAndEndOfPeriodAreStoredAndReported() {
        CalendarDayActivity a = open(day(10));
        // Without an earlier start the end row is blocked.
        assertFalse(a.findViewById(R.id.lyEndPeriod).isEnabled());
        a.findViewById(R.id.lyStartPeriod).performClick();

        // One click stores the start flag with the default length of 5 and finishes the screen at
        // once. The click's action code and the start icon flag go into the result.
        assertTrue(stored(ctx, day(10)).isStart);
        assertEquals(5, stored(ctx, day(10)).periodLength);
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(10, result.getIntExtra("day_action", -1));
        assertTrue(result.getBooleanExtra("start_period_icon", false));
        assertTrue(a.isFinishing());

        // With the start on the 10th now stored, the 14th allows an end, and the end click reports
        // a different action code.
        CalendarDayActivity b = open(day(14));
        assertTrue(b.findViewById(R.id.lyEndPeriod).isEnabled());
        b.findViewById(R.id.lyEndPeriod).performClick();
        assertTrue(stored(ctx, day(14)).isEnd);
        assertEquals(20, shadowOf(b).getResultIntent().getIntExtra("day_action", -1));
    }

    @Test
    public void ovulationAndPillToggleOnTheDay() {
        CalendarDayActivity a = open(day(10));
        a.findViewById(R.id.lyOvulation).performClick();
        assertTrue(stored(ctx, day(10)).isOvulation);
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("had_ovulation_icon", false));

        // The screen is opened again before each click, so each toggle starts from the record as
        // stored. After the pill is set, a second ovulation click clears ovulation and leaves the
        // pill flag on.
        a = open(day(10));
        a.findViewById(R.id.lyPill).performClick();
        a = open(day(10));
        a.findViewById(R.id.lyOvulation).performClick();
        assertFalse(stored(ctx, day(10)).isOvulation);
        assertTrue(stored(ctx, day(10)).isPill);

        a = open(day(10));
        a.findViewById(R.id.lyPill).performClick();
        assertFalse(stored(ctx, day(10)).isPill);
        assertEquals(9, shadowOf(a).getResultIntent().getIntExtra("day_action", -1));
    }

    @Test
    public void iconsShowTheDayOpenTheirScreensAndLongClickClearsAfterConfirm() {
        // A temperature, a weight and a note give the three icons counted below; unit code 0 is
        // set for both values.
        CalendarDay d = save(ctx, day(10));
        d.temperature = 36.6;
        d.temperatureType = 0;
        d.weight = 60.5;
        d.weightType = 0;
        d.hasNote = true;
        DatabaseProvider.getMainDatabase(ctx).updateDay(d);

        CalendarDayActivity a = open(day(10));
        android.widget.LinearLayout icons = a.findViewById(R.id.lyDayIcons);
        assertEquals(3, icons.getChildCount());

        // The icon strip shows the values with the user's units.
        icons.performClick();
        String summary = ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastMessage)).getText().toString();
        assertTrue(summary, summary.contains("60.5") && summary.contains("36.6"));

        a.findViewById(R.id.lyNote).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(NotesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(day(10).getTimeInMillis(), started.getLongExtra("clicked_day", -1));
        a.findViewById(R.id.lyMood).performClick();
        assertEquals(MoodsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Answering no keeps the value and leaves the screen open. Answering yes clears it,
        // reports the icon as gone in the result, and finishes.
        a.findViewById(R.id.lyTemperature).performLongClick();
        confirm(false);
        assertEquals(36.6, stored(ctx, day(10)).temperature, 0.01);
        assertFalse(a.isFinishing());

        a.findViewById(R.id.lyTemperature).performLongClick();
        confirm(true);
        assertEquals(0.0, stored(ctx, day(10)).temperature, 0.0);
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("had_temperature_icon", true));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aRowOfTheDayBeforeOffersNoDeleteAfterMovingOn() {
        CalendarDay d = save(ctx, day(10));
        d.cervicalMucus = 1;
        DatabaseProvider.getMainDatabase(ctx).updateDay(d);

        CalendarDayActivity a = open(day(10));
        a.findViewById(R.id.ivNextDay).performClick();
        // Only the 10th has a cervical mucus value, so on the 11th the long click finds nothing to
        // delete. The null check relies on no alert dialog having been shown earlier in this test.
        a.findViewById(R.id.lyCervicalMucus).performLongClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void clearTheDayRemovesItsRecordsOnlyWhenConfirmed() {
        // The day gets a weight, the mood and notification flags, and a mood record and a
        // notification record with the same date and user. Clearing the day must therefore reach
        // all three stores.
        CalendarDay d = save(ctx, day(10));
        d.weight = 61.0;
        d.isMood = true;
        d.hasNotification = true;
        DatabaseProvider.getMainDatabase(ctx).updateDay(d);
        MoodRecord mood = new MoodRecord();
        mood.date = d.date;
        mood.userId = d.userId;
        mood.moodId = 1;
        DatabaseProvider.getMoodRecordDatabase(ctx).insertMoodRecord(mood);
        NotificationRecord n = new NotificationRecord();
        n.date = d.date;
        n.userId = d.userId;
        n.notificationId = 1;
        n.notUniqueId = 7;
        DatabaseProvider.getNotificationDatabase(ctx).insertNotification(n);
        long millis = day(10).getTimeInMillis();

        CalendarDayActivity a = open(day(10));
        // Declining leaves the weight and the mood record in place and the screen open. Confirming
        // clears the fields, the flags and both record stores, then finishes.
        a.findViewById(R.id.btnRemoveAll).performClick();
        confirm(false);
        assertEquals(61.0, stored(ctx, day(10)).weight, 0.0);
        assertEquals(1, DatabaseProvider.getMoodRecordDatabase(ctx).getMoodRecords(millis).size());
        assertFalse(a.isFinishing());

        a.findViewById(R.id.btnRemoveAll).performClick();
        confirm(true);
        CalendarDay after = stored(ctx, day(10));
        assertEquals(0.0, after.weight, 0.0);
        assertFalse(after.isMood);
        assertFalse(after.hasNotification);
        assertTrue(DatabaseProvider.getMoodRecordDatabase(ctx).getMoodRecords(millis).isEmpty());
        assertTrue(DatabaseProvider.getNotificationDatabase(ctx).getNotificationsForDate(millis).isEmpty());
        assertEquals(19, shadowOf(a).getResultIntent().getIntExtra("day_action", -1));
        assertTrue(a.isFinishing());
    }
}
