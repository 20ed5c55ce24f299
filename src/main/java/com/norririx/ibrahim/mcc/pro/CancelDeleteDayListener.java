package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class CancelDeleteDayListener implements View.OnClickListener {
    // Instance variables
    final DeleteDayConfirmListener owner;
    private final AlertDialog dialog;

    // Constructor
    CancelDeleteDayListener(final DeleteDayConfirmListener deleteDayConfirmListener, final AlertDialog alertDialog) {
        owner = deleteDayConfirmListener;
        dialog = alertDialog;
    }

    // Public methods
    @Override
    public final void onClick(final View view) {
        dialog.cancel();
    }
}
