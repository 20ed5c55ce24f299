/*
 * Toasts the chart point under the last touch. Its x and y are read from the activity's data
 * series and shown as "<x label> / <y> <unit>".
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

import org.achartengine.model.SeriesSelection;

final class TemperaturePointClickListener implements View.OnClickListener {
    // Instance variables
    final TemperatureStatisticsActivity activity;

    // Constructors
    TemperaturePointClickListener(final TemperatureStatisticsActivity statisticsActivity) {
        activity = statisticsActivity;
    }

    // Public methods
    @Override
    public final void onClick(final View view) {
        final SeriesSelection selection = activity.chartView.getCurrentSeriesAndPoint();
        // getCurrentSeriesAndPoint gives null when the touch hit no point, and then nothing is
        // shown.
        if (selection != null) {
            final double pointX = activity.dataSeries.getX(selection.getPointIndex());
            final double pointY = activity.dataSeries.getY(selection.getPointIndex());
            // String.valueOf turns a missing label into the text null instead of throwing.
            final String dateString = String.valueOf(activity.renderer.getXTextLabel(pointX));
            final String temperatureString = AppUtils.formatNumber(pointY);
            activity.showToast(dateString + " / " + temperatureString + " " + activity.unitLabel, false);
        }
    }
}
