/*
 * Writes the time picked in a time picker dialog into the mood screen's end time field, as hour
 * and minute joined by a colon.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
	EndTimeSetListener(final NewMoodActivity activity)
	{
	    this.activity = activity;
	}
	
	/**
	 * Sets end time.
	 */
	@Override
	public final void onTimeSet(final TimePicker view, final int hourOfDay, final int minute)
	{
		// hourOfDay runs from 0 to 23, so 9 PM arrives as 21; SaveMoodClickListener later reads
		// this text back as the end time.
		this.activity.endTimeEdit.setText(new StringBuilder(String.valueOf(NewMoodActivity.formatTwoDigits(hourOfDay))).append(":").
		append(NewMoodActivity.formatTwoDigits(minute)).toString());
	}
	
	final NewMoodActivity activity;
}
