/*
 * Lets a tap anywhere on the language settings row open the language spinner by forwarding the
 * click to it.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class LanguageRowClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    LanguageRowClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onClick(View view) {
        settingsActivity.languageSpinner.performClick();
    }
}
