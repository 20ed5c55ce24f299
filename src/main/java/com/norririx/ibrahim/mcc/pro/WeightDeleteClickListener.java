/*
 * Asks for confirmation before deleting a day's weight. It inflates the custom Yes/No dialog and
 * sets its delete title and message. Yes goes to the confirm listener and No to the cancel
 * listener.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

final class WeightDeleteClickListener implements View.OnClickListener {
    final WeightActivity activity;

    WeightDeleteClickListener(WeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        View dialogView = this.activity.getLayoutInflater().inflate(R.layout.my_alert_dialog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(v.getContext());
        ((TextView) dialogView.findViewById(R.id.tvTitle)).setText(R.string.delete);
        ((TextView) dialogView.findViewById(R.id.tvMessage)).setText(R.string.are_you_sure_to_delete);
        // The dialog is created first because both button listeners hold it in order to close it.
        AlertDialog alertDialog = dialogBuilder.create();
        ((ImageButton) dialogView.findViewById(R.id.btnYes)).setOnClickListener(new WeightDeleteConfirmClickListener(this, alertDialog));
        ((ImageButton) dialogView.findViewById(R.id.btnNo)).setOnClickListener(new WeightDeleteCancelClickListener(this, alertDialog));
        // Zero padding lets the inflated layout fill the dialog.
        alertDialog.setView(dialogView, 0, 0, 0, 0);
        alertDialog.show();
    }
}
