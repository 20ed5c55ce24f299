/*
 * Opens PregnancyActivity for the day shown in CalendarDayActivity, passing that day's time in
 * milliseconds as clicked_day and request code 29 for the result.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class PregnancyClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    PregnancyClickListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(v.getContext(), PregnancyActivity.class);
        intent.putExtra("clicked_day", this.activity.calendar.getTimeInMillis());
        this.activity.startActivityForResult(intent, 29);
    }
}
