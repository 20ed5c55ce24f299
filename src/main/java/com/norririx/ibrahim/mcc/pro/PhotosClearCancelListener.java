/*
 * Closes the delete-photos confirmation dialog when its No button is pressed, without touching the
 * stored photos or the day record.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class PhotosClearCancelListener implements View.OnClickListener {
    final PhotosClearLongClickListener parent;
    private final AlertDialog dialog;

    PhotosClearCancelListener(PhotosClearLongClickListener dayClearLongClickListener, AlertDialog alertDialog) {
        this.parent = dayClearLongClickListener;
        this.dialog = alertDialog;
    }

    public final void onClick(View v) {
        this.dialog.cancel();
    }
}
