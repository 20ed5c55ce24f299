/*
 * Handles the Yes button of the sex-deletion dialog: it closes the dialog, sets the shown day's
 * sex value to 0, saves the record, and finishes the day screen with a result describing the
 * change.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;

final class ClearSexConfirmListener implements View.OnClickListener {
    final DeleteSexLongClickListener owner;
    private final AlertDialog dialog;

    ClearSexConfirmListener(DeleteSexLongClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        this.dialog.cancel();
        // With no record for the day there is nothing to clear, so the dialog just closes and the
        // day screen stays open.
        if (this.owner.activity.currentDayRecord != null) {
            this.owner.activity.currentDayRecord.sex = 0;
            DatabaseProvider.getMainDatabase(this.owner.activity
                    .getApplicationContext()).updateDay(this.owner.activity.currentDayRecord);

            // The result carries day_action 8, the day in milliseconds and an icon value of 0 so
            // the caller can redraw that day.
            Bundle bundle = new Bundle();
            bundle.putInt("day_action", 8);
            bundle.putLong("clicked_day", this.owner.activity.calendar.getTimeInMillis());
            bundle.putInt("had_sex_icon_int", 0);

            Intent intent = new Intent();
            intent.putExtras(bundle);
            this.owner.activity.setResult(Activity.RESULT_OK, intent);
            this.owner.activity.finish();

        }
    }
}
