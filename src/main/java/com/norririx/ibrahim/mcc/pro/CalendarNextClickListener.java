package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class CalendarNextClickListener implements View.OnClickListener {
    final CalendarActivity calendarActivity;

    CalendarNextClickListener(CalendarActivity calendarActivity) {
        this.calendarActivity = calendarActivity;
    }

    /**
     * Moves forward by one. Taps are ignored while isNavigationEnabled is false.
     */
    public final void onClick(View view) {
        if (calendarActivity.isNavigationEnabled) {
            calendarActivity.isNavigationEnabled = false;
            // Taps are blocked until isNavigationEnabled is set again. The posted runnable runs 1500 ms
            // later.
            calendarActivity.handler.postDelayed(new ClearPendingFlagRunnable(this), 1500);
            // In the month view it moves one month; in the year view one year.
            if (calendarActivity.isMonthView) {
                calendarActivity.changeMonth(1);
            } else {
                CalendarActivity.changeYear(calendarActivity, 1);
            }
        }
    }
}
