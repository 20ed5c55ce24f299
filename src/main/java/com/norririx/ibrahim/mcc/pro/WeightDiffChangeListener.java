/*
 * Sets the weight picker's step from the checked radio button: 1, 0.1, 0.01 or 5.
 */
package com.norririx.ibrahim.mcc.pro;

import android.widget.RadioGroup;

final class WeightDiffChangeListener implements RadioGroup.OnCheckedChangeListener {
    final WeightActivity activity;

    WeightDiffChangeListener(WeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id not matched below, including rbWeightDiff001, keeps this 0.01 default. For
        // example, checking rbWeightDiff5 sets a step of 5.0.
        double weightDiff = 0.01d;
        if (R.id.rbWeightDiff1 == group.getCheckedRadioButtonId()) {
            weightDiff = 1.0d;
        } else if (R.id.rbWeightDiff01 == group.getCheckedRadioButtonId()) {
            weightDiff = 0.1d;
        } else if (R.id.rbWeightDiff001 != group.getCheckedRadioButtonId() && R.id.rbWeightDiff5 == group.getCheckedRadioButtonId()) {
            weightDiff = 5.0d;
        }
        this.activity.weightPicker.setStep(weightDiff);
    }
}
