/*
 * Extends EditText with a clear icon, drawn as the right compound drawable, that is visible only
 * while the field has focus and holds non-blank text. Text changes reach onTextUpdated through the
 * TextChangeWatcher registered in init, and focus changes reach onFocusChange; both update the
 * icon. In onTouch, a release over the icon empties the field. The view registers itself as its
 * own focus and touch listener, so the overridden setters store a caller's listener instead of
 * replacing it, and events are passed on to that listener.
 */
package com.norririx.ibrahim.mcc.pro.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.norririx.ibrahim.mcc.pro.R;

public class ClearableEditText extends EditText implements View.OnFocusChangeListener, View.OnTouchListener, TextCallback {
    private Drawable clearIcon;
    private OnFocusChangeListener focusListener;
    private OnTouchListener touchListener;
    private ClearListener clearListener;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable; one set in the layout is used as the icon, otherwise the
        // built-in alt_cleartext24 drawable.
        clearIcon = getCompoundDrawables()[2];

        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.alt_cleartext24);
        }

        // setCompoundDrawables draws nothing without bounds, so the bounds are set once here from
        // the icon's own size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        setClearIconVisible(false);
        // Calls super because the overridden setters only store a caller's listener.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new TextChangeWatcher(this, this));
    }

    /**
     * Rebuilds all four compound drawables, keeping left, top and bottom and swapping only the
     * right one.
     */
    private void setClearIconVisible(boolean visible) {
        Drawable rightDrawable = null;
        if (visible) {
            rightDrawable = clearIcon;
        }
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }

    @Override
    public final void onTextUpdated(String text) {
        setClearIconVisible(isFocused() && AppUtils.isNotBlank(text));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(AppUtils.isNotBlank(getText().toString()));
        } else {
            setClearIconVisible(false);
        }
        if (focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The icon area is an icon-wide strip inside the right padding: with width 400, padding 16
        // and icon 48, a release at any x above 336 clears the field. Only the release is tested,
        // so the down and move events of that tap still go to the caller's listener.
        boolean consumed = false;
        // a tap released over the clear icon empties the field
        if ((getCompoundDrawables()[2] != null)
                && (event.getAction() == MotionEvent.ACTION_UP)
                && (event.getX() > (getWidth()
                - getPaddingRight() - clearIcon.getIntrinsicWidth()))) {
            setText("");
            if (clearListener != null) {
            }
            consumed = true;
        } else if (touchListener != null) {
            consumed = touchListener.onTouch(v, event);
        }
        return consumed;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        focusListener = l;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        touchListener = l;
    }
}
