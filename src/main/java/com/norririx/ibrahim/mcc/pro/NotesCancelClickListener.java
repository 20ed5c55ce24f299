/*
 * Closes NotesActivity, and first sets a result only if had_note_icon has been written to the
 * user's preferences. That result holds day_action 0, the selected day's millis and the number of
 * notes currently listed.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class NotesCancelClickListener implements View.OnClickListener {
   final NotesActivity activity;

   NotesCancelClickListener(NotesActivity activity) {
      super();
      this.activity = activity;
   }

   public final void onClick(View view) {
      SharedPreferences preferences = this.activity.getSharedPreferences(UserSession.loadPrefName(this.activity.getApplicationContext()), Context.MODE_PRIVATE);
      // -1 is the default for a missing key, so if nothing wrote it, the activity finishes with no
      // result set.
      if(preferences.getInt("had_note_icon", -1) == -1) {
         this.activity.finish();
      } else {
         Bundle bundle = new Bundle();
         bundle.putInt("day_action", 0);
         long day = this.activity.selectedDay.getTimeInMillis();
         bundle.putLong("clicked_day", day);
         // The count is read at click time, so it reflects any deletions made on this screen.
         int count = this.activity.notes.size();
         bundle.putInt("had_note_icon", count);
         Intent intent = new Intent();
         intent.putExtras(bundle);
         this.activity.setResult(Activity.RESULT_OK, intent);
         this.activity.finish();
      }

   }
}
