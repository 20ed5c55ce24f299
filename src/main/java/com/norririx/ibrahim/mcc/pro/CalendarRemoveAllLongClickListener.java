/*
 * On a long press of a day cell, shows a custom Yes/No dialog for removing all of that day's data.
 * It passes the day to the confirm listener.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

final class CalendarRemoveAllLongClickListener implements View.OnLongClickListener {
    final CalendarActivity activity;

    CalendarRemoveAllLongClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The tag is turned into text and parsed, so any tag whose text is a decimal long works.
        // Other text throws NumberFormatException.
        long day = Long.valueOf(v.getTag().toString());
        View dialogView = this.activity.getLayoutInflater().inflate(R.layout.my_alert_dialog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(v.getContext());
        ((TextView) dialogView.findViewById(R.id.tvTitle)).setText(R.string.remove_all_params);
        ((TextView) dialogView.findViewById(R.id.tvMessage)).setText(R.string.are_you_sure_to_remove_all);
        // The dialog is created before the buttons are wired, because both listeners need it to
        // close it.
        AlertDialog alertDialog = dialogBuilder.create();
        ((ImageButton) dialogView.findViewById(R.id.btnYes)).setOnClickListener(new CalendarRemoveAllConfirmClickListener(this, alertDialog, day));
        ((ImageButton) dialogView.findViewById(R.id.btnNo)).setOnClickListener(new CalendarRemoveAllCancelClickListener(this, alertDialog));
        alertDialog.setView(dialogView, 0, 0, 0, 0);
        alertDialog.show();
        return false;
    }
}
