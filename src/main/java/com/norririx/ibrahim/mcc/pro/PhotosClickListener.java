/*
 * Opens PhotosActivity for the day shown in CalendarDayActivity, passing that day's time in
 * milliseconds as clicked_day and request code 30 for the result.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class PhotosClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    PhotosClickListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(v.getContext(), PhotosActivity.class);
        intent.putExtra("clicked_day", this.activity.calendar.getTimeInMillis());
        this.activity.startActivityForResult(intent, 30);
    }
}
