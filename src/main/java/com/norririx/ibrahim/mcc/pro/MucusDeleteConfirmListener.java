/*
 * Yes button of the mucus screen's delete dialog. It clears the cervical value on the stored day
 * row, if there is one. It then reports the day back with action 21 and closes the mucus screen.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;

final class MucusDeleteConfirmListener implements View.OnClickListener {
    final MucusDeleteClickListener owner;
    private final AlertDialog dialog;

    MucusDeleteConfirmListener(MucusDeleteClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
        // The row is looked up fresh by the selected day's milliseconds instead of being taken
        // from the activity. When none exists there is nothing to clear, but the result is still
        // set and the screen still closes.
        CalendarDay clickedDayRecord = DatabaseProvider.getMainDatabase(owner.activity.getApplicationContext()).getDayByDate(owner.activity.selectedDay.getTimeInMillis());
        if(clickedDayRecord != null) {
            // -1 is the cleared cervical value, the same value the day-screen delete writes.
            clickedDayRecord.cervicalMucus = -1;
            DatabaseProvider.getMainDatabase(owner.activity.getApplicationContext()).updateDay(clickedDayRecord);
        }
        // Unlike the day-screen cervical delete, this result carries no cervical_icon_index extra,
        // only the action and the day.
        Bundle bundle = new Bundle();
        bundle.putInt("day_action", 21);
        bundle.putLong("clicked_day", owner.activity.selectedDay.getTimeInMillis());
        Intent data = new Intent();
        data.putExtras(bundle);
        owner.activity.setResult(Activity.RESULT_OK, data);

        owner.activity.finish();
    }
}
