/*
 * While the NPCycle's incrementing or decrementing flag is set, each run moves its value one step
 * through setValue and reposts itself 30 ms later; clearing both flags ends the loop.
 */
package com.norririx.ibrahim.mcc.pro.numpicker;

final class NPCycleRepeater implements Runnable {

    final NPCycle cycle;

    NPCycleRepeater(NPCycle cycle) {
        this.cycle = cycle;
    }

    @Override
    public final void run() {
        if (cycle.incrementing) {
            cycle.setValue(cycle.value + cycle.step);
            cycle.handler.postDelayed(this, 30);
        } else if (cycle.decrementing) {
            cycle.setValue(cycle.value - cycle.step);
            cycle.handler.postDelayed(this, 30);
        }
    }
}
