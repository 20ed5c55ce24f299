/*
 * Fills the day spinner of CalendarDayActivity with fifteen dates centred on the shown day,
 * selects the middle one, opens the spinner and marks the next selection event as one to ignore.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;
import android.widget.ArrayAdapter;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.LocaleHelper;

import java.util.Calendar;

/**
 * DateSpinnerPopulator handles populating and opening the days spinner.
 */
final class DateSpinnerPopulator implements View.OnClickListener {
    final CalendarDayActivity activity;

    DateSpinnerPopulator(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        Calendar spinnerArrDate = Calendar.getInstance();
        AppUtils.clearTimeOfDay(spinnerArrDate);
        spinnerArrDate.setTime(this.activity.calendar.getTime());
        // Starting seven days back makes the list run from day -7 to day +7; for a shown day of
        // the 10th the entries are the 3rd through the 17th.
        spinnerArrDate.add(Calendar.DATE, -7);

        String[] datesArr = new String[15];
        for (int i = 0; i < 15; i = i + 1) {
            // Each entry is the date text from LocaleHelper.displayDateFormat, and the calendar
            // then moves one day forward for the next index.
            datesArr[i] = LocaleHelper.displayDateFormat.format(spinnerArrDate.getTime());
            spinnerArrDate.add(Calendar.DATE, 1);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(v.getContext(),
                android.R.layout.simple_spinner_item, datesArr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.activity.daysSpinner.setAdapter(adapter);
        // Select the current day, in the middle of the list
        this.activity.daysSpinner.setSelection(7);
        this.activity.daysSpinner.performClick();
        // Clearing the flag lets SpinnerItemSelectedListener skip the selection event caused by
        // this setup instead of treating it as a jump to another day.
        this.activity.handleDaySelection = false;
    }
}
