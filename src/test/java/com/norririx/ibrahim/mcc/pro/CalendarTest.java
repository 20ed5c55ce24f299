/*
 * Drives CalendarActivity as a logged-in user in a fresh Robolectric app. Days are written through
 * the main database before the activity opens. The grid is then read by finding the cell whose tag
 * equals a date's midnight millis: a cell's first child carries the phase code as its tag, and its
 * image rows hold the marks. The static helpers are shared with CalendarRulesTest, which imports
 * phase and icon and calls cell. Touches are sent as raw motion events, and day edits go through
 * CalendarDayActivity with its result handed back to the calendar.
 */
package com.norririx.ibrahim.mcc.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.enums.PeriodPhase;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * The calendar screen as a logged-in user sees it: month grid, navigation, year view, opening a
 * day, remove all and the menu bar.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private Context ctx;

    @Before
    public void logIn() {
        ctx = RuntimeEnvironment.getApplication();
        DatabaseProvider.initAll(ctx);
        // The preferences name keeps this class's settings apart from other test classes that log
        // in the same way.
        TestSession.logIn(ctx, "Ada", "prefs_cal");
    }

    private CalendarActivity open() {
        return Robolectric.buildActivity(CalendarActivity.class).setup().get();
    }

    /** Midnight of the given day of the current month. */
    static Calendar dayOfThisMonth(int day) {
        // Sets the day on today's Calendar and then clears the time. The result is that day's
        // midnight, which is the value the grid stores as a cell tag.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        AppUtils.clearTimeOfDay(c);
        return c;
    }

    /**
     * Inserts a new row for the logged-in user. Callers pass -1 for cycle and period when the day
     * starts no period. The row is returned so callers can set more flags and save them with
     * updateDay.
     */
    static CalendarDay saveDay(Context ctx, Calendar date, boolean start, int cycle, int period) {
        CalendarDay day = new CalendarDay();
        day.date = AppUtils.toDayNumber(date);
        day.userId = UserSession.loadUserId(ctx);
        day.isStart = start;
        day.cycleLength = cycle;
        day.periodLength = period;
        DatabaseProvider.getMainDatabase(ctx).insertDay(day);
        return day;
    }

    /**
     * Scans every row and column and matches on the tag millis. It returns null when the date is
     * not among the grid's cells, for example a day outside the weeks shown.
     */
    static TableLayout cell(CalendarActivity a, Calendar date) {
        for (int r = 0; r < a.calendarTable.getChildCount(); r++) {
            TableRow row = (TableRow) a.calendarTable.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                if (((Long) row.getChildAt(c).getTag()) == date.getTimeInMillis()) {
                    return (TableLayout) row.getChildAt(c);
                }
            }
        }
        return null;
    }

    static int phase(TableLayout cell) {
        return (Integer) cell.getChildAt(0).getTag();
    }

    /**
     * An image with alpha 0 counts as empty even if it still holds a drawable. Otherwise the
     * result is the resource id the shown drawable was made from, so tests can compare it with
     * R.drawable values.
     */
    static int icon(TableLayout cell, int row, int column) {
        ImageView image = (ImageView) ((TableRow) cell.getChildAt(row)).getChildAt(column);
        return image.getImageAlpha() == 0 ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private String monthTitle(Calendar c) {
        // Builds "<month name> <year>" by indexing month_names with Calendar.MONTH, which runs
        // 0–11.
        return ctx.getResources().getStringArray(R.array.month_names)[c.get(Calendar.MONTH)] + " " + c.get(Calendar.YEAR);
    }

    /**
     * Sends down, move after 50 ms and up after 60 ms, all at y = 10, moving 100 px sideways. From
     * 200 to 100 is a swipe to the left. Idling afterwards runs whatever the gesture handler
     * posted.
     */
    private static void swipe(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 10, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Opens the day from its cell, taps one row there and hands the day's result back. */
    private static void tapOnDay(CalendarActivity a, Calendar date, int rowId) {
        // Handing the day's result code and intent back through receiveResult lets the calendar
        // redraw, which the assertions after a tap rely on.
        cell(a, date).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        CalendarDayActivity day = Robolectric.buildActivity(CalendarDayActivity.class, open).setup().get();
        day.findViewById(rowId).performClick();
        shadowOf(a).receiveResult(open, shadowOf(day).getResultCode(), shadowOf(day).getResultIntent());
    }

    @Test
    public void monthGridShowsTheDaysMarksFromTheDatabase() {
        Calendar start = dayOfThisMonth(3);
        // A start on day 3 with a 28-day cycle predicts the next period on day 31. Ovulation falls
        // 14 days before that, on day 17, which is the icon checked below.
        saveDay(ctx, start, true, 28, 5);
        CalendarDay noted = saveDay(ctx, dayOfThisMonth(10), false, -1, -1);
        noted.hasNote = true;
        // These flags are set only after the insert, so they reach the database through updateDay.
        noted.isPill = true;
        DatabaseProvider.getMainDatabase(ctx).updateDay(noted);

        CalendarActivity a = open();

        assertEquals(monthTitle(start), a.monthTitle.getText().toString());
        assertEquals(ctx.getResources().getStringArray(R.array.short_day_names)[0],
                ((TextView) a.dayNamesLayout.getChildAt(0)).getText().toString());
        assertEquals(PeriodPhase.START.getCode(), phase(cell(a, start)));
        // Row 0, column 1 of a cell holds the cycle-day number, "(1)" on a start day.
        assertEquals("(1)", ((TextView) ((TableRow) cell(a, start).getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals(R.drawable.note10, icon(cell(a, dayOfThisMonth(10)), 3, 0));
        assertEquals(R.drawable.pill10_10, icon(cell(a, dayOfThisMonth(10)), 1, 2));
        Calendar ovulation = dayOfThisMonth(17);
        assertEquals(R.drawable.ovulation10_10, icon(cell(a, ovulation), 3, 2));
    }

    @Test
    public void buttonsAndSwipesChangeTheMonth() {
        CalendarActivity a = open();
        Calendar next = dayOfThisMonth(1);
        next.add(Calendar.MONTH, 1);

        a.findViewById(R.id.nextMonth).performClick();
        assertEquals(monthTitle(next), a.monthTitle.getText().toString());
        // A second tap within 1.5 s is ignored.
        a.findViewById(R.id.nextMonth).performClick();
        assertEquals(monthTitle(next), a.monthTitle.getText().toString());

        // Advancing the looper clock by 1.6 s passes the 1.5 s block on repeated taps, so this
        // prevMonth click is handled.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        a.findViewById(R.id.prevMonth).performClick();
        assertEquals(monthTitle(dayOfThisMonth(1)), a.monthTitle.getText().toString());

        // Swiping a day to the left shows the next month, to the right the previous one.
        swipe(((TableRow) a.calendarTable.getChildAt(2)).getChildAt(3), 200, 100);
        assertEquals(monthTitle(next), a.monthTitle.getText().toString());
        swipe(((TableRow) a.calendarTable.getChildAt(2)).getChildAt(3), 100, 200);
        assertEquals(monthTitle(dayOfThisMonth(1)), a.monthTitle.getText().toString());
        // A swipe is no click on the day.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void titleTogglesTheYearViewWhereAMonthCanBeOpened() {
        CalendarActivity a = open();
        int year = Calendar.getInstance().get(Calendar.YEAR);

        // Tapping the title switches to the year view. Its 12 months sit in 4 rows of 3, and the
        // title shows only the year.
        a.monthTitle.performClick();
        assertEquals(View.GONE, a.calendarLayout.getVisibility());
        assertEquals(4, a.monthsTable.getChildCount());
        assertEquals("" + year, a.monthTitle.getText().toString());

        // In the year view the next button steps a whole year instead of a month.
        a.findViewById(R.id.nextMonth).performClick();
        assertEquals("" + (year + 1), a.monthTitle.getText().toString());
        // Swiping the months table to the right goes back a year.
        LinearLayout june = (LinearLayout) ((TableRow) a.monthsTable.getChildAt(1)).getChildAt(2);
        swipe(june, 100, 200);
        assertEquals("" + year, a.monthTitle.getText().toString());

        // The month opens in the year currently shown, which is the current year again after the
        // swipe back.
        june.performClick();
        assertEquals(View.VISIBLE, a.calendarLayout.getVisibility());
        assertEquals(ctx.getResources().getStringArray(R.array.month_names)[5] + " " + year,
                a.monthTitle.getText().toString());
    }

    @Test
    public void aMarkedOvulationStaysWhenAnotherDayChanges() {
        CalendarActivity a = open();
        // The ovulation is recorded first. The later start on another day forces a redraw, and the
        // recorded icon must survive it.
        tapOnDay(a, dayOfThisMonth(12), R.id.lyOvulation);
        assertEquals(R.drawable.ovulation10_10, icon(cell(a, dayOfThisMonth(12)), 3, 2));
        tapOnDay(a, dayOfThisMonth(20), R.id.lyStartPeriod);
        assertEquals(PeriodPhase.START.getCode(), phase(cell(a, dayOfThisMonth(20))));
        assertEquals(R.drawable.ovulation10_10, icon(cell(a, dayOfThisMonth(12)), 3, 2));
    }

    @Test
    public void clickOnADayOpensThatDay() {
        CalendarActivity a = open();
        cell(a, dayOfThisMonth(12)).performClick();

        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(CalendarDayActivity.class.getName(), started.getComponent().getClassName());
        // The day is passed as its midnight millis under "clicked_day".
        assertEquals(dayOfThisMonth(12).getTimeInMillis(), started.getLongExtra("clicked_day", -1));
    }

    @Test
    public void removeAllClearsTheDayOnlyWhenConfirmed() {
        CalendarDay day = saveDay(ctx, dayOfThisMonth(8), false, -1, -1);
        day.isPill = true;
        day.hasNote = true;
        DatabaseProvider.getMainDatabase(ctx).updateDay(day);
        long millis = dayOfThisMonth(8).getTimeInMillis();
        CalendarActivity a = open();

        // A long click opens the confirm dialog, and "No" must leave the day's data unchanged.
        cell(a, dayOfThisMonth(8)).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnNo).performClick();
        assertTrue(DatabaseProvider.getMainDatabase(ctx).getDayByDate(millis).isPill);

        cell(a, dayOfThisMonth(8)).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // After "Yes", idling runs the posted work. The row still exists but with its flags
        // cleared, and the pill icon no longer shows.
        ShadowLooper.idleMainLooper();
        CalendarDay after = DatabaseProvider.getMainDatabase(ctx).getDayByDate(millis);
        assertNotNull(after);
        assertFalse(after.isPill);
        assertFalse(after.hasNote);
        assertFalse(icon(cell(a, dayOfThisMonth(8)), 1, 2) == R.drawable.pill10_10);
    }

    @Test
    public void menuBarOpensTheSettings() {
        CalendarActivity a = open();
        // The menu bar's settings button starts SettingsActivity.
        a.settingsMenuButton.performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
