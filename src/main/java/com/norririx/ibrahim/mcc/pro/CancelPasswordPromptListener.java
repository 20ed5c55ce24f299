/*
 * Cancel button of the password prompt that ConfirmUserDeleteListener shows before it deletes a
 * user who has a password; the click only dismisses that prompt, so the user is kept.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class CancelPasswordPromptListener implements View.OnClickListener {
    // Instance variables
    final ConfirmUserDeleteListener owner;
    private final AlertDialog dialog;

    // Constructors
    CancelPasswordPromptListener(final ConfirmUserDeleteListener confirmUserDeleteListener, final AlertDialog alertDialog) {
        owner = confirmUserDeleteListener;
        dialog = alertDialog;
    }

    // Public methods
    @Override
    public final void onClick(final View view) {
        // Cancelling never reaches removeUser, so nothing is deleted.
        dialog.cancel();
    }
}
