/*
 * Opens UnitsOfMeasureActivity from the settings screen when the bound view is clicked, using
 * request code 42 so SettingsActivity can tell this return apart.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class UnitsOfMeasureClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    UnitsOfMeasureClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onClick(View view) {
        Intent i = new Intent(settingsActivity.getApplicationContext(), UnitsOfMeasureActivity.class);
        settingsActivity.startActivityForResult(i, 42);
    }
}
