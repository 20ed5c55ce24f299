/*
 * Save button of UnitsOfMeasureActivity. It maps the two radio groups to TemperatureUnit and
 * WeightUnit codes and writes them into the per-user preferences file named by UserSession. It
 * also returns them to the calling activity as RESULT_OK extras before finishing, so the caller
 * can apply the new units without rereading preferences.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.enums.TemperatureUnit;
import com.norririx.ibrahim.mcc.pro.enums.WeightUnit;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class SaveUnitsListener implements View.OnClickListener {
    // Instance variables
    final UnitsOfMeasureActivity activity;

    // Constructors
    SaveUnitsListener(final UnitsOfMeasureActivity unitsOfMeasureActivity) {
        activity = unitsOfMeasureActivity;
    }

    // Public methods
    @Override
    public final void onClick(final View view) {
        final SharedPreferences sharedPref = activity.getSharedPreferences(UserSession.loadPrefName(activity.getApplicationContext()), Activity.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPref.edit();
        int tempValue;
        // Anything other than the Celsius button, including no selection (id -1), counts as
        // Fahrenheit; the weight group below follows the same rule with Kilogram.
        if (activity.tempTypeGroup.getCheckedRadioButtonId() == R.id.rbTempCelc) {
            tempValue = TemperatureUnit.CELCIUS.getCode();
        } else {
            tempValue = TemperatureUnit.FAHRENHEIT.getCode();
        }
        editor.putInt("temperature", tempValue);
        int weightValue;
        if (activity.weightTypeGroup.getCheckedRadioButtonId() == R.id.rbWeightKilo) {
            weightValue = WeightUnit.KILOGRAM.getCode();
        } else {
            weightValue = WeightUnit.POUND.getCode();
        }
        editor.putInt("weight", weightValue);
        // commit writes synchronously, so the values are stored before the activity finishes.
        editor.commit();
        final Bundle extras = new Bundle();
        extras.putInt("temperature", tempValue);
        extras.putInt("weight", weightValue);
        final Intent intentBack = new Intent();
        intentBack.putExtras(extras);
        activity.setResult(Activity.RESULT_OK, intentBack);
        activity.finish();
    }
}
