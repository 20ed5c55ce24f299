/*
 * Opens GoingToDoctorActivity from the settings screen when the bound view is clicked, using
 * request code 36 so SettingsActivity can tell this return apart from the others.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class GoingToDoctorClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    GoingToDoctorClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onClick(View view) {
        Intent i = new Intent(settingsActivity.getApplicationContext(), GoingToDoctorActivity.class);
        settingsActivity.startActivityForResult(i, 36);
    }
}
