/*
 * Starts CyclePeriodLengthActivity from settings for a result under request code 12, the code by
 * which the reply from that screen reaches SettingsActivity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class OpenCyclePeriodListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    OpenCyclePeriodListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(settingsActivity.getApplicationContext(), CyclePeriodLengthActivity.class);
        settingsActivity.startActivityForResult(intent, 12);
    }
}
