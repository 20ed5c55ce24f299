/*
 * Yes button of the weight delete dialog. It resets the day's weight and saves the row. It then
 * reports the change to the caller and closes the day screen, reaching state through the owning
 * long-click listener's activity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;

final class WeightDeleteConfirmListener implements View.OnClickListener {
    final WeightLongClickListener owner;
    private final AlertDialog dialog;

    WeightDeleteConfirmListener(WeightLongClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
        // Without a loaded day record there is nothing to clear. The dialog is closed, but no
        // result is set and the activity stays open.
        if(owner.activity.currentDayRecord == null) return;
        // 0.0 is written as the cleared weight.
        owner.activity.currentDayRecord.weight = 0.0;
        DatabaseProvider.getMainDatabase(owner.activity.getApplicationContext()).updateDay(owner.activity.currentDayRecord);
        Bundle bundle = new Bundle();
        bundle.putInt("day_action", 16);
        bundle.putLong("clicked_day", owner.activity.calendar.getTimeInMillis());
        // had_weight_icon is sent as a boolean false here, not as an int 0 like the other delete
        // results.
        bundle.putBoolean("had_weight_icon", false);
        Intent data = new Intent();
        data.putExtras(bundle);
        owner.activity.setResult(Activity.RESULT_OK, data);

        owner.activity.finish();
    }
}
