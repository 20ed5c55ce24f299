package com.norririx.ibrahim.mcc.pro;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
	StartTimeSetListener(final NewMoodActivity activity)
	{
	    this.activity = activity;
	}
	
	/**
	 * Sets start time.
	 */
	@Override
	public final void onTimeSet(final TimePicker view, final int hourOfDay, final int minute)
	{
		// Hour and minute each pass through NewMoodActivity.formatTwoDigits and are joined with a
		// colon.
		this.activity.startTimeEdit.setText(new StringBuilder(String.valueOf(NewMoodActivity.formatTwoDigits(hourOfDay))).append(":").append
		(NewMoodActivity.formatTwoDigits(minute)).toString());
	}
	
	final NewMoodActivity activity;
}
