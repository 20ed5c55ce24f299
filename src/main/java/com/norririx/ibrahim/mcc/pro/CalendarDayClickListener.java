package com.norririx.ibrahim.mcc.pro;

import android.view.View;

/**
 * Handles a day click while blocking repeat clicks for 1500 ms.
 */
final class CalendarDayClickListener implements View.OnClickListener {
   final CalendarActivity activity;

   CalendarDayClickListener(CalendarActivity activity) {
      super();
      this.activity = activity;
   }

   public final void onClick(View view) {
      if(this.activity.clickEnabled) {
         // ignore further clicks until the runnable enables them again
         this.activity.clickEnabled = false;
         // Posted before the action runs, so clicks come back even if the action throws.
         this.activity.handler.postDelayed(new ClearFlagRunnable(this), 1500L);
         if(this.activity.shiftMode) {
            this.activity.shift(-1);
         } else {
            CalendarActivity.selectDay(this.activity, -1);
         }
      }

   }
}
