/*
 * Holds the display label of one symptom row, which SymptomsAdapter fills from symptomNames.
 */
package com.norririx.ibrahim.mcc.pro;

final class SymptomItem {
    String label;
    final SymptomsActivity symptomsActivity;

    SymptomItem(SymptomsActivity symptomsActivity) {
        this.symptomsActivity = symptomsActivity;
    }
}
