/*
 * Opens a dialog listing the statistics periods from the album_times array. A tap on a row goes to
 * WeightTimeOptionClickListener, which gets the dialog so it can close it.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.adapter.TextListAdapter;

final class WeightTimeOptionsClickListener implements View.OnClickListener {
    final WeightStatisticsActivity activity;

    WeightTimeOptionsClickListener(WeightStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String[] timeOptionsArray = this.activity.getResources().getStringArray(R.array.album_times);
        View dialogView = this.activity.getLayoutInflater().inflate(R.layout.my_context_menu, null);
        ((TextView) dialogView.findViewById(R.id.tvTitle)).setText(R.string.select_time);
        // The dialog is created before the list listener because that listener must close it after
        // a pick.
        AlertDialog alertDialog = new AlertDialog.Builder(v.getContext()).create();
        ListView lvOptions = (ListView) dialogView.findViewById(R.id.lvOptions);
        // Row positions match indexes in timeOptionsArray, and the item listener turns those
        // indexes into periods.
        lvOptions.setAdapter(new TextListAdapter(v.getContext(), timeOptionsArray));
        lvOptions.setOnItemClickListener(new WeightTimeOptionClickListener(this, alertDialog));
        alertDialog.setView(dialogView, 0, 0, 0, 0);
        alertDialog.show();
    }
}
