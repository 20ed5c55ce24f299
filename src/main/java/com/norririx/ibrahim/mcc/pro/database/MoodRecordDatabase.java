/*
 * Stores mood entries in TBL_MOODS, with one row per (date, user_id, mood_id). date holds the int
 * day number that toDayNumber derives from the caller's long. Insert and update take their keys
 * from the MoodRecord. Delete, read and next-id calls convert a date and use the session user.
 * Records returned by the read methods carry the day number, so they can be passed back to
 * updateMoodRecord unchanged.
 */
package com.norririx.ibrahim.mcc.pro.database;

import static com.norririx.ibrahim.mcc.pro.utils.AppUtils.buildWhereClause;
import static com.norririx.ibrahim.mcc.pro.utils.AppUtils.toDayNumber;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

public final class MoodRecordDatabase extends SQLiteOpenHelper
{

	private Context context;

	public MoodRecordDatabase(Context context, String name)
	{
		super(context, name, null, 3);
		this.context = context;
	}

	@Override
	public final void onCreate(SQLiteDatabase sqlitedatabase)
	{
		// Because of this primary key, adding the same mood twice for one day and user fails, and
		// insertMoodRecord then returns -1.
		sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS TBL_MOODS (date INTEGER,user_id INTEGER,mood_id INTEGER,mood_time_type INTEGER,mood_pos INTEGER,end_time TEXT,start_time TEXT, PRIMARY KEY(date,user_id,mood_id))");
	}

	/**
	 * Does nothing on a version change. TBL_MOODS is created only by this helper's onCreate.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldversion, int newversion)
	{
		
	}

	/**
	 * mood.date is stored as given, so it must already be a day number and not the raw long the
	 * other methods accept.
	 */
	public final int insertMoodRecord(MoodRecord mood)
	{
		SQLiteDatabase sqlitedatabase = getWritableDatabase();
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("date", Integer.valueOf(mood.date));
		contentvalues.put("user_id", Integer.valueOf(mood.userId));
		contentvalues.put("mood_id", Integer.valueOf(mood.moodId));
		contentvalues.put("mood_time_type", Integer.valueOf(mood.timeType));
		contentvalues.put("mood_pos", Integer.valueOf(mood.moodPosition));
		contentvalues.put("start_time", mood.startTime);
		contentvalues.put("end_time", mood.endTime);
		long index = sqlitedatabase.insert("TBL_MOODS", null, contentvalues);
		sqlitedatabase.close();
		return (int)index;
	}

	/**
	 * Removes every mood of the session user on that day. Nothing happens when none exist.
	 */
	public final void deleteMoodsByDate(long date)
	{
		SQLiteDatabase sqlitedatabase = getWritableDatabase();
		int day = toDayNumber(date);
		sqlitedatabase.delete("TBL_MOODS", buildWhereClause("date", "user_id"), new String[] {
			String.valueOf(day), String.valueOf(UserSession.loadUserId(context.getApplicationContext()))
		});
		sqlitedatabase.close();
	}

	public final void deleteMoodRecord(long date, int moodId)
	{
		SQLiteDatabase sqlitedatabase = getWritableDatabase();
		int day = toDayNumber(date);
		sqlitedatabase.delete("TBL_MOODS", buildWhereClause("date", "user_id", "mood_id"), new String[] {
			String.valueOf(day), String.valueOf(UserSession.loadUserId(context.getApplicationContext())), String.valueOf(moodId)
		});
		sqlitedatabase.close();
	}

	/**
	 * Returns null when no row matches. The returned date is the day number, not the long passed
	 * in.
	 */
	public final MoodRecord getMoodRecord(long date, int moodId)
	{
		SQLiteDatabase sqlitedatabase = getReadableDatabase();
		int day = toDayNumber(date);
		Cursor cursor = sqlitedatabase.query("TBL_MOODS", new String[] {
			"mood_time_type", "start_time", "end_time", "mood_pos"
		}, buildWhereClause("date", "user_id", "mood_id"), new String[] {
			String.valueOf(day), String.valueOf(UserSession.loadUserId(context.getApplicationContext())), String.valueOf(moodId)
		}, null, null, null, null);

		MoodRecord mood = null;

		if(cursor.moveToFirst())
		{
			mood = new MoodRecord();
			mood.date = day;
			mood.moodId = moodId;
			mood.userId = UserSession.loadUserId(context.getApplicationContext());
			mood.timeType = cursor.getInt(0);
			mood.startTime = cursor.getString(1);
			mood.endTime = cursor.getString(2);
			mood.moodPosition = cursor.getInt(3);
		}

		sqlitedatabase.close();
		cursor.close();

		return mood;
	}

	/**
	 * Returns an empty list when the day has no moods. No ORDER BY is given, so row order is not
	 * fixed.
	 */
	public final List getMoodRecords(long date)
	{
		ArrayList arraylist = new ArrayList();
		SQLiteDatabase sqlitedatabase = getReadableDatabase();
		int day = toDayNumber(date);
		Cursor cursor = sqlitedatabase.query("TBL_MOODS", new String[] {
			"mood_id", "mood_time_type", "start_time", "end_time", "mood_pos"
		}, buildWhereClause("date", "user_id"), new String[] {
			String.valueOf(day), String.valueOf(UserSession.loadUserId(context.getApplicationContext()))
		}, null, null, null, null);
		while(cursor.moveToNext())
		{
			MoodRecord mood = new MoodRecord();
			mood.date = day;
			mood.moodId = cursor.getInt(0);
			mood.userId = UserSession.loadUserId(context.getApplicationContext());
			mood.timeType = cursor.getInt(1);
			mood.startTime = cursor.getString(2);
			mood.endTime = cursor.getString(3);
			mood.moodPosition = cursor.getInt(4);
			arraylist.add(mood);
		}

		sqlitedatabase.close();
		cursor.close();
		return arraylist;
	}

	/**
	 * Matches on the record's own date, userId and moodId without converting date. This works with
	 * records from getMoodRecord or getMoodRecords, whose date is already a day number.
	 */
	public final void updateMoodRecord(MoodRecord mood)
	{
		SQLiteDatabase sqlitedatabase = getWritableDatabase();
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("mood_time_type", Integer.valueOf(mood.timeType));
		contentvalues.put("start_time", mood.startTime);
		contentvalues.put("end_time", mood.endTime);
		contentvalues.put("mood_pos", Integer.valueOf(mood.moodPosition));
		sqlitedatabase.update("TBL_MOODS", contentvalues, buildWhereClause("date", "user_id", "mood_id"), new String[] {
			String.valueOf(mood.date), String.valueOf(mood.userId), String.valueOf(mood.moodId)
		});
		sqlitedatabase.close();
	}

	/**
	 * Ids here are counted per day and per user. The highest mood_id on that day plus one, so 3
	 * gives 4. An empty day gives 1.
	 */
	public final int nextMoodRecordId(long date)
	{
		SQLiteDatabase sqlitedatabase = getReadableDatabase();
		int day = toDayNumber(date);

		Cursor cursor = sqlitedatabase.query("TBL_MOODS", new String[] {
			"mood_id"
		}, buildWhereClause("date", "user_id"), new String[] {
			String.valueOf(day), String.valueOf(UserSession.loadUserId(context.getApplicationContext()))
		}, null, null, "mood_id DESC", "1");

		int lastId = -1;
		if(cursor.moveToNext())
			lastId = cursor.getInt(0);

		sqlitedatabase.close();
		cursor.close();

		// record ids start at 1
		if(lastId <= 0)
			lastId = 0;

		return lastId + 1;
	}
}
