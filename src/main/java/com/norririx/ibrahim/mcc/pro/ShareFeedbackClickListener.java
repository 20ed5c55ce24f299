/*
 * Opens ShareFeedbackActivity from the settings screen when the bound view is clicked, using
 * request code 35 so SettingsActivity can tell this return apart.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class ShareFeedbackClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    ShareFeedbackClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onClick(View view) {
        Intent i = new Intent(settingsActivity.getApplicationContext(), ShareFeedbackActivity.class);
        settingsActivity.startActivityForResult(i, 35);
    }
}
