package com.norririx.ibrahim.mcc.pro.numpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Whole-number stepper for the period length in days, from 1 to 15.
 */
public class NPPeriod extends NPInteger {

    public NPPeriod(Context context) {
        this(context, null);
    }

    public NPPeriod(Context context, AttributeSet attrs) {
        super(context, attrs, 1, 15, 5);
        repeater = new NPPeriodRepeater(this);
    }
}
