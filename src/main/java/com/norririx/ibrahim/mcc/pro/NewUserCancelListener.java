/*
 * Closes NewUserActivity without setting a result and without writing any user data.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class NewUserCancelListener implements View.OnClickListener {
   final NewUserActivity activity;

   NewUserCancelListener(NewUserActivity activity) {
      super();
      this.activity = activity;
   }

   public final void onClick(View view) {
      this.activity.finish();
   }
}
