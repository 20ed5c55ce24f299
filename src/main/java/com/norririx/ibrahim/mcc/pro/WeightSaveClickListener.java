/*
 * Saves the picker's weight for the day the weight screen shows. It updates that day's record if
 * one exists, otherwise inserts a new one. It then returns the day to the caller as an OK result
 * and finishes.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.enums.WeightUnit;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class WeightSaveClickListener implements View.OnClickListener {
    final WeightActivity activity;

    WeightSaveClickListener(WeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        double weightValue = this.activity.weightPicker.getValue();
        CalendarDay weightRecord = DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).getDayByDate(this.activity.calendar.getTimeInMillis());
        if (weightRecord != null) {
            weightRecord.weight = weightValue;
            // An existing record takes its unit from the picker's current kilogram or pound mode.
            weightRecord.weightType = this.activity.weightPicker.isKilogram() ? WeightUnit.KILOGRAM.getCode() : WeightUnit.POUND.getCode();
            DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).updateDay(weightRecord);
        } else {
            // A new record belongs to the session's user and is keyed by the day number derived
            // from the calendar time.
            CalendarDay dayRecord = new CalendarDay();
            dayRecord.userId = UserSession.loadUserId(this.activity.getApplicationContext());
            dayRecord.date = AppUtils.toDayNumber(this.activity.calendar.getTimeInMillis());
            dayRecord.weight = weightValue;
            // Unlike the update path, a new record takes its unit from the user's "weight"
            // preference, defaulting to kilograms.
            dayRecord.weightType = this.activity.getSharedPreferences(UserSession.loadPrefName(this.activity.getApplicationContext()), Context.MODE_PRIVATE).getInt("weight", WeightUnit.KILOGRAM.getCode());
            DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).insertDay(dayRecord);
        }
        Bundle extras = new Bundle();
        extras.putInt("day_action", 16);
        extras.putLong("clicked_day", this.activity.calendar.getTimeInMillis());
        // had_weight_icon is set here but not by the delete listener.
        extras.putBoolean("had_weight_icon", true);
        Intent i = new Intent();
        i.putExtras(extras);
        this.activity.setResult(Activity.RESULT_OK, i);
        this.activity.finish();
    }
}
