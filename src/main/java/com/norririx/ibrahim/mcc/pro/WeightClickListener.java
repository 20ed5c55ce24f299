/*
 * Opens WeightActivity for the day shown in CalendarDayActivity, passing that day's time in
 * milliseconds as clicked_day and request code 16 for the result.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class WeightClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    WeightClickListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(v.getContext(), WeightActivity.class);
        intent.putExtra("clicked_day", this.activity.calendar.getTimeInMillis());
        this.activity.startActivityForResult(intent, 16);
    }
}
