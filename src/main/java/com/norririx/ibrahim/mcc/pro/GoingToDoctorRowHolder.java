/*
 * Caches a doctor-visit row's label and severity bar so a recycled row view is rebound without new
 * lookups.
 */
package com.norririx.ibrahim.mcc.pro;

import android.widget.SeekBar;
import android.widget.TextView;

final class GoingToDoctorRowHolder {
    SeekBar severityBar;
    TextView label;
    final GoingToDoctorActivity activity;

    GoingToDoctorRowHolder(GoingToDoctorActivity activity) {
        this.activity = activity;
    }
}
