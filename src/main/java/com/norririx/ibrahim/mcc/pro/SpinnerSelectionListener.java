package com.norririx.ibrahim.mcc.pro;

import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.pro.enums.DayPart;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
    SpinnerSelectionListener(final NewMoodActivity activity)
    {
        this.activity = activity;
    }
    
    /**
	 * Shows the time layout only for the specific time option.
	 */
	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		// The spinner positions are the DayPart codes, as checked on save.
		if (position == DayPart.SPECIFIC_TIME.getCode())
			this.activity.timeLayout.setVisibility(View.VISIBLE);
		else this.activity.timeLayout.setVisibility(View.GONE);
	}
	
	final NewMoodActivity activity;
	
	/**
	 * Row has not been selected.
	 */
	@Override
	public final void onNothingSelected(final AdapterView<?> parent)
	{
	}
}
