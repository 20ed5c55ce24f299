/*
 * Shows the remove-all confirmation for the shown day each time its view is clicked, inflating the
 * shared custom alert layout and filling in the remove-all title and message. A new dialog is
 * created on every click and handed to both button listeners, and no data changes until the Yes
 * listener runs.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

final class RemoveAllClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    RemoveAllClickListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        LayoutInflater inflater = this.activity.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.my_alert_dialog,
                null);
        AlertDialog.Builder builder = new AlertDialog.Builder(v
                .getContext());
        TextView tvTitle = (TextView) dialogLayout.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.remove_all_params);
        TextView tvMessage = (TextView) dialogLayout.findViewById(R.id.tvMessage);
        tvMessage.setText(R.string.are_you_sure_to_remove_all);
        // The dialog is created before its view is set so both button listeners can be constructed
        // with it and close it themselves.
        AlertDialog dialog = builder.create();
        ImageButton btnYes = (ImageButton) dialogLayout.findViewById(R.id.btnYes);
        // Only the confirm button removes anything. Cancel just closes the dialog through
        // RemoveAllCancelListener.
        btnYes.setOnClickListener(new RemoveAllConfirmListener(this, dialog));
        ImageButton btnNo = (ImageButton) dialogLayout.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new RemoveAllCancelListener(this, dialog));
        // The inflated layout is attached with zero spacing on all four sides, then the dialog is
        // shown.
        dialog.setView(dialogLayout, 0, 0, 0, 0);
        dialog.show();
    }
}
