/*
 * Caches the icon and the checkable label of one pregnancy option row, so PregnancyResultsAdapter
 * can rebind a recycled row without new lookups.
 */
package com.norririx.ibrahim.mcc.pro;

import android.widget.CheckedTextView;
import android.widget.ImageView;

final class PregnancyOptionHolder {
    final PregnancyActivity pregnancyActivity;

    ImageView icon;
    CheckedTextView checkbox;

    PregnancyOptionHolder(PregnancyActivity pregnancyActivity) {
        this.pregnancyActivity = pregnancyActivity;
    }
}
