/*
 * Repeats a step on an NPLove every 30 ms via its handler: it adds step while incrementing is set,
 * otherwise subtracts it while decrementing is set, and stops when neither is set.
 */
package com.norririx.ibrahim.mcc.pro.numpicker;

final class NPLoveRepeater implements Runnable {

    final NPLove love;

    NPLoveRepeater(NPLove love) {
        this.love = love;
    }

    @Override
    public final void run() {
        if (love.incrementing) {
            love.setValue(love.value + love.step);
            love.handler.postDelayed(this, 30);
        } else if (love.decrementing) {
            love.setValue(love.value - love.step);
            love.handler.postDelayed(this, 30);
        }
    }
}
