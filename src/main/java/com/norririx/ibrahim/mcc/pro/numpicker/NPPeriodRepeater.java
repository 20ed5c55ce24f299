/*
 * Long-press loop for an NPPeriod: each run applies plus or minus step through setValue and
 * reschedules itself after 30 ms, until both direction flags are false.
 */
package com.norririx.ibrahim.mcc.pro.numpicker;

final class NPPeriodRepeater implements Runnable {

    final NPPeriod period;

    NPPeriodRepeater(NPPeriod period) {
        this.period = period;
    }

    @Override
    public final void run() {
        if (period.incrementing) {
            period.setValue(period.value + period.step);
            period.handler.postDelayed(this, 30);
        } else if (period.decrementing) {
            period.setValue(period.value - period.step);
            period.handler.postDelayed(this, 30);
        }
    }
}
