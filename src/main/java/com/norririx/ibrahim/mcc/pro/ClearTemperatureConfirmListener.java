/*
 * Handles the Yes button of the temperature-deletion dialog: it closes the dialog, sets the shown
 * day's temperature to 0.0, saves the record, and finishes the day screen with a result describing
 * the change.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;

final class ClearTemperatureConfirmListener implements View.OnClickListener {
    final DeleteTemperatureLongClickListener owner;
    private final AlertDialog dialog;

    ClearTemperatureConfirmListener(DeleteTemperatureLongClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        this.dialog.cancel();
        // With no record for the day there is nothing to clear, so the dialog just closes and the
        // day screen stays open.
        if (this.owner.activity.currentDayRecord != null) {
            this.owner.activity.currentDayRecord.temperature = 0.0;
            DatabaseProvider.getMainDatabase(this.owner.activity
                    .getApplicationContext()).updateDay(this.owner.activity.currentDayRecord);

            Bundle bundle = new Bundle();

            // The result carries day_action 11, the day in milliseconds and a false icon flag so
            // the caller can redraw that day.
            bundle.putInt("day_action", 11);
            bundle.putLong("clicked_day", this.owner.activity.calendar.getTimeInMillis());
            bundle.putBoolean("had_temperature_icon", false);

            Intent intent = new Intent();
            intent.putExtras(bundle);
            this.owner.activity.setResult(Activity.RESULT_OK, intent);
            this.owner.activity.finish();

        }
    }
}
