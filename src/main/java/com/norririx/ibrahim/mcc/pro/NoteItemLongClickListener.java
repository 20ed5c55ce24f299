/*
 * On a long press in the notes list, shows an option dialog for the note at that position. The
 * dialog uses the my_context_menu layout filled by ContextMenuAdapter. The chosen option goes to
 * NoteMenuItemClickListener together with the dialog, so it can close it, and the note it acts on.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.pro.database.NoteRecord;

final class NoteItemLongClickListener implements AdapterView.OnItemLongClickListener {
   final NotesActivity activity;

   NoteItemLongClickListener(NotesActivity activity) {
      super();
      this.activity = activity;
   }

   public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
      // position indexes activity.notes directly, so the list rows must be in the same order as
      // that list.
      NoteRecord note = (NoteRecord)this.activity.notes.get(position);
      View menuView = this.activity.getLayoutInflater().inflate(R.layout.my_context_menu, null);
      AlertDialog dialog = new AlertDialog.Builder(view.getContext()).create();
      ListView options = (ListView)menuView.findViewById(R.id.lvOptions);
      options.setAdapter(new ContextMenuAdapter(this.activity, true, true));
      options.setOnItemClickListener(new NoteMenuItemClickListener(this, dialog, note));
      // Zero spacing lets the inflated menu fill the dialog edge to edge.
      dialog.setView(menuView, 0, 0, 0, 0);
      dialog.show();
      return false;
   }
}
