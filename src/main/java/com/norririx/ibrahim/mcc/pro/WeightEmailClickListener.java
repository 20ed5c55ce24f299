package com.norririx.ibrahim.mcc.pro;

import android.view.View;

/**
 * Sends the values of the shown chart, one "<dd-MM> / <value> <unit>" line each, with ACTION_SEND.
 */
final class WeightEmailClickListener implements View.OnClickListener {
    final WeightStatisticsActivity activity;

    WeightEmailClickListener(WeightStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TemperatureEmailClickListener.send(this.activity, this.activity.dataSeries, this.activity.renderer, this.activity.unitLabel, R.string.weight);
    }
}
