/*
 * Asks for confirmation before a delete on the love screen. A click inflates a yes/no dialog
 * layout and sets its title and message. It then hands the dialog to the confirm and cancel
 * listeners, which decide what happens next.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

final class LoveDeleteClickListener implements View.OnClickListener {
    final LoveActivity activity;

    LoveDeleteClickListener(LoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LayoutInflater inflater = this.activity.getLayoutInflater();

        View promptView = inflater.inflate(R.layout.my_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

        TextView txtTitle = (TextView) promptView.findViewById(R.id.tvTitle);
        txtTitle.setText(R.string.delete);
        TextView txtMessage = (TextView) promptView.findViewById(R.id.tvMessage);
        txtMessage.setText(R.string.are_you_sure_to_delete);

        // The dialog is created before the buttons are wired so both listeners receive the same
        // instance to act on.
        AlertDialog dialog = builder.create();
        ImageButton btnYes = (ImageButton) promptView.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new LoveDeleteConfirmListener(this, dialog));
        ImageButton btnNo = (ImageButton) promptView.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new LoveDeleteCancelListener(this, dialog));

        // Zero spacing lets the custom layout fill the dialog.
        dialog.setView(promptView, 0, 0, 0, 0);
        dialog.show();
    }

}
