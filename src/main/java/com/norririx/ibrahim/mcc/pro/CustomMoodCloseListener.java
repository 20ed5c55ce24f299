package com.norririx.ibrahim.mcc.pro;

import android.view.View;

/**
 * Listener for closing the Custom Mood screen.
 * 
 */
final class CustomMoodCloseListener implements View.OnClickListener {
  
  final CustomMoodActivity activity;
  
  /**
   * Creates a Close click listener.
   * 
   * @param activity
   */
  CustomMoodCloseListener(CustomMoodActivity activity) {
    this.activity = activity;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public final void onClick(View v) {
    // Finishes without calling setResult, so a caller that started it for result receives
    // RESULT_CANCELED.
    this.activity.finish();
  }
}
