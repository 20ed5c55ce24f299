/*
 * Opens NewNotificationActivity for the day selected in NotificationsActivity. It passes that
 * day's milliseconds as "clicked_day" under request code 40, the code
 * NotificationMenuItemClickListener reuses when it opens a record for editing.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.view.View;

final class NewNotificationClickListener implements View.OnClickListener {
   final NotificationsActivity activity;

   NewNotificationClickListener(NotificationsActivity activity) {
      super();
      this.activity = activity;
   }

   public final void onClick(View view) {
      Intent intent = new Intent(this.activity.getApplicationContext(), NewNotificationActivity.class);
      long day = this.activity.selectedDay.getTimeInMillis();
      intent.putExtra("clicked_day", day);
      this.activity.startActivityForResult(intent, 40);
   }
}
