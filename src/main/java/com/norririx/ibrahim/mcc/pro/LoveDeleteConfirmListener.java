package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;

/**
 * On confirm, clears the day's love record and ends the day screen with that day in the result.
 */
final class LoveDeleteConfirmListener implements View.OnClickListener
{
    /**
     * Confirm listener when we delete the day's love record.
     * @param clickListener is our parent.
     * @param dialog to close.
     */
    LoveDeleteConfirmListener(final LoveDeleteClickListener clickListener, final AlertDialog dialog)
    {
        this.owner = clickListener;
        this.dialog = dialog;
    }
    
    /**
     * Clears the day's love record and returns the day to the caller.
     * @param view clicked view.
     */
    @Override
    public final void onClick(final View view)
    {
        this.dialog.cancel();
        CalendarDay lCurrentDay = DatabaseProvider.getMainDatabase(this.owner.activity.getApplicationContext()).
        getDayByDate(this.owner.activity.selectedDay.getTimeInMillis());
        // No stored day means nothing to clear, but the result below is still returned.
        if (lCurrentDay != null)
        {
            lCurrentDay.sex = 0;
            DatabaseProvider.getMainDatabase(this.owner.activity.getApplicationContext()).updateDay(lCurrentDay);
        }
        // The caller reads day_action, clicked_day and had_sex_icon_int; the icon value 0 matches
        // the cleared sex field.
        Bundle lBundle = new Bundle();
        lBundle.putInt("day_action", 8);
        lBundle.putLong("clicked_day", this.owner.activity.selectedDay.getTimeInMillis());
        lBundle.putInt("had_sex_icon_int", 0);
        Intent lIntent = new Intent();
        lIntent.putExtras(lBundle);
        this.owner.activity.setResult(Activity.RESULT_OK, lIntent);
        this.owner.activity.finish();
    }
	
	private final LoveDeleteClickListener owner;
	
	/**
	 * The dialog to close.
	 */
	private final AlertDialog dialog;
}
