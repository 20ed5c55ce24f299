/*
 * Opens NotesActivity for the day shown in CalendarDayActivity, passing that day's time in
 * milliseconds as clicked_day and request code 0 for the result.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class NotesClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    NotesClickListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(v.getContext(), NotesActivity.class);
        intent.putExtra("clicked_day", this.activity.calendar.getTimeInMillis());
        this.activity.startActivityForResult(intent, 0);
    }
}
