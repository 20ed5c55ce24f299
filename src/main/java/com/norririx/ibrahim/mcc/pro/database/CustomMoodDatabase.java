/*
 * Stores and reads a user's custom moods in TBL_CUSTOM_MOOD, a table this helper never creates, so
 * it must already exist in the database file. Reads and id allocation filter on the session user
 * from UserSession. updateMood instead matches on the ids carried by the Mood itself. A caller
 * normally takes an id from nextMoodId, sets it on a Mood, then passes it to insertMood. Each
 * method opens the database, works on it and closes it before returning.
 */
package com.norririx.ibrahim.mcc.pro.database;

import static com.norririx.ibrahim.mcc.pro.utils.AppUtils.buildWhereClause;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

public final class CustomMoodDatabase extends SQLiteOpenHelper
{

	/**
	 * Used to reach the application context each time the session user id is needed.
	 */
	private Context context;

	/**
	 * The order of these names fixes the cursor indexes 0 to 3 that getAllMoods reads.
	 */
	private String[] moodColumns =
	{
		"user_id",
		"mood_id",
		"mood_name",
		"mood_icon"
	};

	public CustomMoodDatabase(Context context, String name)
	{
		// Version 3 with no cursor factory, the same version the other helpers in this package
		// pass.
		super(context, name, null, 3);
		this.context = context;
	}

	/**
	 * Creates nothing, so every query here depends on TBL_CUSTOM_MOOD being present already.
	 */
	@Override
	public final void onCreate(SQLiteDatabase sqlitedatabase)
	{
	}

	@Override
	public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
	{
	}

	/**
	 * Finds the session user's highest mood_id by sorting descending with limit 1, then adds one.
	 * For example, if the highest is 104 the result is 105. If the user has no rows the result is
	 * 100.
	 */
	public final int nextMoodId()
	{
		int lastId;
		SQLiteDatabase sqlitedatabase = getReadableDatabase();
		Cursor cursor = sqlitedatabase.query("TBL_CUSTOM_MOOD", new String[] {
			"mood_id"
		}, "user_id=?", new String[] {
			String.valueOf(UserSession.loadUserId(context.getApplicationContext()))
		}, null, null, "mood_id DESC", "1");
		if(cursor.moveToNext())
			lastId = cursor.getInt(0);
		else
			lastId = -1;
		sqlitedatabase.close();
		cursor.close();
		// custom mood ids start at 100
		if(lastId == -1)
			lastId = 99;
		return lastId + 1;
	}

	/**
	 * Maps the Mood's id to mood_id, name to mood_name and icon to mood_icon. Returns the new
	 * rowid as an int, or -1 when the insert fails.
	 */
	public final int insertMood(Mood mood)
	{
		SQLiteDatabase sqlitedatabase = getWritableDatabase();
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("user_id", Integer.valueOf(mood.userId));
		contentvalues.put("mood_id", Integer.valueOf(mood.id));
		contentvalues.put("mood_name", mood.name);
		contentvalues.put("mood_icon", Integer.valueOf(mood.icon));
		long index = sqlitedatabase.insert("TBL_CUSTOM_MOOD", null, contentvalues);
		sqlitedatabase.close();
		return (int)index;
	}

	/**
	 * Returns null when the session user has no row with this mood_id. The userId is filled from
	 * the session, not read from the row.
	 */
	public final Mood getMood(int moodId)
	{
		SQLiteDatabase sqlitedatabase = getReadableDatabase();
		Cursor cursor = sqlitedatabase.query("TBL_CUSTOM_MOOD", new String[] {
			"mood_name", "mood_icon"
		}, buildWhereClause("user_id", "mood_id"), new String[] {
			String.valueOf(UserSession.loadUserId(context.getApplicationContext())), String.valueOf(moodId)
		}, null, null, null, null);

		Mood s = null;
		if(cursor.moveToFirst())
		{
			s = new Mood();
			s.userId = UserSession.loadUserId(context.getApplicationContext());
			s.id = moodId;
			s.name = cursor.getString(0);
			s.icon = cursor.getInt(1);
		}
		sqlitedatabase.close();
		cursor.close();
		return s;
	}

	/**
	 * Returns one Mood per row of the session user, or an empty list. No ORDER BY is given, so the
	 * order is whatever SQLite yields.
	 */
	public final List getAllMoods()
	{
		ArrayList arraylist = new ArrayList();
		SQLiteDatabase sqlitedatabase = getReadableDatabase();
		Cursor cursor = sqlitedatabase.query("TBL_CUSTOM_MOOD", moodColumns, buildWhereClause("user_id"), new String[] {
			String.valueOf(UserSession.loadUserId(context.getApplicationContext()))
		}, null, null, null);
		while(cursor.moveToNext())
		{
			Mood s = new Mood();
			s.userId = cursor.getInt(0);
			s.id = cursor.getInt(1);
			s.name = cursor.getString(2);
			s.icon = cursor.getInt(3);
			arraylist.add(s);
		}
		sqlitedatabase.close();
		cursor.close();
		return arraylist;
	}

	/**
	 * Matches on the Mood's own userId and id, not the session user. Only the name and icon
	 * change, and nothing happens when no row matches.
	 */
	public final void updateMood(Mood s)
	{
		SQLiteDatabase sqlitedatabase = getWritableDatabase();
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("mood_name", s.name);
		contentvalues.put("mood_icon", Integer.valueOf(s.icon));
		sqlitedatabase.update("TBL_CUSTOM_MOOD", contentvalues, buildWhereClause("user_id", "mood_id"), new String[] {
			String.valueOf(s.userId), String.valueOf(s.id)
		});
		sqlitedatabase.close();
	}
}
