/*
 * Yes button of the temperature delete dialog. It closes the dialog, clears the temperature of the
 * day in the activity's calendar, and returns that day to the caller as the activity result.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;

final class TemperatureDeleteConfirmListener implements View.OnClickListener {
    // Instance variables
    final TemperatureDeleteClickListener owner;
    private final AlertDialog dialog;

    // Constructors
    TemperatureDeleteConfirmListener(final TemperatureDeleteClickListener clickListener, final AlertDialog alertDialog) {
        owner = clickListener;
        dialog = alertDialog;
    }

    // Public methods
    @Override
    public final void onClick(final View view) {
        dialog.cancel();
        // The day is looked up by the calendar's time in milliseconds. When no stored day matches,
        // nothing is written, but the result is still sent.
        final CalendarDay currentDay = DatabaseProvider.getMainDatabase(owner.activity.getApplicationContext()).getDayByDate(owner.activity.calendar.getTimeInMillis());
        if (currentDay != null) {
            // Sets the temperature to 0.0 and writes the whole day row back through updateDay.
            currentDay.temperature = 0.0;
            DatabaseProvider.getMainDatabase(owner.activity.getApplicationContext()).updateDay(currentDay);
        }
        final Bundle bundle = new Bundle();
        // The caller reads day_action and clicked_day from the result extras.
        bundle.putInt("day_action", 11);
        bundle.putLong("clicked_day", owner.activity.calendar.getTimeInMillis());
        final Intent intentBack = new Intent();
        intentBack.putExtras(bundle);
        owner.activity.setResult(Activity.RESULT_OK, intentBack);
        // setResult comes before finish so the result reaches the caller.
        owner.activity.finish();
    }
}
