/*
 * Saves the severity sliders of SymptomsActivity for its selected day, then returns the day to the
 * caller and finishes. For each position it compares the slider with any stored record to insert,
 * update or delete it. It then keeps the day's isSymptom flag in the main database in step. For
 * example, values [0,2,0] with stored records at 0 and 1 delete record 0, update record 1 and
 * leave 2 alone, giving hasSymptoms true.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.SymptomRecord;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class SaveSymptomsListener implements View.OnClickListener {
    final SymptomsActivity symptomsActivity;

    SaveSymptomsListener(SymptomsActivity symptomsActivity) {
        this.symptomsActivity = symptomsActivity;
    }

    public final void onClick(View view) {
        boolean hasSymptoms = false;
        // A severity of 0 means the symptom is absent for the day
        for (int i = 0; i < symptomsActivity.symptomValues.length; i++) {
            // One lookup per index. symptomValues positions are stored as symptom.
            SymptomRecord record = DatabaseProvider.getSymptomRecordDatabase(symptomsActivity.getApplicationContext()).getSymptom(symptomsActivity.calendar.getTimeInMillis(), i);
            int severity = symptomsActivity.symptomValues[i];
            if (record == null) {
                // With no record, a severity of 0 needs nothing; a nonzero value creates a record
                // for the current user, keyed by day number and position.
                if (severity != 0) {
                    record = new SymptomRecord();
                    record.userId = UserSession.loadUserId(symptomsActivity.getApplicationContext());
                    record.date = AppUtils.toDayNumber(symptomsActivity.calendar.getTimeInMillis());
                    record.symptom = i;
                    record.severe = severity;
                    DatabaseProvider.getSymptomRecordDatabase(symptomsActivity.getApplicationContext()).insertSymptom(record);
                    hasSymptoms = true;
                }
            } else if (severity == 0) {
                // An existing record whose slider went back to 0 is removed, so the day no longer
                // has that symptom.
                DatabaseProvider.getSymptomRecordDatabase(symptomsActivity.getApplicationContext()).deleteSymptom(symptomsActivity.calendar.getTimeInMillis(), i);
            } else {
                // Only severe changes; the fetched record keeps its user, date and symptom as
                // stored.
                record.severe = severity;
                DatabaseProvider.getSymptomRecordDatabase(symptomsActivity.getApplicationContext()).updateSymptom(record);
                hasSymptoms = true;
            }
        }
        Bundle bundle = new Bundle();
        // The key is put only when at least one symptom remains; otherwise it is left out rather
        // than set to false.
        if (hasSymptoms) {
            bundle.putBoolean("had_symptoms_icon", true);
        }
        CalendarDay calendarDay = DatabaseProvider.getMainDatabase(symptomsActivity.getApplicationContext()).getDayByDate(symptomsActivity.calendar.getTimeInMillis());
        // An existing day gets isSymptom rewritten either way, so clearing every slider turns the
        // flag off.
        if (calendarDay != null) {
            calendarDay.isSymptom = hasSymptoms;
            DatabaseProvider.getMainDatabase(symptomsActivity.getApplicationContext()).updateDay(calendarDay);
        } else if (hasSymptoms) {
            // A new day row is made only when symptoms exist, so clearing sliders on an unrecorded
            // day adds nothing.
            calendarDay = new CalendarDay();
            calendarDay.userId = UserSession.loadUserId(symptomsActivity.getApplicationContext());
            calendarDay.date = AppUtils.toDayNumber(symptomsActivity.calendar.getTimeInMillis());
            calendarDay.isSymptom = true;
            DatabaseProvider.getMainDatabase(symptomsActivity.getApplicationContext()).insertDay(calendarDay);
        }
        bundle.putInt("day_action", 18);
        bundle.putLong("clicked_day", symptomsActivity.calendar.getTimeInMillis());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        symptomsActivity.setResult(Activity.RESULT_OK, intent);
        symptomsActivity.finish();
    }
}
