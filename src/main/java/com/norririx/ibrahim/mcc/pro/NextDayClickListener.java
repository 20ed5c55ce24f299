/*
 * Moves the day screen forward one day through CalendarDayActivity.shiftDay, the same method the
 * previous-day button and the day spinner use.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

/**
 * NextDayClickListener shifts to the next day.
 */
final class NextDayClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    NextDayClickListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.shiftDay(1);
    }
}
