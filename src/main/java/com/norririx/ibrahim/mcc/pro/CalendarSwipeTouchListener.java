package com.norririx.ibrahim.mcc.pro;

import android.view.MotionEvent;
import android.view.View;

final class CalendarSwipeTouchListener implements View.OnTouchListener {
    final CalendarActivity activity;

    CalendarSwipeTouchListener(CalendarActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Action 0 is DOWN, 1 UP and 2 MOVE. Clearing isSwiping allows only one month shift per
        // gesture.
        int swipeVal = event.getAction();
        if (swipeVal == 0) {
            this.activity.isSwiping = true;
            this.activity.swipeStartX = event.getX();
        } else if ((swipeVal == 2 || swipeVal == 1) && this.activity.isSwiping) {
            // A horizontal move of more than 30 pixels counts as a swipe
            if (this.activity.swipeStartX - event.getX() > 30.0f) {
                this.activity.isSwiping = false;
                this.activity.changeMonth(1);
            } else if (event.getX() - this.activity.swipeStartX > 30.0f) {
                this.activity.isSwiping = false;
                this.activity.changeMonth(-1);
            }
        }
        // Returns false so the view still gets the event for its clicks.
        return false;
    }
}
