package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Opens the new mood screen for the selected day; unlike editing, no "mood_id" extra is passed.
 */
final class AddMoodClickListener implements View.OnClickListener 
{
    /**
    * @param activity context.
    */
    AddMoodClickListener(final MoodsActivity activity)
    {
        this.activity = activity;
    }
    
    /**
	 * Creates an intent to the new mood screen and passes the day's info.
	 */
	@Override
	public final void onClick(final View view)
	{
	    Context context = this.activity.getApplicationContext();
	    Intent intent = new Intent(context,NewMoodActivity.class);
		intent.putExtra("clicked_day",this.activity.selectedDay.getTimeInMillis());
		// Same request code 37 as editing.
		this.activity.startActivityForResult(intent, 37);
	}

    final MoodsActivity activity;
}
