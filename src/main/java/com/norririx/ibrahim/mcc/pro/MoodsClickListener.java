/*
 * Closes the main database, then opens MoodsActivity for the day shown in CalendarDayActivity,
 * passing that day's time in milliseconds as clicked_day and request code 38 so the result returns
 * to the day screen.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;

final class MoodsClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    MoodsClickListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).close();
        Intent intent = new Intent(v.getContext(), MoodsActivity.class);
        intent.putExtra("clicked_day", this.activity.calendar.getTimeInMillis());
        this.activity.startActivityForResult(intent, 38);
    }
}
