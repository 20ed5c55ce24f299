/*
 * Turns a pick in the fifteen-entry day spinner into a day shift relative to the middle entry,
 * skipping the one event that follows DateSpinnerPopulator filling the spinner.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;
import android.widget.AdapterView;

/**
 * SpinnerItemSelectedListener handles spinner item selection events.
 */
final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final CalendarDayActivity activity;

    SpinnerItemSelectedListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.handleDaySelection) {
            // Entry 7 is the shown day, so position 10 shifts three days forward, position 0 seven
            // days back and position 7 not at all.
            this.activity.shiftDay(position - 7);
        }
        // Setting the flag afterwards means only the first event after a refill is skipped and
        // every later pick moves the day.
        this.activity.handleDaySelection = true;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Not used
    }
}
