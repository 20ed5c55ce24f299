package com.norririx.ibrahim.mcc.pro;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

/**
 * Marks the clicked mood choice as the only checked one.
 */
final class ChoiceItemClickListener implements AdapterView.OnItemClickListener 
{
    /**
     * Mood Choice Item Click
     */
	ChoiceItemClickListener(final NewMoodActivity activity)
	{
	    this.activity = activity;
	}
	
	/**
	 * Stores the chosen mood and checks only its row.
	 */
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		// Stored first so MoodChoiceAdapter checks the right row when it redraws.
		this.activity.moodIndex = position;
		// Each row must be a LinearLayout whose second child is a CheckedTextView; only attached
		// rows are cleared, the rest follow moodIndex.
		for (int i = 0; i < parent.getChildCount(); i++)
			((CheckedTextView)((LinearLayout)parent.getChildAt(i)).getChildAt(1)).setChecked(false);
		((CheckedTextView)((LinearLayout)view).getChildAt(1)).setChecked(true);
	}
	
	final NewMoodActivity activity;
}
