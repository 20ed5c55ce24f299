/*
 * Saves the mood chosen on the new mood screen, either updating the record being edited or
 * inserting a new one for the selected day. Start and end times are checked and stored only when
 * the time spinner is at the specific time option. A new mood also marks the day's calendar row as
 * having a mood and creates that row if it is missing. Last, the change is recorded in
 * preferences, and the screen sets an OK result carrying the day and finishes.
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
import com.norririx.ibrahim.mcc.pro.database.MoodRecord;
import com.norririx.ibrahim.mcc.pro.enums.DayPart;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class SaveMoodClickListener implements View.OnClickListener 
{
    SaveMoodClickListener(final NewMoodActivity activity)
    {
        this.activity = activity;
    }
    
    /**
     * Saves a new or edited mood and returns the day to the caller.
     */
    @Override
    public final void onClick(final View view)
    {
    	String lStartTime = null, lEndTime = null;
		int lSelectedItem = this.activity.timeSpinner.getSelectedItemPosition();
		if (lSelectedItem == DayPart.SPECIFIC_TIME.getCode())
		{
			lStartTime = this.activity.startTimeEdit.getText().toString();
			lEndTime = this.activity.endTimeEdit.getText().toString();
			// Start is checked before end, so at most one field shows an error per click, and
			// returning here leaves the database untouched.
			if (!AppUtils.isNotBlank(lStartTime))
			{
				this.activity.startTimeEdit.setError(this.activity.getString(R.string.times_must_be_fill));
				return;
			}
			if (!AppUtils.isNotBlank(lEndTime))
			{
				this.activity.endTimeEdit.setError(this.activity.getString(R.string.times_must_be_fill));
				return;
			}
		}
		// A moodId of -1 means the screen was opened to add; any other value means the record in
		// existingMood is updated.
		if (this.activity.moodId != -1)
		{
			// For the other time options the record keeps whatever start and end times it already
			// had.
			if (lSelectedItem == DayPart.SPECIFIC_TIME.getCode())
			{
				this.activity.existingMood.startTime = lStartTime;
				this.activity.existingMood.endTime = lEndTime;
			}
			this.activity.existingMood.moodPosition = this.activity.moodIndex;
			this.activity.existingMood.timeType = lSelectedItem;
			DatabaseProvider.getMoodRecordDatabase(this.activity.getApplicationContext()).updateMoodRecord(this.activity.existingMood);
		}
		else
		{
			this.activity.existingMood = new MoodRecord();
			// The new id comes from nextMoodRecordId for the selected day, and the stored date is
			// AppUtils.toDayNumber of that same time.
			int lMoodId = DatabaseProvider.getMoodRecordDatabase(this.activity.getApplicationContext()).nextMoodRecordId(this.activity.selectedDay.getTimeInMillis());
			this.activity.existingMood.date = AppUtils.toDayNumber(this.activity.selectedDay.getTimeInMillis());
			this.activity.existingMood.userId = UserSession.loadUserId(this.activity.getApplicationContext());
			this.activity.existingMood.moodId = lMoodId;
			if (lSelectedItem == DayPart.SPECIFIC_TIME.getCode())
			{
				this.activity.existingMood.startTime = lStartTime;
				this.activity.existingMood.endTime = lEndTime;
			}
			this.activity.existingMood.moodPosition = this.activity.moodIndex;
			this.activity.existingMood.timeType = lSelectedItem;
			DatabaseProvider.getMoodRecordDatabase(this.activity.getApplicationContext()).insertMoodRecord(this.activity.existingMood);
			CalendarDay lCalendarDay = DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).
			getDayByDate(this.activity.selectedDay.getTimeInMillis());
			// When getDayByDate gives null, a new calendar row is inserted with only the user, the
			// date and the mood flag set.
			if (lCalendarDay != null)
			{
				lCalendarDay.isMood = true;
				DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).updateDay(lCalendarDay);
			}
			else
			{
				CalendarDay lDay = new CalendarDay();
				lDay.userId = UserSession.loadUserId(this.activity.getApplicationContext());
				lDay.date = AppUtils.toDayNumber(this.activity.selectedDay.getTimeInMillis());
				lDay.isMood = true;
				DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).insertDay(lDay);
			}
		}
		Bundle lB = new Bundle();
		lB.putLong("clicked_day", this.activity.selectedDay.getTimeInMillis());
		Intent lIntent = new Intent();
		lIntent.putExtras(lB);
		SharedPreferences lPreferences = this.activity.getSharedPreferences(UserSession.loadPrefName(this.activity.getApplicationContext()), Context.MODE_PRIVATE);
		SharedPreferences.Editor lEditor = lPreferences.edit();
		lB.putInt("day_action", 38);
		// Setting had_mood_icon to 1 is what later makes MoodsDoneClickListener return a result,
		// and commit writes it synchronously before the screen finishes.
		lEditor.putInt("had_mood_icon", 1);
		lEditor.putLong("mood_changed_day", this.activity.selectedDay.getTimeInMillis());
		lEditor.commit();
		this.activity.setResult(Activity.RESULT_OK, lIntent);
		this.activity.finish();
    }
    
    /**
     * New Mood Screen.
     */
    final NewMoodActivity activity;
}
