/*
 * No button of the weight delete dialog. It only cancels the dialog and leaves the weight, result
 * and screen unchanged.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class WeightDeleteCancelListener implements View.OnClickListener {
    final WeightLongClickListener owner;
    private final AlertDialog dialog;

    WeightDeleteCancelListener(WeightLongClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
