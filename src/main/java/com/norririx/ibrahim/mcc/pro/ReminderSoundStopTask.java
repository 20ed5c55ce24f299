package com.norririx.ibrahim.mcc.pro;

import android.media.MediaPlayer;

import java.util.TimerTask;

final class ReminderSoundStopTask extends TimerTask
{
	final ReminderServiceMCC reminderService;
	private final MediaPlayer player;

	ReminderSoundStopTask(ReminderServiceMCC reminderServiceMCC, MediaPlayer player)
	{
		this.reminderService = reminderServiceMCC;
		this.player = player;
	}

	/**
	 * Stops the given player when the timer fires; this runs on the Timer's thread.
	 */
	public void run()
	{
		player.stop();
	}
}
