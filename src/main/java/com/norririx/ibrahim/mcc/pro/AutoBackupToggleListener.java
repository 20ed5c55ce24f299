package com.norririx.ibrahim.mcc.pro;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.norririx.ibrahim.mcc.pro.utils.UserSession;

/**
 * Turns the weekly auto-backup alarm on or off and stores the choice under "auto_backup".
 */
final class AutoBackupToggleListener implements CompoundButton.OnCheckedChangeListener
{
    AutoBackupToggleListener(final BackupActivity backupActivity)
    {
        this.backupActivity = backupActivity;
    }
    
    /**
     * Enables or disables auto-back-up toggle.
     * @param checkBox on this check box.
     * @param isChecked whether this toggle button is checked or not.
     */
    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked)
    {
        AlarmManager lAlarmManager = (AlarmManager) this.backupActivity.getSystemService(Context.ALARM_SERVICE);
        Intent lIntent = new Intent(this.backupActivity, AutoBackupService.class);
        // Cancel only matches an alarm set with an equal PendingIntent, so both branches must
        // build it with this same request code 1 and intent.
        PendingIntent lPendingIntent = PendingIntent.getBroadcast(this.backupActivity, 1, lIntent, 0);
        SharedPreferences lPreferences = this.backupActivity.getSharedPreferences(UserSession.loadPrefName(this.backupActivity.
        getApplicationContext()),Context.MODE_PRIVATE);
        SharedPreferences.Editor lEditor = lPreferences.edit();
        if (isChecked)
        {
        	// first run after one second, then once a week
        	lAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis() + 1000L, 604800000L, lPendingIntent);
        	lEditor.putBoolean("auto_backup", true);
        }
        else
        {
        	lEditor.putBoolean("auto_backup", false);
        	lAlarmManager.cancel(lPendingIntent);
        }
        // commit writes synchronously, so the flag is stored before the handler returns.
        lEditor.commit();
    }
    
    /**
     * Activity which is the place we come from.
     */
    private final BackupActivity backupActivity;
}
