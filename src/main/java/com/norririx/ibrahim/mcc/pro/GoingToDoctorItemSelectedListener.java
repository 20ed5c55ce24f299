/*
 * Reacts to the period spinner on the doctor-visit screen by storing the chosen period and
 * rebuilding the views.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.pro.enums.RepeatPeriod;

final class GoingToDoctorItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final GoingToDoctorActivity activity;

    GoingToDoctorItemSelectedListener(GoingToDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedWeek = RepeatPeriod.fromCode(position);
        // The first selection only stores the period and sets selectionMade; every later one also
        // calls bindViews, so the first callback never triggers a rebuild.
        if (this.activity.selectionMade) {
            this.activity.bindViews();
        }
        this.activity.selectionMade = true;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
