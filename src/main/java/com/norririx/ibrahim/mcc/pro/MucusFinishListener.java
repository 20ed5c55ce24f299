/*
 * Click handler that finishes the cervical mucus activity, returning any result set earlier.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class MucusFinishListener implements View.OnClickListener {
    final CervicalMucusActivity activity;

    MucusFinishListener(CervicalMucusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
