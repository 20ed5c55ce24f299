/*
 * Yes button of the symptoms delete dialog. It deletes the day's symptom entries, clears the
 * symptom flag on the main day row and saves it. It then returns the change to the caller and
 * closes the day screen, reaching state through the owning long-click listener's activity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;

final class SymptomsDeleteConfirmListener implements View.OnClickListener {
    final SymptomsLongClickListener owner;
    private final AlertDialog dialog;

    SymptomsDeleteConfirmListener(SymptomsLongClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
        // Symptom rows are removed by the calendar's time in milliseconds first. Then isSymptom is
        // cleared and the main row saved so both agree.
        DatabaseProvider.getSymptomRecordDatabase(owner.activity.getApplicationContext()).deleteSymptomsForDate(owner.activity.calendar.getTimeInMillis());
        owner.activity.currentDayRecord.isSymptom = false;
        DatabaseProvider.getMainDatabase(owner.activity.getApplicationContext()).updateDay(owner.activity.currentDayRecord);
        Bundle bundle = new Bundle();
        bundle.putInt("day_action", 18);
        bundle.putLong("clicked_day", owner.activity.calendar.getTimeInMillis());
        // had_symptoms_icon 0 tells the caller to drop the symptoms icon for clicked_day.
        bundle.putInt("had_symptoms_icon", 0);
        Intent data = new Intent();
        data.putExtras(bundle);
        owner.activity.setResult(Activity.RESULT_OK, data);

        owner.activity.finish();
    }
}
