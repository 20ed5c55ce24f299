package com.norririx.ibrahim.mcc.pro;

import android.widget.CheckedTextView;
import android.widget.ImageView;

/**
 * Caches a choice row's views in the row tag for reuse by getView.
 */
final class MoodChoiceViewHolder
{
	/**
	 * @param activity where we are
	 */
	MoodChoiceViewHolder(final NewMoodActivity activity)
	{
	    this.activity = activity;
	}
	
	/**
	 * Checked name.
	 */
	CheckedTextView checkedLabel;
	
	/**
	 * Mood icon.
	 */
	ImageView icon;
	
	/**
     * Activity which is the place we come from.
     */
    final NewMoodActivity activity;
}
