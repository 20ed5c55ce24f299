package com.norririx.ibrahim.mcc.pro;

final class ClearFlagRunnable implements Runnable {
    final CalendarDayClickListener outerTask;

    ClearFlagRunnable(CalendarDayClickListener outerTask) {
        this.outerTask = outerTask;
    }

    /**
     * Marks the handler stopped and drops its pending messages whose what is 0.
     */
    public final void run() {
        outerTask.activity.handlerStopped = true;

        outerTask.activity.handler.removeMessages(0);
    }
}
