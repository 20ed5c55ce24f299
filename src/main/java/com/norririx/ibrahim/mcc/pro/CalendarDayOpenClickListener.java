/*
 * Opens the day screen for a tapped calendar cell and waits for its result under request code 1.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class CalendarDayOpenClickListener implements View.OnClickListener {
    final CalendarActivity activity;

    CalendarDayOpenClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(this.activity.getApplicationContext(), CalendarDayActivity.class);
        // The view's tag must be a Long, or this cast throws.
        i.putExtra("clicked_day", (Long) v.getTag());
        this.activity.startActivityForResult(i, 1);
    }
}
