/*
 * Lets the user enter or change the weight for one day. initContent reads the preferred unit from
 * the current user's preferences and switches the picker and header to kilograms or pounds. It
 * then finds the day from the clicked_day extra and, when a weight is already stored, converts it
 * to that unit and shows it with the delete button. The weightPicker and calendar fields are
 * package-visible and keep their values after initContent, and every listener receives this
 * activity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.enums.WeightUnit;
import com.norririx.ibrahim.mcc.pro.numpicker.NPWeight;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.util.Calendar;

public class WeightActivity extends CommonActivity {

    // Widgets
    private ImageButton saveButton;
    private ImageButton cancelButton;
    private ImageButton deleteButton;
    private RadioGroup weightDiffGroup;
    NPWeight weightPicker;

    private View.OnClickListener cancelListener;
    private View.OnClickListener saveListener;
    private View.OnClickListener deleteListener;

    /**
     * Day being edited; its initial current time is replaced by the clicked_day extra, and the
     * time part is cleared before the lookup.
     */
    Calendar calendar = Calendar.getInstance();

    @Override
    public final void initContent() {

        // Base layout
        super.initLayout(R.layout.weight, R.string.weight);

        // Action buttons
        saveButton = (ImageButton) findViewById(R.id.btnSave);
        cancelButton = (ImageButton) findViewById(R.id.btnCancel);
        deleteButton = (ImageButton) findViewById(R.id.btnDelete);
        weightDiffGroup = (RadioGroup) findViewById(R.id.rgWeightDiff);

        // Number picker
        weightPicker = (NPWeight) findViewById(R.id.npWeight);

        // Show the ads
        AppUtils.showBannerAd(this);

        // General information
        SharedPreferences prefs = getSharedPreferences(
                UserSession.loadPrefName(getApplicationContext()), MODE_PRIVATE);
        // No stored unit code means the kilogram code, so isKilogram is true and the picker starts
        // in kilograms.
        int weightUnitCode = prefs.getInt("weight",
                WeightUnit.KILOGRAM.getCode());
        boolean isKilogram = (weightUnitCode == WeightUnit.KILOGRAM.getCode());

        // Kilogram or pound
        weightPicker.setKilogram(isKilogram);
        headerInfoText.setVisibility(View.VISIBLE);
        headerInfoText.setText(isKilogram ? R.string.kilogram : R.string.pound);

        // Get the clicked day
        Bundle extra = getIntent().getExtras();
        // The starting intent must carry extras, since getExtras returns null otherwise; a missing
        // clicked_day key makes getLong return 0.
        calendar.setTimeInMillis(extra.getLong("clicked_day"));
        AppUtils.clearTimeOfDay(calendar);

        // Load data
        CalendarDay calendarDay = DatabaseProvider.getMainDatabase(getApplicationContext()).getDayByDate(
                calendar.getTimeInMillis());
        // A missing day, or a weight of 0.0 or less, counts as no entry: the picker keeps its
        // default and the delete button is not made visible here.
        if (calendarDay != null && calendarDay.weight > 0.0) {

            // Show the delete button
            deleteButton.setVisibility(View.VISIBLE);

            // Different weight units
            if (calendarDay.weightType != weightUnitCode) {
                // Weights keep the unit they were saved in, so a differing one is converted for
                // display only; for example, a pound entry goes through poundsToKilograms for a
                // kilogram user.
                if (isKilogram) {
                    calendarDay.weight = AppUtils.poundsToKilograms(calendarDay.weight);
                } else {
                    calendarDay.weight = AppUtils.kilogramsToPounds(calendarDay.weight);
                }
            }

            // Load the value
            weightPicker.setValue(calendarDay.weight);
        }

        // Event listeners
        cancelListener = new WeightFinishClickListener(this);
        saveListener = new WeightSaveClickListener(this);
        deleteListener = new WeightDeleteClickListener(this);
        // Listeners are attached only after the picker and calendar hold the loaded day.
        saveButton.setOnClickListener(saveListener);
        cancelButton.setOnClickListener(cancelListener);
        deleteButton.setOnClickListener(deleteListener);
        weightDiffGroup.setOnCheckedChangeListener(new WeightDiffChangeListener(this));
    }
}
