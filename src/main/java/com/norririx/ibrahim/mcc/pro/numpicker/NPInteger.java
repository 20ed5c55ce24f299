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
 * Whole-number stepper over a range, shared by NPLove, NPCycle and NPPeriod. A tap changes the
 * value by one step; a long press repeats through the subclass's repeater until the button is
 * released.
 */
public abstract class NPInteger extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    private final EditText editText;
    private final int maxValue;
    private final int minValue;
    final Handler handler;
    int step = 1;
    int value;
    boolean incrementing;
    boolean decrementing;
    /**
     * Set by each subclass to its own repeater.
     */
    Runnable repeater;

    NPInteger(Context context, AttributeSet attrs, int minValue, int maxValue, int startValue) {
        super(context, attrs);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.value = startValue;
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
     * Clamps to the range; for example, with a maximum of 99, 100 becomes 99.
     */
    public final void setValue(int value) {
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
            setValue(value + step);
        } else if (R.id.btnDecrement == v.getId()) {
            setValue(value - step);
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
