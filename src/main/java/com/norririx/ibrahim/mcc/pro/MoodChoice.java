package com.norririx.ibrahim.mcc.pro;

/**
 * One mood option row: its label and icon, copied from moodOptions.
 */
final class MoodChoice
{
	/**
	 * @param activity where we are.
	 */
	MoodChoice(final NewMoodActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Label
	 */
	String label;
	
	/**
	 * Icon
	 */
	int iconRes;
	
	/**
	 * Activity
	 */
	final NewMoodActivity activity;
}
