/*
 * Opens NewNoteActivity for the day selected in NotesActivity. It passes that day's time in
 * milliseconds as "clicked_day" and waits for a result under request code 39, which
 * NoteMenuItemClickListener also uses for edits.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class NewNoteClickListener implements View.OnClickListener {
   final NotesActivity activity;

   NewNoteClickListener(NotesActivity activity) {
      super();
      this.activity = activity;
   }

   public final void onClick(View view) {
      Intent intent = new Intent(this.activity.getApplicationContext(), NewNoteActivity.class);
      long day = this.activity.selectedDay.getTimeInMillis();
      intent.putExtra("clicked_day", day);
      this.activity.startActivityForResult(intent, 39);
   }
}
