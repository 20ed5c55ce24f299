/*
 * Handles a pick in the statistics period list. It closes the dialog, turns the row position into
 * a RepeatPeriod, reloads the chart at offset 0 and stores the position in the user's preferences.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.pro.enums.RepeatPeriod;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class WeightTimeOptionClickListener implements AdapterView.OnItemClickListener {
    final WeightTimeOptionsClickListener owner;
    private final AlertDialog dialog;

    WeightTimeOptionClickListener(WeightTimeOptionsClickListener timeOptionsClickListener, AlertDialog dialog) {
        this.owner = timeOptionsClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        this.dialog.cancel();
        // The row position is used as the period code, so the album_times entries must be in code
        // order.
        this.owner.activity.statisticsPeriod = RepeatPeriod.fromCode(position);
        this.owner.activity.loadChart(0);
        SharedPreferences.Editor editor = this.owner.activity.getSharedPreferences(UserSession.loadPrefName(this.owner.activity.getApplicationContext()), Context.MODE_PRIVATE).edit();
        editor.putInt("weight_statistic_time", position);
        // commit writes synchronously, unlike apply, which writes in the background.
        editor.commit();
    }
}
