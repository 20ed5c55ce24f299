/*
 * Cancel button handler for a user-delete dialog: a tap cancels the dialog passed in and does
 * nothing else.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class CancelUserDeleteListener implements View.OnClickListener {
    // Instance variables
    final UserOptionClickListener owner;
    /**
     * Set once in the constructor; the only thing onClick acts on.
     */
    private final AlertDialog dialog;

    // Constructors
    CancelUserDeleteListener(final UserOptionClickListener userOptionClickListener, final AlertDialog alertDialog) {
        owner = userOptionClickListener;
        dialog = alertDialog;
    }

    // Public methods
    @Override
    public final void onClick(final View view) {
        dialog.cancel();
    }
}
