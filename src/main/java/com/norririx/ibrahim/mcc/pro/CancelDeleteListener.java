/*
 * Closes the delete-confirmation dialog when No is tapped, so nothing is deleted and the symptoms
 * screen stays open.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class CancelDeleteListener implements View.OnClickListener {
    final DeleteSymptomsClickListener owner;
    private final AlertDialog dialog;

    CancelDeleteListener(DeleteSymptomsClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.cancel();
    }
}
