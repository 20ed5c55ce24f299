/*
 * Switches from the month picker to the tapped month's day grid and redraws the grid for that
 * month.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

import java.util.Calendar;

final class CalendarMonthClickListener implements View.OnClickListener {
    final CalendarActivity activity;

    CalendarMonthClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The tag is the 0-based month set by the month picker.
        this.activity.currentMonth.set(Calendar.MONTH, (Integer) v.getTag());
        this.activity.calendarLayout.setVisibility(View.VISIBLE);
        this.activity.isMonthView = true;
        // An offset of zero redraws the chosen month without moving.
        this.activity.changeMonth(0);
    }
}
