/*
 * Opens UsersActivity from settings for a result under request code 14, which keeps its reply
 * apart from the other screens SettingsActivity starts.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class OpenUsersListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    OpenUsersListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(settingsActivity.getApplicationContext(), UsersActivity.class);
        settingsActivity.startActivityForResult(intent, 14);
    }
}
