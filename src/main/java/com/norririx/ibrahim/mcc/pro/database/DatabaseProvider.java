/*
 * Holds one static instance of each of nine SQLiteOpenHelper classes, all opened on the same file
 * name. They therefore share one SQLite file at version 3. Each getter lazily calls initAll when
 * its own instance is null. initAll builds every helper at once and opens mainDatabase once.
 */
package com.norririx.ibrahim.mcc.pro.database;

import android.content.Context;

public final class DatabaseProvider
{

	/**
	 * These are static and shared process-wide. They are assigned only inside initAll.
	 */
	private static CalendarDbHelper mainDatabase;
	private static UserDatabase userDatabase;
	private static SymptomDatabase symptomRecordDatabase;
	private static CustomSymptomDatabase customSymptomDatabase;
	private static CustomMoodDatabase customMoodDatabase;
	private static NoteDatabase noteDatabase;
	private static MoodRecordDatabase moodRecordDatabase;
	private static NotificationDatabase notificationDatabase;
	private static InitDatabase initDatabase;


	/**
	 * Each call replaces all nine instances with new helpers for the given context.
	 */
	public static void initAll(Context context)
	{
		mainDatabase = new CalendarDbHelper(context, "MenstrualCycleDBYeni");
		userDatabase = new UserDatabase(context, "MenstrualCycleDBYeni");
		symptomRecordDatabase = new SymptomDatabase(context, "MenstrualCycleDBYeni");
		customSymptomDatabase = new CustomSymptomDatabase(context, "MenstrualCycleDBYeni");
		customMoodDatabase = new CustomMoodDatabase(context, "MenstrualCycleDBYeni");
		noteDatabase = new NoteDatabase(context, "MenstrualCycleDBYeni");
		moodRecordDatabase = new MoodRecordDatabase(context, "MenstrualCycleDBYeni");
		notificationDatabase = new NotificationDatabase(context, "MenstrualCycleDBYeni");
		initDatabase = new InitDatabase(context, "MenstrualCycleDBYeni");
		// Opening the file through mainDatabase first means that CalendarDbHelper's onCreate or
		// onUpgrade handles a new or older file. Once the file is at version 3, the other helpers'
		// hooks do not run for it.
		mainDatabase.getReadableDatabase().close();
	}

	/**
	 * Every getter follows this pattern. A null instance triggers a full initAll, which also
	 * rebuilds the other eight helpers.
	 */
	public static CalendarDbHelper getMainDatabase(Context context)
	{
		if(mainDatabase == null)
			initAll(context);
		return mainDatabase;
	}

	public static UserDatabase getUserDatabase(Context context)
	{
		if(userDatabase == null)
			initAll(context);
		return userDatabase;
	}

	public static SymptomDatabase getSymptomRecordDatabase(Context context)
	{
		if(symptomRecordDatabase == null)
			initAll(context);
		return symptomRecordDatabase;
	}

	public static CustomSymptomDatabase getCustomSymptomDatabase(Context context)
	{
		if(customSymptomDatabase == null)
			initAll(context);
		return customSymptomDatabase;
	}

	public static CustomMoodDatabase getCustomMoodDatabase(Context context)
	{
		if(customMoodDatabase == null)
			initAll(context);
		return customMoodDatabase;
	}

	public static NoteDatabase getNoteDatabase(Context context)
	{
		if(noteDatabase == null)
			initAll(context);
		return noteDatabase;
	}

	public static MoodRecordDatabase getMoodRecordDatabase(Context context)
	{
		if(moodRecordDatabase == null)
			initAll(context);
		return moodRecordDatabase;
	}

	public static NotificationDatabase getNotificationDatabase(Context context)
	{
		if(notificationDatabase == null)
			initAll(context);
		return notificationDatabase;
	}

	public static InitDatabase getInitDatabase(Context context)
	{
		if(initDatabase == null)
			initAll(context);
		return initDatabase;
	}
}
