/*
 * Checks the subject and time typed in NewNotificationActivity, then saves the notification and
 * schedules its reminder with AlarmManager. A non-null existingNotification is updated in place
 * and given a new notUniqueId. Otherwise a new record is inserted, and the selected day's
 * CalendarDay row is created or flagged with hasNotification. Alarms are keyed by notUniqueId, so
 * an edited record's old alarm is cancelled under its previous id before the new one is set. The
 * sound settings and changed day then go to the user's SharedPreferences, and the activity
 * finishes with RESULT_OK.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.NotificationRecord;
import com.norririx.ibrahim.mcc.pro.enums.ReminderInterval;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.LocaleHelper;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

final class NewNotificationSaveListener implements View.OnClickListener {
   final NewNotificationActivity activity;

   NewNotificationSaveListener(NewNotificationActivity activity) {
      super();
      this.activity = activity;
   }

   public final void onClick(View view) {
      String subject = this.activity.subjectEdit.getText().toString();
      String time = this.activity.timeEdit.getText().toString();
      boolean hasSubject = AppUtils.isNotBlank(subject);
      boolean hasTime = AppUtils.isNotBlank(time);
      // Both fields must be non-blank according to AppUtils.isNotBlank. Otherwise nothing is
      // stored, no alarm is touched and the empty fields are marked with an error.
      if (hasSubject && hasTime) {
         int oldAlarmId;
         // On this path date, userId and notificationId stay as stored; only subject, time,
         // timeAgo and notUniqueId are replaced.
         if (this.activity.existingNotification != null) {
            // The previous notUniqueId is kept before it is overwritten, because it is the request
            // code of the alarm cancelled further down.
            oldAlarmId = this.activity.existingNotification.notUniqueId;
            this.activity.existingNotification.subject = subject;
            this.activity.existingNotification.time = time;
            // timeAgo holds the spinner position. ReminderInterval.fromCode reads it below, and
            // NotificationsAdapter uses it as an index into times_ago.
            this.activity.existingNotification.timeAgo = this.activity.timesAgoSpinner.getSelectedItemPosition();
            // The new notUniqueId from the database becomes the request code of the alarm set
            // below.
            this.activity.existingNotification.notUniqueId = DatabaseProvider.getNotificationDatabase(this.activity.getApplicationContext()).getNextNotUniqueId();
            DatabaseProvider.getNotificationDatabase(this.activity.getApplicationContext()).updateNotification(this.activity.existingNotification);
         } else {
            this.activity.existingNotification = new NotificationRecord();
            // notificationId is allocated per selected day; NotificationMenuItemClickListener
            // later deletes by this same day and id pair.
            int id = DatabaseProvider.getNotificationDatabase(this.activity.getApplicationContext()).getNextNotificationId(this.activity.selectedDay.getTimeInMillis());
            // The record's date is AppUtils.toDayNumber of the selected day, the same value
            // written to a newly created CalendarDay below.
            this.activity.existingNotification.date = AppUtils.toDayNumber(this.activity.selectedDay.getTimeInMillis());
            this.activity.existingNotification.userId = UserSession.loadUserId(this.activity.getApplicationContext());
            this.activity.existingNotification.notificationId = id;
            this.activity.existingNotification.subject = subject;
            this.activity.existingNotification.time = time;
            this.activity.existingNotification.timeAgo = this.activity.timesAgoSpinner.getSelectedItemPosition();
            this.activity.existingNotification.notUniqueId = DatabaseProvider.getNotificationDatabase(this.activity.getApplicationContext()).getNextNotUniqueId();
            DatabaseProvider.getNotificationDatabase(this.activity.getApplicationContext()).insertNotification(this.activity.existingNotification);
            // The day row is looked up by the selected day's millis. An existing row only gets
            // hasNotification set, while a missing one is inserted for the current user and date.
            CalendarDay calendarDay = DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).getDayByDate(this.activity.selectedDay.getTimeInMillis());
            if (calendarDay != null) {
               calendarDay.hasNotification = true;
               DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).updateDay(calendarDay);
               // -1 marks a newly created notification with no earlier alarm, so the cancel step
               // below is skipped.
               oldAlarmId = -1;
            } else {
               calendarDay = new CalendarDay();
               calendarDay.userId = UserSession.loadUserId(this.activity.getApplicationContext());
               calendarDay.date = AppUtils.toDayNumber(this.activity.selectedDay.getTimeInMillis());
               calendarDay.hasNotification = true;
               DatabaseProvider.getMainDatabase(this.activity.getApplicationContext()).insertDay(calendarDay);
               oldAlarmId = -1;
            }
         }

         // Scheduling runs after the database writes. If the time text fails to parse, the
         // ParseException is swallowed and the record stays saved with no alarm set.
         try {
            AlarmManager alarmManager = (AlarmManager)this.activity.getSystemService(Context.ALARM_SERVICE);
            Intent intent;
            // an edited notification drops its previously scheduled alarm
            if (oldAlarmId != -1) {
               intent = new Intent(this.activity, ReminderServiceMCC.class);
               // The cancel matches the earlier alarm because the request code and service
               // component are the same; Intent extras take no part in PendingIntent matching.
               alarmManager.cancel(PendingIntent.getService(this.activity, oldAlarmId, intent, 0));
            }

            // The string parsed is the selected day in LocaleHelper.compactDateFormat, a space,
            // then the entered time, so activity.dateFormat must accept exactly that layout.
            Date date = this.activity.dateFormat.parse(new StringBuilder(String.valueOf(LocaleHelper.compactDateFormat.format(this.activity.selectedDay.getTime())))
                  .append(" ").append(this.activity.existingNotification.time).toString());
            Calendar when = Calendar.getInstance();
            when.setTime(date);
            // the reminder fires the chosen interval before the entered time
            ReminderInterval interval = ReminderInterval.fromCode(this.activity.existingNotification.timeAgo);
            // Calendar.add with a negative amount rolls back across day, month or year boundaries.
            // For a 30-minute interval, 00:10 becomes 23:40 of the previous day.
            when.add(interval.getUnit(), -interval.getAmount());
            intent = new Intent(this.activity, ReminderServiceMCC.class);
            // The reminder service gets its fire time, subject, notUniqueId and sound choices only
            // from these Intent extras.
            intent.putExtra("when", when.getTimeInMillis());
            intent.putExtra("subject", this.activity.existingNotification.subject);
            intent.putExtra("notuniqueid", this.activity.existingNotification.notUniqueId);
            intent.putExtra("sound_enabled", this.activity.soundEnabled);
            intent.putExtra("ringtone_path", this.activity.ringtonePath);
            // Using notUniqueId as the request code gives this notification its own PendingIntent;
            // the cancel paths rebuild it with the same code.
            PendingIntent service = PendingIntent.getService(this.activity, this.activity.existingNotification.notUniqueId, intent, 0);
            // Wall-clock millis, and the alarm does not wake the device.
            alarmManager.set(AlarmManager.RTC, when.getTimeInMillis(), service);
         } catch (ParseException e) {
         }

         Bundle bundle = new Bundle();
         bundle.putLong("clicked_day", this.activity.selectedDay.getTimeInMillis());
         // The returned Intent carries the selected day's millis as "clicked_day".
         Intent result = new Intent();
         result.putExtras(bundle);
         // The preferences file is per user: its name comes from UserSession.loadPrefName, the
         // same file the cancel and delete listeners read.
         SharedPreferences.Editor editor = this.activity.getSharedPreferences(UserSession.loadPrefName(this.activity.getApplicationContext()), Context.MODE_PRIVATE).edit();
         bundle.putInt("day_action", 41);
         // NotificationsCancelClickListener treats a missing value (-1) here as the case where it
         // returns no result.
         editor.putInt("had_notification_icon", 1);
         editor.putBoolean("sound_enabled", this.activity.soundEnabled);
         editor.putString("ringtone_path", this.activity.ringtonePath);
         // notification_changed_day records which day changed; the delete path in
         // NotificationMenuItemClickListener writes the same key.
         editor.putLong("notification_changed_day", this.activity.selectedDay.getTimeInMillis());
         // commit writes synchronously, so the values are stored before the activity finishes.
         editor.commit();
         this.activity.setResult(Activity.RESULT_OK, result);
         this.activity.finish();
      } else {
         // The two checks are independent. When both fields are empty, both show the error and
         // focus ends on timeEdit, the last field to request it.
         if (!hasSubject) {
            this.activity.subjectEdit.setError(this.activity.getString(R.string.subject_and_time_must_be_filled));
            this.activity.subjectEdit.requestFocus();
         }

         if (!hasTime) {
            this.activity.timeEdit.setError(this.activity.getString(R.string.subject_and_time_must_be_filled));
            this.activity.timeEdit.requestFocus();
         }
      }

   }
}
