/*
 * Handles a tap in the custom mood context menu. The dialog is cancelled for any option. Position
 * 0, the Edit row, starts CustomMoodNewActivity with the mood's id for a result with request code
 * 28.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.pro.database.Mood;

/**
 * Listener for clicking a Custom Mood entry.
 * 
 */
final class CustomMoodMenuClickListener implements AdapterView.OnItemClickListener {

  final CustomMoodLongClickListener parent;
  private final AlertDialog dialog;
  private final Mood mood;
  
  CustomMoodMenuClickListener(CustomMoodLongClickListener parent, AlertDialog dialog, Mood mood) {
    this.parent = parent;
    this.dialog = dialog;
    this.mood = mood;
  }
    
  /*
   * (non-Javadoc)
   * 
   * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
   */
  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Cancelled before anything else, so the menu closes even when the tapped option starts
    // nothing.
    this.dialog.cancel();
    if (position == 0) {
      Intent intent = new Intent(this.parent.activity.getApplicationContext(), CustomMoodNewActivity.class);
      intent.putExtra("mood_id", this.mood.id);
      this.parent.activity.startActivityForResult(intent, 28);
    }
  }
}
