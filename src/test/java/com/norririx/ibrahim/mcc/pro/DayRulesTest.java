/*
 * Checks which of the start and end period rows a day screen enables, and which toasts it shows on
 * opening, for days around a fixed set of marked days. Setup logs in through the day screen tests.
 * It then marks the 10th as a start, the 14th as an end and the 20th as a new start, each with a
 * period length of 5. Each test opens one day and compares the row states, followed by any new
 * toasts, against the expected strings in order.
 */
package com.norririx.ibrahim.mcc.pro;

import static com.norririx.ibrahim.mcc.pro.DayScreenTest.day;
import static com.norririx.ibrahim.mcc.pro.DayScreenTest.save;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Which period rows a day allows, and the message that says why not, against the marked days around it. */
@RunWith(RobolectricTestRunner.class)
public class DayRulesTest {

    private Context ctx;

    @Before
    public void periodFromTenthToFourteenthAndNextStartOnTwentieth() {
        new DayScreenTest().logIn();
        ctx = RuntimeEnvironment.getApplication();
        mark(10, true, false);
        mark(14, false, true);
        mark(20, true, false);
    }

    /**
     * Inserts the day first so it gets the session user and its date, then sets the flags and
     * writes them back with updateDay. The length of 5 is the distance the start checks measure
     * against.
     */
    private void mark(int dayOfMonth, boolean start, boolean end) {
        CalendarDay d = save(ctx, day(dayOfMonth));
        d.isStart = start;
        d.isEnd = end;
        d.periodLength = 5;
        DatabaseProvider.getMainDatabase(ctx).updateDay(d);
    }

    /** "start row enabled, end row enabled" and the messages shown on opening the day. */
    private List<String> open(int dayOfMonth) {
        // Counting the toasts before opening keeps messages from setup or earlier opens out of the
        // returned list.
        int before = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
        CalendarDayActivity a = DayScreenTest.open(day(dayOfMonth));
        List<String> seen = new ArrayList<>();
        seen.add(a.findViewById(R.id.lyStartPeriod).isEnabled() + " " + a.findViewById(R.id.lyEndPeriod).isEnabled());
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast t : toasts.subList(before, toasts.size())) {
            seen.add(((TextView) t.getView().findViewById(R.id.tvToastMessage)).getText().toString());
        }
        return seen;
    }

    /**
     * The rows string comes first, then each message id is resolved in the order given. Because
     * the lists are compared element by element, the screen must show the same toasts in that
     * order.
     */
    private List<String> expect(String rows, int... messages) {
        List<String> l = new ArrayList<>(Arrays.asList(rows));
        for (int m : messages) {
            l.add(ctx.getString(m));
        }
        return l;
    }

    @Test
    public void daysInsideAndAroundAClosedPeriod() {
        assertEquals(expect("false false", R.string.start_period_cannot_be_between_start_period_and_end_period,
                R.string.end_period_cannot_be_start_period), open(10));
        assertEquals(expect("false false", R.string.start_period_cannot_be_between_start_period_and_end_period,
                R.string.end_period_cannot_come_before_end_period), open(12));
        // The end day itself can be unmarked, but not made a start.
        assertEquals(expect("false true", R.string.start_period_cannot_be_end_period), open(14));
    }

    @Test
    public void daysBetweenAPeriodAndTheNextStart() {
        assertEquals(expect("true false", R.string.end_period_cannot_come_after_end_period), open(15));
        // 3 days before the next start is closer than the period length of 5.
        assertEquals(expect("false false",
                R.string.start_period_must_have_difference_days_as_period_length_to_next_start_period,
                R.string.end_period_cannot_come_after_end_period), open(17));
    }

    @Test
    public void anOpenPeriodBlocksNewStartsForItsLength() {
        // The start on the 20th has no end, so days 20 to 24 lie within its length of 5. The 25th,
        // which is 20 + 5, is the first day where both rows are allowed again.
        assertEquals(expect("false true", R.string.start_period_cannot_be_between_start_period_and_end_period), open(24));
        assertEquals(expect("true true"), open(25));
    }
}
