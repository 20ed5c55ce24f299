package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

/**
 * Listener for Temperature Statistics navigation icon events.
 * 
 */
final class TemperatureStatisticsNavigationListener implements View.OnClickListener {

  final CommonActivity activity;

  private final CommonActivity current;

  /**
   * Creates a Temperature Statistics navigation icon click listener.
   * 
   * @param activity
   */
  TemperatureStatisticsNavigationListener(CommonActivity activity, CommonActivity current) {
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
      // As in the other navigation listeners, the calendar is never finished; other screens are.
      if (!(current instanceof CalendarActivity)) {
        activity.finish();
      }
      Intent intent = new Intent(activity.getApplicationContext(), TemperatureStatisticsActivity.class);
      // No intent flags, so normal launch behaviour applies to the statistics screen.
      activity.startActivity(intent);   
    }
    catch (Exception ex) {
      // If something goes wrong, go to Calendar activity
      Intent intent = new Intent(activity.getApplicationContext(), CalendarActivity.class);
      // The fallback target is the calendar, not temperature statistics.
      activity.startActivity(intent);
    }   
  }
}
