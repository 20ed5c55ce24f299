/*
 * Cancel button of the dialog built by TemperatureDeleteClickListener; it closes the dialog and
 * leaves the stored temperature and the activity as they are.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class TemperatureDeleteCancelListener implements View.OnClickListener {
    // Instance variables
    final TemperatureDeleteClickListener owner;
    private final AlertDialog dialog;

    // Constructor
    TemperatureDeleteCancelListener(final TemperatureDeleteClickListener clickListener, final AlertDialog alertDialog) {
        owner = clickListener;
        dialog = alertDialog;
    }

    // Public methods
    @Override
    public final void onClick(final View view) {
        dialog.cancel();
    }
}
