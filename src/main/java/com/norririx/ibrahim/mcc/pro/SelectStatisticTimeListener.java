/*
 * Opens a custom dialog listing the album_times strings so the user can choose the period shown by
 * TemperatureStatisticsActivity; the choice is handled by StatisticTimeItemClickListener, which
 * receives this dialog so it can close it.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.adapter.TextListAdapter;

final class SelectStatisticTimeListener implements View.OnClickListener {
    // Instance variables
    final TemperatureStatisticsActivity activity;

    // Constructors
    SelectStatisticTimeListener(final TemperatureStatisticsActivity statisticsActivity) {
        activity = statisticsActivity;
    }

    // Public methods
    @Override
    public final void onClick(final View view) {
        final String[] repeatPeriodItems = activity.getResources().getStringArray(R.array.album_times);
        final View popupView = activity.getLayoutInflater().inflate(R.layout.my_context_menu, null);
        ((TextView) popupView.findViewById(R.id.tvTitle)).setText(R.string.select_time);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(view.getContext());
        final AlertDialog dialog = dialogBuilder.create();
        final ListView listView = (ListView) popupView.findViewById(R.id.lvOptions);
        // Row positions become RepeatPeriod codes in StatisticTimeItemClickListener, so the order
        // of the album_times array must match those codes.
        listView.setAdapter(new TextListAdapter(view.getContext(), repeatPeriodItems));
        listView.setOnItemClickListener(new StatisticTimeItemClickListener(this, dialog));
        // Zero spacing makes the inflated menu layout fill the dialog.
        dialog.setView(popupView, 0, 0, 0, 0);
        dialog.show();
    }
}
