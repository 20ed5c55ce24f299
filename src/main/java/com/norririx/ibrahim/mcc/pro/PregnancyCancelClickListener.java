/*
 * Closes the pregnancy screen without saving or setting a result, so the caller gets the default
 * cancelled result.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class PregnancyCancelClickListener implements View.OnClickListener {
    final PregnancyActivity pregnancyActivity;

    PregnancyCancelClickListener(PregnancyActivity pregnancyActivity) {
        this.pregnancyActivity = pregnancyActivity;
    }

    public final void onClick(View view) {
        pregnancyActivity.finish();
    }
}
