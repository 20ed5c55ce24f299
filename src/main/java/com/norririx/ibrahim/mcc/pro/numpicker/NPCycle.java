package com.norririx.ibrahim.mcc.pro.numpicker;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.norririx.ibrahim.mcc.pro.R;

/**
 * Whole-number stepper for the cycle length in days, from 20 to 45. A tap changes the value by one step;
 * a long press repeats through NPCycleRepeater until the button is released.
 */
public class NPCycle extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    private final EditText editText;
    private final int maxValue = 45;
    private final int minValue = 20;
    final Handler handler;
    int step = 1;
    int value = 28;
    boolean incrementing;
    boolean decrementing;
    private final Runnable repeater = new NPCycleRepeater(this);

    public NPCycle(Context context) {
        this(context, null);
    }

    public NPCycle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.np_integer,
                this, true);
        // The handler is bound to the constructing thread, so repeated steps run where the views
        // may be changed.
        this.handler = new Handler();
        for (int id : new int[]{R.id.btnIncrement, R.id.btnDecrement}) {
            ImageButton button = (ImageButton) this.<View>findViewById(id);
            button.setOnClickListener(this);
            button.setOnLongClickListener(this);
            button.setOnTouchListener(this);
        }
        editText = (EditText) this.<View>findViewById(R.id.etNumberPicker);
        editText.setText(this.value + "");
    }

    /**
     * Reads the text field rather than value, so manual edits count, clamped to the range.
     * Unparsable text gives the last value set.
     */
    public final int getValue() {
        try {
            return Math.max(minValue, Math.min(maxValue, Integer.parseInt(editText.getText().toString().trim())));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * Clamps to the range; for example, 46 becomes 45.
     */
    public final void setCurrent(int value) {
        if (value > maxValue) {
            value = maxValue;
        } else if (value < minValue) {
            value = minValue;
        }
        this.value = value;
        editText.setText(this.value + "");
        // Keeps the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }

    @Override
    public void onClick(View v) {
        if (!editText.hasFocus()) {
            editText.requestFocus();
        }
        if (R.id.btnIncrement == v.getId()) {
            setCurrent(value + step);
        } else if (R.id.btnDecrement == v.getId()) {
            setCurrent(value - step);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        editText.clearFocus();
        if (R.id.btnIncrement == v.getId()) {
            incrementing = true;
            handler.post(repeater);
        } else if (R.id.btnDecrement == v.getId()) {
            decrementing = true;
            handler.post(repeater);
        }
        // Returning true consumes the long press, so the release does not also fire onClick.
        return true;
    }

    /**
     * Release or cancel of either button ends a long-press repeat. The event is passed on so
     * normal click and long-click detection keep working.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            incrementing = false;
            decrementing = false;
        }
        return false;
    }
}
