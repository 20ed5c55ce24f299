/*
 * Screen for picking a mood and an optional time of day for one day, either as a new entry or as
 * an edit of the record named by the "mood_id" extra. initContent loads any existing record first.
 * It then builds moodOptions with the built-in faces followed by the custom moods, in the same
 * position order MoodsActivity uses to decode stored records. Listener classes built with this
 * activity handle the mood choice, save, cancel, spinner changes and the two time buttons. The
 * time buttons lead to onCreateDialog, which opens a 24-hour picker seeded from the matching text
 * field.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.MoodRecord;
import com.norririx.ibrahim.mcc.pro.database.Mood;
import com.norririx.ibrahim.mcc.pro.enums.DayPart;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;

import java.util.Calendar;
import java.util.List;

public class NewMoodActivity extends CommonActivity{
	
	private ListView moodListView;
	private MoodChoiceAdapter moodAdapter;
	private ImageButton saveButton;
	/**
	 * Selected position in moodOptions; initContent sets it to 0 and replaces it with an edited
	 * record's position.
	 */
	int moodIndex = -1;
	private ImageButton cancelButton;
	private TimePickerDialog.OnTimeSetListener startTimeListener;
	private TimePickerDialog.OnTimeSetListener endTimeListener;
	private Button startTimeButton;
	private Button endTimeButton;
	Spinner timeSpinner;
	LinearLayout timeLayout;
	EditText startTimeEdit;
	EditText endTimeEdit;
	
	Calendar selectedDay = Calendar.getInstance();
	/**
	 * -1 when the intent carries no "mood_id"; in that case no record is loaded.
	 */
	int moodId = -1;
	
	/**
	 * Built-in faces sit at positions 0 to moods.length - 1 and custom moods after them; every
	 * entry's icon holds a drawable id.
	 */
	Mood[] moodOptions;
	
	/**
	 * Record being edited, or null when moodId is -1 or no row matched.
	 */
	MoodRecord existingMood;
	
	// pads an hour or minute value to two digits
	static String formatTwoDigits(int value) {
		// Only single-character results get a leading zero: 5 becomes "05", 12 stays "12", and -5
		// stays "-5".
		String text = String.valueOf(value);
		return text.length() == 1 ? "0" + text : text;
	}
	
	@Override
	public final void initContent() {
		super.initLayout(R.layout.new_mood, R.string.mood);
		moodListView = (ListView) findViewById(R.id.lvMood);
		saveButton = (ImageButton) findViewById(R.id.btnSave);
		timeSpinner = (Spinner)findViewById(R.id.sMoodTime);
	    timeLayout = (LinearLayout)findViewById(R.id.lyMoodTime);
	    cancelButton = (ImageButton) findViewById(R.id.btnCancel);
	    startTimeEdit = (EditText) findViewById(R.id.etStartTime);
	    endTimeEdit = (EditText) findViewById(R.id.etEndTime);
	    startTimeButton = (Button) findViewById(R.id.btnChangeStartTime);
		endTimeButton = (Button) findViewById(R.id.btnChangeEndTime);
		
	    Intent previousIntent = getIntent();
		Bundle recentMoodBundle = previousIntent.getExtras();
		
		// Defaults the choice to the first built-in face when nothing is being edited.
		moodIndex = 0;
		
		String[] moodTimes = getResources().getStringArray(R.array.mood_time_options);
		
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, moodTimes);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		timeSpinner.setAdapter(dataAdapter);
				
		if (recentMoodBundle != null) {
			selectedDay.setTimeInMillis(recentMoodBundle.getLong("clicked_day"));
			AppUtils.clearTimeOfDay(selectedDay);
			
			moodId = recentMoodBundle.getInt("mood_id", -1);
			
			if (moodId != -1) {
				existingMood = DatabaseProvider.getMoodRecordDatabase(getApplicationContext()).getMoodRecord(selectedDay.getTimeInMillis(), moodId);
				if (existingMood != null) {
					moodIndex = existingMood.moodPosition;
					
					// The spinner index equals the stored timeType, so mood_time_options must list
					// the day parts in code order.
					timeSpinner.setSelection(existingMood.timeType);
					if (existingMood.timeType == DayPart.SPECIFIC_TIME.getCode()) {
				    	startTimeEdit.setText(existingMood.startTime);
				    	endTimeEdit.setText(existingMood.endTime);
			    	}
				}
			}
		}
        
        String[] moods = getResources().getStringArray(R.array.mood_faces);
        List customMoods = DatabaseProvider.getCustomMoodDatabase(getApplicationContext()).getAllMoods();
        int customMoodCount = customMoods.size();
        int moodCount = moods.length;
        // Sized for both groups; the custom mood at list index i lands at moods.length + i, which
        // matches how MoodsActivity decodes positions.
        moodOptions = new Mood[moodCount + customMoodCount];
        for (int a = 0; a < moodCount; a++) {
        	moodOptions[a] = new Mood();
        	moodOptions[a].name = moods[a];
        	// Built-in entries store the icon resource directly, while custom entries are mapped
        	// through faceIcons below, so both end up as drawable ids.
        	moodOptions[a].icon = MoodsActivity.MOOD_ICONS[a];
        }
        if (customMoodCount > 0) {
        	for (int b = moodCount; b < moodCount + customMoodCount; b++) {
        		Mood customMood = (Mood)customMoods.get(b - moodCount);
            	moodOptions[b] = new Mood();
            	moodOptions[b].name = customMood.name;
            	moodOptions[b].icon = CustomMoodNewActivity.faceIcons[customMood.icon];
        	}
        }
        moodAdapter = new MoodChoiceAdapter(this);
        moodListView.setAdapter(moodAdapter);
        
        // The time listeners are created here, before the buttons can open a dialog, because
        // onCreateDialog passes them to TimePickerDialog.
        startTimeListener = new StartTimeSetListener(this);
        endTimeListener = new EndTimeSetListener(this);
		startTimeButton.setOnClickListener(new ShowStartTimeDialogListener(this));
		endTimeButton.setOnClickListener(new ShowEndTimeDialogListener(this));
		moodListView.setOnItemClickListener(new ChoiceItemClickListener(this));
		saveButton.setOnClickListener(new SaveMoodClickListener(this));
		cancelButton.setOnClickListener(new CloseActivityClickListener(this));
		timeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this)); 
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		
    	// The picker falls back to the current clock time when the field is blank or cannot be
    	// parsed.
    	Calendar calendar = Calendar.getInstance();
    	int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
    	
        TimePickerDialog timePickerDialog = null;
		// Id 0 is the start time and id 1 the end time; any other id yields no dialog.
		switch (id) {
			case 0:  
		    	String currentStartTime = startTimeEdit.getText().toString();
		    	if (AppUtils.isNotBlank(currentStartTime)) {
		    		try {
		    			// Expects "HH:mm": "07:45" gives 7 and 45. Text with no colon, such as
		    			// "7", sets the hour and then fails on the missing token, so the current
		    			// minute stays. Every parse failure is swallowed.
		    			String[] clockTokens = currentStartTime.split(":");
		    			hour = Integer.parseInt(clockTokens[0]);
		    			minute = Integer.parseInt(clockTokens[1]);
		    		} catch (Exception e){} 
		    	}
		    	timePickerDialog = new TimePickerDialog(this, startTimeListener, hour, minute, true);
		    	break;
			case 1:  
		    	String currentEndTime = endTimeEdit.getText().toString();
		    	if (AppUtils.isNotBlank(currentEndTime)) {
		    		try {
		    			String[] clockTokens = currentEndTime.split(":");
		    			hour = Integer.parseInt(clockTokens[0]);
		    			minute = Integer.parseInt(clockTokens[1]);
		    		} catch (Exception e){} 
		    	}
	        	timePickerDialog = new TimePickerDialog(this, endTimeListener, hour, minute, true);
	        	break;
	        default:
	        	timePickerDialog = null;    	
		}
    	return timePickerDialog;
	}
	
}
