/*
 * Receives the hour and minute chosen in a TimePickerDialog and writes them as text into the
 * activity's timeEdit. NewNotificationSaveListener later reads that text and appends it to the
 * date string it parses.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

final class NewNotificationTimeListener implements TimePickerDialog.OnTimeSetListener {
   final NewNotificationActivity activity;

   NewNotificationTimeListener(NewNotificationActivity activity) {
      super();
      this.activity = activity;
   }

   public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
      EditText timeEdit = this.activity.timeEdit;
      // The text is the hour and the minute, each passed through formatTwoDigits, joined by a colon.
      String hours = NewNotificationActivity.formatTwoDigits(hourOfDay);
      StringBuilder builder = (new StringBuilder(hours)).append(":");
      timeEdit.setText(builder.append(NewNotificationActivity.formatTwoDigits(minute)).toString());
      // Focusing the field and clearing its error removes the mark a failed save leaves when the
      // time was blank.
      this.activity.timeEdit.requestFocus();
      this.activity.timeEdit.setError(null);
   }
}
