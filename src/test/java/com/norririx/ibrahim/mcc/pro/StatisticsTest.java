/*
 * Drives TemperatureStatisticsActivity and WeightStatisticsActivity on days that record() writes
 * straight into the main database, each day given as a count of days back from today. Tests read
 * the chart's data series and renderer fields and tap the chart at computed points to read the
 * toast. They also press the range, arrow, zoom and email buttons and read the text handed to the
 * send intent. The tap positions follow from the chart margins noted above plotWidth, and label()
 * gives the day-month text expected in x labels and toasts.
 */
package com.norririx.ibrahim.mcc.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The temperature and weight charts, driven through their screens. The user shows temperatures in
 * Fahrenheit and weights in pounds; the default range is one week ending today.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private Context ctx;
    private String prefName;

    @Before
    public void logIn() {
        ctx = RuntimeEnvironment.getApplication();
        DatabaseProvider.initAll(ctx);
        prefName = "STATS_PREF";
        TestSession.logIn(ctx, "Ann", prefName);
        // commit writes synchronously, so the unit choices are in place before any screen opens.
        ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
                .putInt("temperature", 1).putInt("weight", 1).commit();
    }

    // Temperature

    @Test
    public void temperatureChartShowsValuesInUsersUnitForChosenRange() {
        record(3, 37.0, 0, null, 0);
        // The type 0 reading of 37.0 three days back is inside the default week; the type 1
        // reading of 99.5 twenty days back is not.
        record(20, 99.5, 1, null, 0);
        TemperatureStatisticsActivity activity = open(TemperatureStatisticsActivity.class);
        assertEquals(1, activity.dataSeries.getItemCount());
        // 37 × 9/5 + 32 = 98.6, so a type 0 reading is converted while a type 1 reading is shown
        // as stored.
        assertEquals(98.6, activity.dataSeries.getY(0), 0.001);
        assertTrue(activity.renderer.title.endsWith("(°F)"));

        // Position 2 of the time menu is one month, which takes in the day 20 back; the older
        // point comes first, and the choice is saved as temperature_statistic_time.
        assertEquals("1 month", chooseTime(activity, 2));
        assertEquals(2, activity.dataSeries.getItemCount());
        assertEquals(99.5, activity.dataSeries.getY(0), 0.001);
        assertEquals(2, ctx.getSharedPreferences(prefName, 0).getInt("temperature_statistic_time", -1));
    }

    @Test
    public void temperatureEarlierAndLaterRange() {
        record(10, 36.5, 1, null, 0);
        TemperatureStatisticsActivity activity = open(TemperatureStatisticsActivity.class);
        // The only reading is ten days back, outside the week, so the first series point carries
        // no x label.
        assertNull(activity.renderer.getXTextLabel(Double.valueOf(activity.dataSeries.getX(0))));

        // The left arrow moves the range earlier so it takes in day 10; the right arrow moves it
        // back.
        activity.findViewById(R.id.ivLeft).performClick();
        assertEquals(36.5, activity.dataSeries.getY(0), 0.001);
        assertEquals(label(10), activity.renderer.getXTextLabel(Double.valueOf(activity.dataSeries.getX(0))));

        activity.findViewById(R.id.ivRight).performClick();
        assertNull(activity.renderer.getXTextLabel(Double.valueOf(activity.dataSeries.getX(0))));
    }

    @Test
    public void temperatureTapOnPointShowsDateAndValue() {
        record(3, 37.0, 0, null, 0);
        TemperatureStatisticsActivity activity = open(TemperatureStatisticsActivity.class);
        // A single point sits in the middle of the plot.
        tap(activity.chartView, 20 + plotWidth(activity.chartView) / 2, plotMiddleY(activity.chartView));
        // The tap lands at the left margin plus half the plot width, at mid height; the toast
        // joins the point's day label and its value in the user's unit.
        assertEquals(label(3) + " / 98.6 °F", lastToast());
    }

    @Test
    public void temperatureZoomInAndOut() {
        // 98.0 is stored as type 1 and shown unchanged as "98".
        TemperatureStatisticsActivity activity = open(TemperatureStatisticsActivity.class, 98.0, null);
        assertZoom(activity, activity.chartView, label(0) + " / 98 °F");
    }

    @Test
    public void temperatureEmailSendsValues() {
        record(3, 37.0, 0, null, 0);
        record(1, 99.1, 1, null, 0);
        TemperatureStatisticsActivity activity = open(TemperatureStatisticsActivity.class);
        activity.findViewById(R.id.ivEmail).performClick();
        // Each point becomes one line "label / value unit", oldest first, each ending in a
        // newline; the type 0 reading of 37.0 is sent converted as 98.6.
        assertEquals(label(3) + " / 98.6 °F\n" + label(1) + " / 99.1 °F\n", sentText(activity));
    }

    // Weight

    @Test
    public void weightChartShowsValuesInUsersUnitForChosenRange() {
        record(2, null, 0, 50.0, 0);
        // 50 of type 0 two days back is in the week; 120 of type 1 forty days back is not.
        record(40, null, 0, 120.0, 1);
        WeightStatisticsActivity activity = open(WeightStatisticsActivity.class);
        assertEquals(1, activity.dataSeries.getItemCount());
        // 50 × 2.205 = 110.25, the pound value shown for a type 0 weight.
        assertEquals(110.25, activity.dataSeries.getY(0), 0.001);
        assertTrue(activity.renderer.title.endsWith("(lb)"));

        // Position 3 is two months, which reaches day 40, and is stored as weight_statistic_time.
        assertEquals("2 months", chooseTime(activity, 3));
        assertEquals(2, activity.dataSeries.getItemCount());
        assertEquals(3, ctx.getSharedPreferences(prefName, 0).getInt("weight_statistic_time", -1));
    }

    @Test
    public void weightEarlierAndLaterRange() {
        record(10, null, 0, 130.0, 1);
        WeightStatisticsActivity activity = open(WeightStatisticsActivity.class);
        // 130 lb ten days back shows only after moving the range earlier, and is gone again after
        // moving back.
        activity.findViewById(R.id.ivLeft).performClick();
        assertEquals(130.0, activity.dataSeries.getY(0), 0.001);
        assertEquals(label(10), activity.renderer.getXTextLabel(Double.valueOf(activity.dataSeries.getX(0))));
        activity.findViewById(R.id.ivRight).performClick();
        assertNull(activity.renderer.getXTextLabel(Double.valueOf(activity.dataSeries.getX(0))));
    }

    @Test
    public void weightZoomAndTapOnPoint() {
        // 140.0 of type 1 shows unchanged as "140 lb".
        WeightStatisticsActivity activity = open(WeightStatisticsActivity.class, null, 140.0);
        assertZoom(activity, activity.chartView, label(0) + " / 140 lb");
    }

    @Test
    public void weightEmailSendsValues() {
        record(1, null, 0, 60.0, 0);
        WeightStatisticsActivity activity = open(WeightStatisticsActivity.class);
        activity.findViewById(R.id.ivEmail).performClick();
        // 60 × 2.205 = 132.3, written with one decimal.
        assertEquals(label(1) + " / 132.3 lb\n", sentText(activity));
    }

    // Helpers

    /**
     * Records the value at both ends of the one-week range (same value), so the newest point sits
     * on the right edge of the plot, in its middle height. Zooming in moves it out of the plot,
     * zooming out brings it back.
     */
    private <T extends CommonActivity> T open(Class<T> type, Double temperature, Double weight) {
        // Both days use type 1, so their values appear unconverted.
        record(7, temperature, 1, weight, 1);
        record(0, temperature, 1, weight, 1);
        return open(type);
    }

    private void assertZoom(Activity activity, View chart, String toast) {
        // The right edge of the plot is the left margin plus the plot width.
        float rightEdge = 20 + plotWidth(chart);
        tap(chart, rightEdge, plotMiddleY(chart));
        assertEquals(toast, lastToast());

        activity.findViewById(R.id.ivZoomIn).performClick();
        int shown = ShadowToast.shownToastCount();
        tap(chart, rightEdge, plotMiddleY(chart));
        // After zooming in, the newest point is out of the plot, so a tap there adds no toast.
        assertEquals(shown, ShadowToast.shownToastCount());

        activity.findViewById(R.id.ivZoomOut).performClick();
        tap(chart, rightEdge, plotMiddleY(chart));
        // Zooming out brings the point back: the same tap shows exactly one new toast, with the
        // first text.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(toast, lastToast());
    }

    private void record(int daysAgo, Double temperature, int temperatureType, Double weight, int weightType) {
        CalendarDay day = new CalendarDay();
        // Days are stored by AppUtils.toDayNumber of a calendar moved back daysAgo days, under the
        // logged-in user's id.
        day.date = AppUtils.toDayNumber(daysAgo(daysAgo));
        day.userId = UserSession.loadUserId(ctx);
        // A null value leaves that measure and its type unset on the day.
        if (temperature != null) {
            day.temperature = temperature;
            day.temperatureType = temperatureType;
        }
        if (weight != null) {
            day.weight = weight;
            day.weightType = weightType;
        }
        DatabaseProvider.getMainDatabase(ctx).insertDay(day);
    }

    private static Calendar daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // Only the date moves; the current time of day is kept.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar;
    }

    private static String label(int daysAgo) {
        // Day then month, each in two digits; Calendar.MONTH is zero-based, hence the +1, so 5
        // March gives "05-03".
        return String.format("%02d-%02d", daysAgo(daysAgo).get(Calendar.DAY_OF_MONTH), daysAgo(daysAgo).get(Calendar.MONTH) + 1);
    }

    private <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        // Idling runs work the screen posted during setup before the test reads its fields.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Picks a range in the time menu and gives back the text of the row picked.
     */
    private String chooseTime(Activity activity, int position) {
        activity.findViewById(R.id.ivChange).performClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.lvOptions);
        // The menu row is built from the adapter with getView rather than taken from the list, and
        // clicking it by position selects the range.
        View row = options.getAdapter().getView(position, null, options);
        options.performItemClick(row, position, position);
        return ((TextView) row.findViewById(R.id.tvItem)).getText().toString();
    }

    // The screens set the chart margins to 20 (top), 20 (left), 60 (bottom) and 10 (right).
    private static float plotWidth(View chart) {
        // Width minus the left 20 and right 10 margins; a 400-pixel chart gives a 370-pixel plot.
        return chart.getWidth() - 30;
    }

    private static float plotMiddleY(View chart) {
        // Top margin plus half the height left after the top 20 and bottom 60; a 300-pixel chart
        // gives 20 + 220 / 2 = 130.
        return 20 + (chart.getHeight() - 80) / 2F;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 10 ms apart make a tap; idling then lets the
        // resulting toast be shown before it is read.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static String lastToast() {
        // The toast uses its own view, so its text is read from tvToastMessage.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastMessage)).getText().toString();
    }

    private static String sentText(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The email button starts a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the
        // text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
