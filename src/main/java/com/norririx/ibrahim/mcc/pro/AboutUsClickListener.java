/*
 * Opens AboutUsActivity from the settings screen when the bound view is clicked. It starts the
 * activity for a result, so SettingsActivity gets a callback under request code 24 when it
 * returns.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class AboutUsClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    AboutUsClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onClick(View view) {
         Intent i = new Intent(settingsActivity.getApplicationContext(), AboutUsActivity.class);
        settingsActivity.startActivityForResult(i, 24);
    }
}
