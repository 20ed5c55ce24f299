/*
 * Handles the No button of the weight delete dialog by closing it without touching the stored
 * weight.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

final class WeightDeleteCancelClickListener implements View.OnClickListener {
    final WeightDeleteClickListener owner;
    /**
     * The same dialog the confirm listener closes; WeightDeleteClickListener builds both.
     */
    private final AlertDialog dialog;

    WeightDeleteCancelClickListener(WeightDeleteClickListener deleteClickListener, AlertDialog dialog) {
        this.owner = deleteClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();
    }
}
