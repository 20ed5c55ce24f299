/*
 * Saves the chosen pregnancy result for the selected day and returns to the caller. If
 * PregnancyActivity has no day record it inserts a new one; otherwise it updates the existing
 * record. It then finishes with RESULT_OK and a bundle naming the day and the choice.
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

final class PregnancySaveClickListener implements View.OnClickListener {
    final PregnancyActivity pregnancyActivity;

    PregnancySaveClickListener(PregnancyActivity pregnancyActivity) {
        this.pregnancyActivity = pregnancyActivity;
    }

    public final void onClick(View view) {
        if (pregnancyActivity.dayRecord == null) {
            // A new record gets the session's user id, the day number of selectedDay from
            // AppUtils.toDayNumber, and the chosen result before it is inserted.
            pregnancyActivity.dayRecord = new CalendarDay();
            pregnancyActivity.dayRecord.userId = UserSession.loadUserId(pregnancyActivity.getApplicationContext());
            pregnancyActivity.dayRecord.date = AppUtils.toDayNumber(pregnancyActivity.selectedDay);
            pregnancyActivity.dayRecord.pregnancy = pregnancyActivity.savedResult;

            DatabaseProvider.getMainDatabase(pregnancyActivity.getApplicationContext()).insertDay(pregnancyActivity.dayRecord);
        } else {
            pregnancyActivity.dayRecord.pregnancy = pregnancyActivity.savedResult;

            DatabaseProvider.getMainDatabase(pregnancyActivity.getApplicationContext()).updateDay(pregnancyActivity.dayRecord);
        }

        Bundle bundle = new Bundle();
        bundle.putInt("day_action", 29);
        bundle.putLong("clicked_day", pregnancyActivity.selectedDay.getTimeInMillis());
        // Unlike the delete path, this result also carries pregnancy_index, the position of the
        // saved option.
        bundle.putInt("pregnancy_index", pregnancyActivity.savedResult);

        Intent myIntent = new Intent();
        myIntent.putExtras(bundle);

        pregnancyActivity.setResult(Activity.RESULT_OK, myIntent);
        pregnancyActivity.finish();
    }
}
