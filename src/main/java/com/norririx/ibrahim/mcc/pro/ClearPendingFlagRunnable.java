package com.norririx.ibrahim.mcc.pro;

final class ClearPendingFlagRunnable implements Runnable {
    // Instance variables
    final CalendarDayClickListener2 owner;

    // Constructors
    ClearPendingFlagRunnable(final CalendarDayClickListener2 calendarDayClickListener2) {
        owner = calendarDayClickListener2;
    }

    // Public methods
    @Override
    public final void run() {
        owner.calendarActivity.isDayClickEnabled = true;
        owner.calendarActivity.handler.removeMessages(0);
    }
}
