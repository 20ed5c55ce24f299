/*
 * Runs the remove-all for the shown day in a fixed order: close the dialog, reset and save the day
 * record if one exists, delete the day's symptom and mood rows, cancel each notification's alarm,
 * delete the notification rows, delete the photo files, then finish the screen with a result.
 * Every database deletion is keyed by the same millisecond value read from the activity's
 * calendar.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.NotificationRecord;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.LocaleHelper;
import com.norririx.ibrahim.mcc.pro.utils.StorageBackup;

import java.util.Date;
import java.util.List;

/**
 * Confirm button for removing everything on the shown day. It clears the day record and deletes
 * symptoms, moods, notifications with their alarms and photo files (the photo paths live on the
 * day record, which is cleared first).
 */
final class RemoveAllConfirmListener implements View.OnClickListener {
    final RemoveAllClickListener owner;
    private final AlertDialog dialog;

    RemoveAllConfirmListener(RemoveAllClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.cancel();

        // Read once so every store and the result use the same instant.
        long clickedDay = this.owner.activity.calendar.getTimeInMillis();

        // Without a record only this reset is skipped; symptoms, moods, notifications and photos
        // are still removed.
        if (this.owner.activity.currentDayRecord != null) {
            AppUtils.resetRecord(this.owner.activity.currentDayRecord);
            DatabaseProvider.getMainDatabase(this.owner.activity
                    .getApplicationContext()).updateDay(this.owner.activity.currentDayRecord);
        }

        DatabaseProvider.getSymptomRecordDatabase(this.owner
                .activity.getApplicationContext()).deleteSymptomsForDate(clickedDay);

        DatabaseProvider.getMoodRecordDatabase(this.owner
                .activity.getApplicationContext()).deleteMoodsByDate(clickedDay);

        AlarmManager alarmManager = (AlarmManager) this.owner.activity
                .getSystemService(Context.ALARM_SERVICE);
        // One intent serves every record; the alarms are told apart only by the request code
        // passed to getService.
        Intent notificationIntent = new Intent(this.owner.activity,
                ReminderServiceMCC.class);

        // Alarms are cancelled before the notification rows are deleted because these rows are the
        // only source of the request codes used below.
        List<NotificationRecord> notifyRecords = DatabaseProvider
                .getNotificationDatabase(this.owner
                        .activity.getApplicationContext())
                .getNotificationsForDate(clickedDay);
        if (notifyRecords.size() > 0) {
            for (NotificationRecord notifyRecord : notifyRecords) {
                // Rebuilding the PendingIntent with the record's notUniqueId and the same target
                // service lets AlarmManager.cancel match an alarm set with that request code and
                // an equal intent.
                PendingIntent pendingIntent = PendingIntent
                        .getService(this.owner.activity,
                                notifyRecord.notUniqueId,
                                notificationIntent, 0);
                alarmManager.cancel(pendingIntent);
            }
        }

        DatabaseProvider.getNotificationDatabase(this
                .owner.activity.getApplicationContext()).deleteNotificationsForDate(clickedDay);

        Date clickedDate = new Date(clickedDay);
        // Photos are located by the day rendered through LocaleHelper.displayDateFormat, not by
        // the millisecond value used for the database deletions.
        String fileDateStr = LocaleHelper.displayDateFormat.format(clickedDate);
        StorageBackup.deletePhotos(fileDateStr);

        Bundle bundle = new Bundle();
        // The result carries day_action 19 and the day in milliseconds so the caller can redraw
        // that day.
        bundle.putInt("day_action", 19);
        bundle.putLong("clicked_day", clickedDay);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        this.owner.activity.setResult(Activity.RESULT_OK, intent);
        this.owner.activity.finish();
    }
}
