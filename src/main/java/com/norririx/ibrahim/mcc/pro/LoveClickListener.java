/*
 * Opens LoveActivity for the day shown in CalendarDayActivity, passing that day's time in
 * milliseconds as clicked_day and request code 8 for the result.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class LoveClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    LoveClickListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(v.getContext(), LoveActivity.class);
        intent.putExtra("clicked_day", this.activity.calendar.getTimeInMillis());
        this.activity.startActivityForResult(intent, 8);
    }
}
