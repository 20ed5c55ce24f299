/*
 * Holds the label of one pregnancy result option for PregnancyResultsAdapter.
 */
package com.norririx.ibrahim.mcc.pro;

final class PregnancyOption {
    final PregnancyActivity pregnancyActivity;

    String label;

    PregnancyOption(PregnancyActivity pregnancyActivity) {
        this.pregnancyActivity = pregnancyActivity;
    }
}
