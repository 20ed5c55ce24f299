/*
 * Image button that reports the end of a press to its NPTemperature: an up or cancel event calls
 * stopIncrementing or stopDecrementing according to the button's id, which ends any long-press
 * repeat.
 */
package com.norririx.ibrahim.mcc.pro.numpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.norririx.ibrahim.mcc.pro.R;

public class NPTemperatureButton extends ImageButton {
    /**
     * Must be set through setOwner before any up or cancel event arrives, since onTouchEvent calls
     * it without a null check.
     */
    private NPTemperature owner;

    public NPTemperatureButton(Context context) {
        super(context);
    }

    public NPTemperatureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NPTemperatureButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public final void setOwner(NPTemperature numberPicker) {
        owner = numberPicker;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP) {
            if (R.id.btnIncrement == getId()) {
                owner.stopIncrementing();
            } else if (R.id.btnDecrement == getId()) {
                owner.stopDecrementing();
            }
        }
        // The event still reaches ImageButton, so click and long-click detection work as usual.
        return super.onTouchEvent(event);
    }
}
