/*
 * Closes the backup screen when its view is clicked, by finishing the BackupActivity given at
 * construction.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class BackupCloseClickListener implements View.OnClickListener {
    final BackupActivity activity;

    BackupCloseClickListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
