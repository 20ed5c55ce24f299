/*
 * Passes -1 to the activity's loadChart when clicked; it is the counterpart of
 * TemperatureNextClickListener, which passes 1.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class TemperaturePreviousClickListener implements View.OnClickListener {
    // Instance variables
    final TemperatureStatisticsActivity activity;

    // Constructors
    TemperaturePreviousClickListener(final TemperatureStatisticsActivity statisticsActivity) {
        activity = statisticsActivity;
    }

    // Public methods
    @Override
    public final void onClick(final View view) {
        activity.loadChart(-1);
    }
}
