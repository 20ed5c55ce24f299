/*
 * Toggles the pill mark on the shown day and finishes the day screen with a result holding the new
 * state. An existing record is flipped and saved with updateDay; with none, a new record for the
 * current user and day is built with the mark on, inserted, and kept as the activity's
 * currentDayRecord.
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

final class TakePillClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    TakePillClickListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        if (this.activity.currentDayRecord != null) {
            // Flipping means a second click on a marked day turns the mark off again.
            this.activity.currentDayRecord.isPill = !this.activity.currentDayRecord.isPill;
            DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).updateDay(
                this.activity.currentDayRecord);
        } else {
            // No record yet, so the first click always sets the mark and the row is created with
            // insertDay rather than updated.
            this.activity.currentDayRecord = new CalendarDay();
            this.activity.currentDayRecord.userId = UserSession.loadUserId(this
                .activity
                .getApplicationContext());
            // The record's date is the day number AppUtils derives from the activity's calendar,
            // not the raw millisecond value sent back below.
            this.activity.currentDayRecord.date = AppUtils.toDayNumber(this.activity.calendar);
            this.activity.currentDayRecord.isPill = true;
            DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).insertDay(
                this.activity.currentDayRecord);
        }

        Bundle bundle = new Bundle();
        // The result carries the new mark state, the day in milliseconds and day_action 9 so the
        // caller can redraw that day.
        bundle.putBoolean("take_pill_icon", this.activity.currentDayRecord.isPill);
        bundle.putLong("clicked_day", this.activity.calendar.getTimeInMillis());
        bundle.putInt("day_action", 9);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
