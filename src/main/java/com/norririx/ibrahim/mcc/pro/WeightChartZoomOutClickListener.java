/*
 * Forwards each click to the weight chart's zoomOut method and leaves the zoom logic to the chart
 * view.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class WeightChartZoomOutClickListener implements View.OnClickListener {
    final WeightStatisticsActivity activity;

    WeightChartZoomOutClickListener(WeightStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.chartView.zoomOut();
    }
}
