/*
 * Stores the temperature picked in TemperatureActivity for its selected day, together with the
 * unit code from the user's preferences. It then returns the day to the caller and finishes. It
 * updates the day's main-database row when one exists and inserts a new row otherwise.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.enums.TemperatureUnit;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class SaveTemperatureListener implements View.OnClickListener {
    final TemperatureActivity temperatureActivity;

    SaveTemperatureListener(TemperatureActivity temperatureActivity) {
        this.temperatureActivity = temperatureActivity;
    }

    public final void onClick(View view) {
        double temperature = this.temperatureActivity.temperaturePicker.getValue();
        CalendarDay calendarDay = DatabaseProvider.getMainDatabase(this.temperatureActivity.getApplicationContext()).getDayByDate(this.temperatureActivity.calendar.getTimeInMillis());
        // The unit is read from the temperature preference in the current user's preference file
        // and falls back to the Celsius code when that preference is unset. It is saved with each
        // reading, so every stored value carries the unit in force at save time.
        int unit = this.temperatureActivity.getSharedPreferences(UserSession.loadPrefName(this.temperatureActivity.getApplicationContext()), Context.MODE_PRIVATE).getInt("temperature", TemperatureUnit.CELCIUS.getCode());
        if (calendarDay != null) {
            calendarDay.temperature = temperature;
            calendarDay.temperatureType = unit;
            DatabaseProvider.getMainDatabase(this.temperatureActivity.getApplicationContext()).updateDay(calendarDay);
        } else {
            calendarDay = new CalendarDay();
            // A new row gets the current user's id and the selected date's day number before it is
            // inserted.
            calendarDay.userId = UserSession.loadUserId(this.temperatureActivity.getApplicationContext());
            calendarDay.date = AppUtils.toDayNumber(this.temperatureActivity.calendar.getTimeInMillis());
            calendarDay.temperature = temperature;
            calendarDay.temperatureType = unit;
            DatabaseProvider.getMainDatabase(this.temperatureActivity.getApplicationContext()).insertDay(calendarDay);
        }
        Bundle bundle = new Bundle();
        // Action code 11 with had_temperature_icon tells the caller that clicked_day now holds a
        // temperature. The flag is always true because every save writes a reading.
        bundle.putInt("day_action", 11);
        bundle.putLong("clicked_day", this.temperatureActivity.calendar.getTimeInMillis());
        bundle.putBoolean("had_temperature_icon", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        this.temperatureActivity.setResult(Activity.RESULT_OK, intent);
        this.temperatureActivity.finish();
    }
}
