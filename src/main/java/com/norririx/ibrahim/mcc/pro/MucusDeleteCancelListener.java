/*
 * No button of the mucus screen's delete dialog. It only cancels the dialog, so no row changes and
 * the screen stays open.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class MucusDeleteCancelListener implements View.OnClickListener {
    final MucusDeleteClickListener owner;
    private final AlertDialog dialog;

    MucusDeleteCancelListener(MucusDeleteClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
