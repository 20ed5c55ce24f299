package com.norririx.ibrahim.mcc.pro;

import android.view.View;

/**
 * Moves the calendar back one month, or one year in the year view, blocking repeat clicks for
 * 1500 ms.
 */
final class CalendarPreviousClickListener implements View.OnClickListener {
   final CalendarActivity activity;

   CalendarPreviousClickListener(CalendarActivity activity) {
      super();
      this.activity = activity;
   }

   public final void onClick(View view) {
      if(this.activity.isNavigationEnabled) {
         // ignore further clicks until the runnable enables them again
         this.activity.isNavigationEnabled = false;
         // Posted before the action runs, so clicks come back even if the action throws.
         this.activity.handler.postDelayed(new ClearFlagRunnable(this), 1500L);
         if(this.activity.isMonthView) {
            this.activity.changeMonth(-1);
         } else {
            CalendarActivity.changeYear(this.activity, -1);
         }
      }

   }
}
