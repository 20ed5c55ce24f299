/*
 * Ends the day's mood list screen and returns the day to the caller only if a mood change was
 * recorded in the user's preferences.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class MoodsDoneClickListener implements View.OnClickListener 
{
    
    MoodsDoneClickListener(final MoodsActivity activity)
    {
        this.activity = activity;
    }
 
    /**
	 * Notify the calendar screen that any changes in day.
	 */
	@Override
	public final void onClick(final View v)
	{
	    SharedPreferences lPreferences = this.activity.getSharedPreferences(UserSession.loadPrefName(this.activity.
        getApplicationContext()),Context.MODE_PRIVATE);
	    int lCount = lPreferences.getInt("had_mood_icon",-1);
	    // -1 is the default read when had_mood_icon has never been written to this preferences
	    // file; the screen then closes with no result set.
	    if (lCount == -1)
	        this.activity.finish();
	    else
	    {
	        Bundle lBundle = new Bundle();
	        lBundle.putInt("day_action", 38);
	        lBundle.putLong("clicked_day", this.activity.selectedDay.getTimeInMillis());
	        // The extra carries the current record count, not the stored value: with 1 stored
	        // after a save and 3 records listed, 3 is sent.
	        lBundle.putInt("had_mood_icon", this.activity.moodRecords.size());
	        Intent lIntent = new Intent();
            lIntent.putExtras(lBundle);
            this.activity.setResult(Activity.RESULT_OK, lIntent);
            this.activity.finish();
	    }
	}
	
	final MoodsActivity activity;
}
