/*
 * Caches the subject and time text views of one notifications list row, so a recycled row can be
 * refilled without new view lookups.
 */
package com.norririx.ibrahim.mcc.pro;

import android.widget.TextView;

final class NotificationsViewHolder {
    final NotificationsActivity notificationsActivity;
    TextView subjectView;
    TextView timeView;

    NotificationsViewHolder(NotificationsActivity notificationsActivity) {
        this.notificationsActivity = notificationsActivity;
    }
}
