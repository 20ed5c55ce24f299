/*
 * Moves the day screen back one day by calling CalendarDayActivity.shiftDay with -1, the same
 * method the next-day button and the day spinner use.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

/**
 * PreviousDayClickListener shifts to the previous day.
 */
final class PreviousDayClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    PreviousDayClickListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.shiftDay(-1);
    }
}
