package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

/**
 * Listener for adding new custom mood entries.
 * 
 */
final class AddCustomMoodListener implements View.OnClickListener {

  final CustomMoodActivity activity;

  /**
   * Creates an Add click listener.
   * 
   * @param activity
   */
  AddCustomMoodListener(CustomMoodActivity activity) {
    this.activity = activity;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(this.activity.getApplicationContext(), CustomMoodNewActivity.class);
    // No mood_id extra, so the form opens for a new entry. Request code 28 is the same as for
    // editing.
    this.activity.startActivityForResult(intent, 28);
  }
}
