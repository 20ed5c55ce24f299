package com.norririx.ibrahim.mcc.pro;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import java.util.Timer;

/**
 * Posts a reminder notification built from intent extras and optionally plays a sound. Runs on the
 * IntentService worker thread.
 */
public class ReminderServiceMCC extends IntentService {
	public ReminderServiceMCC() {
		// Used to name the worker thread, important only for debugging.
		super("ReminderServiceMCC");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		// A missing "when" gives 0, and a missing "notuniqueid" gives 0.
		long when = extras.getLong("when");
		String subject = extras.getString("subject");
		int uniqueId = extras.getInt("notuniqueid");
		boolean soundEnabled = extras.getBoolean("sound_enabled");
		String ringtonePath = extras.getString("ringtone_path");
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.notification32_32, getText(R.string.pill_notification_info_header), when);
		Intent notificationIntent = new Intent(ReminderServiceMCC.this, LoginActivity.class);
		notificationIntent.putExtra("notuniqueid", uniqueId);
		// uniqueId serves as both the request code and the notification id, so reminders with
		// different ids don't replace each other and a repeated id replaces the earlier one.
		PendingIntent pIntent = PendingIntent.getActivity(this, uniqueId, notificationIntent, 0);
		notification.setLatestEventInfo(getApplicationContext(), getText(R.string.pill_notification_info_header), subject, pIntent);
		notificationManager.notify(uniqueId, notification);
		//make sound
		if(soundEnabled) {
			MediaPlayer mp = null;
			try {
				// A custom ringtone plays on the notification stream and is stopped, with its timer,
				// by ReminderSoundStopTask after 5000 ms. Otherwise the default notification sound
				// plays. Any exception skips the sound, but the notification is already posted.
				if(ringtonePath != null){
					Uri uri = Uri.parse(ringtonePath);
					AudioManager am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
					am.setMode(AudioManager.MODE_NORMAL);
					mp = new MediaPlayer();
					mp.setDataSource(getApplicationContext(), uri);
					mp.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
					mp.prepare();
					mp.start();
					Timer timer = new Timer();
					timer.schedule(new ReminderSoundStopTask(this, mp, timer), 5000);
				} else {
					Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), notificationSound);
					ringtone.play();
				}
			} catch (Exception e) {
				//ignore, but free a player that will not play
				if(mp != null) mp.release();
			}
		}
	}
}
