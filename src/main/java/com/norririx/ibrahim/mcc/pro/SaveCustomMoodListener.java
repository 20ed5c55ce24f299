/*
 * Checks the mood name and icon choice, then writes a Mood through the custom mood database. It
 * inserts under a fresh id when the activity's moodId is -1 and updates that id otherwise. It then
 * sets RESULT_OK and finishes, returning to the screen that started the editor with request code
 * 28.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.Mood;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

/**
 * Listener for saving a custom mood.
 * 
 */
final class SaveCustomMoodListener implements View.OnClickListener {
  
  final CustomMoodNewActivity activity;
  
  /**
   * Creates a Save click listener.
   * 
   * @param activity
   */
  SaveCustomMoodListener(CustomMoodNewActivity activity) {
    this.activity = activity;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public final void onClick(View v) {
    final String name = this.activity.moodNameEdit.getText().toString();
    // A blank name, or a spinner position below 0 (Android's INVALID_POSITION when nothing is
    // selected), stops the save and puts the error on the name field.
    if (!AppUtils.isNotBlank(name)
      || this.activity.iconSpinner.getSelectedItemPosition() < 0) {
      this.activity.moodNameEdit.setError(this.activity.getString(R.string.empty_mood_name_or_icon));
      this.activity.moodNameEdit.requestFocus();
      return;
    }
    Mood mood = new Mood();
    // userId comes from the stored session in both branches, so a mood is always saved under the
    // current user.
    mood.userId = UserSession.loadUserId(this.activity.getApplicationContext());
    if (this.activity.moodId == -1) {
      // New entry
      mood.id = DatabaseProvider.getCustomMoodDatabase(
      this.activity.getApplicationContext()).nextMoodId();
      mood.name = name;
      mood.icon = this.activity.iconSpinner.getSelectedItemPosition();
      DatabaseProvider.getCustomMoodDatabase(
      this.activity.getApplicationContext()).insertMood(mood);
    }
    else {
      // Update existing entry
      mood.id = this.activity.moodId;
      mood.name = name;
      mood.icon = this.activity.iconSpinner.getSelectedItemPosition();
      DatabaseProvider.getCustomMoodDatabase(
      this.activity.getApplicationContext()).updateMood(mood);
    }   
    // The result intent carries an empty bundle; the caller learns of the save only from
    // RESULT_OK.
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    intent.putExtras(bundle);
    this.activity.setResult(Activity.RESULT_OK, intent);
    this.activity.finish();
  }
}
