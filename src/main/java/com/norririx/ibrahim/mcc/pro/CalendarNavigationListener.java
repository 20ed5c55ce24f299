package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

/**
 * Listener for Calendar navigation icon events.
 * 
 */
final class CalendarNavigationListener implements View.OnClickListener {

  final CommonActivity activity;

  private final CommonActivity current;

  /**
   * Creates a Calendar navigation icon click listener.
   * 
   * @param activity
   */
  CalendarNavigationListener(CommonActivity activity, CommonActivity current) {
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
      // activity is finished unless current is a CalendarActivity, so the calendar itself is never
      // closed here.
      if (!(current instanceof CalendarActivity)) {
        activity.finish();
      }
      Intent intent = new Intent(activity.getApplicationContext(), CalendarActivity.class);
      // REORDER_TO_FRONT brings an existing calendar instance forward instead of stacking another
      // one.
      intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      activity.startActivity(intent);   
    }
    catch (Exception ex) {
      // If something goes wrong, go to Calendar activity
      Intent intent = new Intent(activity.getApplicationContext(), CalendarActivity.class);
      // The fallback omits the reorder flag.
      activity.startActivity(intent);
    }   
  }
}
