package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the confirmation dialog and leaves the day record and its photos unchanged.
 */
final class DayClearCancelListener implements View.OnClickListener {
    final DayClearLongClickListener parent;
    private final AlertDialog dialog;

    DayClearCancelListener(DayClearLongClickListener dayClearLongClickListener, AlertDialog alertDialog) {
        this.parent = dayClearLongClickListener;
        this.dialog = alertDialog;
    }

    public final void onClick(View v) {
        this.dialog.cancel();
    }
}
