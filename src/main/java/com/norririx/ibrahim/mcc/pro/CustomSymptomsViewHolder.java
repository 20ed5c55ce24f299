/*
 * Holds a custom symptoms row's text view so a recycled row is rebound without looking it up
 * again.
 */
package com.norririx.ibrahim.mcc.pro;

import android.widget.TextView;

final class CustomSymptomsViewHolder {
    TextView symptomText;
    final CustomSymptomsActivity activity;

    CustomSymptomsViewHolder(CustomSymptomsActivity activity) {
        this.activity = activity;
    }
}
