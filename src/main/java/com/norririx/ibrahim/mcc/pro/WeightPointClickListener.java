/*
 * Toasts the weight chart point under the last touch with its x label, formatted y and the
 * activity's unit. It works the same way as TemperaturePointClickListener, but for
 * WeightStatisticsActivity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

import org.achartengine.model.SeriesSelection;

final class WeightPointClickListener implements View.OnClickListener {
    final WeightStatisticsActivity activity;

    WeightPointClickListener(WeightStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SeriesSelection point = this.activity.chartView.getCurrentSeriesAndPoint();
        // Nothing is shown when the chart view yields no point. Otherwise the message reads "<x
        // text> / <y> <unit>".
        if (point != null) {
            // Only the point index of the selection is used, and it is always read from
            // dataSeries, whatever series the selection names.
            double xValue = this.activity.dataSeries.getX(point.getPointIndex());
            double yValue = this.activity.dataSeries.getY(point.getPointIndex());
            // String.valueOf prints a missing x label as null instead of failing.
            this.activity.showToast(String.valueOf(this.activity.renderer.getXTextLabel(xValue)) + " / " + AppUtils.formatNumber(yValue) + " " + this.activity.unitLabel, false);
        }
    }
}
