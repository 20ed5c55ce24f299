/*
 * Cancels the confirmation dialog built by DeleteSexLongClickListener and is wired to its No
 * button, so the shown day's record and the day screen stay unchanged.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class CancelSexDialogListener implements View.OnClickListener {
    final DeleteSexLongClickListener owner;
    private final AlertDialog dialog;

    CancelSexDialogListener(DeleteSexLongClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
    }
}
