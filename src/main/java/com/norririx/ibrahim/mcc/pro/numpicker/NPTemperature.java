/*
 * Builds a vertical temperature picker from the np_temperature layout, an EditText between
 * increment and decrement buttons, using the unit stored under the "temperature" preference. A tap
 * moves the value one step; a long press sets a direction flag and posts NPTemperatureRepeater,
 * which steps every 30 ms until the button's up or cancel event clears the flag. Each step goes
 * through setValue, which clamps to the unit's range and rewrites the text that getValue parses
 * back.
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
import com.norririx.ibrahim.mcc.pro.enums.TemperatureUnit;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

public class NPTemperature extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    private final EditText editText;
    /**
     * Range limits in Celsius; setValue clamps to these only while celsius is true, so 45.005
     * becomes 45.0 and shows as "45.00".
     */
    private final double maxCelsius = 45.0d;
    private final double minCelsius = 20.0d;
    /**
     * The same limits converted once at construction; used when the preference selects the other
     * unit.
     */
    private final double maxConverted = AppUtils.toFahrenheit(maxCelsius);
    private final double minConverted = AppUtils.toFahrenheit(minCelsius);
    private NPTemperatureButton incrementButton;
    private NPTemperatureButton decrementButton;
    private boolean celsius = true;
    final Handler handler;
    /**
     * Amount per tap or repeater tick in the current unit, matching the two decimals shown.
     */
    double step = 0.01d;
    /**
     * Held in the current display unit; the steppers start from this field, not from text typed
     * into the field.
     */
    double value = 36.5d;
    private DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
    /**
     * Two-decimal pattern; the '.' separator set in the constructor applies to both formatting and
     * parsing whatever the default locale.
     */
    private DecimalFormat formatter = new DecimalFormat("0.00");
    boolean incrementing;
    boolean decrementing;
    private final Runnable repeater = new NPTemperatureRepeater(this);

    public NPTemperature(Context context) {
        this(context, null);
    }

    public NPTemperature(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NPTemperature(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        setOrientation(VERTICAL);
        SharedPreferences sharedPreferences = context.getSharedPreferences(UserSession.loadPrefName(context), Context.MODE_PRIVATE);
        celsius = (sharedPreferences.getInt("temperature", TemperatureUnit.CELCIUS.getCode()) == TemperatureUnit.CELCIUS.getCode());
        formatSymbols.setDecimalSeparator('.');
        formatter.setDecimalFormatSymbols(formatSymbols);
        ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.np_temperature,
                this, true);
        // Bound to the constructing thread's looper, so repeater ticks run on the thread that owns
        // the views.
        this.handler = new Handler();
        incrementButton = (NPTemperatureButton) this.<View>findViewById(R.id.btnIncrement);
        incrementButton.setOnClickListener(this);
        incrementButton.setOnLongClickListener(this);
        incrementButton.setOwner(this);
        decrementButton = (NPTemperatureButton) this.<View>findViewById(R.id.btnDecrement);
        decrementButton.setOnClickListener(this);
        decrementButton.setOnLongClickListener(this);
        decrementButton.setOwner(this);
        editText = (EditText) this.<View>findViewById(R.id.etNumberPicker);
        if (!celsius) {
            value = AppUtils.toFahrenheit(this.value);
        }
        // Written without the formatter and without clamping, so the first text is the plain
        // double string, e.g. "36.5" rather than "36.50".
        editText.setText(this.value + "");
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
        if (celsius) {
            if (value > maxCelsius) {
                value = maxCelsius;
            } else if (value < minCelsius) {
                value = minCelsius;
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
     * Only changes which range setValue clamps to; the stored value and text are not converted.
     */
    public final void setCelsius(boolean celsius) {
        this.celsius = celsius;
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
        // Returning true consumes the long press, so releasing the button does not also fire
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
