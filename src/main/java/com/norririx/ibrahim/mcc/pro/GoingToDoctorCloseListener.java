/*
 * Closes the doctor-visit screen on click by finishing its activity without setting a result.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class GoingToDoctorCloseListener implements View.OnClickListener {
    final GoingToDoctorActivity activity;

    GoingToDoctorCloseListener(GoingToDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
