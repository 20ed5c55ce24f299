package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.utils.StorageBackup;

/**
 * Listener that restores the database and returns to the login screen.
 * 
 */
final class RestoreFromSdClickListener implements View.OnClickListener {

  final BackupActivity activity;

  private final CommonActivity current;

  /**
   * Creates a restore click listener.
   * 
   * @param activity
   */
  RestoreFromSdClickListener(BackupActivity activity, CommonActivity current) {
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
    // Restores with current as the context. On false nothing else happens and this screen stays
    // open.
    boolean result = StorageBackup.restoreDatabase(this.current);
    if (result) {
      // After a restore the user logs in again, and this screen is finished so back does not
      // return to it.
      Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
      activity.startActivity(intent);
      activity.finish();
    }
  }
}
