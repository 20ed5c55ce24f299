/*
 * Closes the cycle and period length screen on click by finishing it without a result, so nothing
 * is saved.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class CyclePeriodCloseListener implements View.OnClickListener {
    final CyclePeriodLengthActivity activity;

    CyclePeriodCloseListener(CyclePeriodLengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
