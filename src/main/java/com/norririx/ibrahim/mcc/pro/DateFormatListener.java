/*
 * Saves a date format chosen in the settings spinner and previews today's date in that format. The
 * selected position serves both as the stored value and as the DateFormatType code.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.pro.enums.DateFormatType;
import com.norririx.ibrahim.mcc.pro.utils.LocaleHelper;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Spinner listener for the date format. Whether it saves depends on the activity's
 * dateFormatChanged flag.
 */
final class DateFormatListener implements AdapterView.OnItemSelectedListener {
    final SettingsActivity settingsActivity;

    DateFormatListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public final void onItemSelected(AdapterView adapterView, View view, int position, long j) {
        // The first event only sets the flag, so nothing is stored or shown until a later
        // selection.
        if (!settingsActivity.dateFormatChanged) {
            settingsActivity.dateFormatChanged = true;
        } else {
            SharedPreferences.Editor editor = settingsActivity.getSharedPreferences(UserSession.loadPrefName(this.settingsActivity.getApplicationContext()), Context.MODE_PRIVATE).edit();
            // The position is stored as it is, so the spinner's item order must match the
            // DateFormatType codes; commit writes synchronously.
            editor.putInt("calendar_dateformat", position);
            editor.commit();
            DateFormatType dateFormatType = DateFormatType.fromCode(position);
            Date date = new Date();
            // The pattern uses the locale of the current resource configuration, so month and day
            // names follow that language.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormatType.getPattern(), settingsActivity.getResources().getConfiguration().locale);
            LocaleHelper.setDateFormat(simpleDateFormat);
            settingsActivity.calendarFormatDesc.setText(simpleDateFormat.format(date));
        }
    }

    public final void onNothingSelected(AdapterView adapterView) {
    }
}
