/*
 * Turns horizontal swipes on the month picker into year changes. The activity's isPagerSwiping and
 * pagerStartX keep the gesture state between touch events.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.MotionEvent;
import android.view.View;

final class CalendarPagerSwipeTouchListener implements View.OnTouchListener {
    final CalendarActivity activity;

    CalendarPagerSwipeTouchListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Same 30-pixel rule as the month swipe: one year change per gesture, +1 for a leftward swipe
        // and -1 for a rightward one.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.activity.isPagerSwiping = true;
            this.activity.pagerStartX = event.getX();
        } else if ((action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) && this.activity.isPagerSwiping) {
            // Example: down at x=200, then a move to x=165, is 35 pixels leftward, so the year
            // advances by one.
            if (this.activity.pagerStartX - event.getX() > 30.0f) {
                this.activity.isPagerSwiping = false;
                CalendarActivity.changeYear(this.activity, 1);
            } else if (event.getX() - this.activity.pagerStartX > 30.0f) {
                this.activity.isPagerSwiping = false;
                CalendarActivity.changeYear(this.activity, -1);
            }
        }
        // Returning false lets the view's own handling run, so a plain tap still reaches the month
        // click listener.
        return false;
    }
}
