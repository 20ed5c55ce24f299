/*
 * On a long press on a custom mood row, opens a dialog holding a context menu with only the Edit
 * option. It hands the pressed Mood and the dialog to CustomMoodMenuClickListener, which closes
 * the dialog and opens the editor.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.pro.database.Mood;

/**
 * Listener for clicking the Custom Mood entries.
 * 
 */
final class CustomMoodLongClickListener implements AdapterView.OnItemLongClickListener {

  final CustomMoodActivity activity;
  
  CustomMoodLongClickListener(CustomMoodActivity activity) {
    this.activity = activity;
  }
    
  /*
   * (non-Javadoc)
   * 
   * @see android.widget.AdapterView.OnItemLongClickListener#onItemLongClick(android.widget.AdapterView, android.view.View, int, long)
   */
  @Override
  public final boolean onItemLongClick(AdapterView<?> adapterView, View itemView, int position, long id) {
    // The position maps straight into activity.moods, so the list must be backed by an adapter
    // built from that same list in the same order.
    final Mood mood = (Mood) this.activity.moods.get(position);
    
    View view = this.activity.getLayoutInflater().inflate(R.layout.my_context_menu, null);    
    final AlertDialog ad = new AlertDialog.Builder(itemView.getContext()).create();
    final ListView lvMenu = (ListView) view.findViewById(R.id.lvOptions);
    // withEdit true and withDelete false give a one-row menu, Edit at position 0.
    lvMenu.setAdapter(new ContextMenuAdapter(this.activity, true, false));
    lvMenu.setOnItemClickListener(new CustomMoodMenuClickListener(this, ad, mood));
    ad.setView(view, 0, 0, 0, 0);
    ad.show();   
    // false tells the AdapterView the long press was not consumed.
    return false;
  }

}
