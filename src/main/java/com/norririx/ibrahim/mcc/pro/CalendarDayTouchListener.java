package com.norririx.ibrahim.mcc.pro;

import android.view.MotionEvent;
import android.view.View;

final class CalendarDayTouchListener implements View.OnTouchListener {
    final CalendarDayActivity activity;

    CalendarDayTouchListener(CalendarDayActivity calendarDayActivity) {
        activity = calendarDayActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            activity.isSwiping = true;
            activity.swipeStartX = motionEvent.getX();
        } else if ((action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) && activity.isSwiping) {
            // Horizontal swipe of more than 30 pixels moves to the next or previous day
            if (activity.swipeStartX - motionEvent.getX() > 30F) {
                // Clearing the flag limits each gesture to a single day shift, even as later move
                // events arrive.
                activity.isSwiping = false;
                activity.shiftDay(1);
            } else if (motionEvent.getX() - activity.swipeStartX > 30F) {
                activity.isSwiping = false;
                activity.shiftDay(-1);
            }
            // A gesture that moved the day is no click or long click on the row.
            if (!activity.isSwiping) {
                view.cancelLongPress();
                view.setPressed(false);
            }
        }
        // Returns false so the event is not consumed and still reaches the view's own handling,
        // which clicks the row only on a gesture that did not move the day.
        return false;
    }
}
