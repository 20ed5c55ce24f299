/*
 * Click handler that finishes the day activity, so the caller receives whatever result that
 * activity set earlier, if any.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class CalendarFinishListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    CalendarFinishListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
