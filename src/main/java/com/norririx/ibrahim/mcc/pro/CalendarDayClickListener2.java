package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class CalendarDayClickListener2 implements View.OnClickListener {
    final CalendarActivity calendarActivity;

    CalendarDayClickListener2(CalendarActivity calendarActivity) {
        this.calendarActivity = calendarActivity;
    }

    /**
     * Moves forward by one. Taps are ignored while clickEnabled is false.
     */
    public final void onClick(View view) {
        if (calendarActivity.clickEnabled) {
            calendarActivity.clickEnabled = false;
            // Taps are blocked until clickEnabled is set again. The posted runnable runs 1500 ms
            // later.
            calendarActivity.handler.postDelayed(new ClearPendingFlagRunnable(this), 1500);
            // In week mode it moves one week; otherwise it calls access$600 with 1.
            if (calendarActivity.weekMode) {
                calendarActivity.changeWeek(1);
            } else {
                CalendarActivity.access$600(calendarActivity, 1);
            }
        }
    }
}
