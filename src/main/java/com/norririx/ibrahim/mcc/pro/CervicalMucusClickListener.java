/*
 * Opens CervicalMucusActivity for the day shown in CalendarDayActivity, passing that day's time in
 * milliseconds as the clicked_day extra and request code 21 so the result returns to the day
 * screen.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class CervicalMucusClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    CervicalMucusClickListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(v.getContext(), CervicalMucusActivity.class);
        intent.putExtra("clicked_day", this.activity.calendar.getTimeInMillis());
        this.activity.startActivityForResult(intent, 21);
    }
}
