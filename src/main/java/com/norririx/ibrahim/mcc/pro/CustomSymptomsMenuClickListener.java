/*
 * Closes the symptom context menu on any tap. For position 0, the Edit row, it starts
 * CustomSymptomsNewActivity for a result with request code 28, passing the symptom's id and name
 * as extras.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.pro.database.CustomSymptom;

/**
 * Listener for clicking a Custom Symptom entry.
 * 
 */
final class CustomSymptomsMenuClickListener implements AdapterView.OnItemClickListener {

  final CustomSymptomsLongClickListener parent;
  private final AlertDialog dialog;
  private final CustomSymptom symptom;
  
  CustomSymptomsMenuClickListener(CustomSymptomsLongClickListener parent, AlertDialog dialog, CustomSymptom symptom) {
    this.parent = parent;
    this.dialog = dialog;
    this.symptom = symptom;
  }
    
  /*
   * (non-Javadoc)
   * 
   * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
   */
  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    this.dialog.cancel();
    if (position == 0) {
      Intent intent = new Intent(this.parent.activity.getApplicationContext(), CustomSymptomsNewActivity.class);
      // The keys symptom_id and symptom_name must match what the started screen reads; renaming
      // either here breaks that link.
      intent.putExtra("symptom_id", this.symptom.symptomId);
      intent.putExtra("symptom_name", this.symptom.symptomName);
      this.parent.activity.startActivityForResult(intent, 28);
    }
  }
}
