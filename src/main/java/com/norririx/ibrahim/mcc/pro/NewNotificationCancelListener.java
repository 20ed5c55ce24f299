/*
 * Closes NewNotificationActivity when clicked, without setting a result or writing any stored
 * data.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class NewNotificationCancelListener implements View.OnClickListener {
   final NewNotificationActivity activity;

   NewNotificationCancelListener(NewNotificationActivity activity) {
      super();
      this.activity = activity;
   }

   public final void onClick(View view) {
      this.activity.finish();
   }
}
