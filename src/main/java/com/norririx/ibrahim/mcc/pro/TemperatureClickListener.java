/*
 * Opens TemperatureActivity for the day shown in CalendarDayActivity, passing that day's time in
 * milliseconds as clicked_day and request code 11 so the result returns here.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class TemperatureClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    TemperatureClickListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(v.getContext(), TemperatureActivity.class);
        intent.putExtra("clicked_day", this.activity.calendar.getTimeInMillis());
        this.activity.startActivityForResult(intent, 11);
    }
}
