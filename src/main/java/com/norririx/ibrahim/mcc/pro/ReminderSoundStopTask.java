package com.norririx.ibrahim.mcc.pro;

import android.media.MediaPlayer;

import java.util.Timer;
import java.util.TimerTask;

final class ReminderSoundStopTask extends TimerTask
{
	final ReminderServiceMCC reminderService;
	private final MediaPlayer player;
	private final Timer timer;

	ReminderSoundStopTask(ReminderServiceMCC reminderServiceMCC, MediaPlayer player, Timer timer)
	{
		this.reminderService = reminderServiceMCC;
		this.player = player;
		this.timer = timer;
	}

	/**
	 * Stops the given player when the timer fires, then ends the timer's thread; this runs on the
	 * Timer's thread.
	 */
	public void run()
	{
		player.stop();
		timer.cancel();
	}
}
