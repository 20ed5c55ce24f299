/*
 * Saves the value chosen on the love picker into the calendar day record for the selected date,
 * creating the record when none exists. It then returns the date and value to the caller as the
 * activity result.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class LoveSaveListener implements View.OnClickListener {
    final LoveActivity activity;

    LoveSaveListener(LoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int icon = this.activity.lovePicker.getValue();
        CalendarDay day = DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).getDayByDate(
                this.activity.selectedDay.getTimeInMillis());

        // An existing day keeps its other fields and gets only sex changed; a new day is keyed by
        // the session user and the day number of the selected time.
        if (day != null) {
            day.sex = icon;
            DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).updateDay(day);
        } else {
            day = new CalendarDay();
            day.userId = UserSession.loadUserId(this.activity.getApplicationContext());
            day.date = AppUtils.toDayNumber(this.activity.selectedDay.getTimeInMillis());
            day.sex = icon;
            DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).insertDay(day);
        }

        Bundle bundle = new Bundle();
        // The result carries an action code, the selected day's time in milliseconds and the
        // picked value.
        bundle.putInt("day_action", 8);
        bundle.putLong("clicked_day", this.activity.selectedDay.getTimeInMillis());
        bundle.putInt("had_sex_icon_int", icon);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        this.activity.setResult(Activity.RESULT_OK, intent);

        this.activity.finish();
    }
}
