/*
 * Turns horizontal swipes on the day grid into month changes. It keeps isSwiping and swipeStartX
 * on the activity between touch events.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.MotionEvent;
import android.view.View;

final class CalendarSwipeTouchListener implements View.OnTouchListener {
    final CalendarActivity activity;

    CalendarSwipeTouchListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Clearing isSwiping allows only one month shift per gesture.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.activity.isSwiping = true;
            this.activity.swipeStartX = event.getX();
        } else if ((action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) && this.activity.isSwiping) {
            // A horizontal move of more than 30 pixels counts as a swipe
            if (this.activity.swipeStartX - event.getX() > 30.0f) {
                this.activity.isSwiping = false;
                this.activity.changeMonth(1);
            } else if (event.getX() - this.activity.swipeStartX > 30.0f) {
                this.activity.isSwiping = false;
                this.activity.changeMonth(-1);
            }
        }
        // Returning false leaves the touch unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
