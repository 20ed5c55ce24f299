/*
 * Opens BackupActivity from the settings screen for a result under request code 22, which tells
 * that screen's reply apart from the others SettingsActivity starts.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class OpenBackupListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    OpenBackupListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(settingsActivity.getApplicationContext(), BackupActivity.class);
        settingsActivity.startActivityForResult(intent, 22);
    }
}
