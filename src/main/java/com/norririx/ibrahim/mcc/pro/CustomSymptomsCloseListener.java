/*
 * Closes the custom symptoms screen on click by finishing its activity without setting a result.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class CustomSymptomsCloseListener implements View.OnClickListener {
    final CustomSymptomsActivity activity;

    CustomSymptomsCloseListener(CustomSymptomsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
