/*
 * Forwards each click to the weight chart's zoomIn method and leaves the zoom logic to the chart
 * view.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class WeightChartZoomInClickListener implements View.OnClickListener {
    final WeightStatisticsActivity activity;

    WeightChartZoomInClickListener(WeightStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.chartView.zoomIn();
    }
}
