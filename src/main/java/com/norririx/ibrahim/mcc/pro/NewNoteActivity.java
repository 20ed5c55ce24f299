/*
 * Note editor for one day: it reads the day and an optional "note_id" from the intent extras,
 * loads that note's text into the field when the id is set and the note exists, and hands saving
 * and closing to listener classes built with this activity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.NoteRecord;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.ClearableEditText;

import java.util.Calendar;

public class NewNoteActivity extends CommonActivity{
	
	ClearableEditText noteEdit;
	private ImageButton saveButton;
	private ImageButton cancelButton;
	Calendar selectedDay = Calendar.getInstance();
	
	/**
	 * -1 unless the intent names a note; a stored note is looked up only when it does.
	 */
	int noteId = -1;
	
	NoteRecord existingNote;
	
	// pads an hour or minute value to two digits
	static String formatTwoDigits(int value) {
		String text = String.valueOf(value);
		// Adds a zero only to single-character text, so 3 becomes "03" and 10 stays "10".
		return text.length() == 1 ? "0" + text : text;
	}
	
	@Override
	public final void initContent() {
		super.initLayout(R.layout.new_note, R.string.note);
		noteEdit = (ClearableEditText) findViewById(R.id.etNote);
		saveButton = (ImageButton) findViewById(R.id.btnSave);
		cancelButton = (ImageButton) findViewById(R.id.btnCancel);
		
		Intent previousIntent = getIntent();
		Bundle recentNoteBundle = previousIntent.getExtras();
		
		if (recentNoteBundle != null) {
			selectedDay.setTimeInMillis(recentNoteBundle.getLong("clicked_day"));
			AppUtils.clearTimeOfDay(selectedDay);
			
			noteId = recentNoteBundle.getInt("note_id", -1);
			
			if (noteId != -1) {
				existingNote = DatabaseProvider.getNoteDatabase(getApplicationContext()).getNote(selectedDay.getTimeInMillis(), noteId);
				if (existingNote != null && existingNote.text != null) {
					// Skipped when the note is missing or its text is null, which leaves the field
					// empty.
					noteEdit.append(existingNote.text);
				}
			}
		}
		saveButton.setOnClickListener(new SaveNoteClickListener(this));
		cancelButton.setOnClickListener(new CloseNoteClickListener(this));
	}
}
