/*
 * No button of the pregnancy delete dialog. It only cancels the dialog and leaves the day record,
 * result and screen as they were.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class PregnancyDeleteCancelListener implements View.OnClickListener {
    final PregnancyLongClickListener owner;
    private final AlertDialog dialog;

    PregnancyDeleteCancelListener(PregnancyLongClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
