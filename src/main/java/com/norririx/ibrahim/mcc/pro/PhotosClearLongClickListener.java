/*
 * Opens a delete confirmation for a day's photos when its row is long-pressed. Yes gets
 * PhotosClearConfirmListener and No gets PhotosClearCancelListener. Both listeners share this
 * object for access to CalendarDayActivity and its current day.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PhotosClearLongClickListener implements View.OnLongClickListener {
    final CalendarDayActivity activity;

    PhotosClearLongClickListener(CalendarDayActivity calendarDayActivity) {
        this.activity = calendarDayActivity;
    }

    public final boolean onLongClick(View v) {
        // Confirmation is only offered when the icon is tagged "1"
        Object tag = ((ImageView) ((LinearLayout) ((LinearLayout) v).getChildAt(1)).getChildAt(1)).getTag();
        if (tag != null && tag.toString().equals("1")) {
            LayoutInflater inflater = this.activity.getLayoutInflater();
            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            View alertDialogView = inflater.inflate(R.layout.my_alert_dialog, null);
            ((TextView) alertDialogView.findViewById(R.id.tvTitle)).setText(R.string.delete);
            ((TextView) alertDialogView.findViewById(R.id.tvMessage)).setText(R.string.are_you_sure_to_delete);
            // The dialog exists before the buttons get listeners, since each listener keeps it in
            // order to cancel it.
            AlertDialog alertDialog = builder.create();
            ((ImageButton) alertDialogView.findViewById(R.id.btnYes)).setOnClickListener(new PhotosClearConfirmListener(this, alertDialog));
            ((ImageButton) alertDialogView.findViewById(R.id.btnNo)).setOnClickListener(new PhotosClearCancelListener(this, alertDialog));
            // Zero padding on all sides lets the custom layout fill the dialog.
            alertDialog.setView(alertDialogView, 0, 0, 0, 0);
            alertDialog.show();
        }
        // The long press is never reported as consumed, whether or not the dialog opened.
        return false;
    }
}
