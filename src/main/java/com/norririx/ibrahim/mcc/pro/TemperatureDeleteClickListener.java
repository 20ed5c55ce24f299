/*
 * Asks for confirmation before a day's temperature is cleared. It inflates my_alert_dialog, fills
 * in the title and message, and hands the dialog to TemperatureDeleteConfirmListener (yes) and
 * TemperatureDeleteCancelListener (no).
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

final class TemperatureDeleteClickListener implements View.OnClickListener {
    // Instance variables
    final TemperatureActivity activity;

    // Constructors
    TemperatureDeleteClickListener(final TemperatureActivity temperatureActivity) {
        activity = temperatureActivity;
    }

    // Public methods
    @Override
    public final void onClick(final View view) {
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.my_alert_dialog, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(view.getContext());
        ((TextView) dialogView.findViewById(R.id.tvTitle)).setText(R.string.delete);
        ((TextView) dialogView.findViewById(R.id.tvMessage)).setText(R.string.are_you_sure_to_delete);
        // The dialog is created before the buttons are wired because both button listeners need it
        // in order to close it.
        final AlertDialog dialog = dialogBuilder.create();
        final ImageButton btnOk = (ImageButton) dialogView.findViewById(R.id.btnYes);
        btnOk.setOnClickListener(new TemperatureDeleteConfirmListener(this, dialog));
        final ImageButton btnCancel = (ImageButton) dialogView.findViewById(R.id.btnNo);
        btnCancel.setOnClickListener(new TemperatureDeleteCancelListener(this, dialog));
        // Zero spacing lets the custom layout fill the dialog; that layout carries the title,
        // message and both buttons.
        dialog.setView(dialogView, 0, 0, 0, 0);
        dialog.show();
    }
}
