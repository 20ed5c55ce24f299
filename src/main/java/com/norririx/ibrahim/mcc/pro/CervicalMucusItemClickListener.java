/*
 * Records the tapped row as the activity's selected mucus index and moves the check mark to it by
 * walking the visible rows' view trees.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

/**
 * Listener for entry click events in the cervical mucus list.
 * 
 * 
 */
final class CervicalMucusItemClickListener implements AdapterView.OnItemClickListener {

  final CervicalMucusActivity activity;
  
  CervicalMucusItemClickListener(CervicalMucusActivity activity) {
    this.activity = activity;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
   * android.view.View, int, long)
   */
  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Stored first so that CervicalMucusAdapter.getView checks this row whenever it is drawn again
    // later.
    activity.selectedMucusIndex = position;
    // Only the visible children are unchecked; rows off screen take their state from
    // selectedMucusIndex when they are bound again.
    for (int i = 0; i < adapterView.getChildCount(); i++) {
      LinearLayout row = (LinearLayout) adapterView.getChildAt(i);
      // Relies on the row layout: the row's second child is a LinearLayout whose first child is
      // the CheckedTextView.
      LinearLayout rowContent = (LinearLayout) row.getChildAt(1);
      CheckedTextView rowCheck = (CheckedTextView) rowContent.getChildAt(0);
      rowCheck.setChecked(false);
    }
    LinearLayout clickedRow = (LinearLayout) view;
    LinearLayout clickedContent = (LinearLayout) clickedRow.getChildAt(1);
    CheckedTextView clickedCheck = (CheckedTextView) clickedContent.getChildAt(0);
    clickedCheck.setChecked(true);

  }
}
