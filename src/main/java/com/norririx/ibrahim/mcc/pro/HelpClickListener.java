/*
 * Opens HelpActivity from the settings screen when the bound view is clicked, using request code
 * 23 so SettingsActivity can tell this return apart.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class HelpClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    HelpClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onClick(View view) {
       Intent i = new Intent(settingsActivity.getApplicationContext(), HelpActivity.class);
        settingsActivity.startActivityForResult(i, 23);
    }
}
