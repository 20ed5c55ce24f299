/*
 * Finishes the weight entry screen on click without setting a result, so nothing is saved.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class WeightFinishClickListener implements View.OnClickListener {
    final WeightActivity activity;

    WeightFinishClickListener(WeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
