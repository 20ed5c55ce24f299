/*
 * Drives the reminder screens end to end against the real databases and the shadowed alarm and
 * notification managers. Each test logs a user in and fixes one day. addReminder fills
 * NewNotificationActivity and picks the time through its TimePickerDialog. reminders() reads the
 * stored rows back, openList opens the list screen, chooseInMenu reaches its long-press menu, and
 * alarms() exposes what was scheduled. The last test takes the intent held by an alarm, runs
 * ReminderServiceMCC on it directly, then opens the notification's target.
 */
package com.norririx.ibrahim.mcc.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;


import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.NotificationRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

/**
 * Reminders of a day: added, listed, edited and deleted through the real screens, and the
 * scheduled alarm run through ReminderServiceMCC.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private Context ctx;
    /**
     * Midnight of the fixed test day in milliseconds; it is passed as the "clicked_day" extra and
     * is the base of the expected alarm time.
     */
    private long day;

    @Before
    public void logIn() {
        ctx = RuntimeEnvironment.getApplication();
        DatabaseProvider.initAll(ctx);
        TestSession.logIn(ctx, "Ada", "prefs_ada");
        Calendar c = Calendar.getInstance();
        // Zeroing hours, minutes, seconds and then milliseconds makes day exactly midnight, so the
        // alarm time asserted later is an exact offset from it.
        c.set(2026, Calendar.MARCH, 10, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        day = c.getTimeInMillis();
    }

    /**
     * Shadow of the system alarm manager, so tests can read the alarms the app scheduled and the
     * intents they carry.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Rows stored in the notification database for the test day, read fresh on each call so they
     * reflect the latest save or delete.
     */
    private List reminders() {
        return DatabaseProvider.getNotificationDatabase(ctx).getNotificationsForDate(day);
    }

    private NewNotificationActivity openNew(Intent intent) {
        // setup() runs the activity through create, start and resume, so its views and listeners
        // are ready when it is returned.
        return Robolectric.buildActivity(NewNotificationActivity.class, intent).setup().get();
    }

    /** Fills the new-reminder screen as a user does (the time through the picker) and saves. */
    private NewNotificationActivity addReminder(String subject, int hour, int minute, int before) {
        // before is a spinner position, not a duration: the tests show position 2 as 30 minutes
        // and position 4 as one hour.
        NewNotificationActivity a = openNew(new Intent(ctx, NewNotificationActivity.class).putExtra("clicked_day", day));
        ((EditText) a.findViewById(R.id.etSubject)).setText(subject);
        ((Spinner) a.findViewById(R.id.sTimesAgo)).setSelection(before);
        a.findViewById(R.id.btnChangeTime).performClick();
        // The time button shows a TimePickerDialog, taken here as the latest dialog.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the picker's callback run, so the chosen time is written into etTime (for
        // example "09:05") before saving.
        ShadowLooper.idleMainLooper();
        // Save is pressed whether the subject is valid or not; the first test relies on this to
        // see a blank subject refused.
        a.findViewById(R.id.btnSave).performClick();
        return a;
    }

    private NotificationsActivity openList() {
        return Robolectric.buildActivity(NotificationsActivity.class,
                new Intent(ctx, NotificationsActivity.class).putExtra("clicked_day", day)).setup().get();
    }

    /** Long-presses row `row` of the list and picks `option` (0 edit, 1 delete) in its menu. */
    private void chooseInMenu(NotificationsActivity list, int row, int option) {
        ListView lv = (ListView) list.findViewById(R.id.lvNots);
        // populateItems lays out the list rows so getChildAt returns a real row view.
        shadowOf(lv).populateItems();
        // The long-click listener is called directly, with the row as both position and id; it
        // shows the row's option menu as an AlertDialog.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(row), row, row);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListView options = (ListView) menu.findViewById(R.id.lvOptions);
        shadowOf(options).populateItems();
        options.performItemClick(options.getChildAt(option), option, option);
        // Idling runs anything the chosen action posted to the main looper before the test checks
        // the result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addRefusesBlankSubjectThenStoresSchedulesAndFlagsTheDay() {
        // A subject of only spaces counts as blank: the field gets an error, the screen stays open
        // and nothing is stored, though the picked time still shows in etTime.
        NewNotificationActivity blank = addReminder("  ", 9, 5, 2);
        assertEquals("09:05", ((EditText) blank.findViewById(R.id.etTime)).getText().toString());
        assertNotNull(((EditText) blank.findViewById(R.id.etSubject)).getError());
        assertFalse(blank.isFinishing());
        assertTrue(reminders().isEmpty());

        NewNotificationActivity a = addReminder("Doctor", 9, 5, 2);
        // A valid subject finishes the screen with RESULT_OK.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        NotificationRecord r = (NotificationRecord) reminders().get(0);
        assertEquals("Doctor", r.subject);
        assertEquals("09:05", r.time);
        assertEquals(2, r.timeAgo);
        // The day row in the main database gets its hasNotification flag set.
        assertTrue(DatabaseProvider.getMainDatabase(ctx).getDayByDate(day).hasNotification);
        // 30 minutes ("times_ago" 2) before 09:05 on the day
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // 8 h 35 min is 515 minutes, and 515 × 60000 gives 30,900,000 ms after the day's midnight.
        assertEquals(day + (8 * 60 + 35) * 60000L, alarm.triggerAtTime);
        // The alarm's pending intent starts ReminderServiceMCC and carries the stored row's
        // notUniqueId, which the last test uses as the notification id.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderServiceMCC.class.getName(), fired.getComponent().getClassName());
        assertEquals(r.notUniqueId, fired.getIntExtra("notuniqueid", -1));
    }

    @Test
    public void soundSwitchAndPickedRingtoneGoWithTheAlarm() {
        NewNotificationActivity a = openNew(new Intent(ctx, NewNotificationActivity.class).putExtra("clicked_day", day));
        a.findViewById(R.id.btnUpload).performClick();
        // btnUpload starts the system ringtone picker; the test reads that intent instead of
        // showing a picker.
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri tone = Uri.parse("content://media/internal/audio/media/12");
        // receiveResult feeds the picked URI back as if the picker had returned it.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        // One click on btnSound turns sound off, so the screen starts with sound on.
        a.findViewById(R.id.btnSound).performClick();
        ((EditText) a.findViewById(R.id.etSubject)).setText("Pills");
        ((EditText) a.findViewById(R.id.etTime)).setText("08:00");
        // Here the time was typed into etTime directly instead of being set through the picker.
        a.findViewById(R.id.btnSave).performClick();

        // The picked ringtone and the sound switch both travel as extras of the scheduled intent.
        Intent fired = shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(tone.toString(), fired.getStringExtra("ringtone_path"));
        assertFalse(fired.getBooleanExtra("sound_enabled", true));
        // the next new reminder starts from the same choice
        NewNotificationActivity next = openNew(new Intent(ctx, NewNotificationActivity.class).putExtra("clicked_day", day));
        // A fresh screen starts with sound off and the same ringtone, so both choices are kept
        // from one screen to the next.
        assertFalse(next.soundEnabled);
        assertEquals(tone.toString(), next.ringtonePath);
    }

    @Test
    public void listShowsTimeAndHowLongBefore() {
        // Spinner position 4 is shown in the list as "1 hour before".
        addReminder("Pills", 14, 30, 4);
        ListView lv = (ListView) openList().findViewById(R.id.lvNots);
        shadowOf(lv).populateItems();
        assertEquals(1, lv.getCount());
        assertEquals("Pills", ((TextView) lv.getChildAt(0).findViewById(R.id.tvSubject)).getText().toString());
        assertEquals("14:30, 1 hour before", ((TextView) lv.getChildAt(0).findViewById(R.id.tvTime)).getText().toString());
    }

    @Test
    public void editShowsTheStoredValuesAndReschedules() {
        addReminder("Pills", 14, 30, 3);
        NotificationsActivity list = openList();
        // Option 0 of the long-press menu is edit; it starts NewNotificationActivity with an
        // intent the test then opens itself.
        chooseInMenu(list, 0, 0);
        Intent edit = shadowOf(list).getNextStartedActivity();
        NewNotificationActivity a = openNew(edit);
        EditText subject = (EditText) a.findViewById(R.id.etSubject);
        assertEquals("Pills", subject.getText().toString());
        assertEquals(3, ((Spinner) a.findViewById(R.id.sTimesAgo)).getSelectedItemPosition());
        subject.setText("Vitamins");
        // Saving an edit replaces the row: one record stays, with the new subject and the old
        // spinner choice.
        a.findViewById(R.id.btnSave).performClick();

        NotificationRecord r = (NotificationRecord) reminders().get(0);
        assertEquals(1, reminders().size());
        assertEquals("Vitamins", r.subject);
        assertEquals(3, r.timeAgo);
        // the old alarm is gone, only the edited one is left
        assertEquals(1, alarms().getScheduledAlarms().size());
        // The remaining alarm carries the new subject as its "subject" extra.
        assertEquals("Vitamins", shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent().getStringExtra("subject"));
    }

    @Test
    public void deleteCancelsTheAlarmAndClearsTheDayFlag() {
        addReminder("Pills", 14, 30, 0);
        // One alarm is in place before the delete, so the empty check afterwards shows it was
        // cancelled.
        assertEquals(1, alarms().getScheduledAlarms().size());
        NotificationsActivity list = openList();
        // Option 1 deletes: the row leaves the database and the screen's notifications list, the
        // alarm is cancelled and the day's flag is cleared.
        chooseInMenu(list, 0, 1);
        assertTrue(reminders().isEmpty());
        assertEquals(0, list.notifications.size());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertFalse(DatabaseProvider.getMainDatabase(ctx).getDayByDate(day).hasNotification);
    }

    @Test
    public void theAlarmPostsTheNotificationThatOpensLogin() {
        addReminder("Doctor", 9, 5, 0);
        Intent fired = shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent();
        // buildIntentService creates the service, and handleIntent runs its work on the test
        // thread, as it would when the alarm fires.
        Robolectric.buildIntentService(ReminderServiceMCC.class, fired).create().handleIntent();

        int id = fired.getIntExtra("notuniqueid", -1);
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the notuniqueid extra, so it is posted under the
        // reminder's id.
        Notification n = shadowOf(nm).getNotification(id);
        assertEquals("Doctor", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ctx.getText(R.string.pill_notification_info_header).toString(), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        // Tapping the notification opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());

        // opening it cancels the notification
        Robolectric.buildActivity(LoginActivity.class, open).setup();
        assertNull(shadowOf(nm).getNotification(id));
    }
}
