/*
 * Opens NewUserActivity from settings with the boolean extra update set to true. The reply comes
 * back to SettingsActivity under request code 15.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class OpenUpdateUserListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    OpenUpdateUserListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(settingsActivity.getApplicationContext(), NewUserActivity.class);
        intent.putExtra("update", true);
        settingsActivity.startActivityForResult(intent, 15);
    }
}
