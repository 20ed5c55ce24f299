/*
 * Saves the text from the note screen as a note for the selected day, either updating the note
 * being edited or inserting a new one. Blank text only sets an error on the field and saves
 * nothing. A new note also marks the day's calendar row as having a note and inserts that row if
 * it is missing. Afterwards the change is written to preferences, and the screen finishes with an
 * OK result carrying the day.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.NoteRecord;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.util.Calendar;

final class SaveNoteClickListener implements View.OnClickListener 
{
    /**
	 * For adding or changing notes
	 */
	SaveNoteClickListener(final NewNoteActivity activity)
	{
	    this.activity = activity;
	}
	
	/**
	 * Saves a new or edited note and returns the day to the caller.
	 * @param view clicked view
	 */
	@Override
	public final void onClick(final View view)
	{
		String lName = this.activity.noteEdit.getText().toString();
		if (AppUtils.isNotBlank(lName))
		{
			// The time stamp comes from the device's current clock, not from the selected day;
			// HOUR_OF_DAY runs from 0 to 23, so 9 PM gives 21.
			Calendar lCalendar = Calendar.getInstance();
			int lMinute = lCalendar.get(Calendar.MINUTE);
			int lHour = lCalendar.get(Calendar.HOUR_OF_DAY);
			// A noteId of -1 means a new note; otherwise existingNote is updated in place, and its
			// date, id and createdTime stay as they were.
			if (this.activity.noteId != -1)
			{
				this.activity.existingNote.text = lName;
				// An edit writes the time to updatedTime; a new note writes it to createdTime.
				this.activity.existingNote.updatedTime = (new StringBuilder(String.valueOf(NewNoteActivity.formatTwoDigits(lHour))).append(":").
				append(NewNoteActivity.formatTwoDigits(lMinute)).toString());
				DatabaseProvider.getNoteDatabase(this.activity.getApplicationContext()).updateNote(this.activity.existingNote);
			}
			else
			{
				this.activity.existingNote = new NoteRecord();
				// The id comes from getNextNoteId for the selected day, and the stored date is
				// that day's AppUtils.toDayNumber.
				int lNoteId = DatabaseProvider.getNoteDatabase(this.activity.getApplicationContext()).getNextNoteId(this.activity.selectedDay.getTimeInMillis());
				this.activity.existingNote.date = AppUtils.toDayNumber(this.activity.selectedDay.getTimeInMillis());
				this.activity.existingNote.userId = UserSession.loadUserId(this.activity.getApplicationContext());
				this.activity.existingNote.noteId = lNoteId;
				this.activity.existingNote.text = lName;
				this.activity.existingNote.createdTime = (new StringBuilder(String.valueOf(NewNoteActivity.formatTwoDigits(lHour))).append(":").
				append(NewNoteActivity.formatTwoDigits(lMinute)).toString());
				DatabaseProvider.getNoteDatabase(this.activity.getApplicationContext()).insertNote(this.activity.existingNote);
				CalendarDay lCalendarDay = DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).getDayByDate(this.activity.selectedDay.getTimeInMillis());
				// When the day has no calendar row, a new one is inserted that holds only the
				// user, the date and the note flag.
				if (lCalendarDay != null)
				{
					lCalendarDay.hasNote = true;
					DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).updateDay(lCalendarDay);
				}
				else
				{
					CalendarDay lDay = new CalendarDay();
					lDay.userId = UserSession.loadUserId(this.activity.getApplicationContext());
					lDay.date = AppUtils.toDayNumber(this.activity.selectedDay.getTimeInMillis());
					lDay.hasNote = true;
					DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).insertDay(lDay);
				}
			}
			Bundle lBundle = new Bundle();
			lBundle.putLong("clicked_day", this.activity.selectedDay.getTimeInMillis());
			Intent lIntent = new Intent();
			lIntent.putExtras(lBundle);
			SharedPreferences lPreferences = this.activity.getSharedPreferences(UserSession.loadPrefName(this.activity.
	        getApplicationContext()), Context.MODE_PRIVATE);
	        SharedPreferences.Editor lEditor = lPreferences.edit();
	        // had_note_icon and note_changed_day are committed synchronously before setResult and
	        // finish, so both are stored by the time the screen closes.
	        lEditor.putInt("had_note_icon", 1);
            lEditor.putLong("note_changed_day", this.activity.selectedDay.getTimeInMillis());
            lEditor.commit();
			this.activity.setResult(Activity.RESULT_OK, lIntent);
			this.activity.finish();
		}
		else this.activity.noteEdit.setError(this.activity.getString(R.string.required));
	}
	
	final NewNoteActivity activity;
}
