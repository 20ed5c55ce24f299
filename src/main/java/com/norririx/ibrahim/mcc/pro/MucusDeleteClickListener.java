/*
 * Click handler on the cervical mucus screen that asks for delete confirmation. Unlike the
 * day-screen long-press handlers, it checks no tag, so the dialog appears on every click. Yes is
 * wired to MucusDeleteConfirmListener and No to MucusDeleteCancelListener, and both keep this
 * listener and the dialog.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

final class MucusDeleteClickListener implements View.OnClickListener {
    final CervicalMucusActivity activity;

    MucusDeleteClickListener(CervicalMucusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.my_alert_dialog, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(view.getContext());

        TextView tvTitle = alertLayout.findViewById(R.id.tvTitle);
        TextView tvMessage = alertLayout.findViewById(R.id.tvMessage);
        tvTitle.setText(R.string.delete);
        tvMessage.setText(R.string.are_you_sure_to_delete);

        // The dialog must exist before the buttons are wired, since both button listeners cancel
        // it.
        final AlertDialog dialog = alert.create();
        ImageButton btnYes = alertLayout.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new MucusDeleteConfirmListener(this, dialog));
        ImageButton btnNo = alertLayout.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new MucusDeleteCancelListener(this, dialog));

        // The inflated layout becomes the dialog's full content with zero spacing before it is
        // shown.
        dialog.setView(alertLayout, 0, 0, 0, 0);
        dialog.show();
    }
}
