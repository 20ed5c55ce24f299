/*
 * One entry of the doctor-visit list: either a date header, with date set, or a symptom with its
 * severity.
 */
package com.norririx.ibrahim.mcc.pro;

final class GoingToDoctorRow {
    String date;
    String symptomName;
    int severity;
    final GoingToDoctorActivity activity;

    GoingToDoctorRow(GoingToDoctorActivity activity) {
        this.activity = activity;
    }
}
