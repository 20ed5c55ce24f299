/*
 * On click, asks the mood screen to show its managed dialog with id 0, which the activity's
 * onCreateDialog builds.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class ShowStartTimeDialogListener implements View.OnClickListener
{
	ShowStartTimeDialogListener(final NewMoodActivity activity)
	{
	    this.activity = activity;
	}
	
	/**
	 * Opens start time dialog.
	 */
	@Override
	public final void onClick(final View v)
	{
		this.activity.showDialog(0);
	}
	
	final NewMoodActivity activity;
}
