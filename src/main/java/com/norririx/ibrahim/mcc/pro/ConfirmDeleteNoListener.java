package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class ConfirmDeleteNoListener implements View.OnClickListener {
    final PregnancyDeleteClickListener outerListener;
    private final AlertDialog aboutAlertDialog;

    ConfirmDeleteNoListener(PregnancyDeleteClickListener pregnancyDeleteClickListener, AlertDialog aboutAlertDialog) {
        outerListener = pregnancyDeleteClickListener;
        this.aboutAlertDialog = aboutAlertDialog;
    }

    /**
     * Declining only closes the dialog; the record and the screen stay as they are.
     */
    public final void onClick(View view) {
        aboutAlertDialog.cancel();
    }

}
