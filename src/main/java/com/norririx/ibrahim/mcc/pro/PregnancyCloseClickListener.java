package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class PregnancyCloseClickListener implements View.OnClickListener {
    final PregnancyActivity pregnancyActivity;

    PregnancyCloseClickListener(PregnancyActivity pregnancyActivity) {
        this.pregnancyActivity = pregnancyActivity;
    }

    /**
     * Closes without setting a result or saving the choice.
     */
    public final void onClick(View view) {
        pregnancyActivity.finish();
    }
}
