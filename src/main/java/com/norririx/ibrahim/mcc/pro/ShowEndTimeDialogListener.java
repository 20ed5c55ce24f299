/*
 * On click, asks the mood screen to show its managed dialog with id 1; the activity's
 * onCreateDialog decides which dialog that is.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class ShowEndTimeDialogListener implements View.OnClickListener 
{
	ShowEndTimeDialogListener(final NewMoodActivity activity)
	{
	    this.activity = activity;
	}
	
	/**
	 * Opens end time dialog
	 */
	@Override
	public final void onClick(final View v)
	{
		this.activity.showDialog(1);
	}
	
	final NewMoodActivity activity;
}
