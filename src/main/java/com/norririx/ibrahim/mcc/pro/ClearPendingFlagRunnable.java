/*
 * Runnable that re-enables calendar navigation on the CalendarActivity reached through its
 * CalendarNextClickListener, then drops any queued messages with what 0 from that activity's
 * handler.
 */
package com.norririx.ibrahim.mcc.pro;

final class ClearPendingFlagRunnable implements Runnable {
    // Instance variables
    final CalendarNextClickListener owner;

    // Constructors
    ClearPendingFlagRunnable(final CalendarNextClickListener listener) {
        owner = listener;
    }

    // Public methods
    @Override
    public final void run() {
        owner.calendarActivity.isNavigationEnabled = true;
        owner.calendarActivity.handler.removeMessages(0);
    }
}
