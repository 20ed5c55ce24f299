package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

/**
 * Opens the system ringtone picker for the reminder sound; the picked URI comes back in
 * NewNotificationActivity.onActivityResult as ringtonePath.
 */
final class RingtonePickClickListener implements View.OnClickListener {
   final NewNotificationActivity activity;

   RingtonePickClickListener(NewNotificationActivity activity) {
      super();
      this.activity = activity;
   }

   public final void onClick(View view) {
      Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
      intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
      // The current choice is shown as selected in the picker.
      if(this.activity.ringtonePath != null) {
         intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(this.activity.ringtonePath));
      }
      this.activity.startActivityForResult(intent, 42);
   }
}
