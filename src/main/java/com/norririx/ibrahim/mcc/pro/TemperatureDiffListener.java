/*
 * Sets the temperature picker's step from the checked button of the step radio group: 1, 0.1, 0.01
 * or 5.
 */
package com.norririx.ibrahim.mcc.pro;

import android.widget.RadioGroup;

final class TemperatureDiffListener implements RadioGroup.OnCheckedChangeListener {
    final TemperatureActivity temperatureActivity;

    TemperatureDiffListener(TemperatureActivity temperatureActivity) {
        this.temperatureActivity = temperatureActivity;
    }

    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Step falls back to 0.01 when no known button is checked
        double step = 1.0d;
        // The step starts at 1 for rbTempDiff1, and each miss falls through to the next test, so
        // rbTempDiff01 gives 0.1 and rbTempDiff5 gives 5. The group's checked id is read instead
        // of the checkedId argument.
        if (R.id.rbTempDiff1 != radioGroup.getCheckedRadioButtonId()) {
            if (R.id.rbTempDiff01 != radioGroup.getCheckedRadioButtonId()) {
                if (R.id.rbTempDiff001 != radioGroup.getCheckedRadioButtonId()) {
                    if (R.id.rbTempDiff5 != radioGroup.getCheckedRadioButtonId()) {
                        step = 0.01d;
                    } else {
                        step = 5.0d;
                    }
                } else {
                    step = 0.01d;
                }
            } else {
                step = 0.1d;
            }
        }
        temperatureActivity.temperaturePicker.setStep(step);
    }
}
