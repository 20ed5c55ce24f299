/*
 * Click handler that starts a database backup through StorageBackup each time its view is tapped.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

import com.norririx.ibrahim.mcc.pro.utils.StorageBackup;

final class BackupToSdClickListener implements View.OnClickListener {
    final BackupActivity activity;
    /**
     * Context handed to StorageBackup.backupDatabase on every click.
     */
    private final CommonActivity commonActivity;

    BackupToSdClickListener(BackupActivity activity, CommonActivity commonActivity) {
        this.activity = activity;
        this.commonActivity = commonActivity;
    }

    @Override
    public final void onClick(View view) {
        // Backs up through commonActivity, not activity; this listener always passes true.
        StorageBackup.backupDatabase(commonActivity, true);
    }
}
