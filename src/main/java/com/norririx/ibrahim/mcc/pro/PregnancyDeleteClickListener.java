/*
 * Asks for confirmation before clearing the pregnancy value. It inflates my_alert_dialog, fills in
 * the title and message, and hooks the yes and no buttons to ConfirmDeleteYesListener and
 * ConfirmDeleteNoListener.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

final class PregnancyDeleteClickListener implements View.OnClickListener {
    final PregnancyActivity pregnancyActivity;

    PregnancyDeleteClickListener(PregnancyActivity pregnancyActivity) {
        this.pregnancyActivity = pregnancyActivity;
    }

    public final void onClick(View view) {
        LayoutInflater inflater = pregnancyActivity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.my_alert_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

        TextView title = (TextView) layout.findViewById(R.id.tvTitle);
        title.setText(R.string.delete);

        TextView msg = (TextView) layout.findViewById(R.id.tvMessage);
        msg.setText(R.string.are_you_sure_to_delete);

        // The dialog is created before the buttons are wired, because both listeners need it in
        // order to cancel it.
        final AlertDialog dialog = builder.create();

        ImageButton btnYes = (ImageButton) layout.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new ConfirmDeleteYesListener(this, dialog));

        ImageButton btnNo = (ImageButton) layout.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new ConfirmDeleteNoListener(this, dialog));


        // The layout is attached with no spacing after the listeners are set; nothing changes
        // until one of the buttons is clicked.
        dialog.setView(layout, 0, 0, 0, 0);

        dialog.show();

    }

}
