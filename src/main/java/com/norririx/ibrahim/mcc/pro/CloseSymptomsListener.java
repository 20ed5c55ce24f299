/*
 * Finishes SymptomsActivity on tap without setting a result or writing the slider values to any
 * database.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class CloseSymptomsListener implements View.OnClickListener {
    final SymptomsActivity symptomsActivity;

    CloseSymptomsListener(SymptomsActivity symptomsActivity) {
        this.symptomsActivity = symptomsActivity;
    }

    public final void onClick(View view) {
        symptomsActivity.finish();
    }
}
