package com.norririx.ibrahim.mcc.pro;

import static com.norririx.ibrahim.mcc.pro.CalendarTest.icon;
import static com.norririx.ibrahim.mcc.pro.CalendarTest.phase;
import static org.junit.Assert.assertEquals;

import android.content.Context;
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

import java.util.Calendar;

/**
 * The prediction rules of the month grid, by cell index from the grid's first day: period days,
 * predicted periods, ovulation and fertile days, and cycle-day numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarRulesTest {

    private Context ctx;
    private CalendarActivity activity;

    @Before
    public void openEmptyCalendar() {
        ctx = RuntimeEnvironment.getApplication();
        DatabaseProvider.initAll(ctx);
        TestSession.logIn(ctx, "Ada", "prefs_rules");
        activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
    }

    /** The cell at index i of the 42-cell grid. */
    private TableLayout cell(int i) {
        return (TableLayout) ((TableRow) activity.calendarTable.getChildAt(i / 7)).getChildAt(i % 7);
    }

    private void saveStart(int cellIndex, int cycle, int period) {
        saveStart(cellIndex, cycle, period, UserSession.loadUserId(ctx));
    }

    private void saveStart(int cellIndex, int cycle, int period, int userId) {
        saveMark(cellIndex, true, cycle, period, userId);
    }

    private void saveEnd(int cellIndex) {
        saveMark(cellIndex, false, 28, 5, UserSession.loadUserId(ctx));
    }

    private Calendar dateAt(int cellIndex) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis((Long) cell(0).getTag());
        date.add(Calendar.DATE, cellIndex);
        return date;
    }

    private void saveMark(int cellIndex, boolean start, int cycle, int period, int userId) {
        CalendarDay day = new CalendarDay();
        day.date = AppUtils.toDayNumber(dateAt(cellIndex));
        day.userId = userId;
        day.isStart = start;
        day.isEnd = !start;
        day.cycleLength = cycle;
        day.periodLength = period;
        DatabaseProvider.getMainDatabase(ctx).insertDay(day);
    }

    private int phaseAt(int i) {
        return phase(cell(i));
    }

    private String numberAt(int i) {
        return number(cell(i));
    }

    private static String number(TableLayout cell) {
        return ((TextView) ((TableRow) cell.getChildAt(0)).getChildAt(1)).getText().toString();
    }

    private int fertilityIconAt(int i) {
        return icon(cell(i), 3, 2);
    }

    @Test
    public void oneCycle() {
        saveStart(3, 28, 5);
        activity.changeMonth(0);

        assertEquals(PeriodPhase.START.getCode(), phaseAt(3));
        assertEquals(PeriodPhase.MIDDLE.getCode(), phaseAt(6));
        assertEquals(PeriodPhase.END.getCode(), phaseAt(7));
        assertEquals(PeriodPhase.NORMAL.getCode(), phaseAt(8));
        // Next period predicted one cycle later, for the period length.
        assertEquals(PeriodPhase.FUTURE.getCode(), phaseAt(31));
        assertEquals(PeriodPhase.FUTURE.getCode(), phaseAt(35));
        assertEquals(PeriodPhase.NORMAL.getCode(), phaseAt(36));
        // Ovulation 14 days before the predicted period, fertile 4 days before and 3 after.
        assertEquals(R.drawable.ovulation10_10, fertilityIconAt(17));
        assertEquals(R.drawable.fertility10_10, fertilityIconAt(13));
        assertEquals(R.drawable.fertility10_10, fertilityIconAt(20));
        assertEquals(0, fertilityIconAt(12));
        assertEquals(0, fertilityIconAt(21));
        // Cycle days count from the start and restart on the predicted period.
        assertEquals("(1)", numberAt(3));
        assertEquals("(28)", numberAt(30));
        assertEquals("(1)", numberAt(31));
        assertEquals("", numberAt(2));
    }

    @Test
    public void aRecordedOvulationAmongTheFertileDaysKeepsItsIcon() {
        saveStart(3, 28, 5);
        CalendarDay ovulation = new CalendarDay();
        ovulation.date = AppUtils.toDayNumber(dateAt(14));
        ovulation.userId = UserSession.loadUserId(ctx);
        ovulation.isOvulation = true;
        DatabaseProvider.getMainDatabase(ctx).insertDay(ovulation);
        activity.changeMonth(0);

        assertEquals(R.drawable.ovulation10_10, fertilityIconAt(14));
        assertEquals(R.drawable.fertility10_10, fertilityIconAt(13));
    }

    @Test
    public void severalCyclesOfDifferentLength() {
        saveStart(0, 28, 4);
        saveStart(22, 19, 4);
        activity.changeMonth(0);

        assertEquals(PeriodPhase.START.getCode(), phaseAt(0));
        assertEquals(PeriodPhase.END.getCode(), phaseAt(3));
        assertEquals(PeriodPhase.START.getCode(), phaseAt(22));
        assertEquals(PeriodPhase.END.getCode(), phaseAt(25));
        // The first cycle lasted 22 days: its ovulation is 14 days before the second start.
        assertEquals(R.drawable.ovulation10_10, fertilityIconAt(8));
        // The second start's own cycle length (19) places the prediction and its ovulation.
        assertEquals(PeriodPhase.FUTURE.getCode(), phaseAt(41));
        assertEquals(PeriodPhase.NORMAL.getCode(), phaseAt(40));
        assertEquals(R.drawable.ovulation10_10, fertilityIconAt(27));
        assertEquals("(22)", numberAt(21));
        assertEquals("(1)", numberAt(22));
        assertEquals("(19)", numberAt(40));
        assertEquals("(1)", numberAt(41));
    }

    @Test
    public void aMarkedEndKeepsTheCycleDaysCountingFromItsStart() {
        saveStart(3, 28, 5);
        saveEnd(6);
        activity.changeMonth(0);
        // The predicted period starts a new count, in this month and, with no mark inside the
        // grid, in the next.
        assertEquals("(28)", numberAt(30));
        assertEquals("(1)", numberAt(31));
        Calendar predicted = dateAt(31 + 28);
        activity.changeMonth(1);
        assertEquals(PeriodPhase.FUTURE.getCode(), phase(CalendarTest.cell(activity, predicted)));
        assertEquals("(1)", number(CalendarTest.cell(activity, predicted)));
    }

    @Test
    public void anEndLeftWithoutItsStartIsNoCycle() {
        // As after "remove all" on the start day: the end before the grid has no start.
        saveEnd(-7);
        activity.changeMonth(0);
        for (int i = 0; i < 42; i++) {
            assertEquals(PeriodPhase.NORMAL.getCode(), phaseAt(i));
            assertEquals("", numberAt(i));
        }
    }

    @Test
    public void noPeriodYetMarksNothing() {
        // Another user's period before the grid is not this user's.
        saveStart(-10, 28, 5, UserSession.loadUserId(ctx) + 1);
        activity.changeMonth(0);
        for (int i = 0; i < 42; i++) {
            assertEquals(PeriodPhase.NORMAL.getCode(), phaseAt(i));
            assertEquals("", numberAt(i));
            assertEquals(0, fertilityIconAt(i));
        }
    }
}
