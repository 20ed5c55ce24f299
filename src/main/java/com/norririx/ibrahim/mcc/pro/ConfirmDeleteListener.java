/*
 * Carries out a confirmed symptom delete for the day held in the symptoms screen's calendar. It
 * closes the dialog, clears the day's symptom flag, removes that date's symptom records, then
 * returns a result naming the day and finishes.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;

final class ConfirmDeleteListener implements View.OnClickListener {
    final DeleteSymptomsClickListener owner;
    private final AlertDialog dialog;

    ConfirmDeleteListener(DeleteSymptomsClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.cancel();
        CalendarDay calendarDay = DatabaseProvider.getMainDatabase(owner.symptomsActivity.getApplicationContext()).getDayByDate(owner.symptomsActivity.calendar.getTimeInMillis());
        // A day with no main record has no flag to clear, so only the symptom rows are deleted.
        if (calendarDay != null) {
            calendarDay.isSymptom = false;
            DatabaseProvider.getMainDatabase(owner.symptomsActivity.getApplicationContext()).updateDay(calendarDay);
        }
        DatabaseProvider.getSymptomRecordDatabase(owner.symptomsActivity.getApplicationContext()).deleteSymptomsForDate(owner.symptomsActivity.calendar.getTimeInMillis());
        Bundle bundle = new Bundle();
        // Action code 18 is the same code SaveSymptomsListener returns, so the caller receives a
        // delete as a symptom change for clicked_day.
        bundle.putInt("day_action", 18);
        bundle.putLong("clicked_day", owner.symptomsActivity.calendar.getTimeInMillis());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        owner.symptomsActivity.setResult(Activity.RESULT_OK, intent);
        owner.symptomsActivity.finish();
    }
}
