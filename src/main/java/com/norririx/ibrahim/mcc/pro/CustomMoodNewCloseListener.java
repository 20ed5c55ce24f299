package com.norririx.ibrahim.mcc.pro;

import android.view.View;

/**
 * Listener for closing the Custom Mood New screen.
 * 
 */
final class CustomMoodNewCloseListener implements View.OnClickListener {
  
  final CustomMoodNewActivity activity;
  
  /**
   * Creates a Close click listener.
   * 
   * @param activity
   */
  CustomMoodNewCloseListener(CustomMoodNewActivity activity) {
    this.activity = activity;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public final void onClick(View v) {
    // Leaves without saving and without setResult, so the caller using request code 28 receives
    // RESULT_CANCELED.
    activity.finish();
  }
}
