/*
 * Opens ThemesActivity from the settings screen for a result with request code 26, distinct from
 * the codes used for the other settings screens.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class OpenThemesListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    OpenThemesListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(settingsActivity.getApplicationContext(), ThemesActivity.class);
        settingsActivity.startActivityForResult(intent, 26);
    }
}
