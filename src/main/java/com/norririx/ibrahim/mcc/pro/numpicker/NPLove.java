package com.norririx.ibrahim.mcc.pro.numpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Whole-number stepper for the times love was made on a day, from 1 to 99.
 */
public class NPLove extends NPInteger {

    public NPLove(Context context) {
        this(context, null);
    }

    public NPLove(Context context, AttributeSet attrs) {
        super(context, attrs, 1, 99, 1);
        repeater = new NPLoveRepeater(this);
    }
}
