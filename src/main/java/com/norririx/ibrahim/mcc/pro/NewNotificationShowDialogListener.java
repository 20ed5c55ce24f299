/*
 * Opens the activity's managed dialog with id 0 through showDialog; NewNotificationActivity
 * decides which dialog that id creates.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class NewNotificationShowDialogListener implements View.OnClickListener {
   final NewNotificationActivity activity;

   NewNotificationShowDialogListener(NewNotificationActivity activity) {
      super();
      this.activity = activity;
   }

   public final void onClick(View view) {
      this.activity.showDialog(0);
   }
}
