/*
 * Cancels the AlertDialog it was built with whenever the view it is attached to is clicked; cancel
 * dismisses the dialog and fires any cancel listener set on it.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlertDialog;
import android.view.View;

/**
 * Listener that cancels a dialog.
 * 
 */
final class DialogCancelListener implements View.OnClickListener {
  
  final CommonActivity activity;

  private final AlertDialog dialog;

  DialogCancelListener(CommonActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public final void onClick(View v) {
    dialog.cancel();
  }

}
