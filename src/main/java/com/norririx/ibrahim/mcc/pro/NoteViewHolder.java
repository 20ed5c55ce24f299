/*
 * Caches the two TextViews of a notes_item row so NotesAdapter can skip findViewById on reuse.
 */
package com.norririx.ibrahim.mcc.pro;

import android.widget.TextView;

final class NoteViewHolder {
   final NotesActivity activity;
   TextView dates;
   TextView title;

   NoteViewHolder(NotesActivity activity) {
      super();
      this.activity = activity;
   }
}
