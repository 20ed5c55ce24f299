package com.norririx.ibrahim.mcc.pro;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a mood row's views in the row tag so getView finds them without lookups.
 */
final class MoodViewHolder
{
	/**
	 * @param activity our container
	 */
	MoodViewHolder(final MoodsActivity activity)
	{
	    this.activity = activity;
	}
	
	/**
	 * Name View Holder
	 */
	TextView nameView;
	
	/**
	 * Time View Holder
	 */
	TextView timeView;
	
	/**
	 *Record Icon
	 */
	ImageView icon;
	
	/**
     * Activity which is the place we come from.
     */
    final MoodsActivity activity;
}
