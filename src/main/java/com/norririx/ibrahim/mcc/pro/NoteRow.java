/*
 * Per-note text and date line that NotesAdapter builds and displays.
 */
package com.norririx.ibrahim.mcc.pro;

final class NoteRow {
   String detail;
   final NotesActivity activity;
   String title;

   NoteRow(NotesActivity activity) {
      super();
      this.activity = activity;
   }
}
