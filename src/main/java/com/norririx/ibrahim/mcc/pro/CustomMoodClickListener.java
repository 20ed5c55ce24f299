/*
 * Prepares the custom mood table in the main database and then opens CustomMoodActivity for a
 * result from the settings screen.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.CalendarDbHelper;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;

final class CustomMoodClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    CustomMoodClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onClick(View view) {
        CalendarDbHelper dbAdapter = DatabaseProvider.getMainDatabase(settingsActivity.getApplicationContext());
        // This runs on every click and before the activity starts, so the table is in place when
        // the new screen opens.
        dbAdapter.createCustomMoodTable();

        Intent i = new Intent(settingsActivity.getApplicationContext(), CustomMoodActivity.class);
        settingsActivity.startActivityForResult(i, 33);
    }
}
