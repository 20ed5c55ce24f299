/*
 * Once the user confirms, erases everything stored for one day. It resets the day record and
 * deletes its symptoms, moods, reminders, notes and photos, then redraws the month. Alarms are
 * cancelled before the reminder rows go, because their request codes come from those rows.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.NotificationRecord;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.LocaleHelper;
import com.norririx.ibrahim.mcc.pro.utils.StorageBackup;

import java.util.Date;
import java.util.List;

final class CalendarRemoveAllConfirmClickListener implements View.OnClickListener {
    final CalendarRemoveAllLongClickListener owner;
    /**
     * The day in epoch milliseconds, parsed from the long-clicked cell's tag.
     */
    private final long day;
    private final AlertDialog dialog;

    CalendarRemoveAllConfirmClickListener(CalendarRemoveAllLongClickListener removeAllLongClickListener, AlertDialog dialog, long day) {
        this.owner = removeAllLongClickListener;
        this.dialog = dialog;
        this.day = day;
    }

    @Override
    public final void onClick(View v) {
        // The dialog closes first, so it is gone even if a later step throws.
        this.dialog.cancel();
        CalendarDay dayRecord = DatabaseProvider.getMainDatabase(this.owner.activity.getApplicationContext()).getDayByDate(this.day);
        // With no stored record there is nothing to reset, but the other stores are still cleared.
        if (dayRecord != null) {
            AppUtils.resetRecord(dayRecord);
            DatabaseProvider.getMainDatabase(this.owner.activity.getApplicationContext()).updateDay(dayRecord);
        }
        DatabaseProvider.getSymptomRecordDatabase(this.owner.activity.getApplicationContext()).deleteSymptomsForDate(this.day);
        DatabaseProvider.getMoodRecordDatabase(this.owner.activity.getApplicationContext()).deleteMoodsByDate(this.day);
        // Cancel the scheduled reminders of this day before deleting them
        AlarmManager alarmManager = (AlarmManager) this.owner.activity.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this.owner.activity, ReminderServiceMCC.class);
        List<NotificationRecord> reminders = DatabaseProvider.getNotificationDatabase(this.owner.activity.getApplicationContext()).getNotificationsForDate(this.day);
        // getNotificationsForDate must return a list, never null. An empty list skips the loop.
        if (reminders.size() > 0) {
            for (NotificationRecord reminder : reminders) {
                // AlarmManager.cancel matches a PendingIntent by request code and intent.
                // notUniqueId and this service intent must therefore equal those used when the
                // reminder was set.
                alarmManager.cancel(PendingIntent.getService(this.owner.activity, reminder.notUniqueId, intent, 0));
            }
        }
        DatabaseProvider.getNotificationDatabase(this.owner.activity.getApplicationContext()).deleteNotificationsForDate(this.day);
        DatabaseProvider.getNoteDatabase(this.owner.activity.getApplicationContext()).deleteNotesForDate(this.day);
        // Photos are looked up by the day's text in displayDateFormat, so that format must match
        // the one used to name them.
        StorageBackup.deletePhotos(LocaleHelper.displayDateFormat.format(new Date(this.day)));
        // Redraws the current month so the cleared day's marks disappear.
        this.owner.activity.changeMonth(0);
    }
}
