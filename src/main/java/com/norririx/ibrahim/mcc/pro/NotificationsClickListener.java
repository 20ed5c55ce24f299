/*
 * Opens NotificationsActivity for the day shown in CalendarDayActivity, passing that day's time in
 * milliseconds as clicked_day and request code 41 so the result returns here.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class NotificationsClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    NotificationsClickListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(v.getContext(), NotificationsActivity.class);
        intent.putExtra("clicked_day", this.activity.calendar.getTimeInMillis());
        this.activity.startActivityForResult(intent, 41);
    }
}
