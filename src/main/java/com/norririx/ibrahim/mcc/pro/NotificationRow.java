/*
 * Subject and display time text that NotificationsAdapter builds for one notification row.
 */
package com.norririx.ibrahim.mcc.pro;

final class NotificationRow {
   final NotificationsActivity activity;
   String subject;
   String time;

   NotificationRow(NotificationsActivity activity) {
      super();
      this.activity = activity;
   }
}
