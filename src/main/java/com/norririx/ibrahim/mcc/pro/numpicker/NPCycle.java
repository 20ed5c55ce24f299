package com.norririx.ibrahim.mcc.pro.numpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Whole-number stepper for the cycle length in days, from 20 to 45.
 */
public class NPCycle extends NPInteger {

    public NPCycle(Context context) {
        this(context, null);
    }

    public NPCycle(Context context, AttributeSet attrs) {
        super(context, attrs, 20, 45, 28);
        repeater = new NPCycleRepeater(this);
    }
}
