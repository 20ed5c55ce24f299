/*
 * Builds a vertical weight picker from the np_weight layout, an EditText between increment and
 * decrement buttons, in kilograms or pounds as the "weight" preference selects. A tap changes the
 * value by one step; a long press sets a direction flag and posts NPWeightRepeater, which steps
 * every 30 ms until the button's up or cancel event clears it. Every change goes through setValue,
 * which clamps to the unit's range and writes two-decimal text that getValue parses back.
 */
package com.norririx.ibrahim.mcc.pro.numpicker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norririx.ibrahim.mcc.pro.R;
import com.norririx.ibrahim.mcc.pro.enums.WeightUnit;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

public class NPWeight extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    private final EditText editText;
    /**
     * Kilogram limits; with kilogram true, setValue(250.004) stores 250.0 and shows "250.00", and
     * setValue(19.99) stores 20.0.
     */
    private final double maxValue = 250.0d;
    private final double minValue = 20.0d;
    /**
     * The same limits in pounds, computed once at construction and used when kilogram is false.
     */
    private final double maxConverted = AppUtils.kilogramsToPounds(maxValue);
    private final double minConverted = AppUtils.kilogramsToPounds(minValue);
    private NPWeightButton incrementButton;
    private NPWeightButton decrementButton;
    private boolean kilogram = true;
    final Handler handler;
    /**
     * Amount per tap or repeater tick in the current unit, matching the two decimals shown.
     */
    double step = 0.01d;
    /**
     * Value in the current unit; the buttons step from this field, so text typed into the field is
     * not the starting point.
     */
    double value = 50.0d;
    private DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
    /**
     * Two-decimal pattern; with the '.' separator set below, formatting and parsing ignore the
     * default locale's separator.
     */
    private DecimalFormat formatter = new DecimalFormat("0.00");
    boolean incrementing;
    boolean decrementing;
    private final Runnable repeater = new NPWeightRepeater(this);


    public NPWeight(Context context) {
        this(context, null);
    }

    public NPWeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPWeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        SharedPreferences sharedPreferences = context.getSharedPreferences(UserSession.loadPrefName(context), Context.MODE_PRIVATE);
        // Any stored code other than the kilogram code selects pounds; a missing key defaults to
        // kilograms.
        kilogram = (sharedPreferences.getInt("weight", WeightUnit.KILOGRAM.getCode()) == WeightUnit.KILOGRAM.getCode());
        formatSymbols.setDecimalSeparator('.');
        formatter.setDecimalFormatSymbols(formatSymbols);
        ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.np_weight,
                this, true);
        // Bound to the constructing thread's looper, so repeater ticks run on the thread that owns
        // the views.
        this.handler = new Handler();
        incrementButton = (NPWeightButton) this.<View>findViewById(R.id.btnIncrement);
        incrementButton.setOnClickListener(this);
        incrementButton.setOnLongClickListener(this);
        incrementButton.setOwner(this);
        decrementButton = (NPWeightButton) this.<View>findViewById(R.id.btnDecrement);
        decrementButton.setOnClickListener(this);
        decrementButton.setOnLongClickListener(this);
        decrementButton.setOwner(this);
        editText = (EditText) this.<View>findViewById(R.id.etNumberPicker);
        // The 50 kg default is converted so the first text, written through the formatter, is in
        // pounds when that unit is selected.
        if (!kilogram) {
            value = AppUtils.kilogramsToPounds(this.value);
        }
        editText.setText(formatter.format(value));

    }


    /**
     * Reads the text rather than the value field, so typed edits count; unparseable text, such as
     * an empty field, yields 0.0.
     */
    public final double getValue() {
        try {
            return formatter.parse(editText.getText().toString()).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0.0d;
        }
    }

    public final void setValue(double value) {
        if (kilogram) {
            if (value > maxValue) {
                value = maxValue;
            } else if (value < minValue) {
                value = minValue;
            }
        } else {
            if (value > maxConverted) {
                value = maxConverted;
            } else if (value < minConverted) {
                value = minConverted;
            }
        }
        this.value = value;
        editText.setText(formatter.format(this.value));
        editText.setSelection(editText.getText().length());
    }

    /**
     * Only switches the clamping range; value and text stay in the previous unit until set again.
     */
    public final void setKilogram(boolean kilogram) {
        this.kilogram = kilogram;
    }

    public final void stopIncrementing() {
        incrementing = false;
    }

    public final void setStep(double step) {
        this.step = step;
    }

    public final void stopDecrementing() {
        decrementing = false;
    }

    public final boolean isKilogram() {
        return kilogram;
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
        // Returning true consumes the long press, so releasing the button does not also trigger
        // onClick for an extra step.
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        incrementButton.setEnabled(enabled);
        decrementButton.setEnabled(enabled);
        editText.setEnabled(enabled);
    }
}
