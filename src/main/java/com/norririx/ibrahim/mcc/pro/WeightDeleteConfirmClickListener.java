/*
 * After confirmation, clears the weight of the day the weight screen shows. It then returns that
 * day to the caller as an OK result and finishes.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;

final class WeightDeleteConfirmClickListener implements View.OnClickListener {
    final WeightDeleteClickListener owner;
    private final AlertDialog dialog;

    WeightDeleteConfirmClickListener(WeightDeleteClickListener deleteClickListener, AlertDialog dialog) {
        this.owner = deleteClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
        CalendarDay weightRecord = DatabaseProvider.getMainDatabase(this.owner.activity.getApplicationContext()).getDayByDate(this.owner.activity.calendar.getTimeInMillis());
        // The weight is set to 0 instead of deleting the row, because the same record holds the
        // day's other fields. The summary treats 0 as unset.
        if (weightRecord != null) {
            weightRecord.weight = 0.0d;
            DatabaseProvider.getMainDatabase(this.owner.activity.getApplicationContext()).updateDay(weightRecord);
        }
        Bundle extras = new Bundle();
        // Uses the same day_action value and clicked_day extra as the save listener, so the caller
        // gets one result shape for both.
        extras.putInt("day_action", 16);
        extras.putLong("clicked_day", this.owner.activity.calendar.getTimeInMillis());
        Intent i = new Intent();
        i.putExtras(extras);
        this.owner.activity.setResult(Activity.RESULT_OK, i);
        this.owner.activity.finish();
    }
}
