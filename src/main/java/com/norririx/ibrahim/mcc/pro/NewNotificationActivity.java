/*
 * Form for a reminder on one day, holding a subject, a time and a "how long before" choice; it
 * starts empty or is loaded from the record named by "notification_id". Sound on/off and the
 * ringtone URI come from a preference file and live in soundEnabled and ringtonePath. Listener
 * classes and the ringtone picker result update those two fields. The change-time button leads to
 * onCreateDialog for id 0. onPrepareDialog refreshes the default time each time the dialog is
 * shown again, because the platform creates a managed dialog once and then reuses it.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.NotificationRecord;
import com.norririx.ibrahim.mcc.pro.enums.ReminderInterval;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.ClearableEditText;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NewNotificationActivity extends CommonActivity{
	
	ClearableEditText subjectEdit;
	EditText timeEdit;
	Spinner timesAgoSpinner;
    private ImageButton saveButton;
    private Button changeTimeButton;
    ImageButton soundButton;
    private ImageButton cancelButton;
    private ImageButton ringtoneButton;
    private TimePickerDialog.OnTimeSetListener timeSetListener;
    /**
     * Start of the chosen day; the time of day is cleared after the intent is read.
     */
    Calendar selectedDay = Calendar.getInstance();
    NotificationRecord existingNotification;
    /**
     * Ringtone URI as text, or null when none is stored or the picker returned the silent choice.
     */
    String ringtonePath;
    
    /**
     * Pattern of an eight-digit day, a space and a 24-hour time.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm");
    
    /**
     * Defaults to true both here and when the preference is absent.
     */
    boolean soundEnabled = true;
    
	// pads an hour or minute value to two digits
	static String formatTwoDigits(int value) {
		String text = String.valueOf(value);
		// Single-character results get a leading zero: 9 becomes "09".
		return text.length() == 1 ? "0" + text : text;
	}
    
	@Override
	public final void initContent() {
		super.initLayout(R.layout.notications_new, R.string.notifications);
		subjectEdit = (ClearableEditText) findViewById(R.id.etSubject);
	    timeEdit = (EditText) findViewById(R.id.etTime);
	    timesAgoSpinner = (Spinner)findViewById(R.id.sTimesAgo);
		saveButton = (ImageButton) findViewById(R.id.btnSave);
		changeTimeButton = (Button) findViewById(R.id.btnChangeTime);
		cancelButton = (ImageButton) findViewById(R.id.btnCancel);
		soundButton = (ImageButton) findViewById(R.id.btnSound);
		ringtoneButton = (ImageButton) findViewById(R.id.btnUpload);
		
		Intent previousIntent = getIntent();
		Bundle recentNotificationBundle = previousIntent.getExtras();
		
		if (recentNotificationBundle != null) {
			selectedDay.setTimeInMillis(recentNotificationBundle.getLong("clicked_day"));
			AppUtils.clearTimeOfDay(selectedDay);
			
			int notificationId = recentNotificationBundle.getInt("notification_id", -1);
			
			if (notificationId != -1) {
				existingNotification = DatabaseProvider.getNotificationDatabase(getApplicationContext()).getNotification(selectedDay.getTimeInMillis(), notificationId);
				if (existingNotification != null) {
					subjectEdit.append(existingNotification.subject);
					timeEdit.setText(existingNotification.time);
					// The stored timeAgo is used directly as the spinner position, the same value
					// later read back through ReminderInterval.fromCode.
					timesAgoSpinner.setSelection(existingNotification.timeAgo);
				}
			}
		}
		
		// Reads the sound and ringtone settings from the preference file named by
		// UserSession.loadPrefName.
		SharedPreferences notificationPreferences = getSharedPreferences(UserSession.loadPrefName(getApplicationContext()), MODE_PRIVATE);
		soundEnabled = notificationPreferences.getBoolean("sound_enabled", true);
		if (!soundEnabled) {
			soundButton.setImageResource(R.drawable.sound_no32);
		}
		ringtonePath = notificationPreferences.getString("ringtone_path", null);
		
		timeSetListener = new NewNotificationTimeListener(this);
		saveButton.setOnClickListener(new NewNotificationSaveListener(this));
		ringtoneButton.setOnClickListener(new RingtonePickClickListener(this));
		soundButton.setOnClickListener(new NewNotificationSoundToggleListener(this));
		cancelButton.setOnClickListener(new NewNotificationCancelListener(this));
		changeTimeButton.setOnClickListener(new NewNotificationShowDialogListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	      super.onActivityResult(requestCode, resultCode, data);

	      // Switches on the result code only, so any successful child result is read as a ringtone
	      // pick.
	      switch (resultCode) {
		      case Activity.RESULT_OK:
		         // The ringtone picker reports the silent choice as a null URI, which clears the
		         // stored path.
		         Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
		         if(uri != null) {
		            ringtonePath = uri.toString();
		         } else {
		        	 ringtonePath = null;
		         }
		         break;
	      }
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		
		TimePickerDialog timePickerDialog;
		switch (id) {
			case 0:  
		    	// The default time is now shifted by the chosen reminder interval; when fromCode
		    	// returns null, the time is not shifted.
		    	Calendar calendar = Calendar.getInstance();
		    	
		    	ReminderInterval interval = ReminderInterval.fromCode(timesAgoSpinner.getSelectedItemPosition());
		    	if (interval != null) {
		    		calendar.add(interval.getUnit(), interval.getAmount());
		    	}
		    	
		    	int hour = calendar.get(Calendar.HOUR_OF_DAY);
		        int minute = calendar.get(Calendar.MINUTE);
		    	
		    	String currentTime = timeEdit.getText().toString();
		    	// A filled "HH:mm" field overrides that default; for example, "18:05" gives 18 and
		    	// 5. Parse failures keep the computed default.
		    	if (AppUtils.isNotBlank(currentTime)) {
		    		try {
		    			String[] clockTokens = currentTime.split(":");
		    			hour = Integer.parseInt(clockTokens[0]);
		    			minute = Integer.parseInt(clockTokens[1]);
		    		} catch (Exception e){} 
		    	}
		    	
		    	timePickerDialog = new TimePickerDialog(this, timeSetListener, hour, minute, true);
		    	break;
	        default:
	        	timePickerDialog = null;
		}
    	return timePickerDialog;
	}
	
	@Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);
        switch (id) {
        case 0:
            // The dialog built by onCreateDialog is reused, so a blank field recomputes the
            // shifted default here, while a filled field leaves the picker untouched.
            if (!AppUtils.isNotBlank(timeEdit.getText().toString())) {
            	Calendar calendar = Calendar.getInstance();
            	
            	ReminderInterval interval = ReminderInterval.fromCode(timesAgoSpinner.getSelectedItemPosition());
		    	if (interval != null) {
		    		calendar.add(interval.getUnit(), interval.getAmount());
		    	}
            	
		    	int hour = calendar.get(Calendar.HOUR_OF_DAY);
		        int minute = calendar.get(Calendar.MINUTE);
		        ((TimePickerDialog) dialog).updateTime(hour, minute);
            }
            break;
        }
    }
}
