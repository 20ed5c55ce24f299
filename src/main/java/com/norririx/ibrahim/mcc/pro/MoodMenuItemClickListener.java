/*
 * Handles the option picked in a mood row's menu: position 0 reopens the mood screen to edit that
 * mood, position 1 deletes it, and any other position only closes the dialog.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.MoodRecord;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class MoodMenuItemClickListener implements AdapterView.OnItemClickListener 
{
    MoodMenuItemClickListener(final MoodItemLongClickListener clickListener, final AlertDialog dialog, final MoodRecord mood)
    {
        this.longClickListener = clickListener;
        this.dialog = dialog;
        this.mood = mood;
    }
    
    /**
	 * Edits (first option) or deletes (second option) the chosen mood.
	 */
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		this.dialog.cancel();
		if (position == 0)
		{
		    Context context = view.getContext();
		    Intent intent = new Intent(context,NewMoodActivity.class);
			intent.putExtra("clicked_day",this.longClickListener.activity.selectedDay.getTimeInMillis());
			// Passing mood_id along with clicked_day opens the screen for an edit; request code 37
			// is also the one AddMoodClickListener uses, so the result arrives under the same code
			// as an add.
			intent.putExtra("mood_id",this.mood.moodId);
			this.longClickListener.activity.startActivityForResult(intent, 37);
		}
		else
			if (position == 1)
			{
			    // The deletion is keyed by both the selected day's time and the mood id.
			    DatabaseProvider.getMoodRecordDatabase(this.longClickListener.activity.getApplicationContext()).deleteMoodRecord
			    (this.longClickListener.activity.selectedDay.getTimeInMillis(),this.mood.moodId);
			    MoodsActivity.reloadMoods(this.longClickListener.activity);
			    SharedPreferences lPreferences = this.longClickListener.activity.getSharedPreferences(UserSession.loadPrefName(this.longClickListener.activity.
		        getApplicationContext()), Context.MODE_PRIVATE);
		        SharedPreferences.Editor lEditor = lPreferences.edit();
		        // The count is read after reloadMoods, so it stores the size of whatever
		        // moodRecords holds after the deletion; any value other than -1 makes
		        // MoodsDoneClickListener return the day as a result.
		        lEditor.putInt("had_mood_icon", this.longClickListener.activity.moodRecords.size());
	            lEditor.putLong("mood_changed_day", this.longClickListener.activity.selectedDay.getTimeInMillis());
	            lEditor.commit();
			}
	}

    /**
     * Dialog we close when any option is chosen.
     */
    private final AlertDialog dialog;
    
    private final MoodItemLongClickListener longClickListener;
    
    private final MoodRecord mood;
}
