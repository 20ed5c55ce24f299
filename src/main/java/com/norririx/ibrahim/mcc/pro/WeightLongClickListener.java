package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Long-press handler for the weight row on the day screen. It checks the row's check image tag and
 * shows a custom yes/no dialog only when that check passes. Yes goes to
 * WeightDeleteConfirmListener and No to WeightDeleteCancelListener, and both share this listener
 * and the dialog.
 */
final class WeightLongClickListener implements View.OnLongClickListener {
    final CalendarDayActivity activity;

    WeightLongClickListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Expects a LinearLayout whose child at index 1 is a LinearLayout with the check ImageView
        // at its index 1. Another structure fails with a cast or null-pointer error.
        LinearLayout outerLayout = (LinearLayout) view;
        LinearLayout innerLayout = (LinearLayout) outerLayout.getChildAt(1);
        ImageView checkImage = (ImageView) innerLayout.getChildAt(1);

        // Deletion is offered only when the row's check image is tagged "1"
        Object tag = checkImage.getTag();
        if(tag == null) return false;
        String strTag = tag.toString();
        if (!strTag.equals("1")) return false;

        LayoutInflater inflater = activity.getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.my_alert_dialog, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(view.getContext());

        TextView tvTitle = alertLayout.findViewById(R.id.tvTitle);
        TextView tvMessage = alertLayout.findViewById(R.id.tvMessage);
        tvTitle.setText(R.string.delete);
        tvMessage.setText(R.string.are_you_sure_to_delete);

        // Created before the buttons are wired because both button listeners need the dialog to
        // cancel it.
        final AlertDialog dialog = alert.create();
        ImageButton btnYes = alertLayout.findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new WeightDeleteConfirmListener(this, dialog));
        ImageButton btnNo = alertLayout.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new WeightDeleteCancelListener(this, dialog));

        // The inflated layout fills the dialog with zero spacing and must be set before show.
        dialog.setView(alertLayout, 0, 0, 0, 0);
        dialog.show();

        // Returns false even when the dialog was shown, reporting the long click as not consumed.
        return false;
    }
}
