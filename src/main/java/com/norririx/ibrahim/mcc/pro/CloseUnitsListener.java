/*
 * Click handler that finishes UnitsOfMeasureActivity without storing anything or calling
 * setResult, so the caller receives whatever result was already set, RESULT_CANCELED if none.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class CloseUnitsListener implements View.OnClickListener {
    // Instance variables
    final UnitsOfMeasureActivity activity;

    // Constructors
    CloseUnitsListener(final UnitsOfMeasureActivity unitsOfMeasureActivity) {
        activity = unitsOfMeasureActivity;
    }

    // Public methods
    @Override
    public final void onClick(final View view) {
        activity.finish();
    }
}
