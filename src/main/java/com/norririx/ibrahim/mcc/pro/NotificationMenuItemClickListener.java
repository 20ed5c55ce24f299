/*
 * Acts on the option picked in the notification context dialog after cancelling it. Position 0
 * opens NewNotificationActivity to edit the record. Position 1 deletes the record, reloads the
 * list, stores the remaining count and the day in the user's preferences, and cancels the
 * scheduled reminder.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.NotificationRecord;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class NotificationMenuItemClickListener implements AdapterView.OnItemClickListener {
   final NotificationLongClickListener parent;
   private final AlertDialog dialog;
   private final NotificationRecord notification;

   NotificationMenuItemClickListener(NotificationLongClickListener parent, AlertDialog dialog, NotificationRecord notification) {
      super();
      this.parent = parent;
      this.dialog = dialog;
      this.notification = notification;
   }

   public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
      this.dialog.cancel();
      if(position == 0) {
         Intent intent = new Intent(view.getContext(), NewNotificationActivity.class);
         long day = this.parent.activity.selectedDay.getTimeInMillis();
         intent.putExtra("clicked_day", day);
         int notificationId = this.notification.notificationId;
         // clicked_day plus notification_id identify the record, the same day and id pair
         // deleteNotification uses below.
         intent.putExtra("notification_id", notificationId);
         // Request code 40 is the same one NewNotificationClickListener uses.
         this.parent.activity.startActivityForResult(intent, 40);
      } else if(position == 1) {
         AlarmManager alarmManager = (AlarmManager)this.parent.activity.getSystemService(Context.ALARM_SERVICE);
         DatabaseProvider.getNotificationDatabase(this.parent.activity.getApplicationContext()).deleteNotification(this.parent.activity.selectedDay.getTimeInMillis(), this.notification.notificationId);
         // Reloading before counting makes had_notification_icon the number left. For example,
         // deleting one of 2 stores 1, which NotificationsCancelClickListener then returns.
         this.parent.activity.loadNotifications(true);
         SharedPreferences preferences = this.parent.activity.getSharedPreferences(UserSession.loadPrefName(this.parent.activity.getApplicationContext()), Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = preferences.edit();
         int count = this.parent.activity.notifications.size();
         editor.putInt("had_notification_icon", count);
         long day = this.parent.activity.selectedDay.getTimeInMillis();
         editor.putLong("notification_changed_day", day);
         editor.commit();
         Intent intent = new Intent(this.parent.activity, ReminderServiceMCC.class);
         // The PendingIntent is rebuilt with the notUniqueId request code and the same
         // ReminderServiceMCC component NewNotificationSaveListener used, which lets cancel match
         // the scheduled alarm.
         PendingIntent service = PendingIntent.getService(this.parent.activity, this.notification.notUniqueId, intent, 0);
         alarmManager.cancel(service);
      }

   }
}
