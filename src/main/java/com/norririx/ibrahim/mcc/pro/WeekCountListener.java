/*
 * Saves the number of weeks chosen in the settings spinner to the current user's preferences. It
 * then shows the chosen option's text as the setting's description.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.pro.utils.UserSession;

/**
 * Spinner listener for the week-count setting. Whether it saves depends on the activity's
 * weekCountChanged flag.
 */
final class WeekCountListener implements AdapterView.OnItemSelectedListener {
    final SettingsActivity settingsActivity;

    WeekCountListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onItemSelected(AdapterView adapterView, View view, int position, long j) {
        // While the flag is false, a selection only sets the flag and nothing is stored.
        if (!settingsActivity.weekCountChanged) {
            settingsActivity.weekCountChanged = true;
        } else {
            SharedPreferences.Editor editor = settingsActivity.getSharedPreferences(UserSession.loadPrefName(this.settingsActivity.getApplicationContext()), Context.MODE_PRIVATE).edit();
            // Positions map to counts that start at 6, so position 0 stores 6 and position 2
            // stores 8; week_count_changed is set to true with the count.
            editor.putInt("week_count", position + 6);
            editor.putBoolean("week_count_changed", true);
            editor.commit();
            String[] stringArray = settingsActivity.getResources().getStringArray(R.array.week_count_options);
            // The label is taken from week_count_options at the same position, so that array's
            // order must follow the offset of 6.
            settingsActivity.weekCountDesc.setText(stringArray[position]);
        }
    }

    public final void onNothingSelected(AdapterView adapterView) {
    }
}
