package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

/**
 * Button handler that only cancels the dialog it was constructed with; nothing is saved.
 */
final class BoundDialogCancelListener implements View.OnClickListener {
    final RemoveAllClickListener host;
    private final AlertDialog dialog;

    BoundDialogCancelListener(RemoveAllClickListener host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
