/*
 * Acts on the option chosen in the note context dialog, which is cancelled first in both cases.
 * Position 0 opens NewNoteActivity to edit the note, and position 1 deletes it. After a delete,
 * the list is reloaded, and the remaining note count and the day are written to the user's
 * preferences, where NotesCancelClickListener reads had_note_icon.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.NoteRecord;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class NoteMenuItemClickListener implements AdapterView.OnItemClickListener {
   final NoteItemLongClickListener parent;
   private final AlertDialog dialog;
   private final NoteRecord note;

   NoteMenuItemClickListener(NoteItemLongClickListener parent, AlertDialog dialog, NoteRecord note) {
      super();
      this.parent = parent;
      this.dialog = dialog;
      this.note = note;
   }

   public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
      this.dialog.cancel();
      Intent intent;
      if(position == 0) {
         intent = new Intent(view.getContext(), NewNoteActivity.class);
         long day = this.parent.activity.selectedDay.getTimeInMillis();
         intent.putExtra("clicked_day", day);
         int noteId = this.note.noteId;
         // The note is identified by clicked_day plus note_id, the same day and id pair used to
         // delete it below.
         intent.putExtra("note_id", noteId);
         // Request code 39 is the same one NewNoteClickListener uses.
         this.parent.activity.startActivityForResult(intent, 39);
      } else if(position == 1) {
         DatabaseProvider.getNoteDatabase(this.parent.activity.getApplicationContext()).deleteNote(this.parent.activity.selectedDay.getTimeInMillis(), this.note.noteId);
         // The reload must come before counting, so had_note_icon stores the notes left. For
         // example, deleting one of 3 notes stores 2, and deleting the last stores 0.
         this.parent.activity.loadNotes(true);
         SharedPreferences preferences = this.parent.activity.getSharedPreferences(UserSession.loadPrefName(this.parent.activity.getApplicationContext()), Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = preferences.edit();
         int count = this.parent.activity.notes.size();
         editor.putInt("had_note_icon", count);
         long day = this.parent.activity.selectedDay.getTimeInMillis();
         editor.putLong("note_changed_day", day);
         editor.commit();
      }

   }
}
