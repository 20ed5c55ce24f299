/*
 * Asks the statistics activity to reload its chart at offset +1, the counterpart of the previous
 * button's -1.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class WeightNextClickListener implements View.OnClickListener {
    final WeightStatisticsActivity activity;

    WeightNextClickListener(WeightStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.loadChart(1);
    }
}
