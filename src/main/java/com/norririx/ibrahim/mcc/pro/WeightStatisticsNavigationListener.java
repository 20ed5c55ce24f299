package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

/**
 * Listener for Weight Statistics navigation icon events.
 * 
 */
final class WeightStatisticsNavigationListener implements View.OnClickListener {

  final CommonActivity activity;

  private final CommonActivity current;

  /**
   * Creates a Weight Statistics navigation icon click listener.
   * 
   * @param activity
   */
  WeightStatisticsNavigationListener(CommonActivity activity, CommonActivity current) {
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
      // Only non-calendar screens are finished, so the calendar remains underneath the statistics
      // screen.
      if (!(current instanceof CalendarActivity)) {
        activity.finish();
      }
      Intent intent = new Intent(activity.getApplicationContext(), WeightStatisticsActivity.class);
      // Started without flags, unlike the calendar listener, so no existing instance is reordered
      // to the front.
      activity.startActivity(intent);   
    }
    catch (Exception ex) {
      // If something goes wrong, go to Calendar activity
      Intent intent = new Intent(activity.getApplicationContext(), CalendarActivity.class);
      // Any exception from finishing or starting ends here.
      activity.startActivity(intent);
    }   
  }
}
