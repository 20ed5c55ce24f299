/*
 * Handles the Yes button of the pregnancy delete confirmation. It closes the dialog, clears the
 * pregnancy value of the day record if one exists and saves it, then finishes PregnancyActivity
 * with a result naming the day.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.CalendarDbHelper;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;

final class ConfirmDeleteYesListener implements View.OnClickListener {
    final PregnancyDeleteClickListener outerListener;
    private final AlertDialog dialog;

    ConfirmDeleteYesListener(PregnancyDeleteClickListener pregnancyDeleteClickListener, AlertDialog dialog) {
        outerListener = pregnancyDeleteClickListener;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.cancel();

        if (outerListener.pregnancyActivity.dayRecord != null) {
            // The record is updated rather than removed, so only its pregnancy field changes, to
            // -1, and its other fields are kept.
            outerListener.pregnancyActivity.dayRecord.pregnancy = -1;
            CalendarDbHelper dbAdapter = DatabaseProvider.getMainDatabase(outerListener.pregnancyActivity.getApplicationContext());
            dbAdapter.updateDay( outerListener.pregnancyActivity.dayRecord);
        }

        // With no record nothing is written, but the same result is still returned: action 29 and
        // the day in epoch milliseconds, with no pregnancy_index.
        Bundle bundle = new Bundle();
        bundle.putInt("day_action", 29);
        bundle.putLong("clicked_day", outerListener.pregnancyActivity.selectedDay.getTimeInMillis());

        Intent myIntent = new Intent();
        myIntent.putExtras(bundle);

        outerListener.pregnancyActivity.setResult(Activity.RESULT_OK, myIntent);
        outerListener.pregnancyActivity.finish();

    }
}
