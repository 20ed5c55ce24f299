/*
 * On a long press on a custom symptom row, opens a dialog with a context menu offering only Edit.
 * It hands the pressed CustomSymptom and the dialog to CustomSymptomsMenuClickListener.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.pro.database.CustomSymptom;

/**
 * Listener for clicking the Custom Symptom entries.
 * 
 */
final class CustomSymptomsLongClickListener implements AdapterView.OnItemLongClickListener {

  final CustomSymptomsActivity activity;
  
  CustomSymptomsLongClickListener(CustomSymptomsActivity activity) {
    this.activity = activity;
  }
    
  /*
   * (non-Javadoc)
   * 
   * @see android.widget.AdapterView.OnItemLongClickListener#onItemLongClick(android.widget.AdapterView, android.view.View, int, long)
   */
  @Override
  public final boolean onItemLongClick(AdapterView<?> adapterView, View itemView, int position, long id) {
    // The position indexes activity.symptoms directly, so the list's adapter has to present that
    // list in the same order.
    final CustomSymptom symptom = (CustomSymptom) this.activity.symptoms.get(position);
    
    View view = this.activity.getLayoutInflater().inflate(R.layout.my_context_menu, null);    
    final AlertDialog ad = new AlertDialog.Builder(itemView.getContext()).create();
    final ListView lvMenu = (ListView) view.findViewById(R.id.lvOptions);
    // withEdit true and withDelete false give a single Edit row at position 0, the only position
    // the menu listener acts on.
    lvMenu.setAdapter(new ContextMenuAdapter(this.activity, true, false));
    lvMenu.setOnItemClickListener(new CustomSymptomsMenuClickListener(this, ad, symptom));
    ad.setView(view, 0, 0, 0, 0);
    ad.show();   
    return false;
  }

}
