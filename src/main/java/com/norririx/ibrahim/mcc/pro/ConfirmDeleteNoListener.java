/*
 * Handles the No button of the pregnancy delete confirmation by cancelling the dialog, leaving the
 * day record and the activity as they were.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class ConfirmDeleteNoListener implements View.OnClickListener {
    final PregnancyDeleteClickListener outerListener;
    private final AlertDialog dialog;

    ConfirmDeleteNoListener(PregnancyDeleteClickListener pregnancyDeleteClickListener, AlertDialog dialog) {
        outerListener = pregnancyDeleteClickListener;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.cancel();
    }

}
