package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class IncreaseDayListener implements View.OnClickListener {
    // Instance variables
    final TemperatureStatisticsActivity activity;

    // Constructors
    IncreaseDayListener(final TemperatureStatisticsActivity statisticsActivity) {
        activity = statisticsActivity;
    }

    // Public methods
    @Override
    public final void onClick(final View view) {
        activity.loadChart(1);
    }
}
