package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.pro.utils.UserSession;

/**
 * Spinner listener for the week-start setting. Whether it saves or only sets the activity's
 * weekStartChanged flag depends on that flag.
 */
final class WeekStartListener implements AdapterView.OnItemSelectedListener {
    final SettingsActivity settingsActivity;

    WeekStartListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onItemSelected(AdapterView adapterView, View view, int position, long j) {
        if (!settingsActivity.weekStartChanged) {
            // While weekStartChanged is false, nothing is saved and the label is left as it is.
            settingsActivity.weekStartChanged = true;
        } else {
            SharedPreferences.Editor editor = settingsActivity.getSharedPreferences(UserSession.loadPrefName(this.settingsActivity.getApplicationContext()), Context.MODE_PRIVATE).edit();
            // Stored as position + 1, so the first entry saves 1 and the second saves 2.
            editor.putInt("week_starting_date", position + 1);
            editor.putBoolean("week_starting_date_changed", true);
            editor.commit();
            String weekStartLabel = settingsActivity.getString(R.string.monday);
            // Only a stored 1 shows the Sunday label; every other value shows Monday.
            if (position + 1 == 1) {
                weekStartLabel = settingsActivity.getString(R.string.sunday);
            }
            settingsActivity.weekStartDesc.setText(weekStartLabel);
        }
    }

    public final void onNothingSelected(AdapterView adapterView) {
    }
}
