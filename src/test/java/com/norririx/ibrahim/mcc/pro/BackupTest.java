/*
 * Tests BackupActivity, reached from SettingsActivity, against the backup file it writes on
 * Robolectric's mounted external storage. Setup mounts storage, initialises the databases and logs
 * in with the same preferences name that prefs() reads, so values the app saves land where the
 * assertions look. One test backs up, changes a day and a preference, restores, and expects the
 * old values back and a jump to LoginActivity. The other toggles the auto-backup box and checks
 * the repeating alarm, the backup its broadcast makes, and that the alarm is cancelled.
 */
package com.norririx.ibrahim.mcc.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.CheckBox;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * Backup, restore and the weekly auto backup, reached from settings.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    private Context ctx;

    @Before
    public void logIn() {
        ctx = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);   // an SD card is in
        DatabaseProvider.initAll(ctx);
        // The preferences name here has to match the one in prefs(), or the preference asserts
        // would read another file.
        TestSession.logIn(ctx, "Ada", "prefs_backup");
    }

    private SharedPreferences prefs() {
        return ctx.getSharedPreferences("prefs_backup", Context.MODE_PRIVATE);
    }

    /**
     * Opening through the lyBackup click also checks that settings starts BackupActivity. Building
     * from that same intent gives the activity whatever extras settings passed.
     */
    private BackupActivity openBackup() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.lyBackup).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(BackupActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BackupActivity.class, next).setup().get();
    }

    private File backupFile() {
        // Fixed location under the external storage root; the tests check only that the file
        // exists.
        return new File(Environment.getExternalStorageDirectory(), "/menstrual/cycle/calendar/MenstrualCycleDBYeniTmp.db");
    }

    @Test
    public void restoreUndoesChangesMadeAfterTheBackup() {
        CalendarDay day = new CalendarDay();
        day.date = 20240105;
        // The day belongs to the logged-in user, so the later getDay with this userId finds it.
        day.userId = UserSession.loadUserId(ctx);
        day.isStart = true;
        DatabaseProvider.getMainDatabase(ctx).insertDay(day);
        prefs().edit().putInt("cycle_lenght", 30).commit();

        BackupActivity backup = openBackup();
        // The backup is taken while the day is a start and the cycle length is 30, so these are
        // the values a restore must bring back.
        backup.findViewById(R.id.btnBackupToSD).performClick();
        assertTrue(backupFile().exists());

        // change the data after the backup
        day.isStart = false;
        DatabaseProvider.getMainDatabase(ctx).updateDay(day);
        prefs().edit().putInt("cycle_lenght", 35).commit();

        // Idling the main looper after the click runs any work the restore posted before the
        // checks look at data and started activities.
        backup.findViewById(R.id.btnRestoreFromSD).performClick();
        ShadowLooper.idleMainLooper();
        // Both the database row and the shared preference are checked, because the restore has to
        // bring back both stores.
        assertTrue(DatabaseProvider.getMainDatabase(ctx).getDay(20240105, day.userId).isStart);
        assertEquals(30, prefs().getInt("cycle_lenght", -1));
        // After a restore the activity starts LoginActivity and finishes itself.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(backup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backup.isFinishing());
    }

    @Test
    public void autoBackupSetsAndCancelsTheWeeklyAlarmWhoseBroadcastBacksUp() {
        BackupActivity backup = openBackup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        CheckBox auto = (CheckBox) backup.findViewById(R.id.cbAutoBackup);

        auto.setChecked(true);
        assertTrue(prefs().getBoolean("auto_backup", false));
        // Checking the box alone must both save auto_backup and schedule the alarm.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, one week, as the repeat interval.
        assertEquals(7L * 24 * 60 * 60 * 1000, alarm.interval);
        // The PendingIntent's saved intent shows the alarm targets the AutoBackupService receiver.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AutoBackupService.class.getName(), broadcast.getComponent().getClassName());

        // the alarm's broadcast runs the backup
        assertFalse(backupFile().exists());
        // onReceive is called directly with the alarm's own intent, as the system would call it
        // when the alarm fires.
        new AutoBackupService().onReceive(ctx, broadcast);
        assertTrue(backupFile().exists());

        // Unchecking must save false for auto_backup and leave no scheduled alarm.
        auto.setChecked(false);
        assertFalse(prefs().getBoolean("auto_backup", true));
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
