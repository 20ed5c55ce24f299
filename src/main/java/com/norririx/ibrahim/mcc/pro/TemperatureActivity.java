/*
 * Lets the user enter or change the temperature for one day. initContent reads the preferred unit
 * from the current user's preferences and switches the picker and header to Celsius or Fahrenheit.
 * It then finds the day from the clicked_day extra and, when a temperature is already stored,
 * converts it to that unit and shows it with the delete button. The picker and calendar fields are
 * package-visible and keep their values after initContent, and every listener receives this
 * activity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.enums.TemperatureUnit;
import com.norririx.ibrahim.mcc.pro.numpicker.NPTemperature;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.util.Calendar;

public class TemperatureActivity extends CommonActivity {

    // Widgets
    private ImageButton saveButton;
    private ImageButton cancelButton;
    private ImageButton deleteButton;
    private RadioGroup tempDiffGroup;
    NPTemperature temperaturePicker;

    private View.OnClickListener cancelListener;
    private View.OnClickListener saveListener;
    private View.OnClickListener deleteListener;

    /**
     * Day being edited; initContent replaces its initial current time with the clicked_day extra
     * and clears the time part before the database lookup.
     */
    Calendar calendar = Calendar.getInstance();

    @Override
    public final void initContent() {

        // Base layout
        super.initLayout(R.layout.temperature, R.string.temperature);

        // Action buttons
        saveButton = (ImageButton) findViewById(R.id.btnSave);
        cancelButton = (ImageButton) findViewById(R.id.btnCancel);
        deleteButton = (ImageButton) findViewById(R.id.btnDelete);
        tempDiffGroup = (RadioGroup) findViewById(R.id.rgTempDiff);

        // Number picker
        temperaturePicker = (NPTemperature) findViewById(R.id.npTemperature);

        // Show the ads
        AppUtils.showBannerAd(this);

        // General information
        SharedPreferences prefs = getSharedPreferences(
                UserSession.loadPrefName(getApplicationContext()), MODE_PRIVATE);
        // A user with no stored unit code gets the Celsius code, so isCelcius is true and the
        // picker starts in Celsius.
        int tempUnitCode = prefs.getInt("temperature",
                TemperatureUnit.CELCIUS.getCode());
        boolean isCelcius = (tempUnitCode == TemperatureUnit.CELCIUS.getCode());

        // Celcius or fahrenheit
        temperaturePicker.setCelsius(isCelcius);
        headerInfoText.setVisibility(View.VISIBLE);
        headerInfoText.setText(isCelcius ? R.string.celsius : R.string.fahrenheit);

        // Get the clicked day
        Bundle extra = getIntent().getExtras();
        // The starting intent must carry extras, since getExtras returns null otherwise; a missing
        // clicked_day key makes getLong return 0.
        calendar.setTimeInMillis(extra.getLong("clicked_day"));
        AppUtils.clearTimeOfDay(calendar);

        // Load data
        CalendarDay calendarDay = DatabaseProvider.getMainDatabase(getApplicationContext()).getDayByDate(
                calendar.getTimeInMillis());
        // A missing day, or a stored value of 0.0 or less, counts as no entry: the picker keeps
        // its default and the delete button is not made visible here.
        if (calendarDay != null && calendarDay.temperature > 0.0) {

            // Show the delete button
            deleteButton.setVisibility(View.VISIBLE);

            // Different temperature units
            if (calendarDay.temperatureType != tempUnitCode) {
                // The day keeps the unit it was saved in, so a differing one is converted for
                // display only; for example, a Fahrenheit entry goes through toCelsius for a
                // Celsius user.
                if (isCelcius) {
                    calendarDay.temperature = AppUtils.toCelsius(calendarDay.temperature);
                } else {
                    calendarDay.temperature = AppUtils.toFahrenheit(calendarDay.temperature);
                }
            }

            // Load the value
            temperaturePicker.setValue(calendarDay.temperature);
        }

        // Event listeners
        cancelListener = new CloseTemperatureListener(this);
        saveListener = new SaveTemperatureListener(this);
        deleteListener = new TemperatureDeleteClickListener(this);
        // Listeners are attached only after the picker and calendar hold the loaded day.
        saveButton.setOnClickListener(saveListener);
        cancelButton.setOnClickListener(cancelListener);
        deleteButton.setOnClickListener(deleteListener);
        tempDiffGroup.setOnCheckedChangeListener(new TemperatureDiffListener(this));
    }
}
