/*
 * Closes the new mood screen on click without setting a result, so the caller receives
 * RESULT_CANCELED and no data.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class CloseActivityClickListener implements View.OnClickListener 
{
    /**
	 * Creates a new listener
	 */
	CloseActivityClickListener(final NewMoodActivity activity)
	{
	    this.activity = activity;
	}
	
	/**
	 * Closes the activity.
	 */
	@Override
	public final void onClick(final View v)
	{
		this.activity.finish();
	}
	
	final NewMoodActivity activity;
}
