/*
 * Zoom-in button of TemperatureStatisticsActivity; it forwards the click to the activity's
 * chartView zoomIn, leaving the chart data and the selected statistics period unchanged.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class ZoomInListener implements View.OnClickListener {
    // Instance variables
    final TemperatureStatisticsActivity activity;

    // Constructors
    ZoomInListener(final TemperatureStatisticsActivity statisticsActivity) {
        activity = statisticsActivity;
    }

    // Public methods
    @Override
    public final void onClick(final View view) {
        activity.chartView.zoomIn();
    }
}
