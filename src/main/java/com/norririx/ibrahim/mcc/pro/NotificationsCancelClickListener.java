/*
 * Closes NotificationsActivity. If had_notification_icon exists in the user's preferences, it
 * first sets RESULT_OK with day_action 41, the selected day's millis and the number of
 * notifications now listed.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.norririx.ibrahim.mcc.pro.utils.UserSession;

final class NotificationsCancelClickListener implements View.OnClickListener {
   final NotificationsActivity activity;

   NotificationsCancelClickListener(NotificationsActivity activity) {
      super();
      this.activity = activity;
   }

   public final void onClick(View view) {
      SharedPreferences preferences = this.activity.getSharedPreferences(UserSession.loadPrefName(this.activity.getApplicationContext()), Context.MODE_PRIVATE);
      // The -1 default means the key was never written, and the activity then finishes with no
      // result set. NewNotificationSaveListener and the delete path in
      // NotificationMenuItemClickListener both write this key.
      if(preferences.getInt("had_notification_icon", -1) == -1) {
         this.activity.finish();
      } else {
         Bundle bundle = new Bundle();
         bundle.putInt("day_action", 41);
         long day = this.activity.selectedDay.getTimeInMillis();
         bundle.putLong("clicked_day", day);
         // The count is read at click time, so deletions made on this screen are reflected in the
         // result.
         int count = this.activity.notifications.size();
         bundle.putInt("had_notification_icon", count);
         Intent intent = new Intent();
         intent.putExtras(bundle);
         this.activity.setResult(Activity.RESULT_OK, intent);
         this.activity.finish();
      }

   }
}
