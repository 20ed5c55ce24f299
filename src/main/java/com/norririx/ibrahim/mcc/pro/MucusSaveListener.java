/*
 * Saves the chosen cervical mucus option for the selected day and closes the screen. A null
 * savedEntry means there is no stored row yet, so a new record is built and inserted. Otherwise
 * the existing record is updated in place. In both cases the result bundle reports the day and the
 * chosen index to the caller.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

/**
 * Save button: stores selectedMucusIndex as the day's cervical mucus value and returns it.
 */
final class MucusSaveListener implements View.OnClickListener {
    final CervicalMucusActivity activity;

    MucusSaveListener(CervicalMucusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.savedEntry == null) {
            // The new record is kept in savedEntry, so a later save on this activity would update
            // it instead of inserting a second row.
            activity.savedEntry = new CalendarDay();
            activity.savedEntry.userId = UserSession.loadUserId(activity.getApplicationContext());
            // The row's date is the day number derived from selectedDay. The result below carries
            // selectedDay's raw milliseconds instead.
            activity.savedEntry.date = AppUtils.toDayNumber(activity.selectedDay);
            activity.savedEntry.cervicalMucus = activity.selectedMucusIndex;
            DatabaseProvider.getMainDatabase(activity.getApplicationContext()).insertDay(activity.savedEntry);
        } else {
            activity.savedEntry.cervicalMucus = activity.selectedMucusIndex;
            DatabaseProvider.getMainDatabase(activity.getApplicationContext()).updateDay(activity.savedEntry);
        }
        Bundle bundle = new Bundle();
        // Action 21 is the same code the cervical and mucus delete paths return.
        bundle.putInt("day_action", 21);
        bundle.putLong("clicked_day", activity.selectedDay.getTimeInMillis());
        // The index is passed through unchanged. For example, selectedMucusIndex 3 is stored as
        // cervicalMucus 3 and returned as cervical_icon_index 3.
        bundle.putInt("cervical_icon_index", activity.selectedMucusIndex);
        Intent data = new Intent();
        data.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, data);

        activity.finish();
    }
}
