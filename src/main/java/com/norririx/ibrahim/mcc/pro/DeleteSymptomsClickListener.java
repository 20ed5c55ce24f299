/*
 * Asks for confirmation before a day's symptoms are deleted. It builds a dialog from the custom
 * alert layout and wires Yes to ConfirmDeleteListener and No to CancelDeleteListener, both holding
 * the same dialog.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

final class DeleteSymptomsClickListener implements View.OnClickListener {
    final SymptomsActivity symptomsActivity;

    DeleteSymptomsClickListener(SymptomsActivity symptomsActivity) {
        this.symptomsActivity = symptomsActivity;
    }

    public final void onClick(View view) {
        View dialogView = symptomsActivity.getLayoutInflater().inflate(R.layout.my_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        ((TextView) dialogView.findViewById(R.id.tvTitle)).setText(R.string.delete);
        ((TextView) dialogView.findViewById(R.id.tvMessage)).setText(R.string.are_you_sure_to_delete);
        // The dialog is created before the buttons are wired because both listeners need it in
        // order to close it.
        AlertDialog dialog = builder.create();
        ((ImageButton) dialogView.findViewById(R.id.btnYes)).setOnClickListener(new ConfirmDeleteListener(this, dialog));
        ((ImageButton) dialogView.findViewById(R.id.btnNo)).setOnClickListener(new CancelDeleteListener(this, dialog));
        // Zero spacing lets the custom layout fill the dialog without extra padding.
        dialog.setView(dialogView, 0, 0, 0, 0);
        dialog.show();
    }
}
