/*
 * Toggles the start-of-period mark on the shown day and finishes the day screen with a result
 * holding the new state. An existing record is flipped and updated; with none, a new record for
 * the current user and day is inserted with the mark set. Whenever the mark ends up on, the cycle
 * and period lengths from the user's preferences are copied onto the record, and the new record is
 * stored in the activity's currentDayRecord.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class StartPeriodClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    StartPeriodClickListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // Preferences are read from the file named by UserSession for the current user, so each
        // user keeps separate lengths.
        SharedPreferences prefs = this.activity.getSharedPreferences(
                UserSession.loadPrefName(this.activity.getApplicationContext()),
                Context.MODE_PRIVATE);
        // Defaults of 28 and 5 apply when the user has saved no lengths under these keys.
        int cycleLength = prefs.getInt("cycle_lenght", 28);
        int periodLength = prefs.getInt("period_lenght", 5);

        if (this.activity.currentDayRecord != null) {
            this.activity.currentDayRecord.isStart = !this.activity.currentDayRecord.isStart;
            // Lengths are written only when the mark is switched on; switching it off leaves the
            // stored lengths untouched.
            if (this.activity.currentDayRecord.isStart) {
                this.activity.currentDayRecord.cycleLength = cycleLength;
                this.activity.currentDayRecord.periodLength = periodLength;
            }
            DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).updateDay(
                this.activity.currentDayRecord);
        } else {
            // No record yet, so the first click always turns the mark on and creates the row
            // through insertDay rather than updateDay.
            this.activity.currentDayRecord = new CalendarDay();
            this.activity.currentDayRecord.userId = UserSession.loadUserId(this
                .activity
                .getApplicationContext());
            this.activity.currentDayRecord.date = AppUtils.toDayNumber(this.activity.calendar);
            this.activity.currentDayRecord.isStart = true;
            this.activity.currentDayRecord.cycleLength = cycleLength;
            this.activity.currentDayRecord.periodLength = periodLength;
            DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).insertDay(
                this.activity.currentDayRecord);
        }

        Bundle bundle = new Bundle();
        // The result carries the new mark state, the day in milliseconds and day_action 10 so the
        // caller can redraw that day.
        bundle.putBoolean("start_period_icon", this.activity.currentDayRecord.isStart);
        bundle.putLong("clicked_day", this.activity.calendar.getTimeInMillis());
        bundle.putInt("day_action", 10);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();

    }
}
