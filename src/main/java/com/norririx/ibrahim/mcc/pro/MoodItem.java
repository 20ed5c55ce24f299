package com.norririx.ibrahim.mcc.pro;

/**
 * One row of the moods list as MoodsAdapter shows it: name, time and icon.
 */
final class MoodItem
{
	/**
	 * Constructor
	 * @param activity we are in our container
	 */
	MoodItem(final MoodsActivity activity)
	{
	    this.activity = activity;
	}
	
	/**
	 * Record Name
	 */
	String name;
	
	/**
	 * Icon Resource Values
	 */
	int iconRes;
	
	/**
	 * Record Time
	 */
	String time;
	
	/**
     * Activity which is the place we come from.
     */
    final MoodsActivity activity;
}
