/*
 * Yes button of the cervical delete dialog. It clears the day's cervical value and saves the row.
 * It then hands the change back to the caller through the activity result and closes the day
 * screen. The record and calendar are reached through the owning long-click listener's activity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;

final class CervicalDeleteConfirmListener implements View.OnClickListener {
    final CervicalLongClickListener owner;
    private final AlertDialog dialog;

    CervicalDeleteConfirmListener(CervicalLongClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is cancelled first, so it is dismissed before the activity finishes.
        dialog.cancel();
        // -1 is stored as the cleared value. The same -1 goes out as cervical_icon_index below so
        // the caller can drop the icon.
        owner.activity.currentDayRecord.cervicalMucus = -1;
        DatabaseProvider.getMainDatabase(owner.activity.getApplicationContext()).updateDay(owner.activity.currentDayRecord);
        Bundle bundle = new Bundle();
        bundle.putInt("day_action", 21);
        bundle.putLong("clicked_day", owner.activity.calendar.getTimeInMillis());
        bundle.putInt("cervical_icon_index", -1);
        Intent data = new Intent();
        data.putExtras(bundle);
        owner.activity.setResult(Activity.RESULT_OK, data);

        owner.activity.finish();
    }
}
