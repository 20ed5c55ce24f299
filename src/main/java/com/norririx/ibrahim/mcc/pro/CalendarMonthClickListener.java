package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class CalendarMonthClickListener implements View.OnClickListener {
    final CalendarActivity activity;

    CalendarMonthClickListener(CalendarActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        // Field 2 is Calendar.MONTH, and the tag is the 0-based month set by the month picker.
        this.activity.currentMonth.set(2, ((Integer) v.getTag()).intValue());
        this.activity.calendarLayout.setVisibility(0);
        this.activity.isMonthView = true;
        this.activity.changeMonth(0);
    }
}
