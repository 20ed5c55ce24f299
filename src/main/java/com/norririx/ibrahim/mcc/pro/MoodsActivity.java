/*
 * Shows the moods recorded for one day, taken from the "clicked_day" extra, and lets the user add
 * entries or long-press existing ones through listener classes that receive this activity.
 * loadMoods queries the mood record table for that day and maps each record's position to a
 * built-in face or a custom mood. It then rebuilds moodItems and attaches a fresh MoodsAdapter. A
 * return from a child screen with request code 37 triggers a plain reload, while reloadMoods also
 * clears the day's mood flag once no record is left. On back, a result carrying the day and the
 * remaining record count is sent only when the user preferences hold "had_mood_icon".
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.MoodRecord;
import com.norririx.ibrahim.mcc.pro.database.Mood;
import com.norririx.ibrahim.mcc.pro.enums.DayPart;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MoodsActivity extends CommonActivity {
	
	private ListView moodListView;
	private MoodsAdapter moodAdapter;
	private ImageButton addMoodButton;
	private ImageButton cancelButton;
	
	/**
	 * Start of the day being shown; loadMoods overwrites it from the intent and clears the time of
	 * day, and onBackPressed sends it back to the caller.
	 */
	Calendar selectedDay = Calendar.getInstance();
	
	/**
	 * Records of selectedDay from the last loadMoods call; its size is the count returned on back.
	 */
	List moodRecords;
	
	/**
	 * Display rows rebuilt on every load; the list is cleared in place rather than replaced, and a
	 * new adapter is attached afterwards.
	 */
	ArrayList moodItems = new ArrayList();
	
	/**
	 * Built-in face icons by mood position; a position below the mood_faces count picks both the
	 * icon here and the name from that string array, so the two must stay in the same order.
	 */
	public static int[] MOOD_ICONS = new int[] {
			R.drawable.face_afraid32_32, R.drawable.face_angry32_32, R.drawable.face_crying32_32, R.drawable.face_frown32_32,
			R.drawable.face_happ32_32, R.drawable.face_inlove32_32, R.drawable.face_none32_32, R.drawable.face_sad32_32,
			R.drawable.face_smiley32_32, R.drawable.face_surprised32_32, R.drawable.face_thoughtful32_32, R.drawable.face_very_happ32_32
	};

	@Override
	public final void initContent() {
		super.initLayout(R.layout.moods, R.string.mood);
		moodListView = (ListView) findViewById(R.id.lvMoods);
		moodListView.setEmptyView(findViewById(R.id.tvEmptyList));
		addMoodButton = (ImageButton) findViewById(R.id.btnNewMood);
		cancelButton = (ImageButton) findViewById(R.id.btnCancel);
		
		loadMoods(false);
		
		moodListView.setOnItemLongClickListener(new MoodItemLongClickListener(this));
		addMoodButton.setOnClickListener(new AddMoodClickListener(this));
		cancelButton.setOnClickListener(new MoodsDoneClickListener(this));
	}
	
	// reloads the list and updates the day's mood flag when no mood is left
	static void reloadMoods(MoodsActivity activity) {
		activity.loadMoods(true);
	}
	
	/**
	 * Must run after initContent has bound moodListView, because it ends by setting an adapter on
	 * it. Only reloadMoods passes true, so the day flag is touched only on that path.
	 */
	private void loadMoods(boolean createRecord) {
		AppUtils.showBannerAd(this);
		
		Intent previousIntent = getIntent();
		Bundle recentMoodBundle = previousIntent.getExtras();
		// Reads the day from the launching intent on every call, so a reload always shows the same
		// day.
		selectedDay.setTimeInMillis(recentMoodBundle.getLong("clicked_day"));
		AppUtils.clearTimeOfDay(selectedDay);
		moodRecords = DatabaseProvider.getMoodRecordDatabase(getApplicationContext()).getMoodRecords(selectedDay.getTimeInMillis());
		
		// clear the mood flag of the calendar day when it has no mood records left
		if (createRecord && moodRecords.size() <= 0) {
			CalendarDay day = DatabaseProvider.getMainDatabase(getApplicationContext()).getDayByDate(selectedDay.getTimeInMillis());
			if (day != null) {
				day.isMood = false;
				DatabaseProvider.getMainDatabase(getApplicationContext()).updateDay(day);
			} else {
				CalendarDay newDay = new CalendarDay();
				newDay.userId = UserSession.loadUserId(getApplicationContext());
				newDay.date = AppUtils.toDayNumber(selectedDay.getTimeInMillis());
				newDay.isMood = false;
				DatabaseProvider.getMainDatabase(getApplicationContext()).insertDay(newDay);
			}
		}
		
		Resources res = getResources();
        String[] moods = res.getStringArray(R.array.mood_faces);
        String[] moodTimes = res.getStringArray(R.array.mood_time_options);
        
        List customMoods = DatabaseProvider.getCustomMoodDatabase(getApplicationContext()).getAllMoods();
        
        int moodCount = moods.length;
        
        moodItems.clear();
        if (moodRecords.size() > 0) {
	        for (MoodRecord moodRecord : (List<MoodRecord>) moodRecords) {
	        	MoodItem moodItem = new MoodItem(this);
	        	// Positions past the built-in faces address custom moods in getAllMoods order:
	        	// with 12 built-in names, position 14 reads custom mood 2 and its faceIcons entry.
	        	if (moodRecord.moodPosition >= moodCount) {
	        		Mood customMood = (Mood) customMoods.get(moodRecord.moodPosition- moodCount);
	        		moodItem.iconRes = CustomMoodNewActivity.faceIcons[customMood.icon];
	        		moodItem.name = customMood.name;
	        	} else {
	        		moodItem.iconRes = MOOD_ICONS[moodRecord.moodPosition];
	        		moodItem.name = moods[moodRecord.moodPosition];
	        	}
	        	// A negative timeType leaves the row without a time; SPECIFIC_TIME shows the
	        	// stored range, for example "08:00 - 09:30"; any other code indexes
	        	// mood_time_options.
	        	if (moodRecord.timeType >= 0) {
		        	if (moodRecord.timeType == DayPart.SPECIFIC_TIME.getCode()) {
		        		moodItem.time = moodRecord.startTime + " - " + moodRecord.endTime;
		        	} else {
		        		moodItem.time = moodTimes[moodRecord.timeType];
		        	}
	        	}
	        	moodItems.add(moodItem);
	        }
        }
        
        moodAdapter = new MoodsAdapter(this);
        moodListView.setAdapter(moodAdapter);
	}
    
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	switch(requestCode) {
		// Reloads only when the child returned data, and passes false so the day flag is left
		// alone.
		case 37:
	    	if (data != null) {
	    		loadMoods(false);
	    	}
			break;
		}
    }
	
	@Override
    public void onBackPressed() {
        SharedPreferences uPref = getSharedPreferences(UserSession.loadPrefName(getApplicationContext()), MODE_PRIVATE);
        // -1 is the default when the key is absent; in that case the activity closes without
        // setting a result.
        int storedMoodCount = uPref.getInt("had_mood_icon", -1);
        if (storedMoodCount == -1) {
        	finish();
        } else {
	        Bundle returnExtras = new Bundle();
			returnExtras.putInt("day_action", 38);
			returnExtras.putLong("clicked_day", selectedDay.getTimeInMillis());
			// Reports how many records the day still has after any deletions made on this screen.
			returnExtras.putInt("had_mood_icon", moodRecords.size());
			Intent backIntent = new Intent();
			backIntent.putExtras(returnExtras);
			setResult(Activity.RESULT_OK, backIntent);
			finish();
        }
        // The base handling finishes too, so it runs once the result is set.
        super.onBackPressed();
    }
	
}
