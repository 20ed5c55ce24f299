/*
 * Long-press loop for an NPTemperature: each run applies one step through setValue and reposts
 * itself after 30 ms; the first run that finds both flags false ends it.
 */
package com.norririx.ibrahim.mcc.pro.numpicker;

final class NPTemperatureRepeater implements Runnable {

    final NPTemperature temperature;

    NPTemperatureRepeater(NPTemperature temperature) {
        this.temperature = temperature;
    }

    @Override
    public final void run() {
        if (temperature.incrementing) {
            temperature.setValue(temperature.value + temperature.step);
            temperature.handler.postDelayed(this, 30);
        } else if (temperature.decrementing) {
            temperature.setValue(temperature.value - temperature.step);
            temperature.handler.postDelayed(this, 30);
        }
    }
}
