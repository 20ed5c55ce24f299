/*
 * Runs each value screen of a single day on its own, as the day screen opens it, with the day in
 * the clicked_day extra. Units are ints written to the logged-in user's preference file before a
 * screen opens. A screen opened after a unit change shows the stored value converted. Each test
 * saves through the screen's buttons and reads the day record back by the same millis. It then
 * opens the screen again and deletes the value through its confirm dialog.
 */
package com.norririx.ibrahim.mcc.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.enums.TemperatureUnit;
import com.norririx.ibrahim.mcc.pro.enums.WeightUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/**
 * Temperature, weight, love, cervical mucus and pregnancy test of one day, each opened as the day
 * screen opens it, saved on the day's record and deleted again.
 */
@RunWith(RobolectricTestRunner.class)
public class DayValuesTest {

    private Context ctx;
    private long day;

    @Before
    public void logIn() {
        ctx = RuntimeEnvironment.getApplication();
        TestSession.logIn(ctx, "Ada", "prefs_ada");
        // Calendar.set with hour and minute leaves the current seconds and milliseconds as they
        // are. The one millis value is used for every screen and every record lookup in a test.
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.MARCH, 10, 14, 30);
        day = c.getTimeInMillis();
    }

    private <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(ctx, type).putExtra("clicked_day", day)).setup().get();
    }

    private CalendarDay record() {
        return DatabaseProvider.getMainDatabase(ctx).getDayByDate(day);
    }

    private void setUnits(int temperature, int weight) {
        // Writes to the same file name passed to logIn. commit is synchronous, so the next screen
        // opened reads the new units.
        ctx.getSharedPreferences("prefs_ada", Context.MODE_PRIVATE).edit()
                .putInt("temperature", temperature).putInt("weight", weight).commit();
    }

    /** Opens the screen again, presses delete and answers yes. */
    private Activity deleteAgain(Class<? extends Activity> type) {
        // A fresh screen is opened so it loads the saved value first, as the visible delete button
        // in the temperature test shows. The yes answer's work runs when the looper idles.
        Activity a = open(type);
        a.findViewById(R.id.btnDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnYes).performClick();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Lays the list out so its rows exist, then taps one. */
    private void tapRow(ListView list, int position) {
        // A list has no child views until it is measured and laid out, and 480 by 800 pixels
        // leaves room for the rows tapped here. getChildAt(position) matches the adapter position
        // only while the list sits at its top.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private String pickerText(Activity a, int pickerId) {
        return ((EditText) a.findViewById(pickerId).findViewById(R.id.etNumberPicker)).getText().toString();
    }

    @Test
    public void temperatureIsSavedInTheUsersUnitShownInTheOtherAndDeleted() {
        setUnits(TemperatureUnit.FAHRENHEIT.getCode(), WeightUnit.KILOGRAM.getCode());
        TemperatureActivity a = open(TemperatureActivity.class);
        assertEquals(ctx.getString(R.string.fahrenheit), a.headerInfoText.getText().toString());
        a.findViewById(R.id.rbTempDiff1).performClick();
        View picker = a.findViewById(R.id.npTemperature);
        picker.findViewById(R.id.btnIncrement).performClick();
        a.findViewById(R.id.btnSave).performClick();
        assertEquals(11, shadowOf(a).getResultIntent().getIntExtra("day_action", 0));
        // One increment after the step choice brings the Fahrenheit value to 98.7, stored with the
        // Fahrenheit code.
        assertEquals(98.7, record().temperature, 0.001);
        assertEquals(TemperatureUnit.FAHRENHEIT.getCode(), record().temperatureType);

        // Shown in Celsius once the user switches unit; the stored value keeps its own unit.
        setUnits(TemperatureUnit.CELCIUS.getCode(), WeightUnit.KILOGRAM.getCode());
        TemperatureActivity b = open(TemperatureActivity.class);
        // (98.7 − 32) × 5 / 9 = 37.055…, shown to two decimals as 37.06.
        assertEquals("37.06", pickerText(b, R.id.npTemperature));
        assertEquals(View.VISIBLE, b.findViewById(R.id.btnDelete).getVisibility());

        deleteAgain(TemperatureActivity.class);
        assertEquals(0.0, record().temperature, 0.0);
    }

    @Test
    public void weightIsSavedInPoundsAndDeleted() {
        setUnits(TemperatureUnit.CELCIUS.getCode(), WeightUnit.POUND.getCode());
        WeightActivity a = open(WeightActivity.class);
        assertEquals(ctx.getString(R.string.pound), a.headerInfoText.getText().toString());
        a.findViewById(R.id.rbWeightDiff5).performClick();
        a.findViewById(R.id.npWeight).findViewById(R.id.btnDecrement).performClick();
        a.findViewById(R.id.btnSave).performClick();
        // The pounds value after one decrement is stored as 105.25 with the pound code. After
        // switching to kilograms it shows as 47.73.
        assertEquals(105.25, record().weight, 0.001);
        assertEquals(WeightUnit.POUND.getCode(), record().weightType);

        setUnits(TemperatureUnit.CELCIUS.getCode(), WeightUnit.KILOGRAM.getCode());
        assertEquals("47.73", pickerText(open(WeightActivity.class), R.id.npWeight));

        Activity b = deleteAgain(WeightActivity.class);
        assertEquals(0.0, record().weight, 0.0);
        assertEquals(16, shadowOf(b).getResultIntent().getIntExtra("day_action", 0));
    }

    @Test
    public void loveCountIsSavedAndDeleted() {
        LoveActivity a = open(LoveActivity.class);
        View picker = a.findViewById(R.id.npLove);
        picker.findViewById(R.id.btnDecrement).performClick();
        picker.findViewById(R.id.btnIncrement).performClick();
        picker.findViewById(R.id.btnIncrement).performClick();
        a.findViewById(R.id.btnSave).performClick();
        // One decrement and two increments leave the count at 3, which is both stored and returned
        // as the icon count.
        assertEquals(3, record().sex);
        assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("had_sex_icon_int", -1));
        assertEquals("3", pickerText(open(LoveActivity.class), R.id.npLove));

        deleteAgain(LoveActivity.class);
        assertEquals(0, record().sex);
    }

    @Test
    public void cervicalMucusIsChosenSavedAndDeleted() {
        CervicalMucusActivity a = open(CervicalMucusActivity.class);
        tapRow(a.findViewById(R.id.lvCervicalMucus), 2);
        a.findViewById(R.id.btnSave).performClick();
        // The tapped row's position 2 is saved as the value and returned as the icon index.
        assertEquals(2, record().cervicalMucus);
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("cervical_icon_index", -1));

        deleteAgain(CervicalMucusActivity.class);
        // After deletion the list-chosen values hold -1, while the numeric ones hold 0.
        assertEquals(-1, record().cervicalMucus);
    }

    @Test
    public void pregnancyResultIsSavedAndDeleted() {
        PregnancyActivity a = open(PregnancyActivity.class);
        tapRow(a.findViewById(R.id.lvPregnancy), 1);
        a.findViewById(R.id.btnSave).performClick();
        assertEquals(1, record().pregnancy);

        deleteAgain(PregnancyActivity.class);
        assertEquals(-1, record().pregnancy);
    }
}
