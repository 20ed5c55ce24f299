/*
 * Handles the No button of the remove-all dialog by closing the dialog and leaving the day's data
 * untouched.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class CalendarRemoveAllCancelClickListener implements View.OnClickListener {
    final CalendarRemoveAllLongClickListener owner;
    /**
     * The same dialog the confirm listener closes.
     */
    private final AlertDialog dialog;

    CalendarRemoveAllCancelClickListener(CalendarRemoveAllLongClickListener removeAllLongClickListener, AlertDialog dialog) {
        this.owner = removeAllLongClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
    }
}
