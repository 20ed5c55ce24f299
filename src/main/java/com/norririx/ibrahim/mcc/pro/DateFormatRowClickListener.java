/*
 * Opens the date format picker when its settings row is clicked. If the saved language_changed
 * flag is set, it rebuilds the picker first.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class DateFormatRowClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    DateFormatRowClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onClick(View view) {
        String prefName = UserSession.loadPrefName(settingsActivity.getApplicationContext());
        SharedPreferences sp = settingsActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // The flag lives in the per-user preference file named by UserSession and defaults to
        // false; this listener only reads it and never clears it.
        boolean languageChanged = sp.getBoolean("language_changed", false);

        if (languageChanged) {
            settingsActivity.setupDateFormatSpinner();
        }

        settingsActivity.dateFormatSpinner.performClick();
    }
}
