/*
 * Closes the delete-notification confirmation dialog when its No button is pressed, leaving the
 * stored notification and the day record untouched.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class NotificationClearCancelListener implements View.OnClickListener {
    final NotificationClearLongClickListener parent;
    private final AlertDialog dialog;

    NotificationClearCancelListener(NotificationClearLongClickListener notificationClearLongClickListener, AlertDialog alertDialog) {
        this.parent = notificationClearLongClickListener;
        this.dialog = alertDialog;
    }

    public final void onClick(View v) {
        this.dialog.cancel();
    }
}
