package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

/**
 * Listener for Settings navigation icon events.
 * 
 */
final class SettingsNavigationListener implements View.OnClickListener {

  final CommonActivity activity;

  private final CommonActivity current;

  /**
   * Creates a Settings navigation icon click listener.
   * 
   * @param activity
   */
  SettingsNavigationListener(CommonActivity activity, CommonActivity current) {
    this.activity = activity;
    this.current = current;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public final void onClick(View v) {
    try {
      // activity is finished unless current is the calendar, which therefore stays in the back
      // stack.
      if (!(current instanceof CalendarActivity)) {
        activity.finish();
      }
      Intent intent = new Intent(activity.getApplicationContext(), SettingsActivity.class);
      // Request code 2 is what the receiving onActivityResult has to match.
      activity.startActivityForResult(intent, 2);
    }
    catch (Exception ex) {
      // If something goes wrong, go to Calendar activity
      Intent intent = new Intent(activity.getApplicationContext(), CalendarActivity.class);
      // On failure the calendar opens instead of settings.
      activity.startActivity(intent);
    }   
  }
}
