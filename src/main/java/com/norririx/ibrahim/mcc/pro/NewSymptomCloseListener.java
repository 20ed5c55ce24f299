/*
 * Closes the new custom symptom screen on click by finishing it without a result, so nothing is
 * saved.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class NewSymptomCloseListener implements View.OnClickListener {
    final CustomSymptomsNewActivity activity;

    NewSymptomCloseListener(CustomSymptomsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
