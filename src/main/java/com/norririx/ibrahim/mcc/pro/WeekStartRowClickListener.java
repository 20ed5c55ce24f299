/*
 * Opens the week-start spinner's list when its settings row is tapped. If the language_changed
 * preference is true, SettingsActivity first sets up the spinner again.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class WeekStartRowClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    WeekStartRowClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onClick(View view) {
        if (settingsActivity.getSharedPreferences(UserSession.loadPrefName(this.settingsActivity.getApplicationContext()), Context.MODE_PRIVATE).getBoolean("language_changed", false)) {
            settingsActivity.setupWeekStartSpinner();
        }
        // performClick opens the spinner's list as though the spinner itself had been tapped.
        settingsActivity.weekStartSpinner.performClick();
    }
}
