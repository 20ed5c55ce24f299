/*
 * Runs the NPWeight press-and-hold loop: each call applies one step through setValue and reposts
 * itself after 30 ms until both flags are false.
 */
package com.norririx.ibrahim.mcc.pro.numpicker;

final class NPWeightRepeater implements Runnable {

    final NPWeight weight;

    NPWeightRepeater(NPWeight weight) {
        this.weight = weight;
    }

    @Override
    public final void run() {
        if (weight.incrementing) {
            weight.setValue(weight.value + weight.step);
            weight.handler.postDelayed(this, 30);
        } else if (weight.decrementing) {
            weight.setValue(weight.value - weight.step);
            weight.handler.postDelayed(this, 30);
        }
    }
}
