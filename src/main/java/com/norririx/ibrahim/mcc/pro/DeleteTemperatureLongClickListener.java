/*
 * Responds to a long press on the temperature row of the day screen: when the row's icon is tagged
 * "1" it shows the shared delete confirmation layout, with ClearTemperatureConfirmListener on Yes
 * and CancelTemperatureDialogListener on No, both holding this listener and the dialog.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class DeleteTemperatureLongClickListener implements View.OnLongClickListener {
    final CalendarDayActivity activity;

    DeleteTemperatureLongClickListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Expects the pressed view to be a LinearLayout whose second child is a LinearLayout
        // holding the icon as its own second child; any other structure makes these casts throw
        // ClassCastException.
        LinearLayout layout = (LinearLayout) view;
        LinearLayout linearLayout = (LinearLayout) layout.getChildAt(1);
        ImageView imageView = (ImageView) linearLayout.getChildAt(1);
        Object obj = imageView.getTag();
        // Only a tag whose string form is "1" opens the dialog; a missing or different tag makes
        // the long press do nothing.
        if (obj != null && obj.toString().equals("1")) {

            LayoutInflater inflater = this.activity.getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.my_alert_dialog,
                    null);
            AlertDialog.Builder builder = new AlertDialog.Builder(view
                    .getContext());
            TextView tvTitle = (TextView) dialogLayout.findViewById(R.id.tvTitle);
            tvTitle.setText(R.string.delete);
            TextView tvMessage = (TextView) dialogLayout.findViewById(R.id.tvMessage);
            tvMessage.setText(R.string.are_you_sure_to_delete);
            // The dialog is created before the buttons are wired so both listeners can hold it,
            // and it is given the inflated layout with zero spacing before being shown.
            AlertDialog dialog = builder.create();
            ImageButton btnYes = (ImageButton) dialogLayout.findViewById(R.id.btnYes);
            btnYes.setOnClickListener(new ClearTemperatureConfirmListener(this, dialog));
            ImageButton btnNo = (ImageButton) dialogLayout.findViewById(R.id.btnNo);
            btnNo.setOnClickListener(new CancelTemperatureDialogListener(this, dialog));
            dialog.setView(dialogLayout, 0, 0, 0, 0);
            dialog.show();
        }
        // Returns false in every case, so the long press is never reported as consumed.
        return false;
    }
}
