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
        int i = motionEvent.getAction();
        // Action codes 0, 1 and 2 are MotionEvent's ACTION_DOWN, ACTION_UP and ACTION_MOVE.
        if (i == 0) {
            activity.isDirty = true;
            activity.swipeStartX = motionEvent.getX();
        } else if ((i == 2 || i == 1) && activity.isDirty) {
            // Horizontal swipe of more than 30 pixels moves to the next or previous day
            if (activity.swipeStartX - motionEvent.getX() > 30F) {
                // Clearing the flag limits each gesture to a single day shift, even as later move
                // events arrive.
                activity.isDirty = false;
                activity.shiftDay(1);
            } else if (motionEvent.getX() - activity.swipeStartX > 30F) {
                activity.isDirty = false;
                activity.shiftDay(-1);
            }
            // A gesture that moved the day is no click or long click on the row.
            if (!activity.isDirty) {
                view.cancelLongPress();
                view.setPressed(false);
            }
        }
        // Returns false so the event is not consumed and still reaches the view's own handling,
        // which clicks the row only on a gesture that did not move the day.
        return false;
    }
}
