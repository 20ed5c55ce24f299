/*
 * Builds a one-toast summary of the current day record. Weight and temperature are shown with
 * their unit symbols, then the pregnancy test and cervical mucus labels, each on its own line.
 * Nothing is shown when no record is loaded or no field is set.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

import com.norririx.ibrahim.mcc.pro.enums.TemperatureUnit;
import com.norririx.ibrahim.mcc.pro.enums.WeightUnit;

final class CalendarDaySummaryClickListener implements View.OnClickListener {
    final CalendarDayActivity activity;

    CalendarDaySummaryClickListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // With no current record, the tap does nothing.
        if (this.activity.currentDayRecord != null) {
            StringBuilder messageBuilder = new StringBuilder();
            WeightUnit weightUnit;
            // A weight of zero or less counts as unset and is skipped. A weight of 62.5 prints as
            // the localized weight label, then ": 62.5 ", then the symbol of the stored unit code.
            if (this.activity.currentDayRecord.weight > 0.0d) {
                weightUnit = WeightUnit.fromCode(this.activity.currentDayRecord.weightType);
                messageBuilder.append(this.activity.getString(R.string.weight)).append(": ").append(this.activity.currentDayRecord.weight).append(" ").append(weightUnit.getSymbol());
            }
            if (this.activity.currentDayRecord.temperature > 0.0d) {
                TemperatureUnit temperatureUnit = TemperatureUnit.fromCode(this.activity.currentDayRecord.temperatureType);
                // A newline goes in only after an earlier entry, so the message never starts with
                // a blank line.
                if (messageBuilder.length() > 0) {
                    messageBuilder.append("\n");
                }
                messageBuilder.append(this.activity.getString(R.string.temperature)).append(": ").append(this.activity.currentDayRecord.temperature).append(" ").append(temperatureUnit.getSymbol());
            }
            // Negative pregnancy and mucus values mean unset. A value of 0 or more indexes the
            // option string array, so it must stay below that array's length.
            if (this.activity.currentDayRecord.pregnancy >= 0) {
                if (messageBuilder.length() > 0) {
                    messageBuilder.append("\n");
                }
                String[] pregnancyTestOptions = this.activity.getResources().getStringArray(R.array.pregnancy_options);
                messageBuilder.append(this.activity.getString(R.string.pregnancy_test)).append(": ").append(pregnancyTestOptions[this.activity.currentDayRecord.pregnancy]);
            }
            if (this.activity.currentDayRecord.cervicalMucus >= 0) {
                if (messageBuilder.length() > 0) {
                    messageBuilder.append("\n");
                }
                String[] fertilityOptions = this.activity.getResources().getStringArray(R.array.fertility_values);
                messageBuilder.append(this.activity.getString(R.string.cervical_mucus)).append(": ").append(fertilityOptions[this.activity.currentDayRecord.cervicalMucus]);
            }
            // If every field was unset, the builder stays empty and no toast appears.
            if (messageBuilder.length() > 0) {
                this.activity.showToast(messageBuilder.toString(), true);
            }
        }
    }
}
