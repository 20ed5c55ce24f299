package com.norririx.ibrahim.mcc.pro;

final class ClearFlagRunnable implements Runnable {
    final CalendarPreviousClickListener outerTask;

    ClearFlagRunnable(CalendarPreviousClickListener outerTask) {
        this.outerTask = outerTask;
    }

    /**
     * Enables clicks again and drops the handler's pending messages whose what is 0.
     */
    public final void run() {
        outerTask.activity.isNavigationEnabled = true;

        outerTask.activity.handler.removeMessages(0);
    }
}
