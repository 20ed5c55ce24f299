/*
 * Flips NewNotificationActivity.soundEnabled on each click and shows sound32 or sound_no32 on
 * soundButton to match. NewNotificationSaveListener later passes the flag to the reminder and the
 * preferences.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.View;

final class NewNotificationSoundToggleListener implements View.OnClickListener {
   final NewNotificationActivity activity;

   NewNotificationSoundToggleListener(NewNotificationActivity activity) {
      super();
      this.activity = activity;
   }

   public final void onClick(View view) {
      boolean enabled;
      if(!this.activity.soundEnabled) {
         enabled = true;
      } else {
         enabled = false;
      }

      this.activity.soundEnabled = enabled;
      // The icon is chosen from the updated field, so the button and the flag stay in step.
      if(this.activity.soundEnabled) {
         this.activity.soundButton.setImageResource(R.drawable.sound32);
      } else {
         this.activity.soundButton.setImageResource(R.drawable.sound_no32);
      }

   }
}
