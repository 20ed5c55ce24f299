package com.norririx.ibrahim.mcc.pro;

import android.view.View;

/**
 * Closes the note screen without saving; no result is set here.
 */
final class CloseNoteClickListener implements View.OnClickListener 
{
    /**
	 * @param noteScreen for closing screen.
	 */
	CloseNoteClickListener(final NewNoteActivity noteScreen)
	{
	    this.activity = noteScreen;
	}
	
	/**
	 * Closes the note screen.
	 */
	@Override
	public final void onClick(final View v)
	{
		this.activity.finish();
	}
	
	final NewNoteActivity activity;
}
