/*
 * Cancels the confirmation dialog built by DeleteTemperatureLongClickListener and is wired to its
 * No button, so the shown day's record and the day screen remain exactly as they were.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class CancelTemperatureDialogListener implements View.OnClickListener {
    final DeleteTemperatureLongClickListener owner;
    private final AlertDialog dialog;

    CancelTemperatureDialogListener(DeleteTemperatureLongClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
    }
}
