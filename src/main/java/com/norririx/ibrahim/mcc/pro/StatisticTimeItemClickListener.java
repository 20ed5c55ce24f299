/*
 * Handles a pick in the statistics period dialog opened by SelectStatisticTimeListener: it closes
 * the dialog, turns the row position into a RepeatPeriod, redraws the chart and saves the position
 * in the per-user preferences.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.pro.enums.RepeatPeriod;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class StatisticTimeItemClickListener implements AdapterView.OnItemClickListener {
    // Instance variables
    final SelectStatisticTimeListener owner;
    private final AlertDialog dialog;

    // Constructors
    StatisticTimeItemClickListener(final SelectStatisticTimeListener selectStatisticTimeListener, final AlertDialog alertDialog) {
        owner = selectStatisticTimeListener;
        dialog = alertDialog;
    }

    // Public methods
    @Override
    public final void onItemClick(final AdapterView parent, final View itemView, final int position, final long id) {
        dialog.cancel();
        // The row index is used directly as the RepeatPeriod code; for example, tapping the third
        // row passes 2 to fromCode.
        owner.activity.statisticsPeriod = RepeatPeriod.fromCode(position);
        owner.activity.loadChart(0);
        // save preferences
        final SharedPreferences sharedPref = owner.activity.getSharedPreferences(UserSession.loadPrefName(owner.activity.getApplicationContext()), Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPref.edit();
        // The raw position, not the enum, is stored under temperature_statistic_time, matching
        // what fromCode takes.
        editor.putInt("temperature_statistic_time", position);
        editor.commit();
    }
}
