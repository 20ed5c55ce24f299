/*
 * Carries out the delete-notification confirmation when its Yes button is pressed. It reads the
 * calendar and the current day record from the parent's activity. It reports the change to the
 * activity's caller through a result intent, then finishes the activity.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;

final class NotificationClearConfirmListener implements View.OnClickListener {
    final NotificationClearLongClickListener parent;
    private final AlertDialog dialog;

    NotificationClearConfirmListener(NotificationClearLongClickListener notificationClearLongClickListener, AlertDialog alertDialog) {
        this.parent = notificationClearLongClickListener;
        this.dialog = alertDialog;
    }

    /**
     * Deletes the notification stored for the shown day, clears the record's flag, saves the
     * record and returns RESULT_OK.
     */
    public final void onClick(View v) {
        // The dialog is dismissed first, so it does not stay on screen while the activity
        // finishes.
        this.dialog.cancel();
        DatabaseProvider.getNotificationDatabase(this.parent.activity.getApplicationContext()).deleteNotificationsForDate(this.parent.activity.calendar.getTimeInMillis());
        this.parent.activity.currentDayRecord.hasNotification = false;
        // The day record is saved only after its flag is cleared, so the stored row no longer
        // claims a notification.
        DatabaseProvider.getMainDatabase(this.parent.activity.getApplicationContext()).updateDay(this.parent.activity.currentDayRecord);
        Bundle bundle = new Bundle();
        bundle.putInt("day_action", 41);
        bundle.putLong("clicked_day", this.parent.activity.calendar.getTimeInMillis());
        // The day is reported with its notification icon set to 0, next to the action code and the
        // day's time in milliseconds.
        bundle.putInt("had_notification_icon", 0);
        Intent i = new Intent();
        i.putExtras(bundle);
        this.parent.activity.setResult(Activity.RESULT_OK, i);
        this.parent.activity.finish();
    }
}
