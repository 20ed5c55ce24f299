/*
 * Row model for the custom symptoms list, holding one symptom name for the adapter to show.
 */
package com.norririx.ibrahim.mcc.pro;

final class CustomSymptomItem {
    String symptomName;
    final CustomSymptomsActivity activity;

    CustomSymptomItem(CustomSymptomsActivity activity) {
        this.activity = activity;
    }
}
