/*
 * No button of the mood delete dialog. It only cancels the shared dialog and leaves the mood data,
 * result and screen unchanged.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class MoodDeleteCancelListener implements View.OnClickListener {
    final MoodLongClickListener owner;
    private final AlertDialog dialog;

    MoodDeleteCancelListener(MoodLongClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
