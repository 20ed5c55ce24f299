/*
 * Shows the notes stored for one day, the day coming from the launching intent's "clicked_day"
 * extra. loadNotes reads that extra, trims it to midnight, queries the note database and rebuilds
 * the list adapter. initContent calls it once after binding the views, and onActivityResult calls
 * it again when an edit screen returns. On back, a preference value decides whether the caller
 * gets a result with the day and its note count or the activity simply finishes.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.util.Calendar;
import java.util.List;

public class NotesActivity extends CommonActivity {
	private ListView notesList;
	private NotesAdapter adapter;
	private ImageButton addButton;
	private ImageButton cancelButton;
	List notes;
	Calendar selectedDay = Calendar.getInstance();
	
	/**
	 * Rereads the day from the intent on every call, so selectedDay always follows the extra
	 * rather than an earlier load. With deleteIconUpdate false the main database is not touched.
	 * With it true and zero notes, an existing day row is updated, and a day with no row gets a
	 * new one for the current user, its date from AppUtils.toDayNumber.
	 */
	void loadNotes(boolean deleteIconUpdate) {
		AppUtils.showBannerAd(this);
		Bundle bundle = getIntent().getExtras();
		this.selectedDay.setTimeInMillis(bundle.getLong("clicked_day"));
		AppUtils.clearTimeOfDay(this.selectedDay);
		this.notes = DatabaseProvider.getNoteDatabase(getApplicationContext()).getNotesForDate(this.selectedDay.getTimeInMillis());
		// no notes left for the day: clear its note flag
		if(deleteIconUpdate && this.notes.size()<=0){
			CalendarDay dr = DatabaseProvider.getMainDatabase(getApplicationContext()).getDayByDate(this.selectedDay.getTimeInMillis());
			if(dr!=null){
				dr.hasNote = false;
				DatabaseProvider.getMainDatabase(getApplicationContext()).updateDay(dr);
			}else{
				dr = new CalendarDay();
				dr.userId = UserSession.loadUserId(getApplicationContext());
				dr.date = AppUtils.toDayNumber(this.selectedDay.getTimeInMillis());
				dr.hasNote = false;
				DatabaseProvider.getMainDatabase(getApplicationContext()).insertDay(dr);
			}
		}
		this.adapter = new NotesAdapter(this);
		this.notesList.setAdapter(this.adapter);
	}

	@Override
	public final void initContent() {
		super.initLayout(R.layout.notes, R.string.notes);
		this.notesList = (ListView) this.findViewById(R.id.lvNotes);
		this.notesList.setEmptyView(this.findViewById(R.id.tvEmptyList));
		this.addButton = (ImageButton) this.findViewById(R.id.btnNewNote);
		this.cancelButton = (ImageButton) this.findViewById(R.id.btnCancel);
		// Runs after notesList is looked up, since loadNotes sets the adapter on it.
		loadNotes(false);
		notesList.setOnItemLongClickListener(new NoteItemLongClickListener(this));
		this.addButton.setOnClickListener(new NewNoteClickListener(this));
		this.cancelButton.setOnClickListener(new NotesCancelClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 39 is handled, and only when a result intent came back; a result with
		// no data leaves the list as it is.
		switch(requestCode) {
			case 39: {
				if(data != null){
					loadNotes(false);
				}
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		SharedPreferences pref = getSharedPreferences(UserSession.loadPrefName(getApplicationContext()), Context.MODE_PRIVATE);
		// -1 is the default, meaning "had_note_icon" was never stored in this user's preferences,
		// so no result is sent.
		if(pref.getInt("had_note_icon", -1)==-1){
			finish();
		}else{
			Bundle bun = new Bundle();
			bun.putInt("day_action", 0);
			bun.putLong("clicked_day", selectedDay.getTimeInMillis());
			// The note count from the last load goes back, so 0 means the list was empty.
			bun.putInt("had_note_icon", notes.size());
			Intent intent = new Intent();
			intent.putExtras(bun);
			setResult(RESULT_OK, intent);
			finish();
		}	
		// The base handling finishes too, so it runs once the result is set.
		super.onBackPressed();
	}
}
