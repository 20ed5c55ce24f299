/*
 * Finishes TemperatureActivity on tap without writing the picker value or setting a result, so the
 * day's stored temperature stays unchanged.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class CloseTemperatureListener implements View.OnClickListener {
    final TemperatureActivity temperatureActivity;

    CloseTemperatureListener(TemperatureActivity temperatureActivity) {
        this.temperatureActivity = temperatureActivity;
    }

    public final void onClick(View view) {
        temperatureActivity.finish();
    }
}
