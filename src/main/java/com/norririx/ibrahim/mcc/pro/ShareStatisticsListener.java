package com.norririx.ibrahim.mcc.pro;

import android.view.View;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

final class ShareStatisticsListener implements View.OnClickListener {
    // Instance variables
    final TemperatureStatisticsActivity activity;

    // Constructors
    ShareStatisticsListener(final TemperatureStatisticsActivity statisticsActivity) {
        activity = statisticsActivity;
    }

    // Public methods
    @Override
    public final void onClick(final View view) {
        final org.achartengine.b.b_2 series = activity.chartView.a();
        if (series != null) {
            final double pointX = activity.dataSeries.a(series.a());
            final double pointY = activity.dataSeries.b(series.a());
            final String dateString = String.valueOf(activity.renderer.a(Double.valueOf(pointX)));
            final String temperatureString = AppUtils.formatNumber(pointY);
            activity.showToast(dateString + " / " + temperatureString + " " + activity.unitLabel, false);
        }
    }
}
