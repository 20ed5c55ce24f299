/*
 * Saves the cycle and period lengths chosen on the two pickers into the current user's
 * preferences. It then returns the same two values to the caller as the activity result and closes
 * the screen.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class CyclePeriodSaveListener implements View.OnClickListener {
    final CyclePeriodLengthActivity activity;

    CyclePeriodSaveListener(CyclePeriodLengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int cycleLength = this.activity.cyclePicker.getValue();
        int periodLength = this.activity.periodPicker.getValue();

        // The preferences file is chosen per user through UserSession.loadPrefName; commit writes
        // synchronously, so the values are stored before finish runs.
        SharedPreferences.Editor editor = this.activity.getSharedPreferences(UserSession.loadPrefName(this.activity.getApplicationContext()), Context.MODE_PRIVATE).edit();
        editor.putInt("cycle_lenght", cycleLength);
        editor.putInt("period_lenght", periodLength);
        // Sets a flag recording that the lengths were changed on this screen; nothing here ever
        // clears it.
        editor.putBoolean("cycle_period_changed", true);
        editor.commit();

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("cycle_lenght", cycleLength);
        bundle.putInt("period_lenght", periodLength);
        intent.putExtras(bundle);

        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
