package com.norririx.ibrahim.mcc.pro;

final class ClearFlagRunnable implements Runnable {
    final CalendarPreviousClickListener owner;

    ClearFlagRunnable(CalendarPreviousClickListener owner) {
        this.owner = owner;
    }

    /**
     * Enables clicks again and drops the handler's pending messages whose what is 0.
     */
    public final void run() {
        owner.activity.isNavigationEnabled = true;

        owner.activity.handler.removeMessages(0);
    }
}
