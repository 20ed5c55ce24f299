/*
 * Opens CustomSymptomsActivity from settings for a result with request code 27, which sets its
 * reply apart from the other screens SettingsActivity starts.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class OpenCustomSymptomsListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    OpenCustomSymptomsListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(settingsActivity.getApplicationContext(), CustomSymptomsActivity.class);
        settingsActivity.startActivityForResult(intent, 27);
    }
}
