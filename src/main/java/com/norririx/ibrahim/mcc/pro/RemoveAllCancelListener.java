/*
 * Cancels the remove-all confirmation dialog and is wired to its No button, so nothing on the
 * shown day is removed and the screen stays open.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class RemoveAllCancelListener implements View.OnClickListener {
    final RemoveAllClickListener host;
    private final AlertDialog dialog;

    RemoveAllCancelListener(RemoveAllClickListener host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
    }
}
